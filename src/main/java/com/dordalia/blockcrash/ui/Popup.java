/*
 * Base popup drawn as a scene2d Group: a full-screen black underlay whose transparency is
 * animated, a nine-patch background filling the group's bounds, and a centred title label.
 * PopUpAccessor exposes x, y and the underlay alpha to the tween engine, which transitionIn and
 * transitionOut use through APGame.tweenManager to slide the popup vertically and fade the
 * underlay. The hit and touch overrides keep all input on the popup while it is shown. Callers set
 * the size before transitionIn, because centring reads width and height, and the title is placed
 * from the popup's position at the time setSize runs.
 */
package com.dordalia.blockcrash.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Linear;

import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.blockcrash.Assets;
import com.dordalia.blockcrash.GameConstants;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Base class for all popups in the game with slide-in/out transitions and a fading underlay.
 */
public class Popup extends Group {
    /**
     * Starts at 0, so the underlay is invisible until transitionIn fades it to 0.5.
     */
    protected float mUnderlayAlpha = 0;
    /**
     * NinePatch border widths in left, right, top, bottom order: 75, 75, 81 and 75 units, scaled
     * per axis and truncated to whole pixels.
     */
    protected NinePatch mBG = new NinePatch(APGame.assetManager.getAtlasRegion("popup"), (int) (ResolutionConfig.scaleWidth * 75), (int) (ResolutionConfig.scaleWidth * 75), (int) (ResolutionConfig.scaleHeight * 81), (int) (ResolutionConfig.scaleHeight * 75));
    protected TextureAtlas.AtlasRegion mUnderlay = APGame.assetManager.getAtlasRegion("black");
    protected Label mTitle;

    /**
     * Tween type ids handled by the switch statements below; getValues returns how many floats it
     * wrote, 2 for POSITION_XY and 1 otherwise.
     */
    public static class PopUpAccessor implements TweenAccessor<Popup> {
        public static final int POSITION_X = 1;
        public static final int POSITION_Y = 2;
        public static final int POSITION_XY = 3;
        public static final int ALPHA_UNDERLAY = 4;

        @Override
        public int getValues(Popup target, int tweenType, float[] returnValues) {
            switch (tweenType) {
                case POSITION_X:
                    returnValues[0] = target.x;
                    return 1;
                case POSITION_Y:
                    returnValues[0] = target.y;
                    return 1;
                case POSITION_XY:
                    returnValues[0] = target.x;
                    returnValues[1] = target.y;
                    return 2;
                case ALPHA_UNDERLAY:
                    returnValues[0] = target.mUnderlayAlpha;
                    return 1;
                // An unknown tween type trips the assertion; with assertions off it returns -1 and
                // setValues changes nothing.
                default:
                    assert false;
                    return -1;
            }
        }

        @Override
        public void setValues(Popup target, int tweenType, float[] newValues) {
            switch (tweenType) {
                case POSITION_X:
                    target.x = newValues[0];
                    break;
                case POSITION_Y:
                    target.y = newValues[0];
                    break;
                case POSITION_XY:
                    target.x = newValues[0];
                    target.y = newValues[1];
                    break;
                case ALPHA_UNDERLAY:
                    target.mUnderlayAlpha = newValues[0];
                    break;
                default:
                    assert false;
                    break;
            }
        }
    }

    public Popup(String title) {
        // The filter is set on the whole texture behind the region, so every other region on the
        // same atlas page also gets nearest filtering.
        mUnderlay.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        mTitle = new Label(title, APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-48-label", Label.LabelStyle.class));
        // centered
        mTitle.setAlignment(1);
        addActor(mTitle);

        // The group is drawn without its own transformation matrix.
        transform = false;
    }

    public Popup() {
        this("");
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The underlay is tinted black at the tweened alpha and overhangs the game area by 10
        // units on each side, covering -10 to GAME_WIDTH + 10.
        batch.setColor(0f, 0f, 0f, mUnderlayAlpha);
        batch.draw(mUnderlay, -10, -10, GameConstants.GAME_WIDTH + 20, GameConstants.GAME_HEIGHT + 20);
        // Resets the batch colour so the background and children are not drawn with the underlay's
        // black tint.
        batch.setColor(1f, 1f, 1f, 1f);

        mBG.draw(batch, x, y, width, height);
        super.draw(batch, parentAlpha);
    }

    /**
     * Returning this for every point makes the popup the hit target anywhere on screen, even
     * outside its bounds, so nothing beneath it gets touches while it is shown.
     */
    @Override
    public Actor hit(float x, float y) {
        return this;
    }

    /**
     * Group's own handling still runs before the touch is reported as consumed, so children such
     * as MenuPopup's buttons still get the event.
     */
    @Override
    public boolean touchDown(float x, float y, int pointer) {
        super.touchDown(x, y, pointer);
        return true;
    }

    @Override
    public boolean touchMoved(float x, float y) {
        super.touchMoved(x, y);
        return true;
    }

    /**
     * For example, a 400-wide popup in a 480-wide game gets x = (480 - 400) / 2 = 40.
     */
    public void centerInScreen() {
        x = (GameConstants.GAME_WIDTH - width) / 2f;
        y = (GameConstants.GAME_HEIGHT - height) / 2f;
    }

    public void transitionIn() {
        centerInScreen();

        // Only the centred x is kept; y is moved to the top edge so the popup starts off screen
        // and drops to 20 scaled units with a Back.OUT overshoot over 0.5 s, while the underlay
        // fades to 0.5 in the first 0.25 s.
        y = GameConstants.GAME_HEIGHT;
        Tween.to(this, PopUpAccessor.POSITION_Y, 0.5f).target(20 * ResolutionConfig.scaleHeight).ease(Back.OUT).start(APGame.tweenManager);
        Tween.to(this, PopUpAccessor.ALPHA_UNDERLAY, 0.25f).target(0.5f).ease(Linear.INOUT).start(APGame.tweenManager);
    }

    public void transitionOut(TweenCallback callback) {
        // The slide and the 0.25 s delayed fade both end at 0.5 s; the callback is attached only
        // to the slide tween, and a null callback leaves it with none.
        Tween tween = Tween.to(this, PopUpAccessor.POSITION_Y, 0.5f).target(-height * ResolutionConfig.scaleHeight).ease(Back.IN).start(APGame.tweenManager);
        Tween.to(this, PopUpAccessor.ALPHA_UNDERLAY, 0.25f).target(0).ease(Linear.INOUT).delay(0.25f).start(APGame.tweenManager);

        if (callback != null) {
            tween.setCallback(callback);
        }
    }

    /**
     * The title is placed 20 units in from the left and 70 units below the top, using x and y as
     * they are now; a later setPosition, centerInScreen or tween does not move it again.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;

        mTitle.x = x + (20 * ResolutionConfig.scaleWidth);
        mTitle.y = y + height - (70 * ResolutionConfig.scaleHeight);
        mTitle.width = width;
    }

    /**
     * Unlike setSize, this leaves the title where it was.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
