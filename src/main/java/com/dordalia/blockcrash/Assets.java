/*
 * Holds the names and paths of the game's art: region names inside the texture atlas, plus mutable
 * static paths for the atlas file, UI skin and fonts. setGraphicsHD picks the HD or SD atlas and
 * skin, so TEXTURE_PACK, UI_SKIN_JSON and UI_SKIN_TEXTURE stay null until it is called.
 */
package com.dordalia.blockcrash;

public class Assets {
	
	/**
	 * These are region names rather than file paths, and setGraphicsHD never changes them, so the
	 * same names serve both modes.
	 */
	public final static String BLACK_TEXTURE = "black";
	public final static String MENU_BACKGROUND_TEXTURE = "menuBG";
	public final static String GAME_BACKGROUND_TEXTURE = "playBG";
	public final static String BLOCK_RED_TEXTURE = "block_red";
	public final static String BLOCK_RED_SELECTED_TEXTURE = "block_red_selected";
	public final static String BLOCK_BLUE_TEXTURE = "block_blue";
	public final static String BLOCK_BLUE_SELECTED_TEXTURE = "block_blue_selected";
	public final static String BLOCK_GREEN_TEXTURE = "block_green";
	public final static String BLOCK_GREEN_SELECTED_TEXTURE = "block_green_selected";
	public final static String BLOCK_ORANGE_TEXTURE = "block_orange";
	public final static String BLOCK_ORANGE_SELECTED_TEXTURE = "block_orange_selected";
	public final static String BLOCK_PURPLE_TEXTURE = "block_purple";
	public final static String BLOCK_PURPLE_SELECTED_TEXTURE = "block_purple_selected";
	public final static String BUTTON_DEFAULT_TEXTURE = "button";
	public final static String BUTTON_SELECTED_TEXTURE = "button_selected";
	public final static String POPUP_TEXTURE = "popup";
	public final static String INSTRUCTIONS_TEXTURE = "ins";
	
	public static String TEXTURE_PACK;
	private static final String TEXTURE_PACK_HD = "hd.txt";
	private static final String TEXTURE_PACK_SD = "sd.txt";
	
	public static String UI_SKIN_JSON;
	public static String UI_SKIN_TEXTURE;
	private static String UI_SKIN_SD = "skins/skin.json";
	private static String UI_SKIN_HD = "skins/skin_hd.json";
	
	/**
	 * Only the 18 and 38 fonts get HD variants; the other fonts use the same file in both modes.
	 */
	public static String SPACE_MARINE_16_FONT = "font/space-marine-16.fnt";
	public static String SPACE_MARINE_18_FONT = "font/space-marine-18.fnt";
	public static String SPACE_MARINE_38_FONT = "font/space-marine-38.fnt";
	public static String SPACE_MARINE_48_FONT = "font/space-marine-48.fnt";
	public static String SPACE_MARINE_90_FONT = "font/space-marine-90.fnt";
	
	public static void setGraphicsHD(boolean isHD) {
		if(isHD) {
			TEXTURE_PACK = TEXTURE_PACK_HD;
			UI_SKIN_JSON = UI_SKIN_HD;
			UI_SKIN_TEXTURE = "hd.png";
			SPACE_MARINE_18_FONT = "font/space-marine-18-hd.fnt";
			SPACE_MARINE_38_FONT = "font/space-marine-38-hd.fnt";
		} else {
			// The SD branch leaves the font paths alone, so fonts switched to the -hd files by an
			// earlier HD call keep those files.
			TEXTURE_PACK = TEXTURE_PACK_SD;
			UI_SKIN_JSON = UI_SKIN_SD;
			UI_SKIN_TEXTURE = "sd.png";
		}
	}
}
