// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: the filters that select the rows of one document.
package org.xmlmiddleware.xmldbms.filters;

import java.util.Vector;

public class FilterSet {

    private Vector filters = new Vector();

    public void addFilter(FilterBase filter) {
        filters.addElement(filter);
    }

    public Vector getFilters() {
        return filters;
    }
}
