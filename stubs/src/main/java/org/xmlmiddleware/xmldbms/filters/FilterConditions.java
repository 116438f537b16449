// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: the conditions of a filter, as SQL text such as KEY = 'value'.
package org.xmlmiddleware.xmldbms.filters;

import java.util.Vector;

public class FilterConditions {

    private Vector conditions = new Vector();

    public void addCondition(String condition) {
        conditions.addElement(condition);
    }

    public String getCondition(int index) {
        return index < conditions.size() ? (String) conditions.elementAt(index) : null;
    }
}
