package com.bralalio.resourceone.sdk.component;

import com.bralalio.j2ee.util.ExceptionBase;

/**
 * 业务组件异常类
 *
 */
public class CompoentException extends ExceptionBase {

	/**
	 * Default Class Constructor
	 */
	public CompoentException() {}

	/**
	 * Class Constructor
	 * 
	 * @param pMessage
	 *		  Sets the exception detail message
	 */
	public CompoentException(String pMessage) {
		super(pMessage);
	}
	
	public CompoentException(Throwable e){
		super(e);
	}
	/**
	 * 设置异常内容
	 * @param pMessage
	 * @param e
	 */
	public CompoentException(String pMessage, Throwable e) {
		// Passes the cause through setException instead of a two-argument super constructor.
		super(pMessage);
		setException(e);
	}

}
