// Stand-in for the Scoreloop SDK: the leaderboard, a plain activity listing the kept scores of the mode
// given in the int extra "mode", best first.
package com.scoreloop.client.android.ui;

import java.util.List;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.scoreloop.client.android.core.controller.ScoreStore;

public class LeaderboardsScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Double> scores = ScoreStore.getScores(getIntent().getIntExtra("mode", 0));

		StringBuilder sb = new StringBuilder("Leaderboard");
		if (scores.isEmpty()) sb.append("\nNo scores yet");
		for (int i = 0; i < scores.size(); i++) {
			sb.append('\n').append(i + 1).append(". ").append(scores.get(i).longValue());
		}

		TextView text = new TextView(this);
		text.setText(sb.toString());
		setContentView(text);
	}
}
