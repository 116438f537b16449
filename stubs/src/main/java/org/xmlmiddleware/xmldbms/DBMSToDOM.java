// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: rebuilds a stored document from the row that a root filter selects and the rows that refer to it.
package org.xmlmiddleware.xmldbms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlmiddleware.utils.XMLMiddlewareException;
import org.xmlmiddleware.xmldbms.filters.FilterSet;
import org.xmlmiddleware.xmldbms.filters.RootFilter;
import org.xmlmiddleware.xmldbms.maps.ClassTableMap;
import org.xmlmiddleware.xmldbms.maps.DBEnabledMap;
import org.xmlmiddleware.xmldbms.maps.Column;
import org.xmlmiddleware.xmldbms.maps.ColumnMap;
import org.xmlmiddleware.xmldbms.maps.Key;
import org.xmlmiddleware.xmlutils.ParserUtils;

public class DBMSToDOM {

    private ParserUtils parserUtils;

    public DBMSToDOM(ParserUtils parserUtils) {
        this.parserUtils = parserUtils;
    }

    /**
     * The document of the first root filter's row, or null when no row matches.
     */
    public Document retrieveDocument(DBEnabledMap dbMap, FilterSet filters, Hashtable params, String wrapperName)
            throws XMLMiddlewareException, SQLException {
        // This stub ignores params and wrapperName. It uses only the first RootFilter and keeps
        // only the first row it finds. XML-DBMS instead fills the params into the filter
        // conditions and can put several root elements under a wrapper element with that name.
        RootFilter root = null;
        for (Iterator it = filters.getFilters().iterator(); it.hasNext() && root == null;) {
            Object f = it.next();
            if (f instanceof RootFilter)
                root = (RootFilter) f;
        }
        if (root == null)
            throw new XMLMiddlewareException("no root filter");
        ClassTableMap rootMap = dbMap.getMap().getClassTableMap(dbMap.getMap().getTable(root.getTableName()));
        // The stub reads only the quoted value of a single KEY = 'value' condition. XML-DBMS
        // instead uses the filter conditions as SQL WHERE clauses.
        String condition = root.getRootFilterConditions().getCondition(0);
        String key = condition.substring(condition.indexOf('=') + 1).trim();
        key = key.substring(1, key.length() - 1);
        Document doc = parserUtils.createDocument();
        Connection conn = dbMap.getDataHandler().getConnection();
        try {
            Vector elements = retrieve(conn, doc, rootMap, DOMToDBMS.keyColumn(rootMap), key);
            if (elements.isEmpty())
                return null;
            doc.appendChild((Element) elements.firstElement());
            return doc;
        } finally {
            conn.close();
        }
    }

    private Vector retrieve(Connection conn, Document doc, ClassTableMap classMap, String column, String value) throws SQLException {
        Vector elements = new Vector();
        PreparedStatement ps = conn.prepareStatement("SELECT * FROM " + classMap.getTable().getQualifiedName() + " WHERE " + column + " = ?");
        try {
            ps.setString(1, value);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                Element element = doc.createElement(classMap.getElementTypeName().getLocalName());
                for (Enumeration cms = classMap.getColumnMaps(); cms.hasMoreElements();) {
                    ColumnMap cm = (ColumnMap) cms.nextElement();
                    String v = rs.getString(cm.getColumn().getName());
                    if (v == null)
                        continue;
                    if (cm.getType() == ColumnMap.ATTRIBUTE)
                        element.setAttribute(cm.getXMLName().getLocalName(), v);
                    else if (cm.getType() == ColumnMap.PCDATA)
                        element.appendChild(doc.createTextNode(v));
                    else
                        element.appendChild(doc.createElement(cm.getXMLName().getLocalName())).appendChild(doc.createTextNode(v));
                }
                String key = rs.getString(DOMToDBMS.keyColumn(classMap));
                for (Iterator it = classMap.getChildren().iterator(); it.hasNext();) {
                    ClassTableMap child = (ClassTableMap) it.next();
                    String fk = ((Column) ((Key) child.getTable().getForeignKeys().nextElement()).getColumns().get(0)).getName();
                    for (Iterator e = retrieve(conn, doc, child, fk, key).iterator(); e.hasNext();)
                        element.appendChild((Element) e.next());
                }
                elements.addElement(element);
            }
            rs.close();
        } finally {
            ps.close();
        }
        return elements;
    }
}
