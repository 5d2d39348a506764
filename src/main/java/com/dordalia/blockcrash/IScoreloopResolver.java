/*
 * Bridge to Scoreloop: award identifier constants, enabling and showing Scoreloop, score
 * submission and ranking per game mode, and achievement state. GameScreen calls
 * isAchievementAchieved before setAchievementAchieved and submitAchievement, so it does not submit
 * an award already marked achieved. It passes its own game mode to submitScore and
 * getRankingFromScore.
 */
package com.dordalia.blockcrash;

import com.scoreloop.client.android.core.controller.RequestControllerObserver;

public interface IScoreloopResolver {
	String AWARD_BEGINNER = "com.example.blockcrash.beginner";
	String AWARD_GETTIN_THERE = "com.example.blockcrash.gettinthere";
	String AWARD_HIGH_ROLLER = "com.example.blockcrash.highroller";
	String AWARD_EXPERIENCED = "com.example.blockcrash.experienced";
	String AWARD_BLOCK_CHAMPION = "com.example.blockcrash.blockchampion";
	String AWARD_LEGEND = "com.example.blockcrash.legend";
	String AWARD_BLOCK_GOD = "com.example.blockcrash.blockgod";
	String AWARD_CLASSICALLY_CHALLENGED = "com.example.blockcrash.classicallychallenged";
	String AWARD_CLASSICAL_APPRENTICE = "com.example.blockcrash.classicalapprentice";
	String AWARD_MASTER_OF_THE_CLASSICS = "com.example.blockcrash.masteroftheclassics";
	String AWARD_PERFECTION = "com.example.blockcrash.perfection";
	String AWARD_BLOCK_CRUSHER = "com.example.blockcrash.blockcrusher";

	void bootstrap();

	void setEnabled(boolean enabled);

	boolean isEnabled();

	void showEnableScoreloopDialog();

	void showScoreloop();

	void showLeaderboard(int gameMode);

	/**
	 * Reports the result through the observer's success or failure method. On success GameScreen
	 * casts the controller to RankingController to read the rank.
	 */
	void getRankingFromScore(int gameMode, int score, RequestControllerObserver observer);

	void submitScore(int gameMode, int score);

	void submitAchievement(String awardIdentifier);

	void setAchievementAchieved(String awardIdentifier);

	boolean isAchievementAchieved(String awardIdentifier);

	void setAchievemntValue(String awardIdentifier, int value);

	void incrementAchievementValue(String awardIdentifier, int delta);
}
