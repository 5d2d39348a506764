/*
 * Runs the board: fills a grid of pooled cubes, reacts to touch events by selecting, deselecting
 * and clearing same-coloured groups, and reports when the board empties. Cube touch-down picks a
 * connected group of three or more, cube touch-up with pointer 0 still down drops the selection,
 * and a stage touch-up removes the selected group. It then lets cubes above fall, closes empty
 * columns toward the centre, and sets blocksFalling for an estimated settle time. The three
 * listeners share mSelectedCubes and mGrid; populateGrid needs setAvailableCubeColors called
 * first, and dispose() unregisters the listeners and the timer.
 */
package com.dordalia.blockcrash;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.events.IEventListener;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.tween.ActorTweener;
import com.dordalia.apcore.util.timer.ITimerCallback;
import com.dordalia.apcore.util.timer.Timer;
import com.dordalia.apcore.util.timer.Timers;
import com.dordalia.blockcrash.grid.CubeGrid;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.List;

public class CubeManager implements Disposable {

    /**
     * Length of the removal animation, also added into every settle delay so shifts wait for
     * removed cubes to vanish.
     */
    public static float sCubeShrinkTime = 0.25f;

    private Group mGroup;
    private CubeGrid mGrid;
    private Timer fallingTimer;
    private Cube.CubePool mCubePool;
    /**
     * True while the settle timer runs; exposed through isBlocksFalling() for callers that must
     * wait before allowing another clear.
     */
    private boolean blocksFalling = false;
    private Cube.CubeColor[] availableCubeColors;
    private List<Cube> mSelectedCubes;
    private IEventListener mCubeTouchDownListener;
    private IEventListener mCubeTouchUpListener;
    private IEventListener mStageTouchUpListener;

