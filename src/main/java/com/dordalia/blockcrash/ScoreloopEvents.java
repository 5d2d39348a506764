/*
 * Holds two string keys naming leaderboard and score-submit events.
 */
package com.dordalia.blockcrash;

public class ScoreloopEvents {
	public static final String SHOW_LEADERBOARD = "showLeaderboard";
	public static final String SUBMIT_SCORE = "submitScore";
}
