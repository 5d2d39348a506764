/*
 * Runs one play session on top of the cube grid. show() reads the speed and vibration preferences,
 * builds the grid, score display, logo and menu button, shows a banner ad and listens for
 * "cubeGroupCleared" events. render() draws the background, then advances tweens, timers and the
 * stage each frame. The pause menu and game-over popup send their events back here to restart
 * through startNewGame or to switch to the menu screen. hide() undoes what show() registered and
 * disposes the managers, so show() must run before render, hide or startNewGame.
 */
package com.dordalia.blockcrash;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.events.IEventListener;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.APScreen;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.apcore.libgdx.util.Logger;
import com.dordalia.apcore.util.timer.Timer;
import com.dordalia.apcore.util.timer.Timers;
import com.dordalia.blockcrash.ui.GameOverPopup;
import com.dordalia.blockcrash.ui.GroupScoreText;
import com.dordalia.blockcrash.ui.MenuPopup;
import com.dordalia.blockcrash.ui.Popup;
import com.dordalia.blockcrash.ui.ScoreManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.scoreloop.client.android.core.controller.RankingController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.model.Ranking;

public class GameScreen extends APScreen implements InputProcessor {

	// LOCAL CODE FOR GAME TYPE
	protected int mScoreloopGameMode = -1;
	/**
	 * Built in show(), cleared and refilled by startNewGame(), and disposed in hide().
	 */
	protected CubeManager mCubeManager;
	protected Button mMenuButton;
	protected ScoreManager mScoreManager;
	/**
	 * Holds the exact listener instance registered in show(), so hide() can remove that same
	 * object.
	 */
	protected IEventListener mGroupClearedListener;
	/**
	 * Added hidden to the UI group, so it sits above the content group's actors.
	 */
	protected GroupScoreText mGroupValueText;
	protected boolean mShouldVibrate = true;
	/**
	 * Comes from the "Vibration" preference, and is false when there is no Android resolver. That
	 * keeps the cleared-group listener from calling vibrate when there is no resolver to call.
	 */
	protected boolean mVibrate;
	/**
	 * Drawn at the origin each frame, before the stage, so every actor appears on top of it.
	 */
	protected TextureAtlas.AtlasRegion mBg;
	protected Timer mAdTimer;
	protected BlockCrash mGame;
	public GameScreen(BlockCrash game)
	{
		// Passes the game's logical size and stretch flag, which the scaled positions below depend
		// on.
		super(GameConstants.GAME_WIDTH, GameConstants.GAME_HEIGHT, GameConstants.STREACH_TO_FILL_SCREEN);
		mGame = game;
	}
	/**
	 * Tweens and timers are updated before stage.act, so popups and actors use this frame's
	 * animated values.
	 */
	@Override
	public void render(float delta) {
		mSpriteBatch.begin();
		mSpriteBatch.draw(mBg, 0, 0);
		mSpriteBatch.end();
		APGame.tweenManager.update(delta);
		Timers.update(delta);
		// Sets the button to the same scaled spot as show() on every frame; at scaleWidth 1.5, x
		// is 575 * 1.5 = 862.5.
		mMenuButton.x = 575 * ResolutionConfig.scaleWidth;
		mMenuButton.y = 20 * ResolutionConfig.scaleHeight;
		mStage.act(delta);
		mStage.draw();
	}

