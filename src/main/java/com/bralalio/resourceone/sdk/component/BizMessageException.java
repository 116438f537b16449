/*
 * Checked error type for business-message handling, built on ExceptionBase.
 */
package com.bralalio.resourceone.sdk.component;

import com.bralalio.j2ee.util.ExceptionBase;

/**
 * 业务消息异常类
 *
 */
public class BizMessageException extends ExceptionBase {
	private static final long serialVersionUID = -922060635948499657L;

	public BizMessageException() {
		super();
	}

	public BizMessageException(String message) {
		super(message);
	}

	public BizMessageException(Throwable e) {
		super(e);
	}

	/**
	 * Passes only the message to the super constructor, then attaches the cause through
	 * setException.
	 */
	public BizMessageException(String message, Throwable e) {
		super(message);
		setException(e);
	}

}
