// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: the failure of an XML-DBMS call.
package org.xmlmiddleware.utils;

public class XMLMiddlewareException extends Exception {

    private static final long serialVersionUID = 1L;

    public XMLMiddlewareException(String message) {
        super(message);
    }

    public XMLMiddlewareException(Exception e) {
        super(e.getMessage(), e);
    }

    public XMLMiddlewareException(String message, Exception e) {
        super(message, e);
    }
}
