/*
 * Represents one coloured block on the board as a scene2d actor that draws an atlas region,
 * reports pointer-0 touches as events and glides toward target coordinates. Callers set a target
 * with setTargetX/setTargetY, which only raises a flag; the next act() turns that flag into
 * position tweens and a timer that keeps isMoving() true for the estimated travel time. Selection
 * swaps the drawn region for a highlighted one of the same colour. Instances come from CubePool,
 * whose free() calls reset() so that a reused cube starts unselected, still and at full size.
 */
package com.dordalia.blockcrash;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.apcore.libgdx.tween.ActorTweener;
import com.dordalia.apcore.util.timer.ITimerCallback;
import com.dordalia.apcore.util.timer.Timer;
import com.dordalia.apcore.util.timer.Timers;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

public class Cube extends Actor {

    /**
     * Sizes and speed are in screen pixels, scaled from a 45-unit design size by ResolutionConfig.
     */
    public static final float CUBE_HEIGHT = 45 * ResolutionConfig.scaleHeight;
    public static final float CUBE_WIDTH = 45 * ResolutionConfig.scaleWidth;
    public static final float DEFAULT_CUBE_SPEED = 600f * ResolutionConfig.scaleHeight;

    /**
     * Shared by every cube and read in act() and by CubeManager's timing maths, so changing it
     * changes all later moves and pause estimates.
     */
    public static float sCubeSpeed = DEFAULT_CUBE_SPEED;

    /**
     * Seconds to wait before the horizontal tween starts; act() adds it into the moving time.
     */
    public float shiftInDelay;
    public float shiftDownDelay;
    /**
     * Set false by CubeManager.removeCube; act() then ignores pending targets so a cube being
     * shrunk away is not sent anywhere.
     */
    public boolean alive = true;

    public class CubeEvents {
        public static final String CUBE_TOUCH_DOWN = "cubeTouchDown";
        public static final String CUBE_TOUCH_UP = "cubeTouchUp";
        public static final String CUBE_GROUP_SELECTED = "cubeGroupSelected";
        public static final String CUBE_GROUP_DESELECTED = "cubeGroupDeselected";
        public static final String CUBE_REMOVED = "cubeRemoved";
    }

    public enum CubeColor {
        blue,
        orange,
        green,
        purple,
        red
    }

    private CubeColor mColor;
    private TextureAtlas.AtlasRegion mAtlasRegion;
    private boolean mSelected = false;
    private boolean mMoving = false;
    private Timer mMovingTimer;
    /**
     * -1 means no target; getTargetX/getTargetY then fall back to the current position.
     */
    private float mTargetX = -1;
    private float mTargetY = -1;
    /**
     * Raised by the setters and consumed once in act(), so several setter calls in one frame
     * produce one set of tweens.
     */
    private boolean mNeedsTargetUpdate;

    public Cube() {
        touchable = true;
        width = CUBE_WIDTH;
        height = CUBE_HEIGHT;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(mAtlasRegion, x, y, width, height);
    }

    /**
     * The test uses actor-local coordinates, so the whole width-by-height box counts as a hit,
     * edges included.
     */
    @Override
    public Actor hit (float x, float y) {
        return x >= 0 && x <= this.width && y >= 0 && y <= height ? this : null;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Nothing happens unless a setter flagged a new target since the last act() and the cube
        // has not been removed.
        if (mNeedsTargetUpdate && alive) {
            float movingTime = 0;

            // Cancel any existing movements
            if (APGame.tweenManager.containsTarget(this)) {
                APGame.tweenManager.killTarget(this);
            }

            // Shift down
            if (getTargetY() != y) {
                // Travel time is distance over speed. With scale 1, falling from y=100 to 10 at
                // 600 px/s takes 90/600 = 0.15 s, plus shiftDownDelay.
                float time = Math.abs(y - mTargetY) / sCubeSpeed;
                movingTime += shiftDownDelay + time;
                Tween.to(this, ActorTweener.POSITION_Y, time)
                        .target(mTargetY)
                        .ease(Linear.INOUT)
                        .delay(shiftDownDelay)
                        .start(APGame.tweenManager);
            }

            // Shift in
            if (getTargetX() != x) {
                // Both axis tweens are started now, each with its own delay, so horizontal
                // movement can overlap the fall.
                float time = Math.abs(x - mTargetX) / sCubeSpeed;
                // Each leg counts its own delay as well as its travel time.
                movingTime += shiftInDelay + time;
                Tween.to(this, ActorTweener.POSITION_X, time)
                        .target(mTargetX)
                        .ease(Linear.INOUT)
                        .delay(shiftInDelay)
                        .start(APGame.tweenManager);
            }

            // Zero means neither axis needed to move, so no timer is started and mMoving keeps its
            // value.
            if (movingTime != 0) {
                mMoving = true;
                // The timer, not tween completion, clears mMoving, so isMoving() follows the
                // summed time estimate. An earlier move's timer is dropped, so it cannot clear
                // mMoving during this move.
                Timers.remove(mMovingTimer);
                mMovingTimer = Timers.set(movingTime).callback(new ITimerCallback() {
                    @Override
                    public void onTimerComplete() {
                        mMoving = false;
                    }
                }).start();
            }

            // Cleared after the tweens are made so the same target is not animated again next
            // frame.
            mNeedsTargetUpdate = false;
        }
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // Only the first pointer produces events; other fingers are ignored.
        if (pointer == 0) {
            APGame.eventManager.sendEvent(Event.obtain(CubeEvents.CUBE_TOUCH_DOWN, this));
        }
        // Returning true claims the touch, so this actor also receives the matching touchUp.
        return true;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        if (pointer == 0) {
            APGame.eventManager.sendEvent(Event.obtain(CubeEvents.CUBE_TOUCH_UP, this));
        }
    }

