package com.bralalio.ro.de.server.webservice;

/**
 * Authentication or decryption of a web service message failed.
 */
public class WebServiceSecurityException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Keeps the underlying failure as the cause, so its stack trace is preserved.
	 */
	public WebServiceSecurityException(String msg, Throwable nested) {
		super(msg, nested);
	}
}
