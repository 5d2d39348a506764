/*
 * Plays classic mode through GameDriver, setting cube colours directly on the 9-row by 12-column
 * grid so that each case is exact. It covers one colour set per difficulty, group selection and
 * clearing with falling and closing columns, a second new game after a game over left with back,
 * and reaching the next level. Row 0 is the bottom: cubes fall towards it.
 */
package com.dordalia.blockcrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dordalia.blockcrash.Cube.CubeColor;
import com.dordalia.blockcrash.ui.GameOverPopup;
import com.dordalia.blockcrash.ui.GroupScoreText;
import com.dordalia.blockcrash.ui.LevelManager;
import com.dordalia.blockcrash.ui.RemainingBlocksManager;
import com.dordalia.blockcrash.ui.ScoreManager;

@RunWith(RobolectricTestRunner.class)
public class ClassicGameTest {

	@After
	public void finish() {
		GameDriver.finishAll();
	}

	@Test
	public void eachDifficultyHasItsColours() {
		GameDriver driver = new GameDriver();
		String[] difficulties = { "EASY", "MEDIUM", "HARD" };
		for (int i = 0; i < difficulties.length; i++) {
			driver.start("NEW GAME", "CLASSIC", difficulties[i]);
			Set<CubeColor> colours = new HashSet<CubeColor>();
			for (int row = 0; row < 9; row++)
				for (int col = 0; col < 12; col++)
					colours.add(driver.grid().get(row, col).getColor());
			// Distinct colours over all 108 cubes: 3 + i gives 3, 4 and 5.
			assertEquals(difficulties[i], 3 + i, colours.size());
			driver.key(KeyEvent.KEYCODE_BACK);
			assertTrue(driver.game().getScreen() instanceof MenuScreen);
		}
	}

	@Test
	public void groupsAreSelectedClearedAndTheBoardCloses() {
		GameDriver driver = new GameDriver();
		driver.start("NEW GAME", "CLASSIC", "EASY");
		// The checkerboard leaves no group. On top of it go an orange run of 3 on the bottom row
		// (columns 8 to 10) and two full orange columns, 2 and 6.
		driver.paint(CubeColor.blue, CubeColor.green);
		for (int col = 8; col <= 10; col++)
			driver.grid().get(0, col).setColor(CubeColor.orange);
		for (int row = 0; row < 9; row++) {
			driver.grid().get(row, 2).setColor(CubeColor.orange);
			driver.grid().get(row, 6).setColor(CubeColor.orange);
		}
		// These cubes are remembered to check where they land after the falls and column shifts
		// below.
		Cube above = driver.grid().get(1, 9), left = driver.grid().get(0, 1), right = driver.grid().get(0, 7);
		float column2 = GameDriver.centre(driver.grid().get(0, 2))[0], column6 = GameDriver.centre(driver.grid().get(0, 6))[0];

		float[] touch = GameDriver.centre(driver.grid().get(0, 9));
		driver.press(touch[0], touch[1]);
		// Pressing one cube selects its whole group, shown here by its neighbour in column 8.
		assertTrue(driver.grid().get(0, 8).isSelected());
		// a one-finger drag touches no other pointer's slot
		driver.drag(touch[0] + 5, touch[1]);
		assertNull(driver.stage().getTouchFocus(1));
		GroupScoreText points = driver.find(GroupScoreText.class);
		// While it is held, a group of 3 shows its value above the touch point.
		assertEquals(String.valueOf(ScoreManager.getGroupValue(3)), points.getText());
		assertTrue(points.y > touch[1]);
		driver.release(touch[0], touch[1]);
		driver.seconds(1);
		// The cube from row 1 has fallen into the emptied bottom slot, at the touched height.
		assertSame(above, driver.grid().get(0, 9));
		assertEquals(touch[1], GameDriver.centre(above)[1], 0.01f);
		assertEquals(ScoreManager.getGroupValue(3), driver.find(ScoreManager.class).getScore());

		// a group of two is not selected
		driver.touchCube(0, 7);
		assertFalse(driver.grid().get(0, 7).isSelected());

		// emptied columns are closed from the board's edges towards the middle
		driver.touchCube(4, 6);
		driver.seconds(2);
		// Clearing all of column 6 shifts the right side in by one, so the cube from column 7 now
		// fills column 6; column 2 is closed from the left the same way.
		assertSame(right, driver.grid().get(0, 6));
		assertEquals(column6, GameDriver.centre(right)[0], 0.01f);
		driver.touchCube(4, 2);
		driver.seconds(2);
		assertSame(left, driver.grid().get(0, 2));
		assertEquals(column2, GameDriver.centre(left)[0], 0.01f);
		// 3 + 9 + 9 = 21 cubes have been taken off the target.
		assertEquals(GameConstants.STARTING_CUBES_NEEDED - 21, driver.find(RemainingBlocksManager.class).getRemaining());
	}

	@Test
	public void newGameOnAGameOverAfterAnEarlierGameOverWasLeftWithBack() {
		GameDriver driver = new GameDriver();
		// The first game over is left with back. The second is answered with NEW GAME, which must
		// close the popup and reset the score.
		for (int game = 0; game < 2; game++) {
			driver.start("NEW GAME", "CLASSIC", "EASY");
			driver.clearTopGroup(3);
			driver.seconds(1.5f);
			assertNotNull(driver.find(GameOverPopup.class));
			if (game == 0) driver.key(KeyEvent.KEYCODE_BACK);
		}
		driver.tap(driver.button("NEW GAME"));
		driver.seconds(1);
		assertNull(driver.find(GameOverPopup.class));
		assertEquals(0, driver.find(ScoreManager.class).getScore());
	}

	@Test
	public void clearingEnoughCubesGivesTheNextLevel() {
		GameDriver driver = new GameDriver();
		driver.start("NEW GAME", "CLASSIC", "HARD");
		// A single red block of 81 cubes in columns 0 to 8, which the test expects to meet the
		// target. The checkerboard columns 9 to 11 keep no group, so the board completes once the
		// block is cleared.
		driver.paint(CubeColor.blue, CubeColor.green);
		for (int row = 0; row < 9; row++)
			for (int col = 0; col < 9; col++)
				driver.grid().get(row, col).setColor(CubeColor.red);
		driver.touchCube(0, 0);
		driver.seconds(3);
		assertNull(driver.find(GameOverPopup.class));
		assertEquals(2, driver.find(LevelManager.class).getLevel());
		assertEquals(GameConstants.STARTING_CUBES_NEEDED, driver.find(RemainingBlocksManager.class).getRemaining());
		// A cube in the top right corner shows that the refilled board is full again.
		assertNotNull(driver.grid().get(8, 11));
	}
}
