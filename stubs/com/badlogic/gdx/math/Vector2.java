/*
 * Stand-in for libGDX's Vector2.
 */
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 set(Vector2 v) {
		return set(v.x, v.y);
	}
}
