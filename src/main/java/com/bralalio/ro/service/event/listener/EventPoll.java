/*
 * Runs forever on the listener's poll thread. Each pass takes at most one event, scanning queues
 * from index 0 upward so lower indexes are served first. It hands that event to the listener for
 * dispatch, then sleeps pollWaitTime milliseconds. An interrupt is printed and the loop goes on.
 */
package com.bralalio.ro.service.event.listener;

import com.bralalio.ro.service.event.Event;
import com.bralalio.ro.service.event.queue.EventQueue;

/**
 * 获取Event 任务调度
 * 获取Event Queue 中的事件，根据事件过滤推送给Handler 去处理
 */
public class EventPoll implements Runnable {

	private EventListener listener = null;
	
	public EventPoll(EventListener listener){
		this.listener = listener;
	}
	
	public Event getNextEvent(){
		Event event = null;
		for(int i = 0;i<EventQueue.getQueuecount();i++){
			event = EventQueue.getEvent(i);
			if(event!=null)
				return event;
		}
		return event;
	}

	public void run() {
		while(true){
			Event event = this.getNextEvent();
			if(event != null)
				listener.lookUpEventHandler(event);
			try {
				Thread.currentThread().sleep(listener.getPollWaitTime());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
