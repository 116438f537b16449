/*
 * Checked exception for publish/subscribe failures, built with no text, a message, or a message
 * and the cause it wraps.
 */
package com.bralalio.ro.de.server.flow.extension.pubsub.exception;

public class PubSubException extends Exception {
    private static final long serialVersionUID = 7973704364174203111L;

    public PubSubException() {
        super();
    }
    public PubSubException(String msg) {
        super(msg);
    }
    public PubSubException(String msg, Throwable nested) {
        super(msg, nested);
    }
}
