// Stand-in for the Scoreloop SDK: base of the controllers. Like a server request, the answer comes
// later: it is posted to the observer on the main looper. A null observer is told nothing.
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

public abstract class RequestController {

	private final RequestControllerObserver mObserver;
	private final Handler mMainThread = new Handler(Looper.getMainLooper());

	protected RequestController(RequestControllerObserver observer) {
		mObserver = observer;
	}

	/** Tells the observer, later on the main looper, that the request succeeded. */
	protected void answer() {
		if (mObserver == null) return;
		mMainThread.post(new Runnable() {
			@Override
			public void run() {
				mObserver.requestControllerDidReceiveResponse(RequestController.this);
			}
		});
	}
}
