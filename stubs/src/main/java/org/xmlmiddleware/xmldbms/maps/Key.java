// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: a primary or foreign key; a foreign key names the table it refers to.
package org.xmlmiddleware.xmldbms.maps;

import java.util.ArrayList;
import java.util.List;

public class Key {

    private List columns = new ArrayList();

    private String remoteTable;

    public Key(Column column, String remoteTable) {
        columns.add(column);
        this.remoteTable = remoteTable;
    }

    public List getColumns() {
        return columns;
    }

    public String getRemoteTable() {
        return remoteTable;
    }
}
