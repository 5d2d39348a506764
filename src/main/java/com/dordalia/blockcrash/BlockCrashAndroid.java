/*
 * Builds the activity's root layout, then prepares the shared Scoreloop resolver, asset quality
 * and game size before handing the game to libGDX, whose view goes into that layout.
 */
package com.dordalia.blockcrash;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.blockcrashlite.R;
import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * Android entry point: lays out the root view, sets up Scoreloop from the stored opt-in, turns HD
 * graphics on (BlockCrash.create falls back to SD on small devices) and adds the game's view.
 */
public class BlockCrashAndroid extends AndroidApplication {
	
	/**
	 * Static so that PrefsActivity can enable Scoreloop once the user accepts its terms.
	 */
	public static ScoreloopResolver mScoreloopResolver;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		RelativeLayout root = (RelativeLayout) findViewById(R.id.root_view);
		
		mScoreloopResolver = new ScoreloopResolver(this);
		// The stored opt-in defaults to false, so Scoreloop stays off until the acceptance is
		// saved to preferences.
		mScoreloopResolver.setEnabled(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				ScoreloopResolver.PREF_SCORELOOP_ENABLED, false));
		
		Assets.setGraphicsHD(true);
		// These are the HD figures. On devices whose maximum texture size is under 2048,
		// BlockCrash.create replaces them with 800x480, as the graphics test checks. They are set
		// before initializeForView starts the game.
		ResolutionConfig.setResolution(1280, 768, 800, 480);
		GameConstants.GAME_WIDTH = 1280;
		GameConstants.GAME_HEIGHT = 768;
		
		// The AdResolver gets the root layout so that it can place its banner beside the game's
		// view.
		root.addView(initializeForView(new BlockCrash(mScoreloopResolver, new AndroidResolver(this), new AdResolver(this,
				root)), false));
	}
}
