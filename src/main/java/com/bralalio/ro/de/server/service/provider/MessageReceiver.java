package com.bralalio.ro.de.server.service.provider;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransportAgent;
import com.bralalio.ro.de.server.service.factroy.ServiceFactory;

/**
 * Takes a request message that has reached its destination server into the exchange engine: the
 * message is stored with its business data. A failure to store leaves it recoverable, so that it
 * goes to the error pool.
 */
public class MessageReceiver implements DETransportAgent {

	private static final String module = MessageReceiver.class.getName();

	public int onMessage(MessageWrapper message) {
		try {
			// With storeBusinessData true, the body also goes into its schema's business tables.
			// Any exception, including the unchecked one from saveMessage, returns
			// RESULT_RECOVERABLE.
			ServiceFactory.newInstance().getMessagePersistence("db", true).saveMessage(message.getMessage());
			Debug.info("message taken into the exchange engine, msgID=" + message.getMessageID(), module);
			return RESULT_SUCCESS;
		} catch (Exception e) {
			Debug.error(e, "can't take message into the exchange engine, msgID=" + message.getMessageID(), module);
			message.setWhyIntoErrorPool("MessageReceiver can't save message to db." + e.getMessage());
			return RESULT_RECOVERABLE;
		}
	}
}
