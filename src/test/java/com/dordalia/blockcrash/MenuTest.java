/*
 * Checks the menu's sliding button sets through GameDriver: entering and leaving the NEW GAME and
 * CLASSIC sets, a tap during a slide, the setting that places sets at once, and the three help
 * pages. The buttons helper lists the shown button texts in drawing order, which is what the
 * assertions compare.
 */
package com.dordalia.blockcrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.blockcrash.ui.HelpPopup;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@After
	public void finish() {
		GameDriver.finishAll();
	}

	private static String buttons(GameDriver driver) {
		StringBuilder out = new StringBuilder();
		for (Actor actor : driver.shown())
			if (actor instanceof TextButton) out.append(GameDriver.text(actor));
		return out.toString();
	}

	@Test
	public void buttonSetsSlideInAndBackReturnsOneSet() {
		GameDriver driver = new GameDriver();
		driver.start("NEW GAME");
		// tapped again while it slides out
		driver.tap(driver.button("NEW GAME"));
		driver.seconds(2.5f);
		// The second tap came while NEW GAME was sliding out, yet only one CLASSIC set shows.
		assertEquals("[CLASSIC][TIMED][BACK]", buttons(driver));
		driver.tap(driver.button("CLASSIC"));
		TextButton easy = driver.button("EASY");
		// Right after the tap, the new set starts off screen at 800 design units and slides to
		// 605; at 1280 wide, that is 1280 and then 968.
		assertEquals(800 * ResolutionConfig.scaleWidth, easy.x, 0.01f);
		driver.seconds(2.5f);
		assertEquals(605 * ResolutionConfig.scaleWidth, easy.x, 0.01f);
		assertEquals("[EASY][MEDIUM][HARD][BACK]", buttons(driver));
		driver.tap(driver.button("BACK"));
		driver.seconds(2.5f);
		assertEquals("[CLASSIC][TIMED][BACK]", buttons(driver));
		driver.tap(driver.button("BACK"));
		driver.seconds(2.5f);
		assertEquals("[NEW GAME][HIGHSCORES][HELP][OPTIONS]", buttons(driver));

		driver.key(KeyEvent.KEYCODE_BACK);
		// Back on the top menu finishes the activity.
		assertTrue(driver.activity.isFinishing());
	}

	@Test
	public void disabledAnimationPlacesButtonsAtOnce() {
		// The test expects true under this key to skip the slide, so TIMED is at 605 straight
		// after the tap.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(GameConstants.PREF_ANIMATE_MENU, true).commit();
		GameDriver driver = new GameDriver();
		driver.start("NEW GAME");
		assertEquals("[CLASSIC][TIMED][BACK]", buttons(driver));
		assertEquals(605 * ResolutionConfig.scaleWidth, driver.button("TIMED").x, 0.01f);
	}

	@Test
	public void helpPagesGoForwardAndBackAndCloseAfterTheThird() {
		GameDriver driver = new GameDriver();
		driver.start("HELP");
		driver.seconds(1);
		HelpPopup help = driver.find(HelpPopup.class);
		// Taken from the popup's fields rather than found by text.
		Actor next = (Actor) GameDriver.getField(help, "mNext"), back = (Actor) GameDriver.getField(help, "mBack");
		String[] pages = new String[3];
		for (int page = 0; page < 3; page++) {
			pages[page] = ((Label) GameDriver.getField(help, "mLabel")).getText();
			// Back is hidden on the first page only.
			assertEquals(page > 0, back.visible);
			driver.tap(next);
		}
		// next again while the popup slides out
		driver.tap(next);
		// The third page's text is checked; the popup must then be gone once its slide-out ends.
		assertEquals("TO REACH THE NEXT LEVEL YOU MUST CLEAR A CERTAIN NUMBER OF BRICKS", pages[2]);
		driver.seconds(1);
		assertEquals(null, driver.find(HelpPopup.class));

		driver.tap(driver.button("HELP"));
		driver.seconds(1);
		help = driver.find(HelpPopup.class);
		driver.tap((Actor) GameDriver.getField(help, "mNext"));
		driver.tap((Actor) GameDriver.getField(help, "mBack"));
		// Forward then back returns to the first page, which differs from the second.
		assertEquals(pages[0], ((Label) GameDriver.getField(help, "mLabel")).getText());
		assertFalse(pages[0].equals(pages[1]));
	}
}
