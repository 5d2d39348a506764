// Stand-in for the Scoreloop SDK: hands out the one ScoreloopManager of the process, made on first use.
package com.scoreloop.client.android.ui;

public final class ScoreloopManagerSingleton {

	private static ScoreloopManager sManager;

	private ScoreloopManagerSingleton() {
	}

	public static synchronized ScoreloopManager get() {
		if (sManager == null) sManager = new ScoreloopManager();
		return sManager;
	}
}
