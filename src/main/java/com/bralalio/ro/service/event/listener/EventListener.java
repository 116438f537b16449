package com.bralalio.ro.service.event.listener;

import com.bralalio.ro.service.concurrent.ThreadPoolManager;
import com.bralalio.ro.service.event.Event;
import com.bralalio.ro.service.event.handler.EventHandler;
import com.bralalio.ro.service.event.queue.EventQueue;
import com.bralalio.ro.service.event.registry.EventRegistry;

import java.util.List;
import java.util.PropertyResourceBundle;

/**
 * Event 监听器类
 * 初始化Event Queue，启动Event Poll 线程，
 * 并为取到的Event 查找已注册的Event Handler 交给线程池处理
 */
public class EventListener {

	public Thread eventPoll = null;
	
	/**
	 * Static and shared by every listener and handler, not kept per instance.
	 */
	public static EventListenerContext eventListenerContext = new EventListenerContext();
	
	private int priority = 4;
	private int pollWaitTime = 10;

	public void init(PropertyResourceBundle prop){
		// If either key is missing or invalid, the default is kept for that value and for any
		// value not yet parsed; priority is read first.
		try {
			priority = Integer.parseInt(prop.getString("priority"));
			pollWaitTime = Integer.parseInt(prop.getString("pollwaittime"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void start(){
		// The queue must be initialised before the poll thread reads from it. Calling start again
		// adds more priority lists and starts a second poll thread.
		EventQueue.init(priority);
        eventPoll = new Thread(new EventPoll(this));
        eventPoll.start();
    }
	
	public void lookUpEventHandler(Event event){
		// Handlers are found by exact runtime class name, so an event subclass does not match
		// handlers registered for its parent.
		List handlerClassNames = EventRegistry.lookUp(event.getClass().getName());
		if(handlerClassNames == null || handlerClassNames.size() == 0)
			return;
		else{
			for(int i=0;i<handlerClassNames.size();i++){
				String handlerClassName = (String)handlerClassNames.get(i);
				try {
					// A new handler instance is made for each event, so handlers need a public
					// no-argument constructor. A class that is not an EventHandler throws
					// ClassCastException, which is logged and skipped like other runtime errors.
					EventHandler handler = (EventHandler)(Class.forName(handlerClassName).newInstance());
					handler.setEvent(event);
					// Hands the handler to the pool; if the pool is saturated, an older queued
					// handler may be dropped.
					ThreadPoolManager.execute(handler);
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * @return the eventListenerContext
	 */
	public static EventListenerContext getEventListenerContext() {
		return eventListenerContext;
	}

	/**
	 * @param eventListenerContext the eventListenerContext to set
	 */
	public static void setEventListenerContext(
			EventListenerContext eventListenerContext) {
		EventListener.eventListenerContext = eventListenerContext;
	}

	/**
	 * @return the priority
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * @param priority the priority to set
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * @return the pollWaitTime
	 */
	public int getPollWaitTime() {
		return pollWaitTime;
	}

	/**
	 * @param pollWaitTime the pollWaitTime to set
	 */
	public void setPollWaitTime(int pollWaitTime) {
		this.pollWaitTime = pollWaitTime;
	}
}
