/*
 * Callback for delivered messages; onMessage returns one of the three result codes declared here.
 */
package com.bralalio.ro.de.connector;

import com.bralalio.ro.de.common.message.util.MessageWrapper;

/** 
* 业务代理类接口
 */ 
public interface DETransportAgent {
	public static final int RESULT_SUCCESS=1; //成功
	public static final int RESULT_FAIL=2; //失败
	public static final int RESULT_RECOVERABLE=3; //消息可恢复错误
	public abstract int onMessage( MessageWrapper message);
}
