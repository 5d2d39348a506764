/*
 * Platform hook for ads: the constants select the type and alignment for showAd, and destroyAd
 * signals through AdCallback when it is done.
 */
package com.dordalia.blockcrash;

public interface IAdResolver {

	public static final int BANNER = 0;
	public static final int INTERSTITIAL = 1;

	public static final int ALIGN_PARENT_RIGHT = 0;
	public static final int ALIGN_PARENT_LEFT = 1;
	public static final int ALIGN_PARENT_CENTER = 2;

	void showAd(int adType);

	void showAd(int adType, int alignment);

	void destroyAd(AdCallback callback);

	void hideAd();


	interface AdCallback {
		void onComplete();
	}
}
