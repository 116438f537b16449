package com.bralalio.ro.de.connector.listener;

/**
 * 消息池监听器
 * （1）通过线程方式实现对消息池的监听
 * （2）从消息池获取消息进行处理
 * （3）监听器逻辑见线程类ListenerThread
 */
public interface DETMsgListener {
	
	/**
	 *  获取监听器当前状态
	 */
	public int getState_2();

}
