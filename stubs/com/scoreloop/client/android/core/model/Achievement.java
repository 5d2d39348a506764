// Stand-in for the Scoreloop SDK: the player's progress on one award (value, achieved), and whether a
// local change still has to be submitted.
package com.scoreloop.client.android.core.model;

public class Achievement {

	private final Award mAward;
	private int mValue;
	private boolean mAchieved;
	private boolean mNeedsSubmit;

	public Achievement(Award award) {
		mAward = award;
	}

	public Award getAward() {
		return mAward;
	}

	public synchronized int getValue() {
		return mValue;
	}

	/** Reaching the award's achieving value also makes the achievement achieved. */
	public synchronized void setValue(int value) {
		if (value == mValue) return;
		mValue = value;
		mNeedsSubmit = true;
		if (value >= mAward.getAchievingValue()) mAchieved = true;
	}

	public synchronized boolean isAchieved() {
		return mAchieved;
	}

	public synchronized void setAchieved() {
		if (mAchieved) return;
		mAchieved = true;
		mNeedsSubmit = true;
	}

	public synchronized boolean needsSubmit() {
		return mNeedsSubmit;
	}

	/** Called by AchievementController once the achievement is submitted. */
	public synchronized void markSubmitted() {
		mNeedsSubmit = false;
	}
}
