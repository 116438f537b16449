package com.bralalio.resourceone.sdkimpl.framework;

/**
 * Thrown when a database value object cannot be turned into an SDK entity or back.
 */
public class EntityDBException extends Exception {
	/**
	 * In FrameUtil, EC_ILLEGAL_ARGUMENT marks entity-to-DAO failures and EC_VO marks VO-to-entity
	 * failures.
	 */
	public static int EC_ILLEGAL_ARGUMENT = 1;
	public static int EC_VO = 2;

	private int errorCode;

	public int getErrorCode() {
		return errorCode;
	}

	public EntityDBException(String msg, int errorCode) {
		super(msg);
		this.errorCode = errorCode;
	}
}
