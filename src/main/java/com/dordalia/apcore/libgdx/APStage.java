/*
 * Scene2d stage that, after normal actor handling, sends a pooled StageEvent with stage
 * coordinates and pointer through APGame.eventManager on each touch down, drag and up. Stage
 * coordinates are camera-unprojected points times the ratio of stage size to target size.
 * StageEvents come from their own lazily created pool and are freed by sendEvent after dispatch.
 */
package com.dordalia.apcore.libgdx;

import com.dordalia.apcore.events.Event;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;

public class APStage extends Stage {
	
	private float mTargetWidth;
    private float mTargetHeight;
    private float mScaleWidth;
	private float mScaleHeight;
	
	/**
	 * Scratch vectors reused by every input call to avoid allocation; their values hold only until
	 * the next call overwrites them.
	 */
	final Vector3 tmp = new Vector3();
    final Vector2 point = new Vector2();
    final Vector2 coords = new Vector2();

	/**
	 * Creates a stage whose target size equals its own size.
	 * 
	 * @param width
	 * @param height
	 */
	public APStage(float width, float height, boolean keepAspect) {
		this(width, height, width, height, keepAspect);
	}

	/**
	 * Creates a stage whose stage coordinates are scaled by the ratio of its
	 * size to the target size.
	 */
	public APStage(float width, float height, float targetWidth,
			float targetHeight, boolean keepAspect) {
		super(width, height, keepAspect);
		mTargetWidth = targetWidth;
		mTargetHeight = targetHeight;
		// Scale factors for toStageCoordinates: a 960-wide stage with a 480 target gives 2.
		mScaleWidth = width / targetWidth;
		mScaleHeight = height / targetHeight;
	}
	
	@Override
    public void toStageCoordinates (int screenX, int screenY, Vector2 out) {
        // Unproject, then scale: with scale 2, a point unprojected to (100, 50) becomes (200,
        // 100).
        camera.unproject(tmp.set(screenX, screenY, 0));
        out.x = tmp.x * mScaleWidth;
        out.y = tmp.y * mScaleHeight;
    }
	
	@Override
	public boolean touchDown (int screenX, int screenY, int pointer, int button) {
		// The actor result is returned unchanged; the event is sent whether or not an actor
		// handled the touch.
		boolean handled = super.touchDown(screenX, screenY, pointer, button);
		toStageCoordinates (screenX, screenY, coords);
		APGame.eventManager.sendEvent(StageEvent.obtain(StageEvents.STAGE_TOUCH_DOWN, this, coords.x, coords.y, pointer));
		return handled;
	}
	
	@Override
	public boolean touchUp (int screenX, int screenY, int pointer, int button) {	
		boolean handled = super.touchUp(screenX, screenY, pointer, button);
		toStageCoordinates (screenX, screenY, coords);
		APGame.eventManager.sendEvent(StageEvent.obtain(StageEvents.STAGE_TOUCH_UP, this, coords.x, coords.y, pointer));
		return handled;
	}

	@Override
	public boolean touchDragged (int screenX, int screenY, int pointer) {
		boolean handled = false;
		Actor target;
		final int n = 20;
		// Each pointer slot with a focused actor gets this drag's screen position, not only the
		// slot that moved.
		for (int i = 0; i < n; i++) {
			target = getTouchFocus(i);
			if (target != null) {
				// Update touch focus for actor when it hits another actor and it can contain dragged stuff.
				toStageCoordinates (screenX, screenY, coords);
				Group.toChildCoordinates(target, coords.x, coords.y, point);
				// Still inside the focused actor after mapping to its child coordinates: the drag
				// goes to it in local coordinates.
				if (target.hit(point.x, point.y) != null) {
					point.set(coords);
					target.toLocalCoordinates(point);
					target.touchDragged(point.x, point.y, pointer);
					handled = true;
				} else if (Gdx.input.isTouched(i)) {
					target.toLocalCoordinates(coords);
					target.touchUp(coords.x, coords.y, pointer);
					unfocus(target, i);
					handled = touchDown(screenX, screenY, i, 0);	
				}
			} else if (i == pointer) {
				// The dragging pointer without focus touches down where it is now, so it can take
				// an actor's focus.
				handled = touchDown(screenX, screenY, i, 0);
			}
		}
		// Recomputed because the loop may have changed coords through toLocalCoordinates or nested
		// touchDown calls.
		toStageCoordinates(screenX, screenY, coords);
		APGame.eventManager.sendEvent(
				StageEvent.obtain(
						StageEvents.STAGE_TOUCH_MOVE, 
						this, 
						coords.x, 
						coords.y, 
						pointer));
		return handled;
	}
	
	/**
	 * Separate from Event's pool, whose newObject makes plain Events rather than StageEvents.
	 */
	private static class StageEventPool extends Pool<StageEvent> {

		private static StageEventPool instance = null;

		public static StageEventPool getInstance() {

			if (instance == null) {
				instance = new StageEventPool(6);
			}

			return instance;
		}

		public StageEventPool(int initialCapacity) {
			super(initialCapacity);
		}

		@Override
		protected StageEvent newObject() {
			return new StageEvent();
		}

		@Override
		public void free(StageEvent object) {
			// Resets every field that StageEventPool.obtain sets, so a reused event carries no
			// values from its last use.
			object.eventType = null;
			object.origin = null;
			object.x = -1;
			object.y = -1;
			object.pointer = -1;
			super.free(object);
		}

		public StageEvent obtain(String type, Object origin, float x, float y, int pointer) {
			StageEvent temp = super.obtain();
			temp.eventType = type;
			temp.origin = origin;
			temp.x = x;
			temp.y = y;
			temp.pointer = pointer;
			return temp;
		}
	}
	
	public static class StageEvent extends Event {

		public float x;
		public float y;
		public int pointer;

		public StageEvent() {
			this("", null, -1, -1, -1);
		}

		public StageEvent(String type, Object origin, float x, float y, int pointer) {
			super(type, origin);
			this.x = x;
			this.y = y;
			this.pointer = pointer;
		}


		public static StageEvent obtain( String eventType, Object origin, float x, float y, int pointer) {
			return StageEventPool.getInstance().obtain(
					eventType, 
					origin, 
					x, 
					y,
					pointer);
		}

		/**
		 * Overriding free sends the event back to the stage pool, which is the pool
		 * EventManager.sendEvent reaches through event.free().
		 */
		@Override
		public void free() {
			StageEventPool.getInstance().free(this);
		}
	}
	
	public class StageEvents {
		public static final String STAGE_TOUCH_DOWN = "stageTouchDown";
		public static final String STAGE_TOUCH_MOVE = "stageTouchMove";
		public static final String STAGE_TOUCH_UP = "stageTouchUp";
	}

}
