package com.bralalio.resourceone.sdk.framework;

/**
 * Thrown by the EntityManager and the other SDK calls; getErrorCode tells which EC_* code.
 */
public class EntityException extends Exception {
	/**
	 * Codes 1, 2 and 3. The value passed to the constructor is kept as it is and returned by
	 * getErrorCode.
	 */
	public static int EC_ILLEGAL_ARGUMENT = 1;
	public static int EC_DAO = 2;
	public static int EC_NOT_INITIALIZED = 3;

	private int errorCode;

	public int getErrorCode() {
		return errorCode;
	}

	public EntityException(String msg, int errorCode) {
		super(msg);
		this.errorCode = errorCode;
	}
}
