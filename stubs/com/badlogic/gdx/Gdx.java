/*
 * Stand-in for libGDX's old API (the oldest version served lacks it): the static handles to the
 * running backend, set by AndroidApplication.
 */
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static GL10 gl;
	public static GL10 gl10;
}
