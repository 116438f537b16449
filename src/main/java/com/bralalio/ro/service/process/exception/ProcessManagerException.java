/*
 * Unchecked exception for process management errors, with an optional message and wrapped cause,
 * so callers need not declare it.
 */
package com.bralalio.ro.service.process.exception;

public class ProcessManagerException extends RuntimeException {
    public ProcessManagerException() {
        super();
    }

    public ProcessManagerException(String msg) {
        super(msg);
    }

    public ProcessManagerException(String msg, Throwable nested) {
        super(msg, nested);
    }

}
