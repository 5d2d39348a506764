// Stand-in for the AdMob SDK (com.google.ads): a banner view of the ad size that loads and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private final AdSize mAdSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		mAdSize = adSize;
	}

	/** Ads are not served here: nothing is loaded. */
	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize(Math.round(mAdSize.width * density), widthMeasureSpec),
				resolveSize(Math.round(mAdSize.height * density), heightMeasureSpec));
	}
}
