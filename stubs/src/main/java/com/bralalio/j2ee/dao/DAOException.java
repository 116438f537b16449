// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.dao;

public class DAOException extends Exception {
    public DAOException(String msg) {
        super(msg);
    }

    public DAOException(Throwable cause) {
        super(cause);
    }

    public DAOException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
