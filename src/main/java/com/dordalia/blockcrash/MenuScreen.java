/*
 * Runs the game's main menu: a background image with three groups of buttons (main, game mode,
 * classic difficulty), where only one group is on screen at a time. show() builds every button
 * hidden, collects each group into an array whose order sets its slot, and shows the main group.
 * Clicks either swap groups, by calling hideButtons on the group in activeButtons and then
 * showButtons on the next one, or build a new game screen and switch to it. A stored preference
 * decides whether buttons slide in and out with tweens on the shared tween manager or jump into
 * place, and render advances that manager every frame.
 */
package com.dordalia.blockcrash;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;

import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.APScreen;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.apcore.libgdx.tween.ActorTweener;
import com.dordalia.apcore.util.timer.Timers;
import com.dordalia.blockcrash.ui.HelpPopup;
import com.dordalia.blockcrash.ui.Popup;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class MenuScreen extends APScreen {

	/**
	 * Passes the fixed game size and stretch flag to APScreen, and keeps the game for its
	 * resolvers and for switching screens.
	 */
	public MenuScreen (BlockCrash game) {
		super(GameConstants.GAME_WIDTH, GameConstants.GAME_HEIGHT, GameConstants.STREACH_TO_FILL_SCREEN);
		mGame = game;
	}

	protected TextureAtlas.AtlasRegion mBg;

	/**
	 * Group currently on screen, set only by showButtons; hideButtons reads it, so showButtons
	 * must run before the first hide, which show() does with the main group.
	 */
	protected Button[] activeButtons;

	// Main Menu
	protected Label mTitleLabel;
	protected TextButton mNewGameButton;
	protected TextButton mOptionsButton;
	protected TextButton mHighscoresButton;
	protected TextButton mInstructionsButton;
	/**
	 * Array order is slot order: index 0 is the top row and also the first in the stagger.
	 */
	protected TextButton[] mMainMenuButtons;
	protected Label mVersionLabel;

	// New Game
	protected TextButton mClassicGameButton;
	protected TextButton mTimedGameButton;
	protected TextButton mEndlessGameButton;
	protected TextButton mNewGameBackButton;
	protected TextButton[] mNewGameButtons;

	// Classic Game
	protected TextButton mEasyButton;
	protected TextButton mMediumButton;
	protected TextButton mHardButton;
	protected TextButton mClassicGameBackButton;
	protected TextButton[] mClassicGameButtons;

	// Preferences
	protected boolean mDisableMenuAnimation = true;

	protected BlockCrash mGame;

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 1);

		mSpriteBatch.begin();
		mSpriteBatch.draw(mBg, 0, 0);
		mSpriteBatch.end();

		// Tweens and timers advance before the stage acts, so positions moved by a tween this
		// frame are the ones drawn.
		APGame.tweenManager.update(delta);
		Timers.update(delta);

		mStage.act(delta);
		mStage.draw();


	}

	@Override
	public void show() {
		super.show();

		// Read before the showButtons call at the end of show, so the first layout already follows
		// the current animation setting.
		updatePrefrences();

		// Leaves the back key to the system on this screen.
		Gdx.input.setCatchBackKey(false);

		// force filtering for labels in skin
		APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-16-label", Label.LabelStyle.class).font
				.getRegion()
				.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-18-label", Label.LabelStyle.class).font
				.getRegion()
				.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-38-label", Label.LabelStyle.class).font
				.getRegion()
				.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-48-label", Label.LabelStyle.class).font
				.getRegion()
				.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-90-label", Label.LabelStyle.class).font
				.getRegion()
				.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Accessors must be registered before any Tween.to on these types, and showButtons below
		// already tweens Buttons; Popup, Cube and Label are registered here as well.
		Tween.registerAccessor(Button.class, new ActorTweener<Button>());
		Tween.registerAccessor(Popup.class, new Popup.PopUpAccessor());
		Tween.registerAccessor(Cube.class, new ActorTweener<Cube>());
		Tween.registerAccessor(Label.class, new ActorTweener<Label>());

		// The active sheet must be set before getAtlasRegion, which looks up menuBG in it.
		APGame.assetManager.setActiveSpriteSheet(Assets.TEXTURE_PACK);

		mBg = APGame.assetManager.getAtlasRegion("menuBG");

		// Main Menu
		mTitleLabel = new Label("BLOCK\nCRASH\nLITE", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(
				"size-90-label", Label.LabelStyle.class));
		// Positions are design-space values multiplied by the ResolutionConfig scale factors, like
		// every size and position on this screen.
		mTitleLabel.x = 50 * ResolutionConfig.scaleWidth;
		mTitleLabel.y = 230 * ResolutionConfig.scaleHeight;
		mTitleLabel.setAlignment(2, 8);
		mContentGroup.addActor(mTitleLabel);

		// The version label exists only when an Android resolver does, and it is given no position
		// here.
		if (mGame.getAndroidResolver() != null) {
			mVersionLabel = new Label("VERSION: " + mGame.getAndroidResolver().getVersionName(), APGame.assetManager
					.getSkin(
							Assets.UI_SKIN_JSON).getStyle(
					"size-16-label", Label.LabelStyle.class));
			mContentGroup.addActor(mVersionLabel);
		}

		mNewGameButton = new TextButton("NEW GAME", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(
				TextButton.TextButtonStyle.class));
		mNewGameButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				// Hiding a four-button group ends when the last button's tween ends: 3 × 0.2 s of
				// stagger plus 0.5 s = 1.1 s, so the 1.1 s delay starts the next group as the last
				// button leaves.
				hideButtons();
				showButtons(mNewGameButtons, 1.1f);
			}
		});
		mNewGameButton.width = 300 * ResolutionConfig.scaleWidth;
		mNewGameButton.height = 75 * ResolutionConfig.scaleHeight;
		// Every button starts hidden; only showButtons makes it visible.
		mNewGameButton.visible = false;
		mNewGameButton.getLabel().setAlignment(8);

		mContentGroup.addActor(mNewGameButton);

		mHighscoresButton = new TextButton("HIGHSCORES", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(
				TextButton.TextButtonStyle.class));
		mHighscoresButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				// Without a resolver the click does nothing; with one, it shows the board if
				// enabled, otherwise the enabling dialog.
				if (mGame.getScoreloopResolver() != null) {
					if (mGame.getScoreloopResolver().isEnabled())
						mGame.getScoreloopResolver().showScoreloop();
					else mGame.getScoreloopResolver().showEnableScoreloopDialog();
				}
			}
		});
		mHighscoresButton.width = 300 * ResolutionConfig.scaleWidth;
		mHighscoresButton.height = 75 * ResolutionConfig.scaleHeight;
		mHighscoresButton.visible = false;
		mHighscoresButton.getLabel().setAlignment(8);
		mContentGroup.addActor(mHighscoresButton);

		mInstructionsButton = new TextButton("HELP", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(
				TextButton.TextButtonStyle.class));
		mInstructionsButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				// A new popup is made on every click and added to mUIGroup, not the content group,
				// so it is outside the button groups that hideButtons moves.
				HelpPopup popup = new HelpPopup();
				popup.setSize(512 * ResolutionConfig.scaleWidth, 440 * ResolutionConfig.scaleHeight);
				mUIGroup.addActor(popup);
				popup.transitionIn();
			}
		});
		mInstructionsButton.width = 300 * ResolutionConfig.scaleWidth;
		mInstructionsButton.height = 75 * ResolutionConfig.scaleHeight;
		mInstructionsButton.visible = false;
		mInstructionsButton.getLabel().setAlignment(8);
		mContentGroup.addActor(mInstructionsButton);

		mOptionsButton = new TextButton("OPTIONS", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(
				TextButton.TextButtonStyle.class));
		mOptionsButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				if (mGame.getAndroidResolver() != null)
					mGame.getAndroidResolver().showOptions();
			}
		});

		mOptionsButton.width = 300 * ResolutionConfig.scaleWidth;
		mOptionsButton.height = 75 * ResolutionConfig.scaleHeight;
		mOptionsButton.visible = false;
		mOptionsButton.getLabel().setAlignment(8);
		mContentGroup.addActor(mOptionsButton);

		// Slots for this group: y = 355, 275, 195, 115 (before scaling).
		mMainMenuButtons = new TextButton[] { mNewGameButton, mHighscoresButton, mInstructionsButton, mOptionsButton };

		// New Game
		mClassicGameButton = new TextButton("CLASSIC", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(
				TextButton.TextButtonStyle.class));
		mClassicGameButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				hideButtons();
				showButtons(mClassicGameButtons, 1.1f);
			}
		});
		mClassicGameButton.width = 300 * ResolutionConfig.scaleWidth;
		mClassicGameButton.height = 75 * ResolutionConfig.scaleHeight;
		mClassicGameButton.visible = false;
		mClassicGameButton.getLabel().setAlignment(8);
		mContentGroup.addActor(mClassicGameButton);

		mTimedGameButton = new TextButton("TIMED", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(
				TextButton.TextButtonStyle.class));
		mTimedGameButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				// A fresh screen is stored on the game first, because setScreen receives it by
				// reading it back through getGameScreen.
				mGame.setGameScreen(new TimedGameScreen(mGame));
				mGame.setScreen(mGame.getGameScreen());
			}
		});
		mTimedGameButton.width = 300 * ResolutionConfig.scaleWidth;
		mTimedGameButton.height = 75 * ResolutionConfig.scaleHeight;
		mTimedGameButton.visible = false;
		mTimedGameButton.getLabel().setAlignment(8);
		mContentGroup.addActor(mTimedGameButton);

		mNewGameBackButton = new TextButton("BACK", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(
				TextButton.TextButtonStyle.class));
		mNewGameBackButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				hideButtons();
				// The mode group has three buttons, so its hide ends at 2 × 0.2 + 0.5 = 0.9 s; the
				// same 1.1 s delay is still used.
				showButtons(mMainMenuButtons, 1.1f);

			}
		});
		mNewGameBackButton.width = 300 * ResolutionConfig.scaleWidth;
		mNewGameBackButton.height = 75 * ResolutionConfig.scaleHeight;
		mNewGameBackButton.visible = false;
		mNewGameBackButton.getLabel().setAlignment(8);
		mContentGroup.addActor(mNewGameBackButton);

		mNewGameButtons = new TextButton[] { mClassicGameButton, mTimedGameButton, mNewGameBackButton };

		// Classic Game
		mEasyButton = new TextButton("EASY", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(TextButton.TextButtonStyle.class));
		mEasyButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				// Each difficulty button builds its own ClassicGameScreen with its difficulty,
				// then switches the same way as the timed button.
				mGame.setGameScreen(new ClassicGameScreen(mGame, GameConstants.Difficulty.easy));
				mGame.setScreen(mGame.getGameScreen());
			}
		});
		mEasyButton.width = 300 * ResolutionConfig.scaleWidth;
		mEasyButton.height = 75 * ResolutionConfig.scaleHeight;
		mEasyButton.visible = false;
		mEasyButton.getLabel().setAlignment(8);
		mContentGroup.addActor(mEasyButton);

		mMediumButton = new TextButton("MEDIUM", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(TextButton.TextButtonStyle.class));
		mMediumButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				mGame.setGameScreen(new ClassicGameScreen(mGame, GameConstants.Difficulty.medium));
				mGame.setScreen(mGame.getGameScreen());
			}
		});
		mMediumButton.width = 300 * ResolutionConfig.scaleWidth;
		mMediumButton.height = 75 * ResolutionConfig.scaleHeight;
		mMediumButton.visible = false;
		mMediumButton.getLabel().setAlignment(8);
		mContentGroup.addActor(mMediumButton);

		mHardButton = new TextButton("HARD", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(TextButton.TextButtonStyle.class));
		mHardButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				mGame.setGameScreen(new ClassicGameScreen(mGame, GameConstants.Difficulty.hard));
				mGame.setScreen(mGame.getGameScreen());
			}
		});
		mHardButton.width = 300 * ResolutionConfig.scaleWidth;
		mHardButton.height = 75 * ResolutionConfig.scaleHeight;
		mHardButton.visible = false;
		mHardButton.getLabel().setAlignment(8);
		mContentGroup.addActor(mHardButton);

		mClassicGameBackButton = new TextButton("BACK", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(
				TextButton.TextButtonStyle.class));
		mClassicGameBackButton.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				hideButtons();
				// Returns to the mode group; the four difficulty buttons finish leaving at 1.1 s.
				showButtons(mNewGameButtons, 1.1f);
			}
		});
		mClassicGameBackButton.width = 300 * ResolutionConfig.scaleWidth;
		mClassicGameBackButton.height = 75 * ResolutionConfig.scaleHeight;
		mClassicGameBackButton.visible = false;
		mClassicGameBackButton.getLabel().setAlignment(8);
		mContentGroup.addActor(mClassicGameBackButton);

		mClassicGameButtons = new TextButton[] { mEasyButton, mMediumButton, mHardButton, mClassicGameBackButton };

		// Zero delay on first display: with animation on, the main buttons start sliding at 0,
		// 0.2, 0.4 and 0.6 s.
		showButtons(mMainMenuButtons, 0);

		if (mGame.getAdResolver() != null)
			mGame.getAdResolver().showAd(IAdResolver.BANNER, IAdResolver.ALIGN_PARENT_LEFT);

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// Re-reads the preference, so a change made while paused takes effect on the next group
		// shown.
		updatePrefrences();

		// The new banner is requested only from the destroy callback, so it is shown after the old
		// ad has been removed.
		if (mGame.getAdResolver() != null)
			mGame.getAdResolver().destroyAd(new IAdResolver.AdCallback() {

				@Override
				public void onComplete() {
					mGame.getAdResolver().showAd(IAdResolver.BANNER);
				}
			});
	}

	@Override
	public void dispose() {

	}

	/**
	 * Keeps the current value when there is no resolver; a missing preference reads as false,
	 * which turns animation on.
	 */
	private void updatePrefrences() {
		if (mGame.getAndroidResolver() != null) {
			mDisableMenuAnimation = mGame.getAndroidResolver().getBooleanPref(
					"Disable Menu Animation", false);
		}
	}

	/**
	 * Lays out a group in one column: button i goes to y = 355 − 80·i. With animation on, it
	 * starts at x 800 and slides to x 605 in 0.5 s with Back.OUT, beginning at 0.2·i + delay. For
	 * example, i = 2 with delay 1.1 gives y 195, start 1.5 s and arrival 2.0 s. With animation
	 * off, it is placed at x 605 at once. Null entries are skipped but still take their slot.
	 */
	private void showButtons(Button[] buttons, float delay) {

		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null) {
				// Tweens still running on the button, such as a slide-out that hides it at its
				// end, are cancelled first.
				APGame.tweenManager.killTarget(buttons[i]);
				if (!mDisableMenuAnimation) {
					// Starts at the same x that hideButtons moves buttons out to.
					buttons[i].x = 800 * ResolutionConfig.scaleWidth;
					buttons[i].y = (355 - (i * 80)) * ResolutionConfig.scaleHeight;
					// Made visible before the tween, so the button can be seen while it slides in.
					buttons[i].visible = true;
					// Target 605 is the resting column.
					Tween.to(buttons[i], ActorTweener.POSITION_X, .5f).target(605 * ResolutionConfig.scaleWidth)
							.ease(Back.OUT)
							.delay((i * 0.2f) + delay).start(APGame.tweenManager);
				} else {
					buttons[i].x = 605 * ResolutionConfig.scaleWidth;
					buttons[i].y = (355 - (i * 80)) * ResolutionConfig.scaleHeight;
					buttons[i].visible = true;
				}
			}
		}

		// Recorded after the loop, so the next hideButtons acts on this group.
		activeButtons = buttons;

	}

	/**
	 * Sends every button of the current group to x 800. With animation, each tween is staggered by
	 * 0.2·i with no extra delay, and its callback hides the button when it completes. Without
	 * animation, the button is moved and hidden at once. activeButtons is not cleared here.
	 */
	private void hideButtons() {
		for (int i = 0; i < activeButtons.length; i++) {
			if (activeButtons[i] != null) {
				if (!mDisableMenuAnimation) {
					// Kept visible while sliding out; the completion callback hides it afterwards.
					activeButtons[i].visible = true;

					// The button travels as the tween's user data, because the loop index i is not
					// final and the anonymous callback cannot capture it.
					Tween.to(activeButtons[i], ActorTweener.POSITION_X, .5f).target(800 * ResolutionConfig.scaleWidth)
							.ease(Back.OUT)
							.delay(i * 0.2f)
							.start(APGame.tweenManager).setUserData(activeButtons[i]).setCallback(new TweenCallback() {

								@Override
								public void onEvent(int type, BaseTween<?> source) {
									((Actor) source.getUserData()).visible = false;
								}
							});
				} else {
					activeButtons[i].x = 800 * ResolutionConfig.scaleWidth;
					activeButtons[i].visible = false;
				}
			}
		}

	}

}
