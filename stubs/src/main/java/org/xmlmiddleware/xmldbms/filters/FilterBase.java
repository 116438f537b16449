// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: base of the filters that select stored rows.
package org.xmlmiddleware.xmldbms.filters;

public abstract class FilterBase {
}
