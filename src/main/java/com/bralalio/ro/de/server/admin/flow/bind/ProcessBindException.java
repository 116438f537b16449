package com.bralalio.ro.de.server.admin.flow.bind;

/**
 * A connector cannot be bound to a process activity, such as a binding that conflicts with an
 * existing one; the message is the key of the error text.
 */
public class ProcessBindException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is kept unchanged as getMessage(). No constructor takes a cause.
	 */
	public ProcessBindException(String msg) {
		super(msg);
	}
}