    public CubeManager(Group group, int rows, int cols) {

        Gdx.app.setLogLevel(Application.LOG_DEBUG);

        mGroup = group;
        mGrid = new CubeGrid(rows, cols);
        mCubePool = new Cube.CubePool();

        mCubeTouchDownListener = new IEventListener() {
            @Override
            public void onEvent(Event event) {
                // Touching a cube that is already in the current selection leaves the selection
                // alone; any other cube starts a new group.
                if (mSelectedCubes == null || !mSelectedCubes.contains((Cube) event.origin)) {
                    mSelectedCubes = mGrid.getConnectedCubesOfSameType((Cube) event.origin);
                    // Groups smaller than three are not selectable, so the list is emptied and no
                    // event is sent.
                    if (mSelectedCubes.size() >= 3) {
                        for (Cube cube : mSelectedCubes) {
                            cube.setSelected(true);
                        }
                        APGame.eventManager.sendEvent(Event.obtain(Cube.CubeEvents.CUBE_GROUP_SELECTED, this, mSelectedCubes));
                    } else {
                        mSelectedCubes.clear();
                    }
                }
            }
        };
        APGame.eventManager.registerEventListener(Cube.CubeEvents.CUBE_TOUCH_DOWN, mCubeTouchDownListener);

        mCubeTouchUpListener = new IEventListener() {

            @Override
            public void onEvent(Event event) {
                // Deselects only when pointer 0 still reads as touched at this point and a
                // selection list exists.
                if (Gdx.input.isTouched(0) && mSelectedCubes != null) {
                    for (Cube cube : mSelectedCubes) {
                        cube.setSelected(false);
                    }
                    mSelectedCubes.clear();
                    APGame.eventManager.sendEvent(Event.obtain(Cube.CubeEvents.CUBE_GROUP_DESELECTED, this));
                }
            }
        };
        APGame.eventManager.registerEventListener(Cube.CubeEvents.CUBE_TOUCH_UP, mCubeTouchUpListener);

        mStageTouchUpListener = new IEventListener() {
            @Override
            public void onEvent(Event event) {
                if (mSelectedCubes != null && !mSelectedCubes.isEmpty()) {
                    HashMap<Cube, Integer> cubesToShiftDown = new HashMap<Cube, Integer>();
                    // Most rows any single remaining cube will fall; it sets the delay before
                    // columns slide in.
                    int largestShiftDown = 0;

                    // Remove all of the cubes selected
                    for (Cube cube : mSelectedCubes) {
                        // Each cube is deselected before its column is scanned, so only cubes
                        // still waiting to be removed are skipped by the isSelected() check below.
                        cube.setSelected(false);

                        List<Cube> cubesAbove = mGrid.getCubesInColumnAbove(cube);
                        mGrid.shiftCubesDown(cubesAbove, sCubeShrinkTime);
                        for (Cube cubeAbove : cubesAbove) {
                            if (cubeAbove != null && !cubeAbove.isSelected()) {
                                // A cube gains one row per removed cube beneath it. Removing two
                                // stacked cubes gives the cube above them a count of 2.
                                int shiftNum = 1;
                                if (cubesToShiftDown.containsKey(cubeAbove)) {
                                    shiftNum = cubesToShiftDown.get(cubeAbove) + 1;
                                }
                                cubesToShiftDown.put(cubeAbove, shiftNum);
                                largestShiftDown = Math.max(shiftNum, largestShiftDown);
                            }
                        }

                        // Animated removal takes the cube out of the grid at once and frees it
                        // after the shrink tween ends.
                        removeCube(cube, true); //animate the removal all cubes selected
                    }

                    // Shift remaining blocks right to fill empty columns
                    int largestShiftRight = 0;
                    // Checks the left half, columns 0 to 5 of 12; each empty column moves every
                    // column to its left one step right, toward the centre.
                    for (int i = 0; i < GameConstants.NUM_BLOCK_COLUMNS / 2; i++) {
                        if (mGrid.isColumnEmpty(i)) {
                            largestShiftRight++;
                            // Shift all of the columns to the left
                            for (int j = i - 1; j >= 0; j--) {
                                // Wait for the falling cubes to settle before shifting in
                                float delay = largestShiftDown * Cube.CUBE_HEIGHT / Cube.sCubeSpeed + sCubeShrinkTime;
                                List<Cube> column = mGrid.getColumn(j);
                                mGrid.shiftColumnRight(column, delay);
                            }
                        }
                    }

                    // Shift remaining blocks left to fill empty columns
                    int largestShiftLeft = 0;
                    // Checks the right half from column 11 down to 6, moving columns right of each
                    // empty one a step left.
                    for (int i = GameConstants.NUM_BLOCK_COLUMNS - 1; i >= GameConstants.NUM_BLOCK_COLUMNS / 2; i--) {
                        if (mGrid.isColumnEmpty(i)) {
                            largestShiftLeft++;
                            // Shift all of the columns to the right
                            for (int j = i + 1; j < GameConstants.NUM_BLOCK_COLUMNS; j++) {
                                // Wait for the falling cubes to settle before shifting in
                                float delay = largestShiftDown * Cube.CUBE_HEIGHT / Cube.sCubeSpeed + sCubeShrinkTime;
                                List<Cube> column = mGrid.getColumn(j);
                                mGrid.shiftColumnLeft(column, delay);
                            }
                        }
                    }

                    APGame.eventManager.sendEvent(Event.obtain(Cube.CubeEvents.CUBE_GROUP_DESELECTED, this));

                    // Send "Cube Group Cleared" event
                    APGame.eventManager.sendEvent(Event.obtain("cubeGroupCleared", this, mSelectedCubes.size()));

                    // Clear selected cubes
                    mSelectedCubes.clear();

                    // Prevent player from clearing blocks until all blocks have settled
                    int largestShiftIn = Math.max(largestShiftLeft, largestShiftRight);
                    // Uses the same per-row cost as the delays: one 45-pixel step per row fallen
                    // and per column slid, plus the shrink time.
                    float pauseTime = (largestShiftDown + largestShiftIn) * Cube.CUBE_HEIGHT / Cube.sCubeSpeed + sCubeShrinkTime;
                    if (pauseTime > 0) {
                        blocksFalling = true;
                        if (fallingTimer != null) {
                            // A running timer that ends later than the new estimate is kept and
                            // the method returns, so a quick second clear cannot shorten the wait.
                            if (fallingTimer.remaining() < pauseTime) {
                                Timers.remove(fallingTimer);
                            } else {
                                return;
                            }
                        }

                        fallingTimer = Timers.set(pauseTime).callback(new ITimerCallback() {
                            @Override
                            public void onTimerComplete() {
                                blocksFalling = false;
                                // The board-cleared check waits until the timer ends, so it sees
                                // the grid after all shifts.
                                if (mGrid.isBoardCleared()) {
                                    APGame.eventManager.sendEvent(Event.obtain("boardComplete", this));
                                }

                            }
                        }).start();
                    } else if (mGrid.isBoardCleared() && !blocksFalling) {
                        // Since we are not waiting for all blocks to stop falling we must check to see if the board is cleared here
                        APGame.eventManager.sendEvent(Event.obtain("boardComplete", this));
                    }
                }
            }
        };
        APGame.eventManager.registerEventListener("stageTouchUp", mStageTouchUpListener);
    }

