package com.bralalio.ro.de.server.service.transport;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.route.RouteNode;
import com.bralalio.ro.de.connector.soap.SOAPTransport;
import com.bralalio.ro.de.connector.transtable.TransportRouteTable;

/**
 * Sends the response to a SOAP request back to the SOAP endpoint of the client that asked, found
 * by the route table when the message carries no URL.
 */
public class SoapResponseTransport extends SOAPTransport {

	public void send(MessageWrapper mw) throws DETransportException {
		// routeNode is rebuilt on every call from the destination node and client ids, before the
		// URL check.
		routeNode = new RouteNode(mw.getMessageDestinationNodeId(), mw.getMessageDestinationClientId());
		// Null and empty both count as missing. A URL already on the message is kept.
		if (mw.getDestinationURL() == null || mw.getDestinationURL().equals(""))
			mw.setDestinationURL(TransportRouteTable.getTransportLink(routeNode).getUrl());
		super.send(mw);
	}
}
