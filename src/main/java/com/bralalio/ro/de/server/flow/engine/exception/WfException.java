package com.bralalio.ro.de.server.flow.engine.exception;

/**
 * A failure of the flow engine, such as an extended attribute that cannot be read.
 */
public class WfException extends Exception {

    private static final long serialVersionUID = 1L;

    public WfException(String msg) {
        super(msg);
    }

    /**
     * Keeps the nested exception as the cause, so its stack trace prints with this one.
     */
    public WfException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
