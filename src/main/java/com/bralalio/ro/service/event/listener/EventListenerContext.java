package com.bralalio.ro.service.event.listener;

/**
 * The context shared by all event handlers, handed out by EventListener.getEventListenerContext.
 */
public class EventListenerContext {
}
