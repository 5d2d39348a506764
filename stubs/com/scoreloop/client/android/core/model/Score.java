// Stand-in for the Scoreloop SDK: a score result with the game mode it belongs to.
package com.scoreloop.client.android.core.model;

import java.util.Map;

public class Score {

	private final Double mResult;
	private Integer mMode;

	/** The context map (extra data sent with the score) is not used by this stand-in. */
	public Score(Double result, Map<String, Object> context) {
		mResult = result;
	}

	public Double getResult() {
		return mResult;
	}

	public Integer getMode() {
		return mMode;
	}

	public void setMode(Integer mode) {
		mMode = mode;
	}
}
