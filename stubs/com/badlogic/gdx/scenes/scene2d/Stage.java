/*
 * Stand-in for libGDX's old scene2d Stage: a root group seen through a camera; touches are mapped
 * to stage coordinates and go to the actor that took the touch down for that pointer.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class Stage implements InputProcessor {
	private static final int POINTERS = 20;
	protected final Camera camera;
	private final Group root = new Group();
	private final SpriteBatch batch = new SpriteBatch();
	private final Actor[] touchFocus = new Actor[POINTERS];
	private final Vector3 screenPoint = new Vector3();
	private final Vector2 stagePoint = new Vector2();

	/**
	 * keepAspect is ignored and the camera simply spans width by height, whereas libGDX's Stage
	 * uses this flag when fitting its viewport to the screen.
	 */
	public Stage(float width, float height, boolean keepAspect) {
		camera = new Camera(width, height);
		root.stage = this;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public Group getRoot() {
		return root;
	}

	public Camera getCamera() {
		return camera;
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	public void toStageCoordinates(int screenX, int screenY, Vector2 out) {
		camera.unproject(screenPoint.set(screenX, screenY, 0));
		out.set(screenPoint.x, screenPoint.y);
	}

	public Actor getTouchFocus(int pointer) {
		return touchFocus[pointer];
	}

	public void focus(Actor actor, int pointer) {
		touchFocus[pointer] = actor;
	}

	public void unfocus(Actor actor, int pointer) {
		if (touchFocus[pointer] == actor) touchFocus[pointer] = null;
	}

	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchFocus[pointer] = null;
		toStageCoordinates(screenX, screenY, stagePoint);
		return root.touchDown(stagePoint.x, stagePoint.y, pointer);
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Actor actor = touchFocus[pointer];
		if (actor == null) return false;
		touchFocus[pointer] = null;
		toStageCoordinates(screenX, screenY, stagePoint);
		actor.toLocalCoordinates(stagePoint);
		actor.touchUp(stagePoint.x, stagePoint.y, pointer);
		return true;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Actor actor = touchFocus[pointer];
		if (actor == null) return false;
		toStageCoordinates(screenX, screenY, stagePoint);
		actor.toLocalCoordinates(stagePoint);
		actor.touchDragged(stagePoint.x, stagePoint.y, pointer);
		return true;
	}

	public boolean touchMoved(int screenX, int screenY) {
		// Mouse moves never reach the actors here, though libGDX's Stage passes them to its root
		// group.
		return false;
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	public boolean keyTyped(char character) {
		return false;
	}

	public boolean scrolled(int amount) {
		return false;
	}
}
