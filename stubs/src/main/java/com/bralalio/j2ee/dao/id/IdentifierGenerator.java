// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.dao.id;

import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.SQLException;

/** Gives the next identifier of a table's key column. */
public interface IdentifierGenerator {
    Object generate(Connection c, Object ignored) throws DAOException, SQLException;
}
