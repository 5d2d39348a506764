/*
 * Formats seconds as minutes:seconds with two-digit seconds; 125.7 gives 2 minutes and 125 % 60 =
 * 5, so "2:05".
 */
package com.dordalia.apcore.util;

public class TimeUtils {
	public static String secondsToTimeFormattedString(float time) {
		int minutes = (int)Math.floor(time/60.0f);
		int seconds = (int)time % 60;
		
		String str = "";
		
		str += String.valueOf(minutes) + ":";
		str += (seconds<=9 ? "0"+String.valueOf(seconds) : String.valueOf(seconds));
			
			
		return str;
		
	}
}
