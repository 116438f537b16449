/*
 * Builds one instance on first use, which registers a single CheckExpireListener under a fixed key
 * in a static map. It then starts or stops the registered listeners, either by key or all at once.
 */
package com.bralalio.ro.de.connector.response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Contains methods and setting parameters for control thread listeners
 * 
 *
 */
public class ListenerManager {
	private static ListenerManager lm = null;
	private static final String CHECKEXPIRE_LISTENER_KEY="_checkExpireListener";
	private static Map map = new HashMap();
	private ListenerManager(){
		init();
	}
	public static ListenerManager getInstance(){
		if(lm==null){
			lm = new ListenerManager();
		}
		return lm;
	}
	private void init(){
		CheckExpireListener thread = new CheckExpireListener();
		map.put(CHECKEXPIRE_LISTENER_KEY,thread);
	}
	public void startListener(String key){
		// A key that is not registered gets null from the map, and this call then throws
		// NullPointerException.
		ThreadListener listener = (ThreadListener)map.get(key);
		listener.startListener();
	}
	public void stopListener(String key){
		ThreadListener listener = (ThreadListener)map.get(key);
		listener.stopListener();
	}
	public void startAllListeners(){
		Iterator it = map.keySet().iterator();
		while(it.hasNext()){
			ThreadListener listener = (ThreadListener)map.get(it.next());
			// Holds the listener's own monitor while starting it, so other code that synchronizes
			// on that listener object waits.
			synchronized(listener){
				listener.startListener();
			}
		}
	}
	public void stopAllListeners(){
		Iterator it = map.keySet().iterator();
		while(it.hasNext()){
			ThreadListener listener = (ThreadListener)map.get(it.next());
			synchronized(listener){
				listener.stopListener();
			}
		}
	}
}
