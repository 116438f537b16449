/*
 * Maps an event class name to the ordered list of handler class names registered for it, kept in a
 * static HashMap. Registering the same pair twice adds a duplicate entry, so that handler runs
 * twice per event. lookUp returns the stored list itself, or null for an unknown name.
 */
package com.bralalio.ro.service.event.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event注册类，所有的Event Handler 注册过程放在这里，事件触发后，
 * 根据事件查找Event Handler 开始处理
 */
public class EventRegistry {

	private static Map registry = new HashMap();

	public static Map getRegistry(){
		return registry;
	}

	/**
	 * 注册 event handler，第一个为事件类名，第二个参数为Handler 类名，都以path 名标记
	 */
	public static void registry(String eventClassName,String handlerClassName){
		List handlerClassNames = null;
		if(registry.containsKey(eventClassName)){
			handlerClassNames = (List)registry.get(eventClassName);
			handlerClassNames.add(handlerClassName);
		}else{
			handlerClassNames = new ArrayList();
			handlerClassNames.add(handlerClassName);
			registry.put(eventClassName, handlerClassNames);
		}
	}

	public static List lookUp(String eventClassName){
		return (List)registry.get(eventClassName);
	}
}
