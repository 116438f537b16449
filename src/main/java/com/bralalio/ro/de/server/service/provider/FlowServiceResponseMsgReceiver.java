package com.bralalio.ro.de.server.service.provider;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DETransportAgent;
import com.bralalio.ro.de.connector.callback.CallbackService;

/**
 * Takes the response to a request that a flow service of this server sent: it resumes the
 * activity that waits for it, or goes back to the caller when none waits.
 */
public class FlowServiceResponseMsgReceiver implements DETransportAgent {

	public int onMessage(MessageWrapper message) {
		// The result code of CallbackService comes back unchanged, the same handling that
		// ResponseMsgReceiver uses.
		return CallbackService.handleMessage(message);
	}
}
