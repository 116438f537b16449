package com.bralalio.ro.de.connector;

import com.bralalio.ro.de.common.message.util.MessageWrapper;

/** 
* 传输接口
 */ 
public interface IDETransport {

	/**
	 * 发送消息
	 * @param msg MessageWrapper 要发送的消息包
	 * @throws DETransportException 
	 */
	public void sendMessage(MessageWrapper msg) throws DETransportException;
}
