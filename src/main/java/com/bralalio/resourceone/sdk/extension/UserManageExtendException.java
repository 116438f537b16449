/*
 * Error type for user management on top of ExceptionBase, with public integer codes and an
 * errorCode that defaults to -1 unless the (String, int) constructor supplies one.
 */
package com.bralalio.resourceone.sdk.extension;

import com.bralalio.j2ee.util.ExceptionBase;

public class UserManageExtendException extends ExceptionBase {
	public static int EC_SQL = 0;
	public static int EC_DAO = 1;
	public static int EC_DIRECTORY = 2;

	/**
	 * Codes 0 to 2 name the failing layer and 10 onward name validation failures; the same numbers
	 * mean different things in OrgManageExtendException.
	 */
	public static int EC_USERID_NULL = 10;
	public static int EC_PASSWORD_NULL = 11;
	public static int EC_FULLNAME_NULL = 12;
	public static int EC_CODE_NULL = 13;
	public static int EC_EMAIL_NULL = 14;
	public static int EC_UUID_NULL = 15;
	public static int EC_WEBMASTER_UNPERMIT = 16;
	public static int EC_APPADMIN_UNPERMIT = 17;
	public static int EC_USERID_EXIST = 18;
	public static int EC_CODE_EXIST = 19;
	public static int EC_EMAIL_EXIST = 20;
	private int errorCode = -1;

	/**
	 * Sets neither a message nor a cause.
	 */
	public UserManageExtendException() {

	}

	public UserManageExtendException(String message, Throwable e) {
		super(message);
		setException(e);
	}

	public UserManageExtendException(Throwable e) {
		super(e);
		setException(e);
	}

	public UserManageExtendException(String message) {
		super(message);
		setMessage(message);
	}

	public UserManageExtendException(String message, int errorCode) {
		super(message);
		setMessage(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
