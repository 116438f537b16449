/*
 * Sends each message taken from a send pool through a transport created for the current route
 * node's type. It returns RESULT_SUCCESS when sendMessage returns normally. Any thrown failure,
 * including an Error, is logged with the message ID and turned into RESULT_FAIL.
 */
package com.bralalio.ro.de.connector.listener;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.IDETransport;
import com.bralalio.ro.de.connector.TransportFactory;
import com.bralalio.ro.de.connector.route.Router;

/**
 * 出监听器服务CallBack：
 * 调用DET引擎的传输动作
 */

public class SendMsgCommand implements ListenerCommand {
	
	
	/**
	 * The logger module name is the fully qualified class name.
	 */
	private static final String module = SendMsgCommand.class.getName();

    public int executeMsg(MessageWrapper msg) {
        Debug.debug("sendmsg ",module);
        try{
        	Debug.debug("begin to send message",module);
            Debug.debug("msgbody="+msg.getMessageStringBody()+"msghead="+msg.getMessageStringHead(),module);
            // A new transport is obtained from the factory for every message, based on the node
            // type at the time of the send.
            IDETransport transport = TransportFactory.createTransport(Router.getCurrentRouteNode().getNodeType());
			transport.sendMessage(msg);
            Debug.debug("send message over",module);
            return ListenerCommand.RESULT_SUCCESS;
        }catch(DETransportException e){
            Debug.error(e, "failed to send the message in pool, msgID="+msg.getMessageID(),module);
            return ListenerCommand.RESULT_FAIL;
        }catch(Exception ex){
        	Debug.error(ex, "failed to send the message in pool, msgID="+msg.getMessageID(),module);
        	return ListenerCommand.RESULT_FAIL;
        }catch(Throwable e){
        	Debug.error(e, "failed to send the message in pool, msgID="+msg.getMessageID(),module);
            return ListenerCommand.RESULT_FAIL;
        }
        
    }

}
