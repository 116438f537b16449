package com.bralalio.ro.service.event;

import com.bralalio.ro.service.event.queue.EventQueue;
import com.bralalio.ro.service.event.registry.EventRegistry;

/**
 * Event 服务类，该类对外提供服务注册和触发，广播事件的接口，调用者只需要实现接口即可
 * 注册接口实现：
 *   registry(String eventClassName, String handlerClassName)，
 *   用户传入event类名和handler类名即可完成注册,注意全路径
 * 广播接口实现：
 *   broadcast(Event event)
 *   触发服务接口实现：
 *   trigger(Event event)
 */
public final class EventService {

	/**
	 * Goes onto the same priority queue as trigger; both paths behave the same.
	 */
	public static void broadcast(Event event) {
		EventQueue.addEvent(event);
	}

	public static void trigger(Event event) {
		EventQueue.addEvent(event);
	}
	
	/**
	 * Both names must be fully qualified class names, because lookup uses
	 * event.getClass().getName().
	 */
	public static void registry(String eventClassName,String handlerClassName){
		EventRegistry.registry(eventClassName, handlerClassName);
	}
}
