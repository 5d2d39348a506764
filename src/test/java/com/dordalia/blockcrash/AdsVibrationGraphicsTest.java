/*
 * Checks the Android-side effects of play through GameDriver: the banner's position and its
 * renewal after pause and resume, the interstitial logged at game over, the 10 ms vibration on
 * each cleared group and its off switch, and how the maximum texture size picks the HD or SD
 * layout and assets. Each test launches its own activity, and finish undoes the static state that
 * a test changes.
 */
package com.dordalia.blockcrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

import com.badlogic.gdx.backends.android.AndroidGL10;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.blockcrashlite.R;
import com.google.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class AdsVibrationGraphicsTest {
	private GameDriver driver;

	@After
	public void finish() {
		// The texture-size test lowers this static limit; restoring 4096 keeps later tests on the
		// HD path.
		AndroidGL10.maxTextureSize = 4096;
		GameDriver.finishAll();
	}

	private void launch() {
		driver = new GameDriver();
		driver.start();
	}

	private void startEasyGame() {
		driver.start("NEW GAME", "CLASSIC", "EASY");
	}

	/** The one banner in the root view: shown, at the top left. */
	private AdView banner() {
		ViewGroup root = (ViewGroup) driver.activity.findViewById(R.id.root_view);
		List<AdView> banners = new ArrayList<AdView>();
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof AdView) banners.add((AdView) root.getChildAt(i));
		assertEquals(1, banners.size());
		AdView banner = banners.get(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// getRules holds RelativeLayout.TRUE for each alignment set on the view, so these asserts
		// check that the banner is pinned to the parent's top and left edges.
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
		return banner;
	}

	/** Leaves the app for a moment and comes back: the screen resumes. */
	private AdView bannerRenewedOnResume() {
		AdView old = banner();
		// One frame lets the resume handling run before the old banner is checked to be detached
		// and replaced.
		driver.controller.pause().resume();
		driver.frames(1);
		assertNull(old.getParent());
		AdView renewed = banner();
		assertNotSame(old, renewed);
		return renewed;
	}

	@Test
	public void bannerTopLeftOnMenuAndInGamesRenewedOnResumeAndAnInterstitialWhenAGameEnds() {
		launch();
		bannerRenewedOnResume();
		startEasyGame();
		bannerRenewedOnResume();

		// A group of 3 on a checkerboard leaves no group once cleared, so the board completes with
		// the target unmet: game over, which brings the interstitial.
		driver.clearTopGroup(3);
		driver.seconds(1.5f);
		assertTrue(driver.describe(), driver.describe().contains("GAME OVER"));
		// The count covers the whole log, so a second request anywhere in the test would fail this
		// assert.
		assertEquals(1, GameDriver.logged("showing INTERSTITIAL ad"));
	}

	@Test
	public void aClearedGroupVibratesFor10msWhileVibrationIsOnAndNotWhenOff() {
		launch();
		startEasyGame();
		ShadowVibrator vibrator = shadowOf((Vibrator) driver.activity.getSystemService(Context.VIBRATOR_SERVICE));
		driver.clearTopGroup(3);
		// 10 ms for one cleared group, read from the shadow's last request.
		assertEquals(10, vibrator.getMilliseconds());

		// Vibration off, as OPTIONS would store it; the next game reads it
		PreferenceManager.getDefaultSharedPreferences(driver.activity).edit().putBoolean("Vibration", false).commit();
		driver.key(KeyEvent.KEYCODE_BACK);
		startEasyGame();
		// reset clears the recorded duration, so 0 below means no vibration was asked for in this
		// game.
		ShadowVibrator.reset();
		driver.clearTopGroup(3);
		driver.seconds(1.5f);
		// A score of 50 shows the group really was cleared, so the 0 below is not the result of an
		// untouched board.
		assertTrue(driver.describe(), driver.describe().contains("SCORE: 50"));
		assertEquals(0, vibrator.getMilliseconds());
	}

	@Test
	public void aTextureSizeUnder2048GetsThe800x480LayoutAndSdAssetsAnyOtherKeepsHd() {
		// no game is started: Cube's sizes are fixed for the JVM at its first use
		String[][] sets = { { "hd.txt", "skins/skin_hd.json" }, { "sd.txt", "skins/skin.json" } };
		int[][] sizes = { { 1280, 768 }, { 800, 480 } };
		// 2048 is the smallest size that keeps HD; one below it switches to the 800x480 layout and
		// the SD assets.
		int[] maxTextureSizes = { 2048, 2047 };
		for (int i = 0; i < 2; i++) {
			AndroidGL10.maxTextureSize = maxTextureSizes[i];
			launch();
			driver.seconds(1);
			assertEquals(sizes[i][0], GameConstants.GAME_WIDTH);
			assertEquals(sizes[i][1], GameConstants.GAME_HEIGHT);
			assertEquals(sizes[i][0], ResolutionConfig.screenWidth);
			assertEquals(sizes[i][1], ResolutionConfig.screenHeight);
			Camera camera = driver.stage().getCamera();
			assertEquals(sizes[i][0] / 2f, camera.position.x, 0);
			assertEquals(sizes[i][1] / 2f, camera.position.y, 0);
			// NEW GAME sits at 605 in 800-wide design units, scaled by width/800: 968 at 1280 and
			// 605 at 800.
			assertEquals(605 * sizes[i][0] / 800f, driver.button("NEW GAME").x, 0.01f);
			assertEquals(sets[i][0], Assets.TEXTURE_PACK);
			assertEquals(sets[i][1], Assets.UI_SKIN_JSON);
			assertTrue(APGame.assetManager.isLoaded(sets[i][0], TextureAtlas.class));
			assertTrue(APGame.assetManager.isLoaded(sets[i][1], Skin.class));
			// Each pass finishes its activity so that the next launch starts fresh under the other
			// limit.
			driver.finish();
		}
	}
}
