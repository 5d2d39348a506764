/*
 * Stand-in for libGDX's old scene2d TextButton: a button with a label in its style's font.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextButton extends Button {
	public static class TextButtonStyle extends ButtonStyle {
		public BitmapFont font;
	}

	private final Label label;

	public TextButton(String text, TextButtonStyle style) {
		super(style);
		label = new Label(text, new Label.LabelStyle(style.font));
		// The label stays at the button's origin; libGDX's TextButton centers it.
		addActor(label);
	}

	public Label getLabel() {
		return label;
	}

	public String getText() {
		return label.getText();
	}
}
