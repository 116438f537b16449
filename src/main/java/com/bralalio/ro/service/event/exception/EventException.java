/*
 * An unchecked exception for the event service, carrying a message and an optional cause.
 */
package com.bralalio.ro.service.event.exception;

/**
 * 事件异常
 */
public class EventException extends RuntimeException{

	public EventException() {
	}
	
	public EventException(String msg) {
		super(msg);
	}
	
	public EventException(String msg,Throwable nested){
		super(msg,nested);
	}
}
