package com.bralalio.ro.de.server.service.provider.persistence;

import com.bralalio.ro.de.server.service.util.DEMessageHandleException;

/**
 * A message, or its business data, cannot be stored or read back.
 */
public class MessagePersistenceException extends DEMessageHandleException {

	private static final long serialVersionUID = 1L;

	/**
	 * Only a text is kept, with no cause. Callers in this package log the original exception
	 * before throwing this one.
	 */
	public MessagePersistenceException(String msg) {
		super(msg);
	}
}
