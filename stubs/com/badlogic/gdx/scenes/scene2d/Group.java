/*
 * Stand-in for libGDX's old scene2d Group: children placed relative to the group, acted and drawn
 * in order, hit-tested and touched top-most first.
 */
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Group extends Actor {
	/**
	 * Never read here, so children are drawn the same either way, whereas libGDX's Group uses it
	 * to choose drawing through a transform matrix.
	 */
	public boolean transform = true;
	Stage stage;
	private final ArrayList<Actor> children = new ArrayList<Actor>();
	private final Vector2 point = new Vector2();

	public void addActor(Actor actor) {
		if (actor.parent != null) actor.parent.removeActor(actor);
		children.add(actor);
		actor.parent = this;
	}

	public boolean removeActor(Actor actor) {
		if (!children.remove(actor)) return false;
		actor.parent = null;
		return true;
	}

	public List<Actor> getActors() {
		return children;
	}

	@Override
	public void act(float delta) {
		for (Actor child : new ArrayList<Actor>(children)) {
			if (child.parent != this) continue;
			child.act(delta);
			if (child.isMarkedToRemove()) removeActor(child);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (Actor child : new ArrayList<Actor>(children))
			if (child.visible) child.draw(batch, parentAlpha);
	}

	@Override
	public Actor hit(float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.visible || !child.touchable) continue;
			toChildCoordinates(child, x, y, point);
			Actor hit = child.hit(point.x, point.y);
			if (hit != null) return hit;
		}
		return null;
	}

	/**
	 * Offers the touch to the top-most child under it; the deepest actor that takes it gets the
	 * stage's focus for that pointer.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.visible || !child.touchable) continue;
			toChildCoordinates(child, x, y, point);
			if (child.hit(point.x, point.y) == null) continue;
			if (child.touchDown(point.x, point.y, pointer)) {
				Stage stage = getStage();
				if (stage != null && stage.getTouchFocus(pointer) == null) stage.focus(child, pointer);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchMoved(float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.visible || !child.touchable) continue;
			toChildCoordinates(child, x, y, point);
			if (child.hit(point.x, point.y) != null && child.touchMoved(point.x, point.y)) return true;
		}
		return false;
	}

	/**
	 * Turns a point in the parent's coordinates into the child's.
	 */
	public static void toChildCoordinates(Actor child, float x, float y, Vector2 out) {
		// Subtracts the child's position only; libGDX's Group also undoes the child's rotation and
		// scale.
		out.set(x - child.x, y - child.y);
	}
}
