/*
 * Adapts Job to event handling. The pool runs it through run, which calls handle and then the
 * subclass's onEvent. onEvent reads the event stored earlier by setEvent and the static listener
 * context. handleResult returns null.
 */
package com.bralalio.ro.service.event.handler;

import com.bralalio.ro.service.concurrent.Job;
import com.bralalio.ro.service.event.Event;
import com.bralalio.ro.service.event.listener.EventListener;

/**
 * Event 处理抽象类，Event 扩展该类就可以获得相应的上下文(EventListenerContext)
 * 利用上下文，就可以实现复杂的Event 处理
 */
public abstract class EventHandler extends Job {
	
	private Event event = null;
	
	public void handle(){
		this.onEvent();
	}
	
	public Object handleResult(){
		return null;
	}
	
	public abstract void onEvent();

	/**
	 * @return the event
	 */
	public Event getEvent() {
		return event;
	}

	/**
	 * @param event the event to set
	 */
	public void setEvent(Event event) {
		this.event = event;
	}

	 public Object getContext() {
	        return EventListener.getEventListenerContext();
	    }
	
}
