/*
 * Robolectric tests that play a timed game through GameDriver. Each test starts the game from the
 * menu buttons, advances simulated seconds, and reads the clock label and screen fields by name.
 * The first test checks the clock text while the game runs, is paused and resumes, a board cleared
 * in one touch, and the pause menu's restart and main-menu buttons. The second test checks that a
 * Timers timer cancelled from another timer's callback never fires.
 */
package com.dordalia.blockcrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dordalia.apcore.util.timer.Timer;
import com.dordalia.apcore.util.timer.Timers;
import com.dordalia.blockcrash.Cube.CubeColor;
import com.dordalia.blockcrash.ui.LevelManager;
import com.dordalia.blockcrash.ui.MenuPopup;
import com.dordalia.blockcrash.ui.ScoreManager;
import com.dordalia.blockcrash.ui.TimerManager;

@RunWith(RobolectricTestRunner.class)
public class TimedGameTest {

	/**
	 * JUnit runs this after every test, even a failing one.
	 */
	@After
	public void finish() {
		GameDriver.finishAll();
	}

	private static String time(GameDriver driver) {
		return ((Label) GameDriver.getField(driver.find(TimerManager.class), "mValue")).getText();
	}

	/**
	 * Opens the pause menu and taps the named button, with a one-second wait after each tap.
	 */
	private static void menu(GameDriver driver, String button) {
		driver.tap((Actor) GameDriver.getField(driver.game().getScreen(), "mMenuButton"));
		driver.seconds(1);
		driver.tap(driver.button(button));
		driver.seconds(1);
	}

	@Test
	public void clockHoldsWhilePausedAndAClearedBoardGivesTheNextLevel() {
		GameDriver driver = new GameDriver();
		driver.start("NEW GAME", "TIMED");
		assertEquals("2:00", time(driver));
		driver.seconds(1.5f);
		// After 1.5 seconds the clock label reads 1:58.
		assertEquals("1:58", time(driver));
		driver.tap((Actor) GameDriver.getField(driver.game().getScreen(), "mMenuButton"));
		driver.seconds(3);
		// Three seconds with the menu open leave the clock at 1:58.
		assertEquals("1:58", time(driver));
		driver.tap(driver.button("RESUME"));
		driver.seconds(2);
		assertNull(driver.find(MenuPopup.class));
		assertEquals("1:56", time(driver));

		// With the board painted blue, one touch clears it.
		driver.paint(CubeColor.blue, CubeColor.blue);
		driver.touchCube(4, 4);
		driver.seconds(1);
		assertTrue(driver.describe(), driver.describe().contains("PERFECT!"));
		// Expected score is the group value of 108 plus a 10000 clearing bonus.
		assertEquals(ScoreManager.getGroupValue(108) + 10000, driver.find(ScoreManager.class).getScore());
		assertEquals(2, driver.find(LevelManager.class).getLevel());
		// A cube at (8, 11) shows the next level's board is filled.
		assertNotNull(driver.grid().get(8, 11));

		menu(driver, "RESTART GAME");
		assertEquals(0, driver.find(ScoreManager.class).getScore());
		assertEquals(1, driver.find(LevelManager.class).getLevel());
		// Restart resets score and level, and the clock reads 1:59 after the menu helper's waits.
		assertEquals("1:59", time(driver));
		menu(driver, "MAIN MENU");
		assertTrue(driver.game().getScreen() instanceof MenuScreen);
	}

	@Test
	public void aTimerRemovedByAnotherTimersCallbackNeverFiresAndTheClockRunsOn() {
		GameDriver driver = new GameDriver();
		driver.start("NEW GAME", "TIMED");
		// An array, so the lambda can set the flag.
		final boolean[] fired = {false};
		final Timer later = Timers.set(1).callback(() -> fired[0] = true).start();
		Timers.set(0.5f).callback(() -> Timers.remove(later)).start();
		driver.seconds(1.5f);
		assertFalse(fired[0]);
		// The game clock still reads 1:58 after 1.5 seconds.
		assertEquals("1:58", time(driver));
	}
}
