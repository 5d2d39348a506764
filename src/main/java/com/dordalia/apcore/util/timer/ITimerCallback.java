/*
 * Callback that a Timer invokes when its elapsed time reaches its delay.
 */
package com.dordalia.apcore.util.timer;

public interface ITimerCallback {
	public void onTimerComplete();
}
