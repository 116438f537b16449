// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: the map between the element types of a document and the tables that keep them.
package org.xmlmiddleware.xmldbms.maps;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class XMLDBMSMap {

    private Map tables = new LinkedHashMap();
    private Map classTableMaps = new LinkedHashMap();
    private ClassTableMap root;

    public void addClassTableMap(ClassTableMap map) {
        if (root == null)
            root = map;
        classTableMaps.put(map.getElementTypeName().getLocalName(), map);
        tables.put(map.getTable().getTableName(), map.getTable());
    }

    public ClassTableMap getRootClassTableMap() { return root; }

    public ClassTableMap getClassTableMap(String elementName) {
        return (ClassTableMap) classTableMaps.get(elementName);
    }

    public ClassTableMap getClassTableMap(Table table) {
        for (Iterator it = classTableMaps.values().iterator(); it.hasNext();) {
            ClassTableMap m = (ClassTableMap) it.next();
            if (m.getTable() == table)
                return m;
        }
        return null;
    }

    public Enumeration getClassTableMaps() { return Collections.enumeration(classTableMaps.values()); }

    public Enumeration getTables() { return Collections.enumeration(tables.values()); }

    public Table getTable(String tableName) { return (Table) tables.get(tableName); }
}
