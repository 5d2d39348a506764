/*
 * Drives the whole app the way the tests need it. Each instance launches BlockCrashLiteAndroid,
 * and a static list of launched drivers lets finishAll tear them all down after a test. Time only
 * advances by idling the main looper in 16 ms frames, so every interaction ends with a frame for
 * the game to react. The screen, stage and grid are reached by reflection on fields, and touches
 * convert stage coordinates to view pixels through the current camera.
 */
package com.dordalia.blockcrash;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.dordalia.apcore.libgdx.ui.SimpleLabel;
import com.dordalia.blockcrash.grid.CubeGrid;
import com.dordalia.blockcrashlite.BlockCrashLiteAndroid;
import com.dordalia.blockcrashlite.R;

/**
 * Runs the launcher activity under Robolectric as a user would: frames on the main looper and real
 * touches on the game's view, at stage points mapped back through the screen's camera.
 */
public class GameDriver {
	public final ActivityController<BlockCrashLiteAndroid> controller;
	public final BlockCrashLiteAndroid activity;

	/**
	 * Drivers not yet finished. finish removes each driver from it, so a driver is torn down at
	 * most once.
	 */
	private static final List<GameDriver> launched = new ArrayList<GameDriver>();

	public GameDriver() {
		// setup takes the activity through create, start and resume, so the game view exists on
		// return.
		controller = Robolectric.buildActivity(BlockCrashLiteAndroid.class).setup();
		activity = controller.get();
		launched.add(this);
	}

	/**
	 * Ends the activity, so that its screen hides and drops its listeners and timers, which are
	 * static and would otherwise reach the next test.
	 */
	public void finish() {
		// remove returns false for a driver already finished, so a second call, such as a test's
		// own call followed by finishAll, does nothing.
		if (launched.remove(this)) controller.pause().stop().destroy();
	}

	public static void finishAll() {
		// Iterates over a copy because finish removes each driver from launched.
		for (GameDriver driver : new ArrayList<GameDriver>(launched))
			driver.finish();
	}

