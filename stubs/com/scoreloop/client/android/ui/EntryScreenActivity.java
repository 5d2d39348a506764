// Stand-in for the Scoreloop SDK: the Scoreloop entry screen, a plain activity showing "Scoreloop".
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class EntryScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Scoreloop");
		setContentView(text);
	}
}
