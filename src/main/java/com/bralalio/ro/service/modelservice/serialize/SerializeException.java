package com.bralalio.ro.service.modelservice.serialize;

import com.bralalio.ro.service.common.util.GeneralException;

/**
 * An object cannot be serialized or deserialized.
 */
public class SerializeException extends GeneralException {

    /**
     * Wraps the IOException or ClassNotFoundException raised inside ObjectSerializer.
     */
    public SerializeException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
