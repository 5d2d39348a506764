/*
 * Stand-in for libGDX's old scene2d Label: its text, alignment and wrapping, measured with the
 * style's font; it takes its text's size unless a width is given.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	public static class LabelStyle {
		public BitmapFont font;

		public LabelStyle() {
		}

		public LabelStyle(BitmapFont font) {
			this.font = font;
		}
	}

	private final LabelStyle style;
	private String text;
	private int labelAlign = 8;
	private int lineAlign = 8;
	private boolean wrap;

	public Label(CharSequence text, LabelStyle style) {
		this.style = style;
		setText(text);
	}

	public void setText(CharSequence text) {
		this.text = text.toString();
		TextBounds bounds = getTextBounds();
		if (!wrap) width = bounds.width;
		height = bounds.height;
	}

	public String getText() {
		return text;
	}

	public void setAlignment(int wrapAlign) {
		setAlignment(wrapAlign, wrapAlign);
	}

	public void setAlignment(int labelAlign, int lineAlign) {
		this.labelAlign = labelAlign;
		this.lineAlign = lineAlign;
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
		setText(text);
	}

	/**
	 * The bounds of the text as shown: split at new lines and, when wrapping, at the spaces that
	 * keep each line within the width.
	 */
	public TextBounds getTextBounds() {
		return style.font.getMultiLineBounds(wrap && width > 0 ? wrapped() : text);
	}

	private String wrapped() {
		StringBuilder out = new StringBuilder();
		for (String paragraph : text.split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ")) {
				String longer = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && style.font.getBounds(longer).width > width) {
					out.append(line).append('\n');
					line = word;
				} else {
					line = longer;
				}
			}
			out.append(line).append('\n');
		}
		return out.substring(0, out.length() - 1);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Draws the raw text from the top-left, so neither the alignment nor wrapping changes what
		// is drawn here, whereas libGDX's Label draws its text wrapped and aligned.
		style.font.drawMultiLine(batch, text, x, y + height);
	}
}
