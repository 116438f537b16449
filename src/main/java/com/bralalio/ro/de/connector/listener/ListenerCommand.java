package com.bralalio.ro.de.connector.listener;

import com.bralalio.ro.de.common.message.util.MessageWrapper;

/**
 * 监听命令逻辑接口：
 * （1）执行具体的传输动作
 */
public interface ListenerCommand {
	
	
	/**
	 * 
	 * 执行消息体的发送逻辑，对于消息池监听器而言，可以是出消息池逻辑，也可以是入消息池逻辑
	 * @param msg
	 * @return
	 */
    public int executeMsg(MessageWrapper msg);
    
    /**
     * 
     * 消息执行结果成功
     */    
    public static final int RESULT_SUCCESS = 1;
    
    /**
     * 消息执行结果失败
     */    
    public static final int RESULT_FAIL = 2;
    
    
}
