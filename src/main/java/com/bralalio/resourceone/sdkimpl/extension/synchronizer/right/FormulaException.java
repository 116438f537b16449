/*
 * Exception raised by FormulaEngine, which wraps each SQLException through the Throwable
 * constructor. Each constructor either passes a message text to ExceptionBase, or calls its
 * no-argument constructor and then records a cause through setException or a Message through
 * setMessage.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.right;

import com.bralalio.j2ee.message.Message;
import com.bralalio.j2ee.util.ExceptionBase;

/**
 * Formula的异常
 * 
 */
public class FormulaException extends ExceptionBase {
	/**
	 * 默认构造方法
	 */
	public FormulaException() {
		super();
	}


	/**
	 * @param Throwable
	 *            exception
	 */
	public FormulaException(Throwable exception) {
		super();
		this.setException(exception);
	}

	/**
	 * @param String
	 *            message
	 */
	public FormulaException(String message) {
		super(message);
	}

	/**
	 * 
	 * @param message
	 * @param exception
	 */
	public FormulaException(String message, Throwable exception) {
		super(message);
		this.setException(exception);
	}

	public FormulaException(Message message) {
		super();
		setMessage(message);
	}
}
