package com.bralalio.ro.de.server.service.persistence;

import com.bralalio.ro.de.common.message.util.MessageWrapper;

import javax.xml.soap.SOAPMessage;

/**
 * Where the exchange engine keeps the messages it has taken in. Failures are thrown unchecked.
 */
public interface MessagePersistence {

	/**
	 * Stores the SOAP message under the message id it carries.
	 */
	public void saveMessage(SOAPMessage message);

	/**
	 * Reads a stored message back as a wrapper built from its header and body.
	 */
	public MessageWrapper getMessageWrapper(String messageId);
}
