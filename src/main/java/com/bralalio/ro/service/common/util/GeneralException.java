package com.bralalio.ro.service.common.util;

/**
 * Base checked exception of the service engine; the nested cause is kept in the standard cause
 * chain.
 */
public class GeneralException extends Exception {

    public GeneralException() {
        super();
    }

    public GeneralException(String msg) {
        super(msg);
    }

    public GeneralException(String msg, Throwable nested) {
        super(msg, nested);
    }

    /**
     * The message becomes nested.toString(), or null when nested is null.
     */
    public GeneralException(Throwable nested) {
        super(nested);
    }
}
