/*
 * Initialization failure raised by SdkFilter's client setup; constructors accept a message, a
 * cause stored through setException, both, or a Message object.
 */
package com.bralalio.resourceone.sdk;

import com.bralalio.j2ee.message.Message;
import com.bralalio.j2ee.util.ExceptionBase;

/**
 * <p>
 * Title:初始化异常
 * </p>
 * <p>
 * Description:SDK初始化异常
 * </p>
 */
public class SdkInitException extends ExceptionBase {

	public SdkInitException() {

	}

	public SdkInitException(Throwable e) {
		this.setException(e);
	}

	public SdkInitException(String msg) {
		super(msg);
	}

	public SdkInitException(String msg, Throwable e) {
		super(msg);
		this.setException(e);
	}

	public SdkInitException(Message msg) {
		this.setMessage(msg);
	}
}
