// Stand-in for the Scoreloop SDK: plays the server's score table, keeping every score submitted in
// this process per mode. Only the controllers of this package add to it; anyone may read it.
package com.scoreloop.client.android.core.controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoreStore {

	private static final Map<Integer, List<Double>> SCORES = new HashMap<Integer, List<Double>>();

	private ScoreStore() {
	}

	static synchronized void add(Integer mode, double result) {
		List<Double> scores = SCORES.get(mode);
		if (scores == null) {
			scores = new ArrayList<Double>();
			SCORES.put(mode, scores);
		}
		scores.add(result);
	}

	/** How many kept scores of the mode are strictly higher than the result. */
	static synchronized int countAbove(Integer mode, double result) {
		int count = 0;
		List<Double> scores = SCORES.get(mode);
		if (scores != null) {
			for (double score : scores) {
				if (score > result) count++;
			}
		}
		return count;
	}

	/** A copy of the kept scores of the mode, best (highest) first. */
	public static synchronized List<Double> getScores(Integer mode) {
		List<Double> scores = SCORES.get(mode);
		List<Double> copy = scores == null ? new ArrayList<Double>() : new ArrayList<Double>(scores);
		Collections.sort(copy, Collections.<Double>reverseOrder());
		return copy;
	}
}
