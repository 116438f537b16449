/*
 * Checked exception for portal page handling, with a message and, if given, the underlying cause.
 */
package com.bralalio.ro.framework.pp.exception;

/**
 * 门户页面处理异常
 */
public class PortalPageException extends Exception {

	public PortalPageException(String message) {
		super(message);
	}

	public PortalPageException(String message, Throwable cause) {
		super(message, cause);
	}
}
