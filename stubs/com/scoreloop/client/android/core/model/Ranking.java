// Stand-in for the Scoreloop SDK: the rank of a score among the kept scores of its mode (1 = best).
package com.scoreloop.client.android.core.model;

public class Ranking {

	private final int mRank;

	public Ranking(int rank) {
		mRank = rank;
	}

	public int getRank() {
		return mRank;
	}
}
