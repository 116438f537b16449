/*
 * Keeps one list per priority level in static state, where the list index equals the event's
 * priority. init must run before addEvent. A priority outside 0 to count minus 1 makes get throw
 * IndexOutOfBoundsException. Events within a level leave first in, first out from index 0. Each
 * init call appends further lists rather than replacing the old ones.
 */
package com.bralalio.ro.service.event.queue;

import com.bralalio.ro.service.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Event Queue 任务队列，按优先级别保存Event
 * 程序启动时加载
 */
public class EventQueue {

	private static List queues = new ArrayList();
	private static int queuecount = 0;
	
	/**
	 * 根据事件优先级别初始化事件队列
	 * @param count
	 */
	public static void init(int count){
		queuecount = count;
		for(int i=0;i<count;i++){
			List queue = new ArrayList();
			queues.add(queue);
		}
	}
	
	/**
	 * 添加Event，按照优先级别入list
	 * @param event
	 */
	public synchronized static void addEvent(Event event){
		int priority = event.getPriority();
		List queue = (List)queues.get(priority);
		queue.add(event);
	}
	
	public synchronized static List getEventQueue(int priority){
		return (List)queues.get(priority);
	}
	
	public synchronized static Event getEvent(int priority){
		List queue = EventQueue.getEventQueue(priority);
		if(queue == null || queue.size() == 0)
			return null;
		else{
			Event event = (Event)queue.get(0);
			queue.remove(0);   //取完Event 后立刻删除
			return event;
		}
	}

	/**
	 * @return the queuecount
	 */
	public static int getQueuecount() {
		return queuecount;
	}

	/**
	 * @param queuecount the queuecount to set
	 */
	public static void setQueuecount(int queuecount) {
		EventQueue.queuecount = queuecount;
	}
}
