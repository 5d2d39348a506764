// Stand-in for the Scoreloop SDK: asks the user to accept the terms of service (a dialog whose Accept or
// Decline is the answer) and submits locally kept scores.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.scoreloop.client.android.core.model.Continuation;

public class ScoreloopManager {

	ScoreloopManager() {
	}

	/** Shows the dialog; Accept answers true, Decline (or cancelling the dialog) answers false. */
	public void askUserToAcceptTermsOfService(Activity activity, final Continuation<Boolean> continuation) {
		new AlertDialog.Builder(activity)
				.setTitle("Terms of Service")
				.setMessage("To use Scoreloop you must accept its Terms of Service.")
				.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						answer(continuation, true);
					}
				})
				.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						answer(continuation, false);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						answer(continuation, false);
					}
				})
				.show();
	}

	private static void answer(Continuation<Boolean> continuation, boolean accepted) {
		if (continuation != null) continuation.withValue(accepted, null);
	}

	/**
	 * Submits the scores kept locally but not yet submitted. Here every score is submitted at once, so
	 * none are pending; the continuation, if any, is run.
	 */
	public void submitLocalScores(Runnable continuation) {
		if (continuation != null) continuation.run();
	}
}
