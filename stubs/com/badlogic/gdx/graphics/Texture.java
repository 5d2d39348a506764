/*
 * Stand-in for libGDX's Texture: an image file of the assets, read for its size; nothing is
 * uploaded or drawn.
 */
package com.badlogic.gdx.graphics;

import java.io.DataInputStream;
import java.io.IOException;

import com.badlogic.gdx.Gdx;

public class Texture {
	public enum TextureFilter {
		Nearest, Linear
	}

	private final int width;
	private final int height;

	/**
	 * Reads the width and height from the PNG header.
	 */
	public Texture(String path) throws IOException {
		// Sizes come from PNG header bytes without decoding the image, unlike libGDX.
		DataInputStream in = new DataInputStream(Gdx.files.read(path));
		try {
			in.skipBytes(16);
			width = in.readInt();
			height = in.readInt();
		} finally {
			in.close();
		}
	}

	/**
	 * Filtering only matters to a renderer, which this stand-in has not.
	 */
	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
