/*
 * Error type for organization management, built on ExceptionBase, that can carry an integer code
 * from the constants below.
 */
package com.bralalio.resourceone.sdk.extension;

import com.bralalio.j2ee.util.ExceptionBase;

public class OrgManageExtendException extends ExceptionBase {
	public static int EC_SQL = 0;
	public static int EC_DAO = 1;
	public static int EC_DIRECTORY = 2;

	/**
	 * These values overlap with UserManageExtendException's codes: 11 here is a null name, but
	 * there it is a null password, so a code must be read together with the exception type.
	 */
	public static int EC_NAME_NULL = 11;
	public static int EC_CODE_NULL = 12;
	public static int EC_UUID_NULL = 13;
	public static int EC_NAME_EXIST = 14;
	public static int EC_CODE_EXIST = 15;
	public static int EC_PARENTORG_NOT_EXIST = 16;
	public static int EC_ORG_NOT_EXIST = 17;
	/**
	 * Stays -1 unless the (String, int) constructor is used.
	 */
	private int errorCode = -1;

	public OrgManageExtendException(String message, Throwable e) {
		super(message);
		setException(e);
	}

	public OrgManageExtendException(Throwable e) {
		super(e);
		setException(e);
	}

	public OrgManageExtendException(String message) {
		super(message);
		setMessage(message);
	}

	public OrgManageExtendException(String message, int errorCode) {
		super(message);
		setMessage(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
