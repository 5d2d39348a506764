// Stand-in for the Scoreloop SDK: an award, named by its identifier, reached at its achieving value.
package com.scoreloop.client.android.core.model;

public class Award {

	private final String mIdentifier;
	private final int mAchievingValue;

	public Award(String identifier, int achievingValue) {
		mIdentifier = identifier;
		mAchievingValue = achievingValue;
	}

	public String getIdentifier() {
		return mIdentifier;
	}

	public int getAchievingValue() {
		return mAchievingValue;
	}
}
