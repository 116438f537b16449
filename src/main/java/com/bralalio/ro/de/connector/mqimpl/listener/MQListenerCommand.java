/*
 * Base type for the handlers that process each message a queue listener receives; subclasses
 * implement executeMsg and return a result code, with RESULT_SUCCESS and RESULT_FAIL defined here.
 */
package com.bralalio.ro.de.connector.mqimpl.listener;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.mqimpl.MQNode;
import com.bralalio.ro.de.directory.model.TransportLink;

/**
 * <p>Description:  这里是监听器的处理类，该类用于处理监听器接受的消息</p>
 *
 */

public abstract class MQListenerCommand{
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 2;

    protected MQNode mqnode;

    public static MQListenerCommand getInstance(MQNode mqnode) {
      MQListenerCommand command = null;
     try{
        // Client-to-node and node-to-node links get the server command, and every other link type
        // gets the client command. Both are loaded by class name, and any reflective failure is
        // rethrown as an unchecked RuntimeException.
        if (mqnode.getType() == TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE ||
            mqnode.getType() == TransportLink.TRANSPORT_LINKTYPE_NODE2NODE) {
          command = (MQListenerCommand) Class.forName("com.bralalio.ro.de.connector.mqimpl.listener.MQListenerServerCommand").newInstance();
        }
        else {
          command = (MQListenerCommand) Class.forName("com.bralalio.ro.de.connector.mqimpl.listener.MQListenerClientCommand").newInstance();
        }
     }catch(InstantiationException e){
       throw new RuntimeException(e);
     }catch(IllegalAccessException e){
       throw new RuntimeException(e);
     }catch(ClassNotFoundException e){
       throw new RuntimeException(e);
     }

      return command;
    }

    public abstract int executeMsg(MessageWrapper message);
}
