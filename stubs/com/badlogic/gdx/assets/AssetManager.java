/*
 * Stand-in for libGDX's AssetManager: load() queues, each update() loads one queued asset from
 * the game's files (fonts, texture atlases and skins).
 */
package com.badlogic.gdx.assets;

import java.util.ArrayList;
import java.util.HashMap;

import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class AssetManager {
	private final ArrayList<Object[]> queue = new ArrayList<Object[]>();
	private final HashMap<String, Object> assets = new HashMap<String, Object>();

	public <T> void load(String fileName, Class<T> type) {
		load(fileName, type, null);
	}

	public <T> void load(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
		// A name that is already loaded is neither queued nor counted again, unlike libGDX, which
		// keeps a reference count per load.
		if (!assets.containsKey(fileName)) queue.add(new Object[] { fileName, type, parameter });
	}

	/**
	 * Loads the next queued asset; true once nothing is left to load.
	 */
	public boolean update() {
		// Each call loads one whole asset at once; libGDX loads on another thread and may need
		// several update calls per asset.
		if (!queue.isEmpty()) {
			Object[] next = queue.remove(0);
			loadNow((String) next[0], (Class<?>) next[1], next[2]);
		}
		return queue.isEmpty();
	}

	/**
	 * Loads an asset at once, or gives back the one already loaded under that name.
	 */
	public <T> T loadNow(String fileName, Class<T> type, Object parameter) {
		if (assets.containsKey(fileName)) return get(fileName, type);
		try {
			Object asset;
			if (type == BitmapFont.class) {
				BitmapFont font = new BitmapFont(fileName);
				if (parameter instanceof BitmapFontParameter) {
					BitmapFontParameter fontParameter = (BitmapFontParameter) parameter;
					font.getRegion().getTexture().setFilter(fontParameter.minFitler, fontParameter.maxFilter);
				}
				asset = font;
			} else if (type == TextureAtlas.class) {
				asset = new TextureAtlas(fileName);
			} else if (type == Skin.class) {
				asset = new Skin(fileName, this);
			} else {
				throw new IllegalArgumentException("No loader for type " + type.getSimpleName());
			}
			assets.put(fileName, asset);
			return type.cast(asset);
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load asset '" + fileName + "'", e);
		}
	}

	public float getProgress() {
		return assets.isEmpty() && queue.isEmpty() ? 1 : assets.size() / (float) (assets.size() + queue.size());
	}

	public boolean isLoaded(String fileName, Class<?> type) {
		return type.isInstance(assets.get(fileName));
	}

	public <T> T get(String fileName, Class<T> type) {
		Object asset = assets.get(fileName);
		if (!type.isInstance(asset)) throw new RuntimeException("Asset not loaded: " + fileName);
		return type.cast(asset);
	}
}
