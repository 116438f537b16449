/*
 * Checked exception raised by the message utility when a message cannot be routed, fetched, merged
 * or parsed; each constructor only passes its arguments to GeneralException.
 */
package com.bralalio.ro.de.server.service.util;

import com.bralalio.ro.service.common.util.GeneralException;

public class DEMessageHandleException extends GeneralException {
    private static final long serialVersionUID = 8346743081595725875L;

    /**
     * 无参数的
     */
    public DEMessageHandleException() {

    }

    public DEMessageHandleException(String msg) {
        super(msg);
    }

    public DEMessageHandleException(String msg, Throwable nested) {
        super(msg, nested);
    }

}
