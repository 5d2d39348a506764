/*
 * Shows the score, adding the value of each cleared group reported by "cubeGroupCleared" events on
 * the shared event manager. dispose unregisters the listener.
 */
package com.dordalia.blockcrash.ui;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.events.IEventListener;
import com.dordalia.apcore.libgdx.APGame;
import com.badlogic.gdx.utils.Disposable;

/**
 * Manages the score UI
 */
public class ScoreManager extends InfoPaneText implements Disposable {

    private int mScore;
    private IEventListener mCubeGroupClearedListener;

    public ScoreManager() {
        super("SCORE", "0");
        mScore = 0;

        mCubeGroupClearedListener = new IEventListener() {
            @Override
            public void onEvent(Event event) {
                assert (event.data instanceof Integer);
                incrementScore(getGroupValue((Integer) event.data));
            }
        };
        APGame.eventManager.registerEventListener("cubeGroupCleared", mCubeGroupClearedListener);
    }

    /**
     * The value grows with the square of the distance from 3 cubes: 3 gives 50, 5 gives 4 * 10 +
     * 50 = 90, 10 gives 540, and 2 gives 60.
     */
    public static int getGroupValue(int numCubes) {
        return ((numCubes - 3) * (numCubes - 3) * 10) + 50;
    }

    public int getScore() {
        return mScore;
    }

    public void setScore(int score) {
        mScore = score;
        mValue.setText(String.valueOf(mScore));
    }

    public void incrementScore(int num) {
        setScore(mScore + num);
    }

    /**
     * Without this call the listener stays registered and keeps updating this instance's score.
     */
    @Override
    public void dispose() {
        APGame.eventManager.removeEventListener("cubeGroupCleared", mCubeGroupClearedListener);
    }
}
