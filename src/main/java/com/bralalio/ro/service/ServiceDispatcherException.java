package com.bralalio.ro.service;

/**
 * Checked exception thrown by the dispatch methods; the two-argument constructor keeps the
 * underlying cause.
 */
public class ServiceDispatcherException extends Exception {

    /**
     * Creates a new <code>ServiceDispatcherException</code> without a
     * detail message.
     */
    public ServiceDispatcherException() {
    }


    /**
     * Constructs a <code>ServiceDispatcherException</code> with the specified detail
     * message.
     * @param msg the detail message.
     */
    public ServiceDispatcherException(String msg) {
        super(msg);
    }

    /**
     * Constructs a new <code>ServiceDispatcherException</code>.
     * @param msg  The detail message.
     * @param nested Nested <code>Throwable</code>.
     */
    public ServiceDispatcherException(String msg, Throwable nested) {
        super(msg, nested);
    }

}
