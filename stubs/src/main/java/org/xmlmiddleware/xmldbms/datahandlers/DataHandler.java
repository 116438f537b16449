// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: the database access of a transfer.
package org.xmlmiddleware.xmldbms.datahandlers;

import java.sql.Connection;
import java.sql.SQLException;

public interface DataHandler {

    public Connection getConnection() throws SQLException;
}
