/*
 * Stand-in for libGDX's old Input: touch state, the input processor, Back and vibration.
 */
package com.badlogic.gdx;

public interface Input {
	public static class Keys {
		public static final int BACK = 4;
	}

	public boolean isTouched(int pointer);

	public void setInputProcessor(InputProcessor processor);

	public void setCatchBackKey(boolean catchBack);

	public void vibrate(int milliseconds);
}
