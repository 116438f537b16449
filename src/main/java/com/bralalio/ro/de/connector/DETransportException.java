package com.bralalio.ro.de.connector;

/** 
* 传输异常类
 */ 
public class DETransportException extends Exception {
	/**
	 * Fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = -8928308324703717617L;

	public DETransportException(){
		super();
	}
	
	/**
	 * 
	 * Constructor of DETransportException
	 *
	 * @param msg
	 */
	public DETransportException(String msg){
		super(msg);
	}
	
	/**
	 * 
	 * Constructor of DETransportException
	 *
	 * @param msg
	 * @param e
	 */
	public DETransportException(String msg,Throwable e){
		super(msg,e);
	}
	
}
