/*
 * Stand-in for libGDX's SpriteBatch: takes the draw calls and draws nothing (no renderer here).
 */
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch {
	private boolean drawing;

	public void begin() {
		if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
		drawing = true;
	}

	public void end() {
		if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
		drawing = false;
	}

	public void setColor(float r, float g, float b, float a) {
	}

	public void draw(TextureRegion region, float x, float y) {
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}
}
