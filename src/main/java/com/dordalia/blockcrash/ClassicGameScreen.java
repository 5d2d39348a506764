/*
 * Sets up classic play on show: it listens for board-complete and leaderboard events, picks the
 * cube colours for the difficulty, and adds the level and remaining-cube counters before filling
 * the grid. hide must remove the same listener objects that show registered, which is why they are
 * kept in fields. startNewGame puts the level back to 1 and restores the full cube target.
 */
package com.dordalia.blockcrash;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.events.IEventListener;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.apcore.libgdx.util.Logger;
import com.dordalia.blockcrash.ui.LevelManager;
import com.dordalia.blockcrash.ui.RemainingBlocksManager;

/**
 * Classic mode: each level needs STARTING_CUBES_NEEDED cubes cleared. When no group is left on the
 * board, the next level starts if enough were cleared, otherwise the game is over.
 */
public class ClassicGameScreen extends GameScreen {

	protected LevelManager mLevelManager;
	protected RemainingBlocksManager mRemainingBlocksManager;
	/**
	 * Both listeners are held so that hide can remove exactly the instances that show registered
	 * with the shared event manager.
	 */
	private IEventListener mBoardCompleteListener;
	private IEventListener mShowLeaderboardListener;
	private GameConstants.Difficulty mDifficulty;

	/**
	 * Each difficulty has its own Scoreloop mode, its ordinal (easy 0, medium 1, hard 2); the timed
	 * game is mode 3.
	 */
	public ClassicGameScreen(BlockCrash game, GameConstants.Difficulty difficulty) {
		super(game);
		mDifficulty = difficulty;
		mScoreloopGameMode = difficulty.ordinal();
	}

	@Override
	public void show() {
		super.show();

		APGame.eventManager.registerEventListener("boardComplete", mBoardCompleteListener = new IEventListener() {

			@Override
			public void onEvent(Event event) {
				// Remaining can go below 0, so anything at or below it means the level is done.
				if (mRemainingBlocksManager.getRemaining() <= 0) {
					// The grid is cleared and then refilled to give a full new board. The target
					// is set back to STARTING_CUBES_NEEDED rather than added to the leftover, so
					// surplus clears don't carry over: a remaining count of -5 becomes the full
					// target again.
					mCubeManager.clearGrid();
					mCubeManager.populateGrid();
					mLevelManager.nextLevel();
					mRemainingBlocksManager.setRemaining(GameConstants.STARTING_CUBES_NEEDED);
				} else {
					// show an ad
					if (mGame.getAdResolver() != null) {
						mGame.getAdResolver().showAd(IAdResolver.INTERSTITIAL);
						Logger.debug("Showing inter level ad");
					}
					showGameOver();
				}
			}
		});

		APGame.eventManager.registerEventListener("showLeaderboard", mShowLeaderboardListener = new IEventListener() {

			@Override
			public void onEvent(Event event) {
				// Opens this difficulty's own leaderboard; for example, mode 1 for medium, which
				// the Scoreloop test reads from the intent.
				if (mGame.getScoreloopResolver() != null) {
					mGame.getScoreloopResolver().showLeaderboard(mScoreloopGameMode);
				}
			}
		});

		// easy has 3 colours, medium adds purple and hard adds red
		switch (mDifficulty) {
		case easy:
			mCubeManager.setAvailableCubeColors(new Cube.CubeColor[] { Cube.CubeColor.blue, Cube.CubeColor.green,
					Cube.CubeColor.orange });
			break;
		case medium:
			mCubeManager.setAvailableCubeColors(new Cube.CubeColor[] { Cube.CubeColor.blue, Cube.CubeColor.green,
					Cube.CubeColor.orange, Cube.CubeColor.purple });
			break;
		case hard:
			mCubeManager.setAvailableCubeColors(new Cube.CubeColor[] { Cube.CubeColor.blue, Cube.CubeColor.green,
					Cube.CubeColor.orange, Cube.CubeColor.purple, Cube.CubeColor.red });
			break;
		}

		// The counters are rebuilt on every show and placed in 800-wide design units scaled to the
		// screen: at 1280 wide, x 580 lands at 928.
		mLevelManager = new LevelManager();
		mLevelManager.x = 580 * ResolutionConfig.scaleWidth;
		mLevelManager.y = 210 * ResolutionConfig.scaleHeight;
		mContentGroup.addActor(mLevelManager);

		mRemainingBlocksManager = new RemainingBlocksManager();
		mRemainingBlocksManager.x = 580 * ResolutionConfig.scaleWidth;
		mRemainingBlocksManager.y = 120 * ResolutionConfig.scaleHeight;
		mContentGroup.addActor(mRemainingBlocksManager);

		// The grid is filled last, after the colours are set, so the first board only uses this
		// difficulty's colours.
		mCubeManager.populateGrid();
	}

	@Override
	public void hide() {
		super.hide();
		// Without these removals, the static event manager would keep calling this screen's
		// listeners after it is hidden.
		APGame.eventManager.removeEventListener("boardComplete", mBoardCompleteListener);
		APGame.eventManager.removeEventListener("showLeaderboard", mShowLeaderboardListener);
		mRemainingBlocksManager.dispose();
	}

	@Override
	public void startNewGame() {
		super.startNewGame();
		// Both counters return to a first level's state; the remaining count gets the same full
		// target that the level-up branch uses.
		mLevelManager.setLevel(1);
		mRemainingBlocksManager.setRemaining(GameConstants.STARTING_CUBES_NEEDED);
	}
}
