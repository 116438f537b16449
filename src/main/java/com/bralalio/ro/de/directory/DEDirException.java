/*
 * Unchecked exception for the directory package; each constructor hands its optional message and
 * cause straight to RuntimeException.
 */
package com.bralalio.ro.de.directory;

/**
 * @功能：自定义异常。
 *
 */

public class DEDirException extends RuntimeException {
    
	private static final long serialVersionUID = -7231249562489454743L;

	public DEDirException() {
        super();
    }

    public DEDirException(String msg) {
        super(msg);
    }

    public DEDirException(String msg, Throwable e) {
        super(msg, e);
    }
}
