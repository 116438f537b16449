/*
 * Handles each received MQ message by passing it to DETMsgDispatcher and returning its result
 * unchanged.
 */
package com.bralalio.ro.de.connector.mqimpl.listener;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DETMsgDispatcher;

public class MQListenerServerCommand extends MQListenerCommand{

    public int executeMsg(MessageWrapper message) {
        return DETMsgDispatcher.dispatch(message);
    }

}
