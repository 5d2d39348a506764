/*
 * Shows the time left; the label starts as the raw text "1" and is formatted by TimeUtils only
 * once setTime is called.
 */
package com.dordalia.blockcrash.ui;

import com.dordalia.apcore.util.TimeUtils;

/**
 * Manages the time left UI
 */
public class TimerManager extends InfoPaneText {

    private int mTime;

    public TimerManager() {
        super("TIME LEFT", "1");
        mTime = 1;
    }

    public int getTime() {
        return mTime;
    }

    public void setTime(int time) {
        mTime = time;
        mValue.setText(TimeUtils.secondsToTimeFormattedString(mTime));
    }
}
