/*
 * Checked exception for rights operations that carries an int code meant to be one of the EC_
 * constants.
 */
package com.bralalio.resourceone.sdk.right;

public class RightException extends Exception {
	public static int EC_SQL = 0;
	public static int EC_ILLEGAL_ARGUMENT = 1;
	public static int EC_DAO = 2;
	public static int EC_NOT_INITIALIZED = 3;
	public static int EC_ERROR = 4;

	private int errorCode;

	public int getErrorCode() {
		return errorCode;
	}

	public RightException(String msg, int errorCode) {
		super(msg);
		this.errorCode = errorCode;
	}

	/**
	 * Keeps only the cause's text; getErrorCode returns 0 for exceptions built this way.
	 */
	public RightException(Exception e) {
		super(e.toString());
	}
}
