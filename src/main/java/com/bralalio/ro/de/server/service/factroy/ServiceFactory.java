package com.bralalio.ro.de.server.service.factroy;

import com.bralalio.ro.de.server.service.persistence.DBMessagePersistence;
import com.bralalio.ro.de.server.service.persistence.MessagePersistence;

/**
 * Hands out the services of the exchange engine.
 */
public class ServiceFactory {

	private ServiceFactory() {
	}

	public static ServiceFactory newInstance() {
		return new ServiceFactory();
	}

	/**
	 * The message store of that kind; "db" is the only kind. storeBusinessData tells whether a saved
	 * message's body also goes into the business tables of its schema, as for a new message, or only
	 * the message is kept, as for a message stored again.
	 */
	public MessagePersistence getMessagePersistence(String kind, boolean storeBusinessData) {
		// The check is null-safe, so a null kind gets the same IllegalArgumentException as any
		// other unknown kind. Each call returns a new instance.
		if ("db".equals(kind))
			return new DBMessagePersistence(storeBusinessData);
		throw new IllegalArgumentException("no message persistence of kind " + kind);
	}
}
