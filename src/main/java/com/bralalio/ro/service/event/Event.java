package com.bralalio.ro.service.event;

/**
 * Base of all events on the event bus. Handlers are found by the event's class name; the priority
 * picks the queue, 0 being the first polled, and must stay below the listener's priority count.
 */
public class Event {

    /**
     * Events left at the default all share queue 0.
     */
    private int priority = 0;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
