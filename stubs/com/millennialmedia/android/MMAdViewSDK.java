// Stand-in for the Millennial Media SDK: holds its log level setting (nothing is logged).
package com.millennialmedia.android;

public final class MMAdViewSDK {

	public static int logLevel;

	private MMAdViewSDK() {
	}
}
