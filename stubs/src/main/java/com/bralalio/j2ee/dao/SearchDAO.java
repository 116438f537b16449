// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.dao;

/**
 * A read-only DAO whose SELECT the subclass writes (getSearchSQL); the factory runs it as given and
 * maps the result columns to the properties by their addField column names.
 */
public abstract class SearchDAO extends DAO {
    /** The ORDER BY list from addOrderBy ("COL ASC, ..." without the keyword), or null; getSearchSQL appends it. */
    protected String _orderByFields;

    public SearchDAO() {
    }

    protected abstract String getSearchSQL();

    public void addOrderBy(String property, boolean asc) throws DAOException {
        ensureSetup();
        String[] f = field(property);
        String order = (f == null ? property : f[1]) + (asc ? " ASC" : " DESC");
        _orderByFields = _orderByFields == null || _orderByFields.length() == 0 ? order : _orderByFields + ", " + order;
    }
}
