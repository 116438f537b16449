package com.bralalio.ro.de.server.service.provider;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DETransportAgent;
import com.bralalio.ro.de.connector.callback.CallbackService;

/**
 * Takes a response message that has reached the server holding its request: the response goes
 * back to the caller, or resumes the activity that waits for it.
 */
public class ResponseMsgReceiver implements DETransportAgent {

	public int onMessage(MessageWrapper message) {
		// Shares CallbackService.handleMessage with FlowServiceResponseMsgReceiver and returns its
		// result code unchanged.
		return CallbackService.handleMessage(message);
	}
}
