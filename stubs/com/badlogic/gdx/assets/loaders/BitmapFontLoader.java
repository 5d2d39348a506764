/*
 * Stand-in for libGDX's old BitmapFontLoader: only its parameter class, whose filters (with the
 * old field name minFitler) the AssetManager sets on the font's page.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class BitmapFontLoader {
	public static class BitmapFontParameter extends AssetLoaderParameters<BitmapFont> {
		public TextureFilter minFitler = TextureFilter.Nearest;
		public TextureFilter maxFilter = TextureFilter.Nearest;
	}
}
