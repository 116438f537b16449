// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: stores a document as rows: one row per element of a class map, keyed by the key generator, filled from its column maps and referring to its parent row.
package org.xmlmiddleware.xmldbms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlmiddleware.utils.XMLMiddlewareException;
import org.xmlmiddleware.xmldbms.actions.Actions;
import org.xmlmiddleware.xmldbms.filters.FilterConditions;
import org.xmlmiddleware.xmldbms.filters.FilterSet;
import org.xmlmiddleware.xmldbms.filters.RootFilter;
import org.xmlmiddleware.xmldbms.keygenerators.KeyGenerator;
import org.xmlmiddleware.xmldbms.maps.ClassTableMap;
import org.xmlmiddleware.xmldbms.maps.DBEnabledMap;
import org.xmlmiddleware.xmldbms.maps.Column;
import org.xmlmiddleware.xmldbms.maps.ColumnMap;
import org.xmlmiddleware.xmldbms.maps.Key;
import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;

public class DOMToDBMS {

    private KeyGenerator keyGenerator;

    public void setKeyGenerator(KeyGenerator keyGenerator) {
        this.keyGenerator = keyGenerator;
    }

    /**
     * Stores the document; the filter set returned selects the root row (KEY = 'value').
     */
    public FilterSet storeDocument(DBEnabledMap dbMap, Document doc, Actions actions)
            throws XMLMiddlewareException, SQLException {
        // This stub ignores actions and always inserts a new row for each mapped element. In
        // XML-DBMS, the Actions choose per element whether to insert, update or delete.
        XMLDBMSMap map = dbMap.getMap();
        Element root = doc.getDocumentElement();
        ClassTableMap rootMap = map.getClassTableMap(root.getLocalName() != null ? root.getLocalName() : root.getNodeName());
        if (rootMap == null)
            throw new XMLMiddlewareException("the map has no class map for element " + root.getNodeName());
        Connection conn = dbMap.getDataHandler().getConnection();
        try {
            String key = store(conn, map, rootMap, root, null);
            FilterConditions conditions = new FilterConditions();
            conditions.addCondition(keyColumn(rootMap) + " = '" + key + "'");
            FilterSet filters = new FilterSet();
            filters.addFilter(new RootFilter(rootMap.getTable().getTableName(), conditions));
            return filters;
        } finally {
            conn.close();
        }
    }

    private String store(Connection conn, XMLDBMSMap map, ClassTableMap classMap, Element element, String parentKey)
            throws XMLMiddlewareException, SQLException {
        String key = keyGenerator == null ? Long.toHexString(System.nanoTime())
                : String.valueOf(keyGenerator.generateKey().elementAt(0));
        List columns = new ArrayList();
        List values = new ArrayList();
        columns.add(keyColumn(classMap));
        values.add(key);
        Enumeration fks = classMap.getTable().getForeignKeys();
        if (fks.hasMoreElements()) {
            columns.add(((Column) ((Key) fks.nextElement()).getColumns().get(0)).getName());
            values.add(parentKey);
        }
        for (Enumeration cms = classMap.getColumnMaps(); cms.hasMoreElements();) {
            ColumnMap cm = (ColumnMap) cms.nextElement();
            String value;
            if (cm.getType() == ColumnMap.ATTRIBUTE)
                value = element.hasAttribute(cm.getXMLName().getLocalName()) ? element.getAttribute(cm.getXMLName().getLocalName()) : null;
            else if (cm.getType() == ColumnMap.PCDATA)
                value = ownText(element);
            else {
                Element child = child(element, cm.getXMLName().getLocalName());
                value = child == null ? null : child.getTextContent();
            }
            columns.add(cm.getColumn().getName());
            values.add(value);
        }
        StringBuffer sql = new StringBuffer("INSERT INTO ").append(classMap.getTable().getQualifiedName()).append(" (");
        StringBuffer marks = new StringBuffer();
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(columns.get(i));
            marks.append(i > 0 ? ", ?" : "?");
        }
        sql.append(") VALUES (").append(marks).append(")");
        PreparedStatement ps = conn.prepareStatement(sql.toString());
        try {
            for (int i = 0; i < values.size(); i++)
                ps.setString(i + 1, (String) values.get(i));
            ps.executeUpdate();
        } finally {
            ps.close();
        }
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE)
                continue;
            ClassTableMap childMap = map.getClassTableMap(n.getLocalName() != null ? n.getLocalName() : n.getNodeName());
            if (childMap != null && childMap.getParent() == classMap)
                store(conn, map, childMap, (Element) n, key);
        }
        return key;
    }

    static String keyColumn(ClassTableMap classMap) {
        return ((Column) classMap.getTable().getPrimaryKey().getColumns().get(0)).getName();
    }

    static Element child(Element element, String name) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName()))
                return (Element) n;
        return null;
    }

    private static String ownText(Element element) {
        StringBuffer text = new StringBuffer();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
                text.append(n.getNodeValue());
        return text.toString().trim();
    }
}
