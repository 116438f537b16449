// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: a source of key values for new rows.
package org.xmlmiddleware.xmldbms.keygenerators;

import java.util.Properties;
import java.util.Vector;

import org.xmlmiddleware.utils.XMLMiddlewareException;

public interface KeyGenerator {

    public void initialize(Properties props, int suffix) throws XMLMiddlewareException;

    /** the values of the columns of a new key */
    public Vector generateKey() throws XMLMiddlewareException;

    public void close() throws XMLMiddlewareException;
}
