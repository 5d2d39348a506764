package com.dordalia.apcore.events;

import com.dordalia.apcore.libgdx.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps each event type to its listeners, kept in registration order.
 */
public class EventManager implements IEventManager {
    
    private static final String TAG = "EventManager";
    
    /**
     * A type key stays in the map with an empty list after its last listener is removed.
     */
    private final HashMap<String, ArrayList<IEventListener>> eventListeners;
	
    
    public EventManager() {
	eventListeners = new HashMap<String, ArrayList<IEventListener>>();
    }
    
    /**
     * Registers a listener for events of the given type.
     * @param type The type of the event to listen for.
     * @param listener An IEventListener to be called when such an event is sent.
     */
    @Override
    public void registerEventListener(String type, IEventListener listener) {
	if( !eventListeners.containsKey(type) ) {
	    eventListeners.put(type, new ArrayList<IEventListener>());
	}
	
	ArrayList<IEventListener> list = eventListeners.get(type);
	
	// Registering the same listener twice for one type is ignored, so it is called once per event.
	if( !list.contains(listener) ) {
	    list.add(listener);
	}
    }
    
    /**
     * Removes the listener from the listeners of the given type.
     * @param type The type of event to be removed.
     * @param listener The listener of the type.
     */
    @Override
    public void removeEventListener(String type, IEventListener listener) {
	
	// Removing from an unknown type, or a listener that is not registered, does nothing.
	ArrayList<IEventListener> list = eventListeners.get(type);
	
	if( list != null ) {
	    list.remove(listener);
	}
    }
    
    /**
     * Checks if the listener for the given type is registered.
     * @param type The type to check if the listener is registered.
     * @param listener The listener to check.
     * @return True is the listener is registered for the given type, False
     * otherwise.
     */
    @Override
    public boolean hasEventListener(String type, IEventListener listener) {
	ArrayList<IEventListener> list = eventListeners.get(type);
	
	return ( list == null ) ? false : list.contains(listener);
    }
    
    /**
     * Removes all the registered listeners.
     */
    @Override
    public void removeAllEventListeners() {
	eventListeners.clear();
    }
    
    /**
     * Sends an event to the concerned listeners and frees it afterwards.
     * @param event The event to be sent.
     */
    @Override
    public void sendEvent(Event event) {
	ArrayList<IEventListener> list = eventListeners.get(event.eventType);
	
	if( list != null ) {
	    int i = 0;
	    // A copy is walked, so a listener added or removed during dispatch changes only later
	    // events.
	    list = new ArrayList<IEventListener>(list);
	    int length = list.size();
	    IEventListener listener;
	    for( ; i < length; ++i ) {
		listener = list.get(i);
		// A null listener is logged and skipped rather than stopping delivery to the rest.
		if( listener != null ) {
                    listener.onEvent(event);
		} else {
		    Logger.error(TAG, "the listener for the " +
                            "event " + event.eventType + " is null. This" +
                            " should be cleaned up" +
			    "when the object listening for this event was deleted.");
		}
	    }
	}
        // The event is freed even with no listeners, so callers must not touch it after sending.
        event.free();
    }
}
