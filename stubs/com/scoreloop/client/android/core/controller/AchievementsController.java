// Stand-in for the Scoreloop SDK: the player's achievements, kept in memory per award identifier for the
// whole process, so every controller sees the same Achievement objects. The achieving values are this
// stand-in's own small table; any other award is reached at 1.
package com.scoreloop.client.android.core.controller;

import java.util.HashMap;
import java.util.Map;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Award;

public class AchievementsController extends RequestController {

	private static final Map<String, Integer> ACHIEVING_VALUES = new HashMap<String, Integer>();
	static {
		ACHIEVING_VALUES.put("com.example.blockcrash.blockcrusher", 1000);
		ACHIEVING_VALUES.put("com.example.blockcrash.blockchampion", 5000);
		ACHIEVING_VALUES.put("com.example.blockcrash.blockgod", 10000);
	}

	private static final Map<String, Achievement> ACHIEVEMENTS = new HashMap<String, Achievement>();

	public AchievementsController(RequestControllerObserver observer) {
		super(observer);
	}

	/** The achievements are always at hand here, so loading only answers the observer. */
	public void loadAchievements() {
		answer();
	}

	public Achievement getAchievementForAwardIdentifier(String identifier) {
		synchronized (ACHIEVEMENTS) {
			Achievement achievement = ACHIEVEMENTS.get(identifier);
			if (achievement == null) {
				Integer achievingValue = ACHIEVING_VALUES.get(identifier);
				achievement = new Achievement(new Award(identifier, achievingValue == null ? 1 : achievingValue));
				ACHIEVEMENTS.put(identifier, achievement);
			}
			return achievement;
		}
	}
}
