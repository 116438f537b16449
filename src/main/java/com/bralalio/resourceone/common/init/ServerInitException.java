/*
 * Exception for server initialisation failures, whose constructors store a text message, a Message
 * object, a wrapped cause, or both a text message and a cause through ExceptionBase.
 */
package com.bralalio.resourceone.common.init;

import com.bralalio.j2ee.message.Message;
import com.bralalio.j2ee.util.ExceptionBase;

public class ServerInitException extends ExceptionBase {

    public ServerInitException() {
    }

    public ServerInitException(Throwable e) {
        this.setException(e);
    }

    public ServerInitException(String msg) {
        super(msg);
    }

    public ServerInitException(String msg, Throwable e) {
        super(msg);
        this.setException(e);
    }

    public ServerInitException(Message msg) {
        this.setMessage(msg);
    }
}
