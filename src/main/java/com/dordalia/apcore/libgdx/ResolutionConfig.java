/*
 * Global screen and target resolutions and their ratios, all set together by setResolution.
 */
package com.dordalia.apcore.libgdx;

public class ResolutionConfig {
	
	/**
	 * The current device screen width and height.
	 */
	public static int screenWidth;
	public static int screenHeight;
	
	/**
	 * Predefined target resolution.
	 */
	public static int targetWidth;
	public static int targetHeight;
	
	public static float scaleWidth;
	public static float scaleHeight;
	
	public static void setResolution( int screenWidth, int screenHeight, int targetWidth, int targetHeight ) {
		
		ResolutionConfig.screenWidth = screenWidth;
		ResolutionConfig.screenHeight = screenHeight;
		ResolutionConfig.targetWidth = targetWidth;
		ResolutionConfig.targetHeight = targetHeight;
		
		// The float cast avoids integer division: 800 over 480 gives about 1.67 rather than 1, and
		// a 1280 screen with a 640 target gives 2.0.
		scaleWidth = (float)screenWidth / targetWidth;
		scaleHeight = (float)screenHeight / targetHeight;
	}
}
