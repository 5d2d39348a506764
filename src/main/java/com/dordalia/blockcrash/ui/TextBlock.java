/*
 * Actor that draws a string with a given BitmapFont at its x and y. Its hit returns null, so it
 * never receives touches, and setFont and setText take effect at the next draw.
 */
package com.dordalia.blockcrash.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextBlock extends Actor {
    private BitmapFont mFont;
    private String mText;

    public TextBlock(BitmapFont font, String text) {
        mFont = font;
        mText = text;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        mFont.draw(batch, mText, x, y);
    }

    @Override
    public Actor hit(float x, float y) {
        return null;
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
}
