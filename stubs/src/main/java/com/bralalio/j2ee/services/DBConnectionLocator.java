// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.services;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/** Looks data sources up in JNDI (cached by name) and opens connections from them; callers close them. */
public class DBConnectionLocator {
    static final String DEFAULT_JNDI = "java:comp/env/ResourceOne/DataSource";
    private static DBConnectionLocator instance;
    private final Map dataSources = new HashMap();

    private DBConnectionLocator() {
    }

    public static synchronized DBConnectionLocator getInstance() throws DBConnectionLocatorException {
        if (instance == null)
            instance = new DBConnectionLocator();
        return instance;
    }

    public Connection getConnection(String jndiName) throws DBConnectionLocatorException {
        if (jndiName == null || jndiName.length() == 0)
            jndiName = DEFAULT_JNDI;
        else if (!jndiName.startsWith("java:"))
            jndiName = "java:comp/env/" + jndiName;
        try {
            return getDataSource(jndiName).getConnection();
        } catch (SQLException e) {
            throw new DBConnectionLocatorException("Cannot get a connection from " + jndiName + ": " + e.getMessage(), e);
        }
    }

    private synchronized DataSource getDataSource(String jndiName) throws DBConnectionLocatorException {
        DataSource ds = (DataSource) dataSources.get(jndiName);
        if (ds == null) {
            try {
                ds = (DataSource) new InitialContext().lookup(jndiName);
            } catch (NamingException e) {
                throw new DBConnectionLocatorException("Cannot find the data source " + jndiName + ": " + e.getMessage(), e);
            }
            dataSources.put(jndiName, ds);
        }
        return ds;
    }
}
