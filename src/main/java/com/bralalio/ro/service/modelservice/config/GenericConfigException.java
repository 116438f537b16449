package com.bralalio.ro.service.modelservice.config;

import com.bralalio.ro.service.common.util.GeneralException;

/**
 * A configuration file of the service engine cannot be found or read.
 */
public class GenericConfigException extends GeneralException {

    public GenericConfigException(String msg) {
        super(msg);
    }

    /**
     * This keeps the underlying cause, such as the IOException of a failed read.
     */
    public GenericConfigException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
