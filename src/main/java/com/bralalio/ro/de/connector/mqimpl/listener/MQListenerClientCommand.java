/*
 * Client-side listener command that passes each received message to DETMsgDispatcher and returns
 * the dispatcher's result code unchanged.
 */
package com.bralalio.ro.de.connector.mqimpl.listener;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DETMsgDispatcher;

/**
 * <p>Description:  监听器的客户端处理类，将收到的消息交给DETMsgDispatcher分发</p>
 *
 */

public class MQListenerClientCommand extends MQListenerCommand{

  public int executeMsg(MessageWrapper message){
    return DETMsgDispatcher.dispatch(message);
   }
}
