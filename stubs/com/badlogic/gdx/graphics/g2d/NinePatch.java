/*
 * Stand-in for libGDX's NinePatch: a region with its fixed borders; drawing draws nothing.
 */
package com.badlogic.gdx.graphics.g2d;

public class NinePatch {
	private final TextureRegion region;

	/**
	 * Borders ignored; libGDX splits the region into nine.
	 */
	public NinePatch(TextureRegion region, int left, int right, int top, int bottom) {
		if (region == null) throw new IllegalArgumentException("region cannot be null.");
		this.region = region;
	}

	public void draw(SpriteBatch batch, float x, float y, float width, float height) {
		batch.draw(region, x, y, width, height);
	}
}
