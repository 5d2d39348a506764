/*
 * Shows how many cubes are still needed, starting from GameConstants.STARTING_CUBES_NEEDED, and
 * keeps a hidden tally of cubes cleared. It listens on the shared event manager for
 * "cubeGroupCleared", whose data is the number of cubes in the cleared group, and moves that count
 * from remaining to cleared. dispose must be called to unregister the listener from the shared
 * manager.
 */
package com.dordalia.blockcrash.ui;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.events.IEventListener;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.blockcrash.GameConstants;
import com.badlogic.gdx.utils.Disposable;

/**
 * Manages the number of cubes remaining
 */
public class RemainingBlocksManager extends InfoPaneText implements Disposable {

    private int mRemaining;
    private int mCleared;
    private IEventListener mCubeGroupClearedListener;

    public RemainingBlocksManager() {
        super("REMAINING", "" + GameConstants.STARTING_CUBES_NEEDED);

        mRemaining = GameConstants.STARTING_CUBES_NEEDED;
        mCleared = 0;

        mCubeGroupClearedListener = new IEventListener() {
            @Override
            public void onEvent(Event event) {
                // The data must be an Integer; with assertions off, any other type fails with a
                // ClassCastException on the cast below.
                assert (event.data instanceof Integer);
                mRemaining -= (Integer) event.data;
                mCleared += (Integer) event.data;

                // The stored count may go negative but the display stops at 0: with 2 remaining, a
                // group of 5 stores -3 and shows "0".
                mValue.setText(String.valueOf(Math.max(0, mRemaining)));
            }
        };
        APGame.eventManager.registerEventListener("cubeGroupCleared", mCubeGroupClearedListener);
    }

    public int getCleared() {
        return mCleared;
    }

    /**
     * The cleared count is not displayed, so no text is updated here.
     */
    public void setCleared(int cleared) {
        mCleared = cleared;
    }

    public int getRemaining() {
        return mRemaining;
    }

    public void setRemaining(int remaining) {
        mRemaining = remaining;
        mValue.setText(String.valueOf(Math.max(0, mRemaining)));
    }

    /**
     * A negative num raises the remaining count.
     */
    public void decrementRemaining(int num) {
        setRemaining(mRemaining - num);
    }

    @Override
    public void dispose() {
        APGame.eventManager.removeEventListener("cubeGroupCleared", mCubeGroupClearedListener);
    }
}
