package com.bralalio.ro.de.directory.manager.impl.exception;

public class FTPInforPushException extends Exception {

    private static final long serialVersionUID = -201189077496955486L;

    /**
     * Construct a FTPInforPushException with no specified detail message.
     */
    public FTPInforPushException() {
        super();
    }

    /**
     * Construct a FTPInforPushException with the specified detail message.
     * 
     * @param msg
     *            -
     *            the detail message.
     */
    public FTPInforPushException(String msg) {
        super(msg);
    }

    /**
     * Wraps another failure as the cause, so its stack trace stays attached when this exception is
     * rethrown.
     */
    public FTPInforPushException(Throwable t) {
        super(t);
    }

    /**
     * Keeps both a caller-supplied message and the underlying cause.
     */
    public FTPInforPushException(String msg, Throwable t) {
        super(msg, t);
    }

}
