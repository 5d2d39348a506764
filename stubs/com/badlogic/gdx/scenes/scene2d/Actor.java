/*
 * Stand-in for libGDX's old scene2d Actor: public position, size and flags, touch callbacks in
 * the actor's own coordinates, and removal by markToRemove.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public abstract class Actor {
	public Group parent;
	public float x;
	public float y;
	public float width;
	public float height;
	public boolean visible = true;
	public boolean touchable = true;
	private boolean toRemove;

	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	public void act(float delta) {
	}

	/**
	 * The actor under the point given in its own coordinates, or null.
	 */
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchUp(float x, float y, int pointer) {
	}

	public void touchDragged(float x, float y, int pointer) {
	}

	public boolean touchMoved(float x, float y) {
		return false;
	}

	/**
	 * The parent group drops the actor on its next act.
	 */
	public void markToRemove(boolean remove) {
		toRemove = remove;
	}

	public boolean isMarkedToRemove() {
		return toRemove;
	}

	/**
	 * Turns stage coordinates into this actor's own.
	 */
	public Vector2 toLocalCoordinates(Vector2 stageCoords) {
		// Only positions are subtracted, because these actors have no rotation or scale, which
		// libGDX's Actor has.
		for (Actor actor = this; actor != null; actor = actor.parent) {
			stageCoords.x -= actor.x;
			stageCoords.y -= actor.y;
		}
		return stageCoords;
	}

	public Stage getStage() {
		Actor actor = this;
		while (actor.parent != null)
			actor = actor.parent;
		return actor instanceof Group ? ((Group) actor).stage : null;
	}
}
