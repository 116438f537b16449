// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: database access through a JDBC DataSource.
package org.xmlmiddleware.xmldbms.datahandlers;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

public class GenericHandler implements DataHandler {

    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Connection getConnection() throws SQLException {
        if (dataSource == null)
            throw new SQLException("GenericHandler has no DataSource");
        return dataSource.getConnection();
    }
}
