// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.dao;

/** A DAO that adds its own extra conditions to its search SQL. */
public interface AutoSuitable {
    String getSuitedClause();
}
