/*
 * Stand-in for libGDX's old Application: logging with a level, as the backend provides it.
 */
package com.badlogic.gdx;

public interface Application {
	public static final int LOG_NONE = 0;
	public static final int LOG_ERROR = 1;
	public static final int LOG_INFO = 2;
	public static final int LOG_DEBUG = 3;

	public void setLogLevel(int logLevel);

	public void log(String tag, String message);

	public void debug(String tag, String message);

	public void error(String tag, String message);
}
