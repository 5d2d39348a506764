/*
 * Counts time fed in through update and fires an optional callback once the total reaches the
 * delay. A timer starts paused, so start() must be called before update adds anything. On
 * completion it pauses itself and stays complete until reset(), which leaves it paused again.
 * Setters return this for chaining, and repeat is only stored here for Timers to read.
 */
package com.dordalia.apcore.util.timer;

public class Timer {
	
	private float delay = 0f;
	private float elapsed = 0f;
	private boolean paused = true;
	private boolean repeat = false;
	private boolean complete = false;
	
	private ITimerCallback callback;
	
	public Timer(float delay) {
		this.delay = delay;
	}
	
	public void update(float delta) {
		if(!paused && !complete) {
			elapsed+=delta;
			// Elapsed can pass the delay by part of a frame, so remaining() can go negative: delay
			// 1 and elapsed 1.02 give -0.02.
			if(elapsed>=delay) {
				complete = true;
				paused = true;
				if(callback!=null) {
					callback.onTimerComplete();
				}
			}
		}
	}

	public boolean isComplete() {
		return complete;
	}

	public float getDelay() {
		return delay;
	}

	public float getElapsed() {
		return elapsed;
	}

	public boolean isPaused() {
		return paused;
	}

	public Timer pause() {
		this.paused = true;
		return this;
	}
	
	public Timer start() {
		this.paused = false;
		return this;
	}

	public ITimerCallback getCallback() {
		return callback;
	}

	public Timer callback(ITimerCallback callback) {
		this.callback = callback;
		return this;
	}
	
	public Timer repeat(boolean repeat) {
		this.repeat = repeat;
		return this;
	}
	
	public boolean isRepeating() {
		return repeat;
	}
	
	public void reset() {
		complete = false;
		elapsed = 0f;
		paused = true;
	}
	
	public float remaining() {
		return delay - elapsed;
	}

	@Override
	public String toString() {
		return "Timer [delay=" + delay + ", elapsed=" + elapsed + ", paused="
				+ paused + ", repeat=" + repeat + ", complete=" + complete
				+ "]";
	}
	
	
}
