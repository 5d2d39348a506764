/*
 * Stand-in for libGDX's orthographic camera: maps screen points to world points through its
 * viewport, centred on its position (no zoom or rotation).
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public class Camera {
	public final Vector3 position = new Vector3();
	public float viewportWidth;
	public float viewportHeight;

	public Camera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		position.set(viewportWidth / 2, viewportHeight / 2, 0);
	}

	/**
	 * Screen coordinates have their origin at the top left, world coordinates at the bottom left.
	 */
	public void unproject(Vector3 screenCoords) {
		float screenWidth = Gdx.graphics.getWidth(), screenHeight = Gdx.graphics.getHeight();
		// Position is used directly, so no update() call is needed after moving, unlike libGDX.
		screenCoords.x = screenCoords.x / screenWidth * viewportWidth + position.x - viewportWidth / 2;
		screenCoords.y = (screenHeight - screenCoords.y) / screenHeight * viewportHeight + position.y - viewportHeight / 2;
	}
}
