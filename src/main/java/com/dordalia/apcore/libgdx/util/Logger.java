/*
 * Routes log, debug and error messages to Gdx.app, under the caller's tag or under the shared
 * default tag when no tag is given.
 */
package com.dordalia.apcore.libgdx.util;

import com.badlogic.gdx.Gdx;

/**
 * Static logging through Gdx.app, so the application's log level decides what is shown. Debug
 * output needs the level raised to Application.LOG_DEBUG first.
 */
public class Logger {
	
	/**
	 * Default tag for the one-argument overloads, so all of their messages show under the same
	 * tag.
	 */
	private static final String TAG = "Logger";
	
	public static void log(String message) {
		log(TAG, message);
	}
	
	public static void log(String tag, String message) {
		Gdx.app.log(tag, message);
	}
	
	public static void debug(String message) {
		debug(TAG, message);
	}
	
	public static void debug(String tag, String message) {
		Gdx.app.debug(tag, message);
	}
	
	public static void error(String message) {
		error(TAG, message);
	}
	
	public static void error(String tag, String message) {
		Gdx.app.error(tag, message);
	}
}
