/*
 * Loads the font, texture atlas and UI skin through the shared asset manager and shows a loading
 * percentage. show() queues the three assets. Each render() advances loading and sends
 * "loadingComplete" once when the manager reports it is finished. The progress label is created
 * only after its own font has loaded. The other lifecycle methods do nothing.
 */
package com.dordalia.blockcrash;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.APScreen;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.apcore.libgdx.ui.SimpleLabel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class LoadingScreen extends APScreen {
    /**
     * Keeps "loadingComplete" to a single send.
     */
    private boolean mLoaded = false;
    private SimpleLabel mLabel = null;

    public LoadingScreen() {
        super(GameConstants.GAME_WIDTH, GameConstants.GAME_HEIGHT, GameConstants.STREACH_TO_FILL_SCREEN);
    }

    @Override
    public void render(float delta) {
        // mLoaded is checked first, so update() is no longer called once loading has finished.
        if (!mLoaded && APGame.assetManager.update()) {
            mLoaded = true;
            APGame.eventManager.sendEvent(Event.obtain("loadingComplete", this));
        }

        // The label needs the font, so it waits until that one asset is loaded, even while the
        // others are still loading.
        if (mLabel == null && APGame.assetManager.isLoaded(Assets.SPACE_MARINE_38_FONT, BitmapFont.class)) {
            mLabel = new SimpleLabel("", APGame.assetManager.getFont(Assets.SPACE_MARINE_38_FONT), 1);
            mLabel.setSize(800 * ResolutionConfig.scaleWidth, 480 * ResolutionConfig.scaleHeight);
            mStage.addActor(mLabel);
        }

        if (mLabel != null) {
            // Progress in 0..1 is floored to a whole percent; 0.756 shows as 75.
            mLabel.setText("LOADING... " + ((int) Math.floor(APGame.assetManager.getProgress() * 100)));
        }

        Gdx.gl.glClearColor(0.0627f, 0.568f, 1f, 1f);
        mStage.act(delta);
        mStage.draw();
    }

    @Override
    public void show() {
        super.show();
        BitmapFontLoader.BitmapFontParameter fontParams = new BitmapFontLoader.BitmapFontParameter();
        fontParams.minFitler = Texture.TextureFilter.Linear;
        fontParams.maxFilter = Texture.TextureFilter.Linear;
        // Linear filtering on both filters keeps the font smooth when it is scaled to the screen.
        APGame.assetManager.load(Assets.SPACE_MARINE_38_FONT, BitmapFont.class, fontParams);
        APGame.assetManager.load(Assets.TEXTURE_PACK, TextureAtlas.class);
        APGame.assetManager.load(Assets.UI_SKIN_JSON, Skin.class);
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
