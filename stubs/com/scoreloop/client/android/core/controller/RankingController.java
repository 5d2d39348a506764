// Stand-in for the Scoreloop SDK: ranks a score among the kept scores of its mode; the rank is one more
// than the number of kept scores above it.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Ranking;
import com.scoreloop.client.android.core.model.Score;

public class RankingController extends RequestController {

	private Ranking mRanking;

	public RankingController(RequestControllerObserver observer) {
		super(observer);
	}

	public void loadRankingForScore(Score score) {
		synchronized (this) {
			mRanking = new Ranking(ScoreStore.countAbove(score.getMode(), score.getResult()) + 1);
		}
		answer();
	}

	/** The ranking of the last score loaded, or null if none has been. */
	public synchronized Ranking getRanking() {
		return mRanking;
	}
}
