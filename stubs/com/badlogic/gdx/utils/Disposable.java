/*
 * Stand-in for libGDX's Disposable.
 */
package com.badlogic.gdx.utils;

public interface Disposable {
	public void dispose();
}
