package com.bralalio.ro.de.server.service.transport;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DEClientTransport;
import com.bralalio.ro.de.connector.DETransportException;

/**
 * Sends by the transport type of the message's link (HTTP, Infobus, MQ, FTP, web service, FTP
 * file), the same choice a client node makes.
 */
public class ServerMessageTransport implements IServerMessageTransport {

	public void sendMessage(MessageWrapper msg) throws DETransportException {
		// A new DEClientTransport is made for each call, so no transport object is shared between
		// sends.
		new DEClientTransport().sendMessage(msg);
	}
}
