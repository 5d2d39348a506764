// Stand-in for the Scoreloop SDK: submits a score, which is kept in the in-memory ScoreStore for its mode.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;

public class ScoreController extends RequestController {

	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	public void submitScore(Score score) {
		ScoreStore.add(score.getMode(), score.getResult());
		answer();
	}
}
