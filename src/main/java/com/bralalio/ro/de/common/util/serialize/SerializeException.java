package com.bralalio.ro.de.common.util.serialize;

/**
 * Thrown when an object cannot be serialized or deserialized.
 */
public class SerializeException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Keeps the underlying failure as the cause, so its stack trace is not lost.
	 */
	public SerializeException(String msg, Throwable nested) {
		super(msg, nested);
	}
}
