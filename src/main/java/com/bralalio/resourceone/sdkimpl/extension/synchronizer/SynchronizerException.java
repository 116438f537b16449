/*
 * Checked exception for the synchronizer hooks; the Exception-wrapping constructor keeps only the
 * wrapped exception's message, not the exception itself as cause.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer;

/**
 * 同步时的异常
 * 
 */
public class SynchronizerException extends Exception {

	/**
	 * 同步时的异常
	 * 
	 * @param string
	 */
	public SynchronizerException(String string) {
		super(string);
	}

	/**
	 * 同步时的异常
	 */
	public SynchronizerException() {
		super();
	}

	/**
	 * 将其他异常转换为同步异常
	 * 
	 * @param e
	 */
	public SynchronizerException(Exception e) {
		super(e.getMessage());
	}

	public static void main(String[] args) {
	}
}
