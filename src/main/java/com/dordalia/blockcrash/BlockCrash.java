/*
 * Top-level libGDX game. The constructor installs the shared asset, event and tween managers on
 * APGame. create() picks the graphics settings, shows the loading screen and waits for a
 * "loadingComplete" event to switch to the menu. Each frame, render clears the screen and hands
 * the frame time to the current screen. The score, Android and ad resolvers are platform services
 * passed in and exposed through getters and setters.
 */
package com.dordalia.blockcrash;

import aurelienribon.tweenengine.TweenManager;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.events.EventManager;
import com.dordalia.apcore.events.IEventListener;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.apcore.libgdx.assets.APAssetManager;
import com.dordalia.apcore.libgdx.util.Logger;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;

public class BlockCrash extends Game implements IEventListener {
	
	private LoadingScreen mLoadingScreen;
	private MenuScreen mMenuScreen;
	private GameScreen mGameScreen;
	private IScoreloopResolver mScoreloopResolver;
	private IAndroidResolver mAndroidResolver;
	private IAdResolver mAdResolver;
	
	public BlockCrash(IScoreloopResolver scoreloopResolver, IAndroidResolver androidResolver, IAdResolver adResolver) {
		
		super();
		// Setting these in the constructor means the managers exist before create() builds any
		// screen.
		APGame.assetManager = new APAssetManager();
		APGame.eventManager = new EventManager();
		APGame.tweenManager = new TweenManager();
		
		mScoreloopResolver = scoreloopResolver;
		mAndroidResolver = androidResolver;
		mAdResolver = adResolver;
		
	}
	
	
	@Override
	public void create() {
		
		// Determine if HD graphics are supported
				int[] maxTextureSize = new int[1];
				// Reads the device's largest supported texture dimension into element 0 of the
				// array.
				Gdx.gl10.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, maxTextureSize,0);
				// Below 2048 the game falls back to an 800x480 resolution and the SD atlas and
				// skin; otherwise nothing is changed here.
				if(maxTextureSize[0] < 2048) {
					// Texture size not big enough for HD graphics
					Logger.log("The max Texture size for this device is "+maxTextureSize[0]+" but HD graphics require a texture of size 2048 so HD Graphics will be disabled.");
					ResolutionConfig.setResolution(800, 480,800, 480);
					GameConstants.GAME_WIDTH = 800;
					GameConstants.GAME_HEIGHT = 480;
					Assets.setGraphicsHD(false);
				}
		
		// The listener is registered before the loading screen is shown, so it is already in place
		// for the event that switches to the menu.
		APGame.eventManager.registerEventListener("loadingComplete", this);
		
		mLoadingScreen = new LoadingScreen();
		mMenuScreen = new MenuScreen(this);
		setScreen(mLoadingScreen);
		
		// The score resolver is optional; when it is null the bootstrap is skipped.
		if(mScoreloopResolver != null) mScoreloopResolver.bootstrap();
	}
	
	@Override
	public void render() {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		getScreen().render(Gdx.graphics.getDeltaTime());
	}
	
	public void onEvent(Event event) {
		if(event.eventType == "loadingComplete") {
			// The menu screen was built in create(), so this only swaps screens.
			setScreen(mMenuScreen);
		} else {
			Logger.log("No Matching Event in BlockCrashGame");
		}
	}
	
	public LoadingScreen getLoadingScreen() {
		return mLoadingScreen;
	}

	public void setLoadingScreen(LoadingScreen loadingScreen) {
		mLoadingScreen = loadingScreen;
	}
	
	public MenuScreen getMenuScreen() {
		return mMenuScreen;
	}

	public void setMenuScreen(MenuScreen menuScreen) {
		mMenuScreen = menuScreen;
	}

	public GameScreen getGameScreen() {
		return mGameScreen;
	}

	public void setGameScreen(GameScreen gameScreen) {
		this.mGameScreen = gameScreen;
	}
	
	public IScoreloopResolver getScoreloopResolver() {
		return mScoreloopResolver;
	}

	public void setScoreloopResolver(IScoreloopResolver scoreloopResolver) {
		mScoreloopResolver = scoreloopResolver;
	}

	public IAndroidResolver getAndroidResolver() {
		return mAndroidResolver;
	}

	public void setAndroidResolver(IAndroidResolver androidResolver) {
		mAndroidResolver = androidResolver;
	}
	

	public IAdResolver getAdResolver() {
		return mAdResolver;
	}

	public void setAdResolver(IAdResolver adResolver) {
		mAdResolver = adResolver;
	}
}
