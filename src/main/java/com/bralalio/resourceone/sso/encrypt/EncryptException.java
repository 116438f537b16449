/*
 * Unchecked exception raised by the encryption classes. Because it extends RuntimeException,
 * callers of encrypt, decrypt or getInstance may let it propagate without declaring it.
 */
package com.bralalio.resourceone.sso.encrypt;

/**
 * 
 *进行加密时引发该异常
 */
public class EncryptException extends RuntimeException {
	public EncryptException() {
		super();
	}

	/**
	 * @param message
	 */
	public EncryptException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public EncryptException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public EncryptException(Throwable cause) {
		super(cause);
	}

	public static void main(String[] args) {
    }
}
