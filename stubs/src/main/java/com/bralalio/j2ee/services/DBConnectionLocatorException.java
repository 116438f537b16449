// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.services;

public class DBConnectionLocatorException extends ServiceLocatorException {
    public DBConnectionLocatorException(String msg, Throwable cause) {
        super(msg);
        setException(cause);
        if (cause != null)
            initCause(cause);
    }
}
