/*
 * Checks the game's Scoreloop use, with the opt-in stored before each launch. The HIGHSCORES
 * button either toasts how to enable it or opens the entry screen. Classic scores go to their
 * difficulty's mode, with ranks shown at game over. A timed game records awards and submits its
 * score and counters once. Scores and achievements are kept in static stores, so the tests compare
 * against lists and counts read before playing.
 */
package com.dordalia.blockcrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dordalia.blockcrash.ui.ScoreManager;
import com.scoreloop.client.android.core.controller.AchievementsController;
import com.scoreloop.client.android.core.controller.ScoreStore;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class ScoreloopTest {
	private GameDriver driver;

	@Before
	public void forgetAchievements() throws Exception {
		// the stand-in keeps them for the whole JVM, as a server would
		Field achievements = AchievementsController.class.getDeclaredField("ACHIEVEMENTS");
		achievements.setAccessible(true);
		((Map<?, ?>) achievements.get(null)).clear();
	}

	@After
	public void finish() {
		GameDriver.finishAll();
	}

	private void launch(boolean scoreloop) {
		// Written before the driver exists, since BlockCrashAndroid reads it in onCreate.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(ScoreloopResolver.PREF_SCORELOOP_ENABLED, scoreloop).commit();
		driver = new GameDriver();
		driver.start();
	}

	private String shownStartingWith(String prefix) {
		for (Actor actor : driver.shown())
			if (GameDriver.text(actor) != null && GameDriver.text(actor).startsWith(prefix)) return GameDriver.text(actor);
		throw new AssertionError("No " + prefix + " in:\n" + driver.describe());
	}

	/**
	 * 1-based rank among the kept scores. Only strictly higher scores count, so a tie shares the
	 * better rank: [70, 60, 40] with 60 gives 2.
	 */
	private static int rank(List<Double> scores, double score) {
		int above = 0;
		for (double kept : scores)
			if (kept > score) above++;
		return above + 1;
	}

	@Test
	public void highscoresTellsHowToTurnScoreloopOnOrOpensItsEntryScreen() {
		launch(false);
		driver.start("HIGHSCORES");
		// With Scoreloop off, a toast explains and no activity starts.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Enable it from the options menu"));
		assertNull(shadowOf(driver.activity).getNextStartedActivity());
		driver.finish();

		launch(true);
		driver.start("HIGHSCORES");
		assertEquals(EntryScreenActivity.class.getName(),
				shadowOf(driver.activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void classicGamesSubmitTheirScoresUnderTheirModeWithRanksAndOpenThatLeaderboard() {
		// Scores already in mode 1, medium's mode, before this game, used for the ranks below.
		List<Double> before = ScoreStore.getScores(1);
		launch(true);
		// Enabling Scoreloop at launch loads the achievements exactly once.
		assertEquals(1, GameDriver.logged("Achievements loaded from server."));
		driver.start("NEW GAME", "CLASSIC", "MEDIUM");

		// A group of 4 scores 60; the group of 3 below scores 50.
		driver.clearTopGroup(4);
		driver.seconds(1.5f);
		assertEquals("SCORE: 60", shownStartingWith("SCORE:"));
		assertEquals("RANK:    " + rank(before, 60), shownStartingWith("RANK:"));
		driver.tap(driver.button("NEW GAME"));
		driver.seconds(1);

		driver.clearTopGroup(3);
		driver.seconds(1.5f);
		assertEquals("SCORE: 50", shownStartingWith("SCORE:"));
		// Plus one, because the 60 submitted in the first game now ranks above 50.
		assertEquals("RANK:    " + (rank(before, 50) + 1), shownStartingWith("RANK:"));
		List<Double> kept = new ArrayList<Double>(before);
		kept.add(60.0);
		kept.add(50.0);
		kept.sort(null);
		List<Double> after = ScoreStore.getScores(1);
		after.sort(null);
		// Both lists are sorted so that only the contents matter: exactly the two new scores were
		// added.
		assertEquals(kept, after);

		driver.tap(driver.button("HIGHSCORES"));
		Intent leaderboard = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(LeaderboardsScreenActivity.class.getName(), leaderboard.getComponent().getClassName());
		// Mode 1 is the medium difficulty's ordinal.
		assertEquals(1, leaderboard.getIntExtra("mode", -1));
	}

	@Test
	public void timedGameRecordsAchievementsAndSubmitsItsScoreAndCountersOnce() {
		int before = ScoreStore.getScores(TimedGameScreen.SCORELOOP_MODE).size();
		launch(true);
		driver.start("NEW GAME", "TIMED");

		// 48 cubes are worth 20300 points: GETTIN_THERE and HIGH_ROLLER; no group is left, so a new board
		driver.clearTopGroup(48);
		driver.seconds(1);
		driver.clearTopGroup(48);
		driver.seconds(1);
		AchievementsController achievements = new AchievementsController(null);
		for (String award : new String[] { IScoreloopResolver.AWARD_GETTIN_THERE, IScoreloopResolver.AWARD_HIGH_ROLLER }) {
			assertTrue(award, achievements.getAchievementForAwardIdentifier(award).isAchieved());
			assertEquals(award, 1, GameDriver.logged("Sucessfully submitted the achievement '" + award + "' to the server."));
		}
		String[] counters = { IScoreloopResolver.AWARD_BLOCK_CRUSHER, IScoreloopResolver.AWARD_BLOCK_CHAMPION,
				IScoreloopResolver.AWARD_BLOCK_GOD };
		for (String counter : counters) {
			// 96 is two boards of 48 cubes; the counters hold the value but have not been
			// submitted yet.
			assertEquals(counter, 96, achievements.getAchievementForAwardIdentifier(counter).getValue());
			assertEquals(counter, 0, GameDriver.logged("Sucessfully submitted the achievement '" + counter + "' to the server."));
		}

		// time runs out; then the game over popup waits as long again
		driver.seconds(TimedGameScreen.GAME_TIME);
		// Once GAME_TIME has passed, the score of both boards, 2 x 20300 = 40600, is final.
		assertEquals("SCORE: 40600", shownStartingWith("SCORE:"));
		driver.seconds(TimedGameScreen.GAME_TIME + 1);
		// Splitting on GAME OVER gives one more part than there are occurrences, so this asserts
		// exactly one.
		assertEquals(driver.describe(), 1, driver.describe().split("GAME OVER").length - 1);
		// One score has been added, and each counter has now been submitted exactly once.
		assertEquals(before + 1, ScoreStore.getScores(TimedGameScreen.SCORELOOP_MODE).size());
		for (String counter : counters) {
			assertEquals(counter, 96, achievements.getAchievementForAwardIdentifier(counter).getValue());
			assertEquals(counter, 1, GameDriver.logged("Sucessfully submitted the achievement '" + counter + "' to the server."));
		}
		driver.tap(driver.button("NEW GAME"));
		driver.seconds(3);
		// TIME LEFT is followed on the next line by a value starting 1:5, so a fresh countdown has
		// begun, and the score is back at 0.
		assertTrue(driver.describe(), driver.describe().contains("TIME LEFT\n1:5"));
		assertEquals(0, driver.find(ScoreManager.class).getScore());
	}
}
