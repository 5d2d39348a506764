/*
 * Callback an IEventManager invokes for events of a registered type.
 */
package com.dordalia.apcore.events;

public interface IEventListener {
    public void onEvent(Event event);
}
