/*
 * Steps a GameDriver one frame at a time until a MenuScreen is current, collecting each distinct
 * SimpleLabel text seen while a LoadingScreen is current. Those texts must read "LOADING... n"
 * with n strictly rising in the order first seen. After one more frame, the driver's description
 * of the menu must match an exact text that includes the package's versionName.
 */
package com.dordalia.blockcrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dordalia.apcore.libgdx.ui.SimpleLabel;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void finish() {
		GameDriver.finishAll();
	}

	@Test
	public void startShowsLoadingRisingThenTheMainMenu() throws Exception {
		GameDriver driver = new GameDriver();
		List<String> loading = new ArrayList<String>();
		while (!(driver.game().getScreen() instanceof MenuScreen)) {
			driver.frames(1);
			if (driver.game().getScreen() instanceof LoadingScreen)
				for (Actor actor : driver.shown())
					if (actor instanceof SimpleLabel && !loading.contains(((SimpleLabel) actor).getText()))
						loading.add(((SimpleLabel) actor).getText());
		}
		assertTrue(loading.toString(), loading.size() >= 2);
		for (int i = 0; i < loading.size(); i++) {
			assertTrue(loading.get(i), loading.get(i).startsWith("LOADING... "));
			// Duplicates were dropped, so equal values never meet here; 33 then 66 passes, while
			// 66 then 50 fails.
			if (i > 0) assertTrue(loading.toString(), percent(loading.get(i)) > percent(loading.get(i - 1)));
		}

		driver.frames(1);
		String screen = driver.describe();
		System.out.println(screen);
		// The expected version line follows the build's versionName rather than a fixed string.
		String version = driver.activity.getPackageManager().getPackageInfo(driver.activity.getPackageName(), 0).versionName;
		assertEquals("MenuScreen\nBLOCK CRASH LITE\nVERSION: " + version + "\n[NEW GAME]\n[HIGHSCORES]\n[HELP]\n[OPTIONS]", screen);
	}

	private static int percent(String text) {
		// Skips the 11-character prefix, so "LOADING... 42" gives 42; a suffix such as "%" makes
		// parseInt throw and fails the test.
		return Integer.parseInt(text.substring("LOADING... ".length()));
	}
}
