package com.bralalio.ro.service.modelservice;

import com.bralalio.ro.service.common.util.GeneralException;

/**
 * Error of the service engine: an unknown service or engine, or a service that failed.
 */
public class GenericServiceException extends GeneralException {

    public GenericServiceException(String msg) {
        super(msg);
    }

    /**
     * Wraps a lower-level failure, such as a JobException while queuing, keeping it as the cause.
     */
    public GenericServiceException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
