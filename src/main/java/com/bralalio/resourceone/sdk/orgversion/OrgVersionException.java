/*
 * Failure type for the snapshot manager; the message-and-cause constructor hands only the cause to
 * the base class, then sets the message separately.
 */
package com.bralalio.resourceone.sdk.orgversion;

import com.bralalio.j2ee.util.ExceptionBase;

public class OrgVersionException extends ExceptionBase {

    public OrgVersionException() {
        super();
    }

    public OrgVersionException(String message) {
        super(message);
    }

    public OrgVersionException(Throwable e) {
        super(e);
    }

    public OrgVersionException(String message, Throwable e) {
        super(e);
        setMessage(message);
    }
}
