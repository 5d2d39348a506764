/*
 * Stand-in for libGDX's Android GL binding: no renderer runs here, so clears do nothing and the
 * device's GL_MAX_TEXTURE_SIZE is a plain value (4096 unless set otherwise).
 */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL10;

public class AndroidGL10 implements GL10 {
	public static int maxTextureSize = 4096;

	public void glClear(int mask) {
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
	}

	/**
	 * Only GL_MAX_TEXTURE_SIZE is answered; other names leave params unchanged.
	 */
	public void glGetIntegerv(int pname, int[] params, int offset) {
		if (pname == GL_MAX_TEXTURE_SIZE) params[offset] = maxTextureSize;
	}
}
