/*
 * Draws a string inside the actor's box with a BitmapFont, on several lines when multiline is set,
 * aligned horizontally by the numeric code in mAlign. Text bounds are measured again on every
 * draw, so setText and setFont take effect on the next frame. The label never receives touches:
 * touchable is cleared and hit always returns null.
 */
package com.dordalia.apcore.libgdx.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SimpleLabel extends Actor {
	
	protected String mText;
	protected BitmapFont mFont;
	protected int mAlign;
	protected TextBounds mBounds;
	
	public boolean multiline = false;
	
	public SimpleLabel(String text, BitmapFont font, int align) {
		mText = text;
		mFont = font;
		mAlign = align;
		touchable = false;	// labels can't be touched
		// The font must be non-null, since the bounds are measured here at construction.
		mBounds = mFont.getBounds(mText);
	}
	
	// alignment defaults to left (8)
	public SimpleLabel(String text) {
		this(text, new BitmapFont(), 8);
	}
	public SimpleLabel(String text, BitmapFont font) {
		this(text, font, 8);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		mBounds = mFont.getBounds(mText);
		
		// 1 = centered, 8 = left, 16 = right
		switch(mAlign) {
		// Any other align value matches no case, so nothing is drawn.
		case 1:
			if(multiline) {
				// Example: x 100, width 200 and text 80 wide give 100 + (200 - 80) / 2 = 160;
				// every branch puts the baseline at half the box height plus the text height.
				mFont.drawMultiLine(batch, mText, x+((width-mBounds.width)/2), y+(height/2)+mBounds.height);
			} else {
				mFont.draw(batch, mText, x+((width-mBounds.width)/2), y+(height/2)+mBounds.height);
			}
			break;
		case 8:
			if(multiline) {
				mFont.drawMultiLine(batch, mText, x, y+(height/2)+mBounds.height);
			} else {
				mFont.draw(batch, mText, x, y+(height/2)+mBounds.height);
			}
			break;
		case 16:
			if(multiline) {
				mFont.drawMultiLine(batch, mText, x+width-mBounds.width, y+(height/2)+mBounds.height);
			} else {
				mFont.draw(batch, mText, x+width-mBounds.width, y+(height/2)+mBounds.height);
			}
			
			break;
		}
		
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	public int getAlign() {
		return mAlign;
	}

	public void setAlign(int align) {
		mAlign = align;
	}

	public BitmapFont getFont() {
		return mFont;
	}

	public void setFont(BitmapFont font) {
		mFont = font;
	}

	public String getText() {
		return mText;
	}

	public void setText(String text) {
		mText = text;
	}
	
	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
	
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
