/*
 * Stand-in for libGDX's old scene2d Button: pressed on touch down, clicked on a touch up inside
 * it; it takes the size of its style's up image unless given one.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Button extends Group {
	public static class ButtonStyle {
		public TextureRegion up;
		public TextureRegion down;
	}

	protected final ButtonStyle style;
	private ClickListener listener;
	private boolean pressed;

	public Button(ButtonStyle style) {
		this.style = style;
		transform = false;
		if (style.up != null) {
			width = style.up.getRegionWidth();
			height = style.up.getRegionHeight();
		}
	}

	public void setClickListener(ClickListener listener) {
		this.listener = listener;
	}

	@Override
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		pressed = true;
		return true;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		pressed = false;
		if (hit(x, y) != null && listener != null) listener.click(this, x, y);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		TextureRegion image = pressed && style.down != null ? style.down : style.up;
		// parentAlpha only passes on to the children; libGDX's Button also fades its own image by
		// it.
		if (image != null) batch.draw(image, x, y, width, height);
		super.draw(batch, parentAlpha);
	}
}
