// Stand-in for the Millennial Media SDK: told when an ad view has finished caching its ad.
package com.millennialmedia.android;

public interface MMAdListener {

	void MMAdCachingCompleted(MMAdView adview, boolean success);
}
