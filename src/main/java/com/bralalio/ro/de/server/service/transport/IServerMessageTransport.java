package com.bralalio.ro.de.server.service.transport;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DETransportException;

/**
 * Sends a message from a server node over the link that the message carries; the Spring bean
 * "ServerMessageTransport".
 */
public interface IServerMessageTransport {

	/**
	 * Throws DETransportException when sending over the message's link fails.
	 */
	public void sendMessage(MessageWrapper msg) throws DETransportException;
}
