/*
 * Drives PrefsActivity as the menu's OPTIONS button starts it while the game activity is paused,
 * then checks that the game reads the choices back. One test sets block speed, vibration and menu
 * animation. The other walks through the Scoreloop terms dialog, declined and then accepted,
 * followed by a restart. finish tears down the preferences activity before the game drivers.
 */
package com.dordalia.blockcrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.blockcrashlite.R;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	private GameDriver driver;
	private ActivityController<PrefsActivity> prefs;

	@After
	public void finish() {
		// prefs is null when a test has already destroyed it.
		if (prefs != null) prefs.pause().stop().destroy();
		GameDriver.finishAll();
	}

	/** Taps OPTIONS on the menu and starts the PrefsActivity it asked for; the game is paused meanwhile. */
	private PrefsActivity openOptions() {
		driver.start("OPTIONS");
		// The menu only asks for PrefsActivity; the test starts it itself from the recorded
		// intent.
		Intent intent = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(PrefsActivity.class.getName(), intent.getComponent().getClassName());
		// Pausing matches the game leaving the foreground while the options are open.
		driver.controller.pause();
		prefs = Robolectric.buildActivity(PrefsActivity.class, intent).setup();
		return prefs.get();
	}

	/** Clicks the shown preference with that key, as a finger on its row would. */
	private static Preference click(PrefsActivity activity, String key) {
		ListView list = activity.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Preference preference = (Preference) list.getAdapter().getItem(i);
			if (key.equals(preference.getKey())) {
				// The row index doubles as the id; idling lets the resulting dialog or toggle
				// settle.
				list.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return preference;
			}
		}
		throw new AssertionError("No preference " + key);
	}

	private static void answer(int button) {
		// Uses the latest dialog only, so call this right after the click that opened it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void optionsSetSpeedVibrationAndMenuAnimationThatTheGameReadsBack() {
		driver = new GameDriver();
		PrefsActivity activity = openOptions();
		click(activity, "Block Speed");
		// Item 3 is the fourth entry of prefs_block_speed_values, read back below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		click(activity, "Vibration");
		click(activity, "Disable Menu Animation");
		// The options close before the game resumes, as when the user returns.
		prefs.pause().stop().destroy();
		prefs = null;

		// back in the game, the menu reads the switch on resume: the next set shows at once
		driver.controller.resume();
		driver.frames(1);
		driver.tap(driver.button("NEW GAME"));
		// At 605 with no 2.5 s wait, because the animation is now off.
		assertEquals(605 * ResolutionConfig.scaleWidth, driver.button("CLASSIC").x, 0.01f);
		driver.tap(driver.button("CLASSIC"));
		driver.tap(driver.button("EASY"));

		String fastest = activity.getResources().getStringArray(R.array.prefs_block_speed_values)[3];
		assertEquals(Float.parseFloat(fastest), Cube.sCubeSpeed, 0);
		// The shrink time scales inversely with speed: at twice the default speed, it is 0.25 / 2
		// = 0.125.
		assertEquals(0.25f * Cube.DEFAULT_CUBE_SPEED / Cube.sCubeSpeed, CubeManager.sCubeShrinkTime, 1e-6f);
		driver.clearTopGroup(3);
		driver.seconds(1);
		assertTrue(driver.describe(), driver.describe().contains("SCORE: 50"));
		// SCORE 50 shows the group was cleared, so 0 ms means vibration really is off.
		assertEquals(0, shadowOf((Vibrator) driver.activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void scoreloopOptInShowsTheTermsAcceptTurnsItOnForGoodDeclineLeavesItOff() {
		driver = new GameDriver();
		PrefsActivity activity = openOptions();
		String key = activity.getString(R.string.pref_scoreloop_enable);
		SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(activity);

		Preference option = click(activity, key);
		assertEquals("Terms of Service", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Declining leaves Scoreloop off, writes no preference and keeps the option clickable.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(driver.game().getScoreloopResolver().isEnabled());
		assertFalse(stored.contains(ScoreloopResolver.PREF_SCORELOOP_ENABLED));
		assertTrue(option.isEnabled());

		AlertDialog declined = ShadowAlertDialog.getLatestAlertDialog();
		click(activity, key);
		// Each click opens a new dialog, not the declined one again.
		assertNotSame(declined, ShadowAlertDialog.getLatestAlertDialog());
		// Accepting turns the shared resolver on at once, stores true and greys the option out.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(driver.game().getScoreloopResolver().isEnabled());
		assertTrue(stored.getBoolean(ScoreloopResolver.PREF_SCORELOOP_ENABLED, false));
		assertFalse(option.isEnabled());

		// the app restarts: Scoreloop is on again and its option stays greyed out
		finish();
		prefs = null;
		driver = new GameDriver();
		// The new activity reads the stored true in onCreate.
		driver.waitFor(MenuScreen.class);
		assertTrue(driver.game().getScoreloopResolver().isEnabled());
		activity = openOptions();
		assertFalse(activity.findPreference(key).isEnabled());
	}
}
