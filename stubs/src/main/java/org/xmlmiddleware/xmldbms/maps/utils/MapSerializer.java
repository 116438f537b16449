// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: writes a map as XML: Table elements with their Column and ForeignKey elements, then ClassMap elements with their ColumnMap elements.
package org.xmlmiddleware.xmldbms.maps.utils;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

import org.xmlmiddleware.utils.XMLMiddlewareException;
import org.xmlmiddleware.xmldbms.maps.ClassTableMap;
import org.xmlmiddleware.xmldbms.maps.Column;
import org.xmlmiddleware.xmldbms.maps.ColumnMap;
import org.xmlmiddleware.xmldbms.maps.Key;
import org.xmlmiddleware.xmldbms.maps.Table;
import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;

public class MapSerializer {

    private Writer writer;
    private boolean pretty = true;
    private int indent = 3;

    public MapSerializer(Writer writer) {
        this.writer = writer;
    }

    public void setPrettyPrinting(boolean pretty, int indent) {
        this.pretty = pretty;
        this.indent = indent;
    }

    public void serialize(XMLDBMSMap map) throws XMLMiddlewareException, IOException {
        line(0, "<XMLToDBMS Version=\"2.0\">");
        for (Enumeration ts = map.getTables(); ts.hasMoreElements();) {
            Table t = (Table) ts.nextElement();
            line(1, "<Table Name=\"" + t.getTableName() + "\" Catalog=\"" + nz(t.getCatalogName()) + "\" Schema=\""
                    + nz(t.getSchemaName()) + "\" Key=\"" + ((Column) t.getPrimaryKey().getColumns().get(0)).getName() + "\">");
            for (Enumeration cs = t.getColumns(); cs.hasMoreElements();) {
                Column c = (Column) cs.nextElement();
                line(2, "<Column Name=\"" + c.getName() + "\" Type=\"" + c.getType() + "\" Length=\"" + c.getLength()
                        + "\" Precision=\"" + c.getPrecision() + "\" Scale=\"" + c.getScale() + "\" Nullability=\""
                        + c.getNullability() + "\"/>");
            }
            for (Enumeration ks = t.getForeignKeys(); ks.hasMoreElements();) {
                Key k = (Key) ks.nextElement();
                line(2, "<ForeignKey Column=\"" + ((Column) k.getColumns().get(0)).getName() + "\" Table=\"" + k.getRemoteTable() + "\"/>");
            }
            line(1, "</Table>");
        }
        for (Enumeration ms = map.getClassTableMaps(); ms.hasMoreElements();) {
            ClassTableMap m = (ClassTableMap) ms.nextElement();
            line(1, "<ClassMap Element=\"" + m.getElementTypeName().getLocalName() + "\" Table=\"" + m.getTable().getTableName()
                    + "\" Parent=\"" + (m.getParent() == null ? "" : m.getParent().getElementTypeName().getLocalName()) + "\">");
            for (Enumeration cs = m.getColumnMaps(); cs.hasMoreElements();) {
                ColumnMap c = (ColumnMap) cs.nextElement();
                line(2, "<ColumnMap Column=\"" + c.getColumn().getName() + "\" Name=\"" + c.getXMLName().getLocalName()
                        + "\" Kind=\"" + c.getType() + "\"/>");
            }
            line(1, "</ClassMap>");
        }
        line(0, "</XMLToDBMS>");
        writer.flush();
    }

    private void line(int level, String text) throws IOException {
        if (pretty)
            for (int i = 0; i < level * indent; i++)
                writer.write(' ');
        writer.write(text);
        if (pretty)
            writer.write('\n');
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
