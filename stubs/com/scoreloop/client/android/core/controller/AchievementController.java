// Stand-in for the Scoreloop SDK: submits one achievement, after which it no longer needs submitting.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Achievement;

public class AchievementController extends RequestController {

	private Achievement mAchievement;

	public AchievementController(RequestControllerObserver observer) {
		super(observer);
	}

	public synchronized Achievement getAchievement() {
		return mAchievement;
	}

	public synchronized void setAchievement(Achievement achievement) {
		mAchievement = achievement;
	}

	public void submitAchievement() {
		getAchievement().markSubmitted();
		answer();
	}
}
