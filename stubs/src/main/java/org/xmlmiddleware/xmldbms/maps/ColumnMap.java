// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: a column filled from the document: 1 from a child element, 2 from an attribute, 3 from the element's own text.
package org.xmlmiddleware.xmldbms.maps;

public class ColumnMap {

    public static final int ELEMENTTYPE = 1;
    public static final int ATTRIBUTE = 2;
    public static final int PCDATA = 3;

    private XMLName xmlName;
    private int type;
    private Column column;

    public ColumnMap(XMLName xmlName, int type, Column column) {
        this.xmlName = xmlName;
        this.type = type;
        this.column = column;
    }

    public XMLName getXMLName() { return xmlName; }
    public int getType() { return type; }
    public Column getColumn() { return column; }
}
