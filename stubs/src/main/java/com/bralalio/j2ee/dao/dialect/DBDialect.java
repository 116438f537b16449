// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.dao.dialect;

import com.bralalio.j2ee.services.MutiDBSupportUtil;

import java.sql.Connection;

/** SQL that differs between databases. */
public abstract class DBDialect {
    private final String dbType;

    DBDialect(String dbType) {
        this.dbType = dbType;
    }

    public static DBDialect getDialect(Connection c) {
        return new DBDialect(MutiDBSupportUtil.getConnectionDBType(c)) {
        };
    }

    /** The statement that sets the identity (auto-increment) counter of the table so that id is the last value used. */
    public String getAlterIdentityString(String table, long id) {
        if ("MSSQLSERVER".equals(dbType))
            return "DBCC CHECKIDENT ('" + table + "', RESEED, " + id + ")";
        if ("MYSQL".equals(dbType))
            return "ALTER TABLE " + table + " AUTO_INCREMENT = " + (id + 1);
        throw new UnsupportedOperationException("No identity columns on " + dbType);
    }
}
