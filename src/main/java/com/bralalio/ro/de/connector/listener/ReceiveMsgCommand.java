/*
 * Hands each message from a receive pool to DETMsgDispatcher.dispatch and returns that call's
 * result as the command result.
 */
package com.bralalio.ro.de.connector.listener;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DETMsgDispatcher;

/**
 * 入监听器服务CallBack：
 * 
 */
public class ReceiveMsgCommand implements ListenerCommand {

    public int executeMsg(MessageWrapper msg) {
        return DETMsgDispatcher.dispatch(msg);
    }


}
