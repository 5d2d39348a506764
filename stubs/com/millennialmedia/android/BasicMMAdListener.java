// Stand-in for the Millennial Media SDK: a listener that does nothing, to override as needed.
package com.millennialmedia.android;

public class BasicMMAdListener implements MMAdListener {

	@Override
	public void MMAdCachingCompleted(MMAdView adview, boolean success) {
	}
}