	@Override public void show() {
		super.show();
		if (mGame.getAndroidResolver() != null)
		{
			// The speed is stored as a string and parsed with Integer.valueOf. The default is the
			// integer part of DEFAULT_CUBE_SPEED, and a stored value that is not an integer throws
			// NumberFormatException here.
			Cube.sCubeSpeed = Integer.valueOf(mGame.getAndroidResolver().getStringPref("Block Speed", String.valueOf((int)Cube.DEFAULT_CUBE_SPEED)));
			// The shrink time scales inversely with speed: it is 0.25 s at the default speed and
			// 0.125 s at twice that speed.
			CubeManager.sCubeShrinkTime = (0.25f * Cube.DEFAULT_CUBE_SPEED) / Cube.sCubeSpeed;
		}
		// The sheet must be active before getAtlasRegion, which looks up "playBG" in it.
		APGame.assetManager.setActiveSpriteSheet(Assets.TEXTURE_PACK);
		mBg = APGame.assetManager.getAtlasRegion("playBG");
		mCubeManager = new CubeManager(mContentGroup, GameConstants.NUM_BLOCK_ROWS, GameConstants.NUM_BLOCK_COLUMNS);
		mScoreManager = new ScoreManager();
		mScoreManager.x = 580 * ResolutionConfig.scaleWidth;
		mScoreManager.y = 300 * ResolutionConfig.scaleHeight;
		mContentGroup.addActor(mScoreManager);
		Label logo = new Label("BLOCK\nCRASH", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-38-label", Label.LabelStyle.class));
		logo.x = 595 * ResolutionConfig.scaleWidth;
		logo.y = 369 * ResolutionConfig.scaleHeight;
		mContentGroup.addActor(logo);
		mGroupValueText = new GroupScoreText();
		mGroupValueText.visible = false;
		mUIGroup.addActor(mGroupValueText);

		mMenuButton = new Button(APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("menu",
				Button.ButtonStyle.class));
		// Clicking opens the pause menu popup on top of the play field.
		mMenuButton.setClickListener(new ClickListener() {
			@Override public void click(Actor actor, float x, float y) {
				showPauseMenu();
			}
		});
		mMenuButton.x = 575 * ResolutionConfig.scaleWidth;
		mMenuButton.y = 20 * ResolutionConfig.scaleHeight;
		mContentGroup.addActor(mMenuButton);
		// This first banner is aligned to the left; resume() shows its replacement through the
		// one-argument overload.
		if (mGame.getAdResolver() != null)
			mGame.getAdResolver().showAd(IAdResolver.BANNER, IAdResolver.ALIGN_PARENT_LEFT);
		if (mGame.getAndroidResolver() != null)
			mVibrate = mGame.getAndroidResolver().getBooleanPref("Vibration", true);
		else
			mVibrate = false;
		// event.data carries the Integer that ScoreManager.getGroupValue turns into points. Each
		// award is checked separately, so one clear worth 25000 unlocks both awards. An award
		// already marked achieved is skipped.
		APGame.eventManager.registerEventListener("cubeGroupCleared", mGroupClearedListener = new IEventListener() {
			@Override public void onEvent(Event event) {
				if (mVibrate)
					mGame.getAndroidResolver().vibrate(10);
				if (mGame.getScoreloopResolver() != null)
				{
					int clearPoints = ScoreManager.getGroupValue((Integer)event.data);
					IScoreloopResolver scoreloopResolver = mGame.getScoreloopResolver();
					if (!scoreloopResolver.isAchievementAchieved(IScoreloopResolver.AWARD_GETTIN_THERE) && clearPoints >= 10000)
					{
						scoreloopResolver.setAchievementAchieved(IScoreloopResolver.AWARD_GETTIN_THERE);
						scoreloopResolver.submitAchievement(IScoreloopResolver.AWARD_GETTIN_THERE);
					}
					if (!scoreloopResolver.isAchievementAchieved(IScoreloopResolver.AWARD_HIGH_ROLLER) && clearPoints >= 20000)
					{
						scoreloopResolver.setAchievementAchieved(IScoreloopResolver.AWARD_HIGH_ROLLER);
						scoreloopResolver.submitAchievement(IScoreloopResolver.AWARD_HIGH_ROLLER);
					}
				}
			}
		});
		// Registers this screen to receive the back key. setCatchBackKey stops Android from
		// handling back itself, so keyUp can route it to the menu.
		mInputMultiplexer.addProcessor(this);
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * resumeGame and restartGame wait for the popup's exit tween to finish, then remove the popup
	 * and free the event. Freeing comes last because event.origin is still read inside the
	 * callback. mainMenu switches screens and frees the event at once.
	 */
	protected void showPauseMenu()
	{
		MenuPopup popup = new MenuPopup(new IEventListener() {
			@Override public void onEvent(final Event event) {
				if (event.eventType.equals("resumeGame"))
				{
					((Popup)event.origin).transitionOut(new TweenCallback() {
						@Override public void onEvent(int type, BaseTween<?> source) {
							((Popup)event.origin).markToRemove(true);
							event.free();
						}
					});
				}
				else if (event.eventType.equals("mainMenu"))
				{
					mGame.setScreen(mGame.getMenuScreen());
					event.free();
				}
				else if (event.eventType.equals("restartGame"))
				{
					((Popup)event.origin).transitionOut(new TweenCallback() {
						@Override public void onEvent(int type, BaseTween<?> source) {
							((Popup)event.origin).markToRemove(true);
							// Restarts before event.free(), while the event is still valid.
							startNewGame();
							event.free();
						}
					});
				}
			}
		});
		// Popup size is 512x440 in logical units, scaled to the screen.
		popup.setSize(512 * ResolutionConfig.scaleWidth, 440 * ResolutionConfig.scaleHeight);

		mUIGroup.addActor(popup);
		popup.transitionIn();

	}
	/**
	 * Shows the game over popup, which starts a new game from its NEW GAME button, and submits the
	 * score to Scoreloop under this screen's game mode, filling in the rank once it is fetched.
	 */
	protected void showGameOver() {
		// show the game over popup
		final GameOverPopup popup = new GameOverPopup(mScoreManager.getScore());
		popup.setSize(512 * ResolutionConfig.scaleWidth, 440 * ResolutionConfig.scaleHeight);
		mUIGroup.addActor(popup);
		popup.transitionIn();
		
		// register for the start new game event
		APGame.eventManager.registerEventListener("startNewGame", new IEventListener() {
			
			// Removes itself after the first "startNewGame" event, so this listener restarts the
			// game once.
			@Override
			public void onEvent(Event event) {
				// new game!
				startNewGame();
				
				// deregister
				APGame.eventManager.removeEventListener("startNewGame", this);
			}
		});
		
		
		// Without a Scoreloop resolver the popup still appears, but no score is submitted and no
		// rank is filled in.
		if (mGame.getScoreloopResolver()!=null) {
			// submit the score
			mGame.getScoreloopResolver().submitScore(mScoreloopGameMode, mScoreManager.getScore());
			
			// get a ranking from the score
			mGame.getScoreloopResolver().getRankingFromScore(mScoreloopGameMode, mScoreManager.getScore(), new RequestControllerObserver() {
				
				@Override
				public void requestControllerDidReceiveResponse(RequestController controller) {
					Logger.debug("Scoreloop", "rank fetched successsfully");
					// Assumes the controller behind this observer is a RankingController.
					Ranking ranking = ((RankingController) controller).getRanking();
					popup.setRank(ranking.getRank());
				}
				
				
				@Override
				public void requestControllerDidFail(RequestController aRequestController, Exception anException) {
					// Failure is only logged, and the popup is left without a rank.
					Logger.error("Scoreloop", "Error getting the player rank. " + anException.getMessage());
				}
			});
		}
	}

	/**
	 * Removes the listener and input processor that show() added, then disposes the three managers
	 * it created.
	 */
	@Override public void hide() {
		Logger.debug("HIDDEN");
		APGame.eventManager.removeEventListener("cubeGroupCleared", mGroupClearedListener);
		mInputMultiplexer.removeProcessor(this);
		mScoreManager.dispose();
		mGroupValueText.dispose();
		mCubeManager.dispose();
	}

	@Override public void pause() {}

	/**
	 * Shows the new banner only from destroyAd's completion callback, so it is created after the
	 * old ad has been removed.
	 */
	@Override public void resume() {
		if (mGame.getAdResolver() != null)
		{
			mGame.getAdResolver().destroyAd(new IAdResolver.AdCallback() {
				@Override public void onComplete() {
					mGame.getAdResolver().showAd(IAdResolver.BANNER);
				}
			});
		}
	}

	@Override public void dispose() {
	}

	/**
	 * Empties the grid, fills it again and resets the score to 0.
	 */
	public void startNewGame()
	{
		mCubeManager.clearGrid();
		mCubeManager.populateGrid();
		mScoreManager.setScore(0);
	}

	public int getScoreloopGameMode() {
		return mScoreloopGameMode;
	}

	/**
	 * Sets the mode used by submitScore and getRankingFromScore; it stays -1 until set.
	 */
	public void setScoreloopGameMode(int scoreloopGameMode) {
		mScoreloopGameMode = scoreloopGameMode;
	}

	/**
	 * This and the other input callbacks except keyUp return false, leaving events to other
	 * processors in the multiplexer.
	 */
	@Override public boolean keyDown(int keycode) {
		return false;
	}

	/**
	 * Consumes BACK by returning to the menu screen; any other key passes through.
	 */
	@Override public boolean keyUp(int keycode) {
		if (keycode == Input.Keys.BACK)
		{
			mGame.setScreen(mGame.getMenuScreen());
			return true;
		}
		return false;
	}

	@Override public boolean keyTyped(char character) {
		return false;
	}

	@Override public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override public boolean scrolled(int amount) {
		return false;
	}
}
