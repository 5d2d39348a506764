/*
 * Carries an event's type, sender and optional payload, and recycles instances through a lazily
 * created shared pool. Callers take events from the static obtain methods and give them back with
 * free. EventManager.sendEvent frees each event after its listeners run, so a listener must not
 * keep the object, because a later obtain may hand it out again.
 */
package com.dordalia.apcore.events;

import com.badlogic.gdx.utils.Pool;

public class Event {
    
    public Event() {
	this("", null, null);
    }
    
    public Event(String type, Object origin) {
	this(type, origin, null);
    }
    
    public Event(String type, Object origin, Object data) {
	this.eventType = type;
	this.origin = origin;
	this.data = data;
    }
    
    public static Event obtain(String type, Object origin) {
        return EventPool.getInstance().obtain(type, origin);
    }
    
    public static Event obtain(String type, Object origin, Object data) {
        return EventPool.getInstance().obtain(type, origin, data);
    }
    
    public void free() {
        EventPool.getInstance().free(this);
    }
    
    public Object data;
    public Object origin;
    public String eventType;
    
    
    
    
    private static class EventPool extends Pool<Event> {
        
        private static EventPool instance = null;
        
        public static EventPool getInstance() {
            
            if(instance == null) {
                instance = new EventPool();
            }
            
            return instance;
        }
            
        @Override
        protected Event newObject() {
            return new Event();
        }
        
        /**
         * Drops origin and data so a pooled event keeps nothing reachable; eventType is left as
         * is, and each obtain overwrites it.
         */
        @Override
        public void free(Event object) {
            object.origin = null;
            object.data = null;
            super.free(object);
        }
        
        /**
         * Data is left alone: it is already null, since new events start with null and free clears
         * it.
         */
        public Event obtain(String type, Object origin) {
            Event temp = super.obtain();
            temp.eventType = type;
            temp.origin = origin;
            return temp;
        }
        
        public Event obtain(String type, Object origin, Object data) {
            Event temp = super.obtain();
            temp.eventType = type;
            temp.origin = origin;
            temp.data = data;
            return temp;
        }
    }
}