    /**
     * Resets targets, selection, movement, size and the alive flag. Position, colour and the two
     * delays are left as they are and are expected to be set again when the cube is reused.
     */
    public void reset() {
        mTargetX = -1;
        mTargetY = -1;
        mNeedsTargetUpdate = false;
        mSelected = false;
        mMoving = false;
        width = CUBE_WIDTH;
        height = CUBE_HEIGHT;
        alive = true;
    }

    /**
     * Always loads the unselected region, so a selected cube that is recoloured is drawn
     * unhighlighted while mSelected stays true.
     */
    public void setColor(CubeColor color) {
        switch (color) {
            case blue:
                mAtlasRegion = APGame.assetManager.getAtlasRegion("block_blue");
                break;
            case orange:
                mAtlasRegion = APGame.assetManager.getAtlasRegion("block_orange");
                break;
            case green:
                mAtlasRegion = APGame.assetManager.getAtlasRegion("block_green");
                break;
            case purple:
                mAtlasRegion = APGame.assetManager.getAtlasRegion("block_purple");
                break;
            case red:
                mAtlasRegion = APGame.assetManager.getAtlasRegion("block_red");
                break;
            default:
                throw new Error("The cube color " + color + " is not a valid color in Cube.setColor");
        }

        this.mColor = color;
    }

    public CubeColor getColor() {
        return mColor;
    }

    public boolean isSelected() {
        return mSelected;
    }

    /**
     * The region is swapped only when the state really changes, so repeated calls with the same
     * value cost nothing. mColor must already be set, or the switch has nothing to work on.
     */
    public void setSelected(boolean selected) {
        if (mSelected != selected) {
            mSelected = selected;
            if (mSelected) {
                switch (mColor) {
                    case blue:
                        mAtlasRegion = APGame.assetManager.getAtlasRegion("block_blue_selected");
                        break;
                    case orange:
                        mAtlasRegion = APGame.assetManager.getAtlasRegion("block_orange_selected");
                        break;
                    case green:
                        mAtlasRegion = APGame.assetManager.getAtlasRegion("block_green_selected");
                        break;
                    case purple:
                        mAtlasRegion = APGame.assetManager.getAtlasRegion("block_purple_selected");
                        break;
                    case red:
                        mAtlasRegion = APGame.assetManager.getAtlasRegion("block_red_selected");
                        break;
                    default:
                        throw new Error("The cube color " + mColor + " is not a valid color in Cube.setSelected");
                }
            } else {
                switch (mColor) {
                    case blue:
                        mAtlasRegion = APGame.assetManager.getAtlasRegion("block_blue");
                        break;
                    case orange:
                        mAtlasRegion = APGame.assetManager.getAtlasRegion("block_orange");
                        break;
                    case green:
                        mAtlasRegion = APGame.assetManager.getAtlasRegion("block_green");
                        break;
                    case purple:
                        mAtlasRegion = APGame.assetManager.getAtlasRegion("block_purple");
                        break;
                    case red:
                        mAtlasRegion = APGame.assetManager.getAtlasRegion("block_red");
                        break;
                    default:
                        throw new Error("The cube color " + mColor + " is not a valid color in Cube.setSelected");
                }
            }
        }
    }

    public float getTargetX() {
        return mTargetX == -1 ? x : mTargetX;
    }

    /**
     * The target is stored even when it equals x, but only a different value schedules movement.
     */
    public void setTargetX(float targetX) {
        this.mTargetX = targetX;
        if (targetX != x) {
            mNeedsTargetUpdate = true;
        }

    }

    public float getTargetY() {
        return mTargetY == -1 ? y : mTargetY;
    }

    public void setTargetY(float targetY) {
        this.mTargetY = targetY;
        if (mTargetY != y) {
            mNeedsTargetUpdate = true;
        }
    }

    public boolean isMoving() {
        return mMoving;
    }

    public void setMoving(boolean moving) {
        this.mMoving = moving;
    }

    /**
     * Takes design units and stores screen pixels. Column 2 in populateGrid gives 2*45+10 = 100
     * units, which becomes 100*scaleWidth pixels.
     */
    public void setX(float x) {
        this.x = x * ResolutionConfig.scaleWidth;
    }

    public void setY(float y) {
        this.y = y * ResolutionConfig.scaleHeight;
    }

    static public class CubePool extends Pool<Cube> {

        @Override
        protected Cube newObject() {
            return new Cube();
        }

        @Override
        public void free(Cube cube) {
            cube.reset();
            super.free(cube);
        }
    }

}
