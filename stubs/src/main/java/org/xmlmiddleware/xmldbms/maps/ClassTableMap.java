// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: an element type kept as the rows of a table; its child class maps are tables that refer to it.
package org.xmlmiddleware.xmldbms.maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClassTableMap {

    private XMLName elementTypeName;
    private Table table;
    private ClassTableMap parent;
    private Map columnMaps = new LinkedHashMap();
    private List children = new ArrayList();
    private List propertyTableMaps = new ArrayList();

    public ClassTableMap(XMLName elementTypeName, Table table, ClassTableMap parent) {
        this.elementTypeName = elementTypeName;
        this.table = table;
        this.parent = parent;
        if (parent != null)
            parent.children.add(this);
    }

    public XMLName getElementTypeName() { return elementTypeName; }
    public Table getTable() { return table; }
    public ClassTableMap getParent() { return parent; }
    public List getChildren() { return children; }

    public void addColumnMap(ColumnMap columnMap) {
        columnMaps.put(columnMap.getColumn().getName(), columnMap);
    }

    public ColumnMap getColumnMap(String columnName) {
        return (ColumnMap) columnMaps.get(columnName);
    }

    public Enumeration getColumnMaps() {
        return Collections.enumeration(columnMaps.values());
    }

    public PropertyTableMap getPropertyTableMap(String databaseName, String catalogName, String schemaName, String tableName) {
        for (Iterator it = propertyTableMaps.iterator(); it.hasNext();) {
            PropertyTableMap p = (PropertyTableMap) it.next();
            if (p.getTable().getTableName().equals(tableName))
                return p;
        }
        return null;
    }
}
