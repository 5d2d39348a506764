/*
 * Stand-in for libGDX's old scene2d Skin: reads the styles of a skin JSON file, whose images are
 * regions of the texture atlas it names and whose fonts are font files; both are loaded through
 * the asset manager.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Skin {
	private final HashMap<String, Object> styles = new HashMap<String, Object>();

	public Skin(String skinFile, AssetManager assets) throws IOException, JSONException {
		InputStream in = Gdx.files.read(skinFile);
		JSONObject json;
		try {
			json = new JSONObject(new String(readAll(in), "UTF-8"));
		} finally {
			in.close();
		}
		TextureAtlas atlas = assets.loadNow(json.getString("atlas"), TextureAtlas.class, null);
		HashMap<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
		JSONObject fontFiles = json.getJSONObject("resources").getJSONObject(BitmapFont.class.getName());
		for (Iterator<String> names = fontFiles.keys(); names.hasNext();) {
			String name = names.next();
			fonts.put(name, assets.loadNow(fontFiles.getJSONObject(name).getString("file"), BitmapFont.class, null));
		}
		JSONObject types = json.getJSONObject("styles");
		for (Iterator<String> typeNames = types.keys(); typeNames.hasNext();) {
			String type = typeNames.next();
			JSONObject named = types.getJSONObject(type);
			for (Iterator<String> names = named.keys(); names.hasNext();) {
				String name = names.next();
				JSONObject fields = named.getJSONObject(name);
				Object style;
				if (type.equals(Label.LabelStyle.class.getName())) {
					style = new Label.LabelStyle(font(fonts, fields));
				} else if (type.equals(TextButton.TextButtonStyle.class.getName())) {
					TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
					textButtonStyle.font = font(fonts, fields);
					style = images(textButtonStyle, atlas, fields);
				} else if (type.equals(Button.ButtonStyle.class.getName())) {
					style = images(new Button.ButtonStyle(), atlas, fields);
				} else {
					// Only LabelStyle, TextButtonStyle and ButtonStyle are built here, so any
					// other style type fails the load, whereas libGDX's Skin builds any style
					// class from its fields by reflection.
					throw new IOException("Unknown style type " + type + " in " + skinFile);
				}
				styles.put(type + "/" + name, style);
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static BitmapFont font(HashMap<String, BitmapFont> fonts, JSONObject fields) throws IOException,
			JSONException {
		BitmapFont font = fonts.get(fields.getString("font"));
		if (font == null) throw new IOException("No font named " + fields.getString("font"));
		return font;
	}

	private static Button.ButtonStyle images(Button.ButtonStyle style, TextureAtlas atlas, JSONObject fields)
			throws IOException, JSONException {
		// Both up and down must be named here, since getString throws when a key is missing;
		// libGDX's Skin leaves fields absent from the JSON unset.
		style.up = region(atlas, fields.getString("up"));
		style.down = region(atlas, fields.getString("down"));
		return style;
	}

	private static TextureRegion region(TextureAtlas atlas, String name) throws IOException {
		TextureRegion region = atlas.findRegion(name);
		if (region == null) throw new IOException("No region named " + name + " in the skin's atlas");
		return region;
	}

	public <T> T getStyle(Class<T> type) {
		return getStyle("default", type);
	}

	/**
	 * Fails for a name that the skin has no style of that type for.
	 */
	public <T> T getStyle(String name, Class<T> type) {
		Object style = styles.get(type.getName() + "/" + name);
		if (style == null) throw new IllegalArgumentException("No " + type.getSimpleName() + " registered with name: " + name);
		return type.cast(style);
	}
}
