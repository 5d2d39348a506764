package com.dordalia.apcore.util.timer;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Call Timers.update(float delta); in your main loop.
 *
 */
public class Timers {
	
	/**
	 * New and removed timers are staged in timersToAdd and timersToRemove, so set() and remove()
	 * called from a callback never change timers while update is iterating over it.
	 */
	private static List<Timer> timers = new LinkedList<Timer>();
	private static List<Timer> timersToAdd = new LinkedList<Timer>();
	private static List<Timer> timersToRemove = new LinkedList<Timer>();
	
	/**
	 * The timer starts paused; the caller must call start() on it.
	 */
	public static Timer set(float delay) {
		Timer timer = new Timer(delay);
		timersToAdd.add(timer);
		return timer;
	}
	
	public static void remove(Timer timer) {
		timersToRemove.add(timer);
		timersToAdd.remove(timer);
	}
	
	public static void update(float delta) {
		
		if(!timersToAdd.isEmpty()) {
			timers.addAll(timersToAdd);
			timersToAdd.clear();
		}
		
		// On repeat, the elapsed overshoot is dropped, so each cycle starts again from zero.
		Iterator<Timer> it = timers.iterator();
		while(it.hasNext()) {
			Timer timer = it.next();
			// A removed timer no longer runs, even when it was removed earlier in this pass.
			if(timersToRemove.contains(timer)) {
				continue;
			}
			timer.update(delta);
			if(timer.isComplete()) {
				if(timer.isRepeating()) {
					timer.reset();
					timer.start();
				} else {
					// Removal goes through the iterator, so the list is never changed while it is
					// being iterated.
					it.remove();
				}
			}
		}
		timers.removeAll(timersToRemove);
		timersToRemove.clear();
	}
}