	public BlockCrash game() {
		// listener is the game that AndroidApplication keeps; getField walks up the superclasses
		// to find it.
		return (BlockCrash) getField(activity, "listener");
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	public void seconds(float seconds) {
		// Rounded to whole frames: 1.5 s is 1500 / 16 = 93.75, so 94 frames.
		frames(Math.round(seconds * 1000 / 16));
	}

	/**
	 * Runs frames until the screen of that class shows, at most for ten seconds.
	 */
	public <T> T waitFor(Class<T> screen) {
		// 600 frames of 16 ms is 9.6 s. If the screen never shows, the cast below throws unless
		// the screen is null.
		for (int i = 0; i < 600 && !screen.isInstance(game().getScreen()); i++)
			frames(1);
		return screen.cast(game().getScreen());
	}

	public Stage stage() {
		// Read from the current screen each time, so the stage follows screen changes.
		return (Stage) getField(game().getScreen(), "mStage");
	}

	/**
	 * How many times the message was logged.
	 */
	public static int logged(String message) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.msg.equals(message)) count++;
		return count;
	}

	public static Object getField(Object target, String name) {
		// Walks up from the runtime class and takes the first declared field with that name, so a
		// subclass field hides one in a superclass.
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException("No field " + name);
	}

	/**
	 * Every actor of the stage that is shown, with its parents all shown, in drawing order.
	 */
	public List<Actor> shown() {
		List<Actor> actors = new ArrayList<Actor>();
		collect(stage().getRoot(), actors);
		return actors;
	}

	private static void collect(Group group, List<Actor> out) {
		for (Actor actor : group.getActors()) {
			// A hidden actor is skipped along with all of its children, matching what is drawn.
			if (!actor.visible) continue;
			out.add(actor);
			// TextButtons are Groups too, but their inner actors are left out so that each button
			// appears once, under its own text.
			if (actor instanceof Group && !(actor instanceof TextButton)) collect((Group) actor, out);
		}
	}

	public static String text(Actor actor) {
		// Buttons are bracketed so that describe tells them apart from labels with the same text.
		if (actor instanceof TextButton) return "[" + ((TextButton) actor).getText() + "]";
		if (actor instanceof Label) return ((Label) actor).getText();
		if (actor instanceof SimpleLabel) return ((SimpleLabel) actor).getText();
		return null;
	}

	/**
	 * The screen's name and the texts of its shown labels and buttons, one a line.
	 */
	public String describe() {
		StringBuilder out = new StringBuilder(game().getScreen().getClass().getSimpleName());
		for (Actor actor : shown())
			if (text(actor) != null) out.append('\n').append(text(actor).replace('\n', ' '));
		return out.toString();
	}

	public TextButton button(String text) {
		for (Actor actor : shown())
			if (actor instanceof TextButton && ((TextButton) actor).getText().equals(text)) return (TextButton) actor;
		throw new AssertionError("No button " + text + " in:\n" + describe());
	}

	/**
	 * The actor's centre in stage coordinates.
	 */
	public static float[] centre(Actor actor) {
		// Starts from half the size and adds the x and y offsets of the actor and of every
		// ancestor up to the root.
		float x = actor.width / 2, y = actor.height / 2;
		for (Actor a = actor; a != null; a = a.parent) {
			x += a.x;
			y += a.y;
		}
		return new float[] { x, y };
	}

	public void tap(Actor actor) {
		float[] c = centre(actor);
		press(c[0], c[1]);
		release(c[0], c[1]);
	}

	public void press(float stageX, float stageY) {
		touch(MotionEvent.ACTION_DOWN, stageX, stageY);
	}

	public void release(float stageX, float stageY) {
		touch(MotionEvent.ACTION_UP, stageX, stageY);
	}

	public void drag(float stageX, float stageY) {
		touch(MotionEvent.ACTION_MOVE, stageX, stageY);
	}

	private void touch(int action, float stageX, float stageY) {
		Camera camera = stage().getCamera();
		float width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
		// Inverts the camera's mapping. With the camera at 640 and a 1280 viewport, stage x 960
		// gives (960 - 640 + 640) / 1280 = 0.75 of the view width. y is flipped because view
		// pixels grow downwards.
		float screenX = (stageX - camera.position.x + camera.viewportWidth / 2) / camera.viewportWidth * width;
		float screenY = height - (stageY - camera.position.y + camera.viewportHeight / 2) / camera.viewportHeight * height;
		long now = SystemClock.uptimeMillis();
		// Down and event times are both now, with meta state 0; every touch uses pointer 0 only.
		MotionEvent event = MotionEvent.obtain(now, now, action, screenX, screenY, 0);
		gameView().dispatchTouchEvent(event);
		event.recycle();
		// One frame after dispatch lets the game handle the touch before the caller checks
		// anything.
		frames(1);
	}

	public View gameView() {
		// Child 0 of the root layout is taken as the game's view.
		return ((ViewGroup) activity.findViewById(R.id.root_view)).getChildAt(0);
	}

	/**
	 * Waits for the main menu, then taps each named button once the menu's buttons have slid in.
	 */
	public void start(String... buttons) {
		waitFor(MenuScreen.class);
		for (String text : buttons) {
			// 2.5 s lets each button set finish sliding in, so the tap lands on the button's final
			// centre.
			seconds(2.5f);
			tap(button(text));
		}
	}

	public CubeGrid grid() {
		// Reaches the grid through the screen's mCubeManager, so this works on any screen that has
		// one.
		return (CubeGrid) getField(getField(game().getScreen(), "mCubeManager"), "mGrid");
	}

	/**
	 * Colours the whole board as a checkerboard of two colours, which leaves no group of 3.
	 */
	public void paint(Cube.CubeColor a, Cube.CubeColor b) {
		for (int row = 0; row < 9; row++)
			for (int col = 0; col < 12; col++)
				grid().get(row, col).setColor((row + col) % 2 == 0 ? a : b);
	}

	public void touchCube(int row, int col) {
		float[] c = centre(grid().get(row, col));
		press(c[0], c[1]);
		release(c[0], c[1]);
	}

	@SuppressWarnings("unchecked")
	public <T extends Actor> T find(Class<T> type) {
		for (Actor actor : shown())
			if (type.isInstance(actor)) return (T) actor;
		return null;
	}

	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		// Down and up both go to the activity, then one frame lets the game handle the key.
		frames(1);
	}

	/**
	 * Paints a checkerboard but for one orange group of size cubes filling the top rows from the
	 * top left, then touches that group: nothing falls, so once it is cleared no group is left.
	 */
	public void clearTopGroup(int size) {
		paint(Cube.CubeColor.blue, Cube.CubeColor.green);
		for (int i = 0; i < size; i++)
			grid().get(8 - i / 12, i % 12).setColor(Cube.CubeColor.orange);
		touchCube(8, 0);
	}
}
