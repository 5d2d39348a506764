/*
 * Shows, hides and removes a banner ad and fetches full-screen interstitial ads for an Android
 * activity. Each public call only posts a Runnable to a Handler, so the view work runs later on
 * that Handler's thread, in call order. The banner view is created once and reused until destroyAd
 * removes it. An interstitial is built anew on each request.
 */
package com.dordalia.blockcrash;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dordalia.apcore.libgdx.util.Logger;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.millennialmedia.android.BasicMMAdListener;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMAdViewSDK;

public class AdResolver implements IAdResolver {
	
	private final static boolean TESTING = true;
	
	private AdView mBannerAdView;
	private ViewGroup mView;
	private Activity mActivity;
	private Handler uiThread;
	
	public AdResolver(Activity activity, ViewGroup view) {
		mView = view;
		mActivity = activity;
		// Handler() binds to the looper of the thread running this constructor, so the object must
		// be built on the UI thread for posted work to run there.
		uiThread = new Handler(); // for running on the UI thread on Android
			
		MMAdViewSDK.logLevel = 2;
	}

	
	public void showAd(int adType) {
		showAd(adType, ALIGN_PARENT_LEFT);
	}
	
	public void showAd(final int adType, final int alignment) {
		
		uiThread.post(new Runnable() {
		public void run() {
			
		if(adType==BANNER) {
			
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			
			// Any other alignment pins the banner to the top without a horizontal rule.
			if (alignment == ALIGN_PARENT_RIGHT) {
				adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			} else if (alignment == ALIGN_PARENT_LEFT) {
				adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else if (alignment == ALIGN_PARENT_CENTER) {
				adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			}
			
			// show AD
			if (mBannerAdView == null) {
				// On the first call the banner is created, added to the container and loaded;
				// later calls reuse it with the new layout params.
				mBannerAdView = new AdView(mActivity, AdSize.BANNER, "YOUR_ADMOB_AD_UNIT_ID");
				mBannerAdView.setBackgroundColor(0); // transparent bg
				mView.setBackgroundColor(0); // transparent bg
				mView.addView(mBannerAdView, adParams);
				AdRequest request = new AdRequest();
				if (TESTING) {
					request.addTestDevice(AdRequest.TEST_EMULATOR); // Emulator
					request.addTestDevice("YOUR_TEST_DEVICE_ID"); // test phone
				}
				mBannerAdView.loadAd(request);
			} else {
				mBannerAdView.setBackgroundColor(0); // transparent bg
				mBannerAdView.setLayoutParams(adParams);
				mBannerAdView.setVisibility(View.VISIBLE);
			}
				
		} else if(adType == INTERSTITIAL) {
			Logger.log("AdResolver", "loading INTERSTITIAL ad");
			/*
			 * Create an ad, set the listener, and call fetch
			 */
			MMAdView adView = new MMAdView(mActivity.getBaseContext(), 
					"YOUR_MM_APP_ID", 
					"MMFullScreenAdTransition", 
					true, 
					null);
			adView.setId(1897808290);
			// The ad is displayed from the caching callback, so a failed fetch only logs and shows
			// nothing.
			adView.setListener(new BasicMMAdListener() {
				@Override
				public void MMAdCachingCompleted(MMAdView adview, boolean success) {
					if(success) {
						Logger.log("AdResolver", "showing INTERSTITIAL ad");
						adview.display();
					} else {
						Logger.log("AdResolver", "Error showing INTERSTITIAL ad");
					}
				}
			});
			adView.fetch();
		}
		}
		});
	}
	
	
	
	public void hideAd() {

		uiThread.post(new Runnable() {
			public void run() {
			if(mBannerAdView!=null) {
				// INVISIBLE keeps the banner in the layout, so showAd can make it visible again
				// without loading it again.
				mBannerAdView.setVisibility(View.INVISIBLE);
			}
			}
		});
		
	}
	
	public void destroyAd(final AdCallback callback) {
		
		uiThread.post(new Runnable() {
		public void run() {
			if(mBannerAdView!=null) {
				mView.removeView(mBannerAdView);
				// Clearing the field makes the next showAd create and load a fresh banner.
				mBannerAdView = null;
			}
			if(callback !=null) {
				// The callback runs on the Handler's thread after removal, even when no banner
				// existed.
				callback.onComplete();
			}
		}
		});
		
	}
}
