package com.bralalio.ro.de.server.service.provider;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransportAgent;
import com.bralalio.ro.de.routeconf.model.DERouteErprobenResult;

/**
 * Takes a route test message: its body (fromName, targetName, relationKey, sendTime) becomes the
 * latest route test result.
 */
public class ErprobenMsgReceiver implements DETransportAgent {

	private static final String module = ErprobenMsgReceiver.class.getName();

	public int onMessage(MessageWrapper message) {
		try {
			// Any exception, checked or not, sends the message to the error pool with RESULT_FAIL
			// rather than a recoverable result.
			DERouteErprobenResult.setBean(message.getMessageXMLBody());
			return RESULT_SUCCESS;
		} catch (Exception e) {
			Debug.error(e, "bad route test message, msgID=" + message.getMessageID(), module);
			message.setWhyIntoErrorPool("ErprobenMsgReceiver can't read the route test message.");
			return RESULT_FAIL;
		}
	}
}
