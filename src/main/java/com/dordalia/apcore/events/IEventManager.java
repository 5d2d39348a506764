/*
 * Registry of listeners keyed by event type; sendEvent delivers an event to the listeners
 * registered for its type.
 */
package com.dordalia.apcore.events;

public interface IEventManager {
	public void registerEventListener(String type, IEventListener listener);
	public void removeEventListener(String type, IEventListener listener);
	public boolean hasEventListener(String type, IEventListener listener);
	public void removeAllEventListeners();
	
	public void sendEvent(Event event);
}
