/*
 * Builds and publishes a transport audit event from a message's routing headers, but only when the
 * current route node is a server. Test messages and non-server nodes publish nothing.
 */
package com.bralalio.ro.de.connector;

import com.bralalio.ro.de.common.event.TransportAuditEvent;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.StringUtil;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.connector.route.RouteNode;

public class TransportEvent {
	/**
	 * Read once when the class loads, so later changes to the current route node are not seen.
	 */
	static boolean nodeIsServer = (Router.getCurrentRouteNode().getNodeType() == RouteNode.NODETYPE_SERVER);
	
	public static void event(String type, String level, boolean toErrorPool, String description, Throwable e, MessageWrapper message) {
		if(message.isTestMsg())return;

		if (nodeIsServer) {
			TransportAuditEvent event = new TransportAuditEvent("TransportAuditEvent");
			// With no description, the text is just the stack trace of e; otherwise e's message
			// and its stack trace are appended on new lines.
			if(description == null) {
				description = StringUtil.getStackTrace(e);				
			} else {
				if(e != null) {
					description += "\n" + e.getMessage();
				}
				description = description + "\n" + StringUtil.getStackTrace(e);				
			}
			event.setDescription(description);
			event.setDirection(message.getMessageDirection());
			event.setEventType(type);
			event.setExchangeMode(message.getExchangeMode());
			event.setMessageId(message.getMessageID());
			event.setRelationKey(message.getMessageRelationKeyValue());
			// The previous node is the text after the first '=', so "c=abc" gives "abc". A value
			// that starts with '=' or has none leaves it unset.
			if(message.getMessagePrevious() != null && message.getMessagePrevious().indexOf("=") > 0) {
				event.setPreNode(message.getMessagePrevious().substring(message.getMessagePrevious().indexOf("=") + 1, message.getMessagePrevious().length()));				
			}
			// A message without a previous node is treated as type 1. Prefixes "c=" or "ws=" mark
			// type 2, anything else type 1.
			if(message.getMessagePrevious() == null || (message.getMessagePrevious().indexOf("c=") == -1 && message.getMessagePrevious().indexOf("ws=") == -1)){
				event.setPreNodeType(String.valueOf(1));				
			}else {
				event.setPreNodeType(String.valueOf(2));								
			}
			if(!StringUtil.checkNull(level)) {
				event.setLevel(level);
			}
			//放入错误池时，记录错误池名称
			if(toErrorPool) {
				event.setMsgPoolName(message.getMessageErrorPoolName());		
			}
			String msgBosy = message.getMessageStringBody();
			// Size is the body's byte length in the platform default charset; a null or blank body
			// leaves the size unset.
			if(msgBosy != null && !"".equals(msgBosy.trim())) {
				event.setMsgSize(msgBosy.getBytes().length);						
			}
			event.setSourceClient(message.getMessageSourceClientId());
			event.setSourceServer(message.getMessageSourceNodeId());
			event.setTargetClient(message.getMessageDestinationClientId());
			event.setTargetServer(message.getMessageDestinationNodeId());
			event.setUrl(message.getDestinationURL());
			event.setNextNode(message.getMessageNextNode());
			event.setNextNodeType(message.getMessageNextNodeType());
			event.setInputType(message.getMsgInputType());
			
			event.publish();
		}
	}
}
