/*
 * Stand-in for libGDX's old Graphics: the view's size and the time between frames.
 */
package com.badlogic.gdx;

public interface Graphics {
	public int getWidth();

	public int getHeight();

	public float getDeltaTime();
}
