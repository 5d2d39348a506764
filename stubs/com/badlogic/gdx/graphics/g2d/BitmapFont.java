/*
 * Stand-in for libGDX's BitmapFont: reads the size and page of an AngelCode text font file and
 * measures text with a java.awt.Font of that pixel size; drawing draws nothing.
 */
package com.badlogic.gdx.graphics.g2d;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class BitmapFont {
	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
	private final Font font;
	private final float lineHeight;
	private TextureRegion region;

	/**
	 * A 15 pixel font without a page, as libGDX's built-in default.
	 */
	public BitmapFont() {
		font = new Font(Font.SANS_SERIF, Font.PLAIN, 15);
		lineHeight = 15;
	}

	public BitmapFont(String fontFile) throws IOException {
		String dir = fontFile.contains("/") ? fontFile.substring(0, fontFile.lastIndexOf('/') + 1) : "";
		int size = 0;
		String page = null;
		BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.read(fontFile), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("info ")) size = Integer.parseInt(value(line, "size"));
				else if (line.startsWith("page ")) page = value(line, "file").replace("\"", "");
			}
		} finally {
			reader.close();
		}
		if (size <= 0 || page == null) throw new IOException("Not a font file: " + fontFile);
		font = new Font(Font.SANS_SERIF, Font.PLAIN, size);
		// lineHeight is the info size, not the lineHeight that libGDX reads from the common line.
		lineHeight = size;
		Texture texture = new Texture(dir + page);
		region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	private static String value(String line, String key) throws IOException {
		Matcher m = Pattern.compile("\\b" + key + "=(\"[^\"]*\"|\\S+)").matcher(line);
		if (!m.find()) throw new IOException("No " + key + " in: " + line);
		return m.group(1);
	}

	/**
	 * Null for the no-argument font, whereas libGDX's default font has its own page.
	 */
	public TextureRegion getRegion() {
		return region;
	}

	/**
	 * Width of the text on one line, and the height of its capitals, as libGDX measures them.
	 */
	public TextBounds getBounds(CharSequence text) {
		TextBounds bounds = new TextBounds();
		// Measured with an AWT font of that size, not from the file's glyph advances as libGDX
		// does.
		bounds.width = (float) font.getStringBounds(text.toString(), CONTEXT).getWidth();
		bounds.height = (float) font.createGlyphVector(CONTEXT, "H").getVisualBounds().getHeight();
		return bounds;
	}

	/**
	 * The widest line, and the cap height plus a line height for each further line.
	 */
	public TextBounds getMultiLineBounds(CharSequence text) {
		String[] lines = text.toString().split("\n", -1);
		TextBounds bounds = getBounds("");
		float capHeight = bounds.height;
		for (String line : lines)
			bounds.width = Math.max(bounds.width, getBounds(line).width);
		bounds.height = capHeight + (lines.length - 1) * lineHeight;
		return bounds;
	}

	public TextBounds draw(SpriteBatch batch, CharSequence text, float x, float y) {
		return getBounds(text);
	}

	public TextBounds drawMultiLine(SpriteBatch batch, CharSequence text, float x, float y) {
		return getMultiLineBounds(text);
	}

	public static class TextBounds {
		public float width;
		public float height;
	}
}
