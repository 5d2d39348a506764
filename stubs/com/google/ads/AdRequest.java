// Stand-in for the AdMob SDK (com.google.ads): a request for an ad. No ad is ever loaded, so the test
// devices are not used.
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public AdRequest() {
	}

	public void addTestDevice(String deviceId) {
	}
}
