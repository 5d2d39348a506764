/*
 * Runs a timed game mode on top of GameScreen. show starts a repeating countdown, registers
 * listeners for "boardComplete" and "showLeaderboard", limits cubes to three colours and adds
 * level and timer widgets. When the timer completes, it shows an interstitial ad, adds the blocks
 * cleared on the current board to three achievements and submits them, then shows game over. A
 * completed board adds to the achievements without submitting, refills the grid and moves to the
 * next level. hide removes the listeners and the timer that show set up.
 */
package com.dordalia.blockcrash;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.events.IEventListener;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.apcore.libgdx.tween.ActorTweener;
import com.dordalia.apcore.libgdx.util.Logger;
import com.dordalia.apcore.util.timer.ITimerCallback;
import com.dordalia.apcore.util.timer.Timer;
import com.dordalia.apcore.util.timer.Timers;
import com.dordalia.blockcrash.ui.LevelManager;
import com.dordalia.blockcrash.ui.MenuPopup;
import com.dordalia.blockcrash.ui.Popup;
import com.dordalia.blockcrash.ui.RemainingBlocksManager;
import com.dordalia.blockcrash.ui.TimerManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TimedGameScreen extends GameScreen {

	/**
	 * Passed to Timers.set as the length of a round, and render reports the timer's remaining time
	 * against it.
	 */
	public static final int GAME_TIME = 120;
	protected LevelManager mLevelManager;
	protected RemainingBlocksManager mRemainingBlocksManager;
	protected TimerManager mTimerManager;
	private IEventListener mBoardCompleteListener;
	private IEventListener mShowLeaderboardListener;
	private Timer mTimer;
	/**
	 * Used both as the inherited Scoreloop game mode and as the leaderboard mode this screen
	 * opens.
	 */
	public static final int SCORELOOP_MODE = 3;
	
	public TimedGameScreen(BlockCrash game) {
		super(game);
		mScoreloopGameMode = SCORELOOP_MODE;
	}
	
	@Override
	public void show() {
		super.show();
		
		// setup popups to show when time runs out.
		mTimer = Timers.set(GAME_TIME).repeat(true).callback(new ITimerCallback() {
			
			@Override
			public void onTimerComplete() {
				
				// The timer repeats only so that startNewGame can run it again. Left to repeat, it
				// would end the game once more under this game's popup.
				mTimer.reset();
				
				// show an ad
				if (mGame.getAdResolver()!=null) {
					mGame.getAdResolver().showAd(IAdResolver.INTERSTITIAL);
					Logger.debug("Showing inter level ad");
				}
				
				// award any achievements
				if (mGame.getScoreloopResolver()!=null) {
					IScoreloopResolver res = mGame.getScoreloopResolver();
					// Each achievement gets only the blocks cleared on the current board, because
					// boardComplete sets the count back to 0. For example, clearing a full board
					// of 108 and then 40 more before time runs out adds 108 at boardComplete and
					// 40 here, and only this path submits.
					if (!res.isAchievementAchieved("com.example.blockcrash.blockcrusher")) {
						res.incrementAchievementValue("com.example.blockcrash.blockcrusher", mRemainingBlocksManager.getCleared());
						res.submitAchievement("com.example.blockcrash.blockcrusher");
					}
					if (!res.isAchievementAchieved("com.example.blockcrash.blockchampion")) {
						res.incrementAchievementValue("com.example.blockcrash.blockchampion", mRemainingBlocksManager.getCleared());
						res.submitAchievement("com.example.blockcrash.blockchampion");
					}
					if (!res.isAchievementAchieved("com.example.blockcrash.blockgod")) {
						res.incrementAchievementValue("com.example.blockcrash.blockgod", mRemainingBlocksManager.getCleared());
						res.submitAchievement("com.example.blockcrash.blockgod");
					}
				}
				
				// Game over is shown after the ad and the achievement updates have been started.
				showGameOver();
			}
		}).start();
		
		// The listener is kept in a field so hide can remove this exact instance. It reads
		// mRemainingBlocksManager, which is created later in show, so it relies on no board
		// completing before show returns.
		APGame.eventManager.registerEventListener("boardComplete", mBoardCompleteListener = new IEventListener() {
			
			@Override
			public void onEvent(Event event) {
				
				// if a player clears the board, give 10000pts
				if (mRemainingBlocksManager.getCleared()==108){
					mScoreManager.incrementScore(10000);
					final Label perfectLabel = new Label("PERFECT!", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-48-label", Label.LabelStyle.class));
					// Screen positions are design coordinates multiplied by the resolution scale
					// factors.
					perfectLabel.x = 100 * ResolutionConfig.scaleWidth;
					perfectLabel.y = 800 * ResolutionConfig.scaleHeight;
					mUIGroup.addActor(perfectLabel);
					
					// The label drops to mid-screen over 0.5, holds for 1, then leaves to y = -100
					// over 0.5. The callback then marks it for removal.
					Timeline.createSequence()
					.push(Tween.to(perfectLabel, ActorTweener.POSITION_Y, 0.5f).target(GameConstants.GAME_HEIGHT / 2).ease(Back.OUT))
					.pushPause(1f)
					.push(Tween.to(perfectLabel, ActorTweener.POSITION_Y, 0.5f).target(-100).ease(Back.IN))
					.start(APGame.tweenManager)
					.setCallback(new TweenCallback() {
						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							perfectLabel.markToRemove(true);
							
						}
					});
					
				}
				
				
				// award achievements if necessary
				if (mGame.getScoreloopResolver()!=null) {
					IScoreloopResolver res = mGame.getScoreloopResolver();
					if (!res.isAchievementAchieved("com.example.blockcrash.blockcrusher")) {
						res.incrementAchievementValue("com.example.blockcrash.blockcrusher", mRemainingBlocksManager.getCleared());
					}
					if (!res.isAchievementAchieved("com.example.blockcrash.blockchampion")) {
						res.incrementAchievementValue("com.example.blockcrash.blockchampion", mRemainingBlocksManager.getCleared());
					}
					if (!res.isAchievementAchieved("com.example.blockcrash.blockgod")) {
						res.incrementAchievementValue("com.example.blockcrash.blockgod", mRemainingBlocksManager.getCleared());
					}
				}
				
				// The achievement updates above read getCleared before the count is set back to 0
				// at the end of this block.
				mCubeManager.clearGrid();
				mCubeManager.populateGrid();
				mLevelManager.nextLevel();
				mRemainingBlocksManager.setCleared(0);
				
			}
		});
				
		APGame.eventManager.registerEventListener("showLeaderboard", mShowLeaderboardListener = new IEventListener() {
			
			@Override
			public void onEvent(Event event) {
				if (mGame.getScoreloopResolver()!=null) {
					mGame.getScoreloopResolver().showLeaderboard(SCORELOOP_MODE);
				}
				
			}
		});
		
		// limit the cubes to 3 colors
		mCubeManager.setAvailableCubeColors(new Cube.CubeColor[]{Cube.CubeColor.blue, Cube.CubeColor.green, Cube.CubeColor.orange});
		
		// instantiate extra ui elements and add them
		mLevelManager = new LevelManager();
		// The position is in design units scaled to the current resolution, like the other widgets
		// here.
		mLevelManager.x = 580 * ResolutionConfig.scaleWidth;
		mLevelManager.y = 210 * ResolutionConfig.scaleHeight;
		mContentGroup.addActor(mLevelManager);
		
		mRemainingBlocksManager = new RemainingBlocksManager();
				
		mTimerManager = new TimerManager();
		mTimerManager.x = 580 * ResolutionConfig.scaleWidth;
		mTimerManager.y = 120 * ResolutionConfig.scaleHeight;
		mContentGroup.addActor(mTimerManager);
		
		// populate the grid
		mCubeManager.populateGrid();
	}
	
	@Override
	public void render(float delta) {
		// render depends on show having created mTimer and mTimerManager. The cast drops the
		// fraction, so 59.7 remaining is shown as 59.
		mTimerManager.setTime((int) mTimer.remaining());
		super.render(delta);
	}

	
	@Override
	public void hide() {
		super.hide();
		// Without these removals, the next show would register a second set of listeners alongside
		// the first.
		APGame.eventManager.removeEventListener("boardComplete", mBoardCompleteListener);
		APGame.eventManager.removeEventListener("showLeaderboard", mShowLeaderboardListener);
		mRemainingBlocksManager.dispose();
		// Taking the timer out of Timers stops it from firing onTimerComplete once the screen is
		// hidden.
		Timers.remove(mTimer);
		
	}

	@Override
	protected void showPauseMenu() {
		// The countdown is frozen while the menu is open. Resume and restart start it again only
		// after the popup has transitioned out.
		mTimer.pause();
		final MenuPopup menu = new MenuPopup(new IEventListener() {
			
			@Override
			public void onEvent(final Event event) {
				if (event.eventType.equals("resumeGame")) {
					final Popup popup = (Popup) event.origin;
					popup.transitionOut(new TweenCallback() {
						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							popup.markToRemove(true);
							mTimer.start();
							event.free();							
						}
					});
				}
				else if (event.eventType.equals("mainMenu")) {
					// Leaves the screen with the timer still paused, and hide then removes it.
					mGame.setScreen(mGame.getMenuScreen());
					event.free();
				}
				else if (event.eventType.equals("restartGame")) {
					final Popup popup = (Popup) event.origin;
					popup.transitionOut(new TweenCallback() {
						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							popup.markToRemove(true);
							startNewGame();
							event.free();
						}
					});
				}				
			}
		});
		menu.setSize(512 * ResolutionConfig.scaleWidth, 440 * ResolutionConfig.scaleHeight);
		mUIGroup.addActor(menu);
		menu.transitionIn();
	}
	
	@Override
	public void startNewGame() {
		super.startNewGame();
		// The timer is reset before it is started, so a new game always gets the full GAME_TIME,
		// even after a pause.
		mLevelManager.setLevel(1);
		mRemainingBlocksManager.setCleared(0);
		mTimer.reset();
		mTimer.start();
	}
	
}
