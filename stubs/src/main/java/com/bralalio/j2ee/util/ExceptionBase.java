// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

import com.bralalio.j2ee.message.Message;

public class ExceptionBase extends Exception {
    private String message;
    private Throwable exception;
    private Message exceptionMessage;

    public ExceptionBase() {
        super();
    }

    public ExceptionBase(String msg) {
        super(msg);
    }

    public ExceptionBase(Throwable cause) {
        super(cause);
        this.exception = cause;
    }

    public void setException(Throwable cause) {
        this.exception = cause;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public void setMessage(Message msg) {
        this.exceptionMessage = msg;
    }

    public Message getExceptionMessage() {
        return exceptionMessage;
    }

    public String getMessage() {
        if (message != null)
            return message;
        if (exceptionMessage != null)
            return exceptionMessage.getMsgDesc();
        if (super.getMessage() == null && exception != null)
            return exception.getMessage();
        return super.getMessage();
    }
}
