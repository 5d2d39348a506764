/*
 * Stand-in for libGDX's old GL10: the few GL calls the game makes (nothing is drawn).
 */
package com.badlogic.gdx.graphics;

public interface GL10 {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;
	public static final int GL_MAX_TEXTURE_SIZE = 0x0D33;

	public void glClear(int mask);

	public void glClearColor(float red, float green, float blue, float alpha);

	public void glGetIntegerv(int pname, int[] params, int offset);
}
