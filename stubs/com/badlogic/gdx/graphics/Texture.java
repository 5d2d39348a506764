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

	private final String path;
	private final int width;
	private final int height;
	private TextureFilter minFilter = TextureFilter.Nearest;
	private TextureFilter magFilter = TextureFilter.Nearest;

	/**
	 * Reads the width and height from the PNG header.
	 */
	public Texture(String path) throws IOException {
		this.path = path;
		DataInputStream in = new DataInputStream(Gdx.files.read(path));
		try {
			in.skipBytes(16);
			width = in.readInt();
			height = in.readInt();
		} finally {
			in.close();
		}
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}

	public TextureFilter getMinFilter() {
		return minFilter;
	}

	public TextureFilter getMagFilter() {
		return magFilter;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getPath() {
		return path;
	}
}
