/*
 * Adds typed lookups to libGDX's AssetManager for atlas regions, textures, fonts and skins that
 * are already loaded. The one- and two-argument getAtlasRegion overloads read the active sprite
 * sheet name. It must be set through setActiveSpriteSheet first, or they throw an Error. The other
 * lookups take a file name directly.
 */
package com.dordalia.apcore.libgdx.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class APAssetManager extends AssetManager {
	
	private String mActiveSpriteSheet;
	
	public AtlasRegion getAtlasRegion(String name) {
		if(mActiveSpriteSheet==null) {
			throw(new Error("Active Sprite Sheet is null. Don't forget to set it before making a call to this function."));
		} else {
			return get(mActiveSpriteSheet, TextureAtlas.class).findRegion(name);
		}
	}
	
	public AtlasRegion getAtlasRegion(String name, int index) {
		if(mActiveSpriteSheet==null) {
			throw(new Error("Active Sprite Sheet is null. Don't forget to set it before making a call to this function."));
		} else {
			return get(mActiveSpriteSheet, TextureAtlas.class).findRegion(name, index);
		}
	}
	
	public AtlasRegion getAtlasRegion(String name, String fileName) {
		return get(fileName, TextureAtlas.class).findRegion(name);
	}
	
	public Texture getTexture(String fileName) {
		// Returns one texture from the atlas's texture set, so for an atlas with several pages the
		// page returned follows the set's iteration order.
		return get(fileName, TextureAtlas.class).getTextures().iterator().next();
	}
	
	public BitmapFont getFont(String name) {
		return get(name, BitmapFont.class);
	}
	
	public Skin getSkin(String name) {
		return get(name, Skin.class);
	}
	
	public String getActiveSpriteSheet() {
		return mActiveSpriteSheet;
	}

	public void setActiveSpriteSheet(String activeSpriteSheet) {
		mActiveSpriteSheet = activeSpriteSheet;
	}
}
