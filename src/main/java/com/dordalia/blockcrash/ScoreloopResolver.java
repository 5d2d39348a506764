/*
 * Connects the game to the Scoreloop service on Android for scores, rankings, leaderboards and
 * achievements. Score, ranking and screen methods do nothing while the enabled flag is false, and
 * the achievement methods do nothing until bootstrap has built the achievements controller. The
 * usual order is therefore setEnabled(true), then bootstrap. Most network requests are posted
 * through one Handler and run on that handler's thread. Each request's outcome is only logged.
 */
package com.dordalia.blockcrash;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.dordalia.apcore.libgdx.util.Logger;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.scoreloop.client.android.core.controller.AchievementController;
import com.scoreloop.client.android.core.controller.AchievementsController;
import com.scoreloop.client.android.core.controller.RankingController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class ScoreloopResolver implements IScoreloopResolver {

	/**
	 * A no-argument Handler is bound to the Looper of the thread that builds this resolver, so
	 * every posted Runnable runs on that thread.
	 */
	Handler uiThread = new Handler();
	
	BlockCrashAndroid mContext;
	
	public static final String PREF_SCORELOOP_ENABLED = "scoreloopEnabled"; 
	
	/**
	 * Starts false, and only setEnabled changes it.
	 */
	private boolean mEnabled = false;
	
	/**
	 * Stays null until the Runnable posted by bootstrap has run, so achievement calls made before
	 * then only log an error.
	 */
	private AchievementsController mAchievementsController;
	
	
	/**
	 * Keeps the game's Android context, which is used to start Scoreloop activities and show
	 * toasts.
	 */
	public ScoreloopResolver(BlockCrashAndroid context) {
		mContext = context;
	}
	@Override
	public void bootstrap() {
		if (!mEnabled) {
			Logger.error("Failed to bootstrap the scoreloop Resolver. It isn't enabled");
			return;
		}
		
		Gdx.app.setLogLevel(Application.LOG_DEBUG);

		// The controller is created and loaded inside the posted task, so mAchievementsController
		// is set on the handler's thread some time after bootstrap returns.
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				
				mAchievementsController = new AchievementsController(new RequestControllerObserver() {
					@Override
					public void requestControllerDidFail(RequestController aRequestController, Exception anException) {
						Logger.debug("Failed to load achievements from server.");
					}
					@Override
					public void requestControllerDidReceiveResponse(RequestController aRequestController) {
						Logger.debug("Achievements loaded from server.");
					}
				});

				// Achievement results are only logged by the observer above, so a failed load
				// still leaves a usable controller object.
				mAchievementsController.loadAchievements();
				
				ScoreloopManagerSingleton.get().submitLocalScores(null);
			}
		});
	}

	@Override
	public void showScoreloop() {
		if (!mEnabled) return;
		
		Intent intent = new Intent(mContext, EntryScreenActivity.class);
		mContext.startActivity(intent); 
	}
	
	@Override
	public void showLeaderboard(int mode) {
		if (!mEnabled) return;

		Intent intent = new Intent(mContext, LeaderboardsScreenActivity.class);
		// The leaderboard activity receives the game mode as the "mode" extra.
		intent.putExtra("mode", mode);
		mContext.startActivity(intent); 
	}

	@Override
	public void submitScore(final int mode, final int scoreValue) {
		if (!mEnabled) return;
		
		uiThread.post(new Runnable() {
			
			@Override
			public void run() {
				
				Log.d("Scoreloop", "submitting score to mode " + mode);
				// The int score becomes a Double value, and the second constructor argument is
				// passed as null.
				Score score = new Score(Double.valueOf(scoreValue), null);
				score.setMode(mode);
				// A new controller is built for each submission, and it reports only to the
				// logging observer below.
				ScoreController myScoreController = new ScoreController(new ScoreSubmitObserver());
				myScoreController.submitScore(score);

			}
		});
	}
	
	/**
	 * Logs the result of a score submission and does not retry on failure.
	 */
	private class ScoreSubmitObserver implements RequestControllerObserver {

		@Override
		public void requestControllerDidFail(RequestController requestController, Exception exception) {
			Log.d("Scoreloop", "score submitted exception " + exception.getMessage());
		}

		@Override
		public void requestControllerDidReceiveResponse(RequestController requestController) {
			Log.d("Scoreloop", "score submitted successsfully.");
		}
	}
	
	
	@Override
	public void getRankingFromScore(final int mode, final int scoreValue, final RequestControllerObserver observer) {
		// When disabled, the method returns at once and the caller's observer is never called
		// back.
		if (!mEnabled) return;
		
		uiThread.post(new Runnable() {
			
			@Override
			public void run() {
				
				Log.d("Scoreloop", "fetching rank from score");
				Score score = new Score(Double.valueOf(scoreValue), null);
				score.setMode(mode);
				RankingController rankController  = new RankingController(observer);
				rankController.loadRankingForScore(score);
			}
		});
	}



	/**
	 * Shows the toast whether or not Scoreloop is enabled, and posts it so the Toast is made on
	 * the handler's thread rather than the caller's.
	 */
	@Override
	public void showEnableScoreloopDialog() {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, "Scoreloop is disabled so this feature is unavailable. Enable it from the options menu.", Toast.LENGTH_LONG).show();
			}
		});
		
	}


	@Override
	public boolean isEnabled() {
		return mEnabled;
	}


	@Override
	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
		
	}


	@Override
	public boolean isAchievementAchieved(String achievement) {
		// Returns false while the controller is missing, so callers treat an unloaded achievement
		// as not yet achieved.
		if (mAchievementsController==null){
			Logger.error("mAchievementsController  is null.");
			return false;
		}
		
		return mAchievementsController.getAchievementForAwardIdentifier(achievement).isAchieved();
	}


	@Override
	public void setAchievementAchieved(String achievement) {
		
		if (mAchievementsController==null){
			Logger.error("mAchievementsController  is null.");
			return;
		}
		
		mAchievementsController.getAchievementForAwardIdentifier(achievement).setAchieved();
	}


	@Override
	public void setAchievemntValue(String achievement, int value) {
		
		if (mAchievementsController==null){
			Logger.error("mAchievementsController  is null.");
			return;
		}
		
		mAchievementsController.getAchievementForAwardIdentifier(achievement).setValue(value);
	}


	@Override
	public void incrementAchievementValue(String achievement, int incValue) {
		if (mAchievementsController==null){
			Logger.error("mAchievementsController  is null.");
			return;
		}
		
		
		// The stored value is capped at the award's achieving value. For example, with a maximum
		// of 100, a current value of 90 and an increment of 20, the value is set to 100.
		int maxVal = mAchievementsController.getAchievementForAwardIdentifier(achievement).getAward().getAchievingValue();
		int currentVal = mAchievementsController.getAchievementForAwardIdentifier(achievement).getValue();
						
		mAchievementsController.getAchievementForAwardIdentifier(achievement).setValue(Math.min(maxVal, currentVal + incValue));
		
		// This test uses the uncapped sum, so in the example above 110 >= 100 also marks the
		// achievement achieved.
		if (currentVal + incValue >= maxVal) {
			mAchievementsController.getAchievementForAwardIdentifier(achievement).setAchieved();
		}
	}


	@Override
	public void submitAchievement(final String achievement) {
		if (mAchievementsController==null){
			Logger.error("mAchievementsController  is null.");
			return;
		}
		
		// Use an AchievementController to submit the achievement.
		final AchievementController controller = new AchievementController(new RequestControllerObserver() {
			
			@Override
			public void requestControllerDidFail(RequestController requestController, Exception exception) {
				Logger.error("Failed to submit achievement '" + achievement + "' to the server.");				
			}
			
			@Override
			public void requestControllerDidReceiveResponse(RequestController requestController) {
				Logger.debug("Sucessfully submitted the achievement '" + achievement + "' to the server.");
				
			}
		});
		// The controller and its achievement are set up on the calling thread, and only the submit
		// itself is deferred to the handler.
		controller.setAchievement(mAchievementsController.getAchievementForAwardIdentifier(achievement));
		
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				
				Logger.debug("POSTING ACHIEVEMENT");
				
				// Nothing is sent when the achievement reports that it needs no submit.
				if (controller.getAchievement().needsSubmit()) {
					controller.submitAchievement();
				}
			}
		});
		
	}
	
}
