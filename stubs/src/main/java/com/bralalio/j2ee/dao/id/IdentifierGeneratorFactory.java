// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.dao.id;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.dialect.DBDialect;
import com.bralalio.j2ee.services.MutiDBSupportUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Identifier generators by strategy ("increment", "identity", "sequence", "native"; "native" when none
 * is configured). "sequence" draws the next value of the database sequence hibernate_sequence, shared by
 * all tables; the others give the next free value of the column, one more than its largest value.
 */
public class IdentifierGeneratorFactory {
    public static IdentifierGenerator create(String strategy, final Class type, String dbUser, final String table,
                                             final String column, DBDialect d) throws DAOException {
        if (table == null || column == null)
            throw new DAOException("An identifier generator needs a table and a column");
        final boolean sequence = "sequence".equalsIgnoreCase(strategy);
        return new IdentifierGenerator() {
            public Object generate(Connection c, Object ignored) throws SQLException {
                Statement st = c.createStatement();
                try {
                    ResultSet rs = st.executeQuery(sequence ? "SELECT NEXT VALUE FOR hibernate_sequence"
                            : "SELECT MAX(" + column + ") FROM " + table);
                    long next = rs.next() ? rs.getLong(1) + (sequence ? 0 : 1) : 1;
                    rs.close();
                    if (type == Integer.class)
                        return Integer.valueOf((int) next);
                    return Long.valueOf(next);
                } finally {
                    st.close();
                }
            }
        };
    }

    /** The strategy in force on this database: the configured one, with "native" resolved by the database type. */
    public static String getRealIdentifierGenerator(Connection c) throws DAOException {
        String strategy = Configuration.getString("IdentifierGenerator.strategy");
        if (strategy != null && strategy.trim().length() > 0 && !"native".equalsIgnoreCase(strategy.trim()))
            return strategy.trim();
        String dbType = MutiDBSupportUtil.getConnectionDBType(c);
        if (dbType == null)
            throw new DAOException("Cannot tell the database type of the connection");
        return "ORACLE".equals(dbType) ? "sequence" : "identity";
    }
}