    public void populateGrid() {
        for (int i = 0; i < GameConstants.NUM_BLOCK_COLUMNS; i++) {
            for (int j = 0; j < GameConstants.NUM_BLOCK_ROWS; j++) {
                Cube cube = mCubePool.obtain();
                // floor(random*length) gives an index from 0 to length-1, so every available
                // colour can be picked and the array must not be null or empty.
                cube.setColor(availableCubeColors[(int) Math.floor(Math.random() * availableCubeColors.length)]);
                cube.setX(i * 45 + GameConstants.BLOCK_GRID_START_X);
                cube.setY(j * 45 + GameConstants.BLOCK_GRID_START_Y);
                mGroup.addActor(cube);
                // The grid is indexed row first, then column, the reverse of the loop order.
                mGrid.set(j, i, cube);
            }
        }
    }

    public void clearGrid() {
        for (int i = 0; i < GameConstants.NUM_BLOCK_COLUMNS; i++) {
            for (int j = 0; j < GameConstants.NUM_BLOCK_ROWS; j++) {
                final Cube cube = mGrid.get(j, i);
                if (cube != null) {
                    // Uses the unanimated overload, so each cube leaves the group and returns to
                    // the pool at once.
                    removeCube(cube);
                }
            }
        }
    }

    public void removeCube(Cube cube) {
        removeCube(cube, false);
    }

    public void removeCube(final Cube cube, boolean animate) {
        // The grid forgets the cube first, so later grid queries in the same event no longer see
        // it.
        mGrid.remove(cube);
        cube.alive = false;
        if (!animate) {
            mGroup.removeActor(cube);
            mCubePool.free(cube);
        } else {
            // Shrink the cube towards its centre, then return it to the pool
            Tween.to(cube, ActorTweener.WIDTH_AND_HEIGHT, sCubeShrinkTime).target(0, 0).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int eventType, BaseTween<?> source) {
                    mGroup.removeActor(cube);
                    mCubePool.free(cube);
                }
            }).start(APGame.tweenManager);

            Tween.to(cube, ActorTweener.POSITION_XY, sCubeShrinkTime).targetRelative(Cube.CUBE_WIDTH / 2, Cube.CUBE_HEIGHT / 2).start(APGame.tweenManager);
        }
    }

    public List<Cube> getSelectedCubes() {
        return mSelectedCubes;
    }

    public boolean isBlocksFalling() {
        return blocksFalling;
    }

    public Cube.CubeColor[] getAvailableCubeColors() {
        return availableCubeColors;
    }

    public void setAvailableCubeColors(Cube.CubeColor[] availableCubeColors) {
        this.availableCubeColors = availableCubeColors;
    }

    @Override
    public void dispose() {
        APGame.eventManager.removeEventListener(Cube.CubeEvents.CUBE_TOUCH_DOWN, mCubeTouchDownListener);
        APGame.eventManager.removeEventListener(Cube.CubeEvents.CUBE_TOUCH_UP, mCubeTouchUpListener);
        APGame.eventManager.removeEventListener("stageTouchUp", mStageTouchUpListener);
        // Removing the settle timer stops its callback from setting blocksFalling or sending
        // boardComplete after disposal.
        Timers.remove(fallingTimer);
    }
}
