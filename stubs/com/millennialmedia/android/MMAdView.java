// Stand-in for the Millennial Media SDK: an interstitial ad view. fetch reports, later on the main looper,
// that caching finished; display shows nothing.
package com.millennialmedia.android;

import java.util.Hashtable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MMAdView extends View {

	private MMAdListener mListener;

	public MMAdView(Context context, String apid, String adType, boolean testMode, Hashtable<String, String> metaData) {
		super(context);
	}

	public void setListener(MMAdListener listener) {
		mListener = listener;
	}

	public void fetch() {
		final MMAdListener listener = mListener;
		if (listener == null) return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Always reports success; the real SDK reports whether an ad was cached.
				listener.MMAdCachingCompleted(MMAdView.this, true);
			}
		});
	}

	/** Ads are not served here: nothing is shown. */
	public void display() {
	}
}
