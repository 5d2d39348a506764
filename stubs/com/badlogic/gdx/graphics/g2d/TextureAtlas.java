/*
 * Stand-in for libGDX's TextureAtlas: reads the region names, indexes and bounds of the libGDX
 * atlas text format, with each page's texture.
 */
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class TextureAtlas {
	private final Set<Texture> textures = new LinkedHashSet<Texture>();
	private final ArrayList<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	/**
	 * Only xy, size and index are read: rotate, orig, offset, pad and split entries and each
	 * page's format, filter and repeat lines are skipped, though libGDX's TextureAtlas reads them.
	 */
	public TextureAtlas(String path) throws IOException {
		String dir = path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
		BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.read(path), "UTF-8"));
		try {
			Texture page = null;
			AtlasRegion region = null;
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0) {
					page = null;
				} else if (page == null) {
					page = new Texture(dir + line.trim());
					textures.add(page);
				} else if (!line.startsWith(" ") && !line.contains(":")) {
					region = new AtlasRegion(page, line.trim());
					regions.add(region);
				} else if (region != null && line.startsWith(" ")) {
					String key = line.substring(0, line.indexOf(':')).trim();
					String[] values = line.substring(line.indexOf(':') + 1).split(",");
					if (key.equals("xy")) {
						region.regionX = Integer.parseInt(values[0].trim());
						region.regionY = Integer.parseInt(values[1].trim());
					} else if (key.equals("size")) {
						region.regionWidth = Integer.parseInt(values[0].trim());
						region.regionHeight = Integer.parseInt(values[1].trim());
					} else if (key.equals("index")) {
						region.index = Integer.parseInt(values[0].trim());
					}
				}
			}
		} finally {
			reader.close();
		}
	}

	public Set<Texture> getTextures() {
		return textures;
	}

	/**
	 * The first region of that name, whatever its index; null when there is none.
	 */
	public AtlasRegion findRegion(String name) {
		for (AtlasRegion region : regions)
			if (region.name.equals(name)) return region;
		return null;
	}

	public AtlasRegion findRegion(String name, int index) {
		for (AtlasRegion region : regions)
			if (region.name.equals(name) && region.index == index) return region;
		return null;
	}

	public static class AtlasRegion extends TextureRegion {
		public final String name;
		public int index = -1;

		public AtlasRegion(Texture texture, String name) {
			super(texture, 0, 0, 0, 0);
			this.name = name;
		}
	}

	/**
	 * A plain holder of a region and a position, unlike libGDX's AtlasSprite, which is a Sprite.
	 */
	public static class AtlasSprite {
		private final AtlasRegion region;
		private float x, y;

		public AtlasSprite(AtlasRegion region) {
			this.region = region;
		}

		public void setX(float x) {
			this.x = x;
		}

		public void setY(float y) {
			this.y = y;
		}

		public void draw(SpriteBatch batch) {
			batch.draw(region, x, y);
		}
	}
}
