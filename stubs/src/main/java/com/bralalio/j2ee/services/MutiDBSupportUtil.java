// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.services;

import java.sql.Connection;
import java.sql.SQLException;

/** Tells which kind of database a connection leads to: ORACLE, IBMDB2, MSSQLSERVER, MYSQL or DERBY. */
public class MutiDBSupportUtil {
    public static String getConnectionDBType(Connection c) {
        if (c == null)
            return null;
        try {
            return dbType(c.getMetaData().getDatabaseProductName());
        } catch (SQLException e) {
            return null;
        }
    }

    public static String getDefaultConnDBType() {
        try {
            Connection c = DBConnectionLocator.getInstance().getConnection(DBConnectionLocator.DEFAULT_JNDI);
            try {
                return getConnectionDBType(c);
            } finally {
                c.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static String dbType(String product) {
        String p = product == null ? "" : product.toUpperCase();
        if (p.indexOf("ORACLE") >= 0)
            return "ORACLE";
        if (p.indexOf("DB2") >= 0)
            return "IBMDB2";
        if (p.indexOf("SQL SERVER") >= 0 || p.indexOf("SQLSERVER") >= 0)
            return "MSSQLSERVER";
        if (p.indexOf("MYSQL") >= 0 || p.indexOf("MARIADB") >= 0)
            return "MYSQL";
        if (p.indexOf("DERBY") >= 0)
            return "DERBY";
        return p;
    }
}
