/*
 * Unchecked exception whose constructors hand the message and cause unchanged to RuntimeException,
 * so it need not be declared in throws clauses.
 */
package com.bralalio.ro.de.common.error;

/**
 * 基于ErrorDef的 RuntimeException
 */
public class ErrorDefException extends RuntimeException {			
	/**
	 * Fixed so serialized instances stay compatible when the class is recompiled.
	 */
	private static final long serialVersionUID = -1609681031252599692L;

	/**
	 * Create an instance of ErrorDefException.
	 */
	public ErrorDefException() {
		
	}

	public ErrorDefException(String message) {
		super(message);
	}

	public ErrorDefException(Throwable cause) {
		super(cause);
	}

	public ErrorDefException(String message, Throwable cause) {
		super(message, cause);
	}

	public static void main(String[] args) {
	}
	
}
