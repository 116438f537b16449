// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: the filter on the rows of a root table.
package org.xmlmiddleware.xmldbms.filters;

public class RootFilter extends FilterBase {

    private String tableName;

    private FilterConditions conditions;

    public RootFilter(String tableName, FilterConditions conditions) {
        this.tableName = tableName;
        this.conditions = conditions;
    }

    public String getTableName() {
        return tableName;
    }

    public FilterConditions getRootFilterConditions() {
        return conditions;
    }
}
