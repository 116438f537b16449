// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: a property kept in a table of its own.
package org.xmlmiddleware.xmldbms.maps;

public class PropertyTableMap {

    private XMLName xmlName;
    private Table table;

    public PropertyTableMap(XMLName xmlName, Table table) {
        this.xmlName = xmlName;
        this.table = table;
    }

    public XMLName getXMLName() { return xmlName; }
    public Table getTable() { return table; }
}
