// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: the CREATE TABLE and DROP TABLE statements of the tables of a map.
package org.xmlmiddleware.xmldbms.maps.utils;

import java.sql.DatabaseMetaData;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Vector;

import org.xmlmiddleware.xmldbms.maps.Column;
import org.xmlmiddleware.xmldbms.maps.Key;
import org.xmlmiddleware.xmldbms.maps.Table;
import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;

public class DDLGenerator {

    public Vector getCreateTableStrings(XMLDBMSMap map) {
        Vector strings = new Vector();
        for (Enumeration ts = map.getTables(); ts.hasMoreElements();) {
            Table t = (Table) ts.nextElement();
            StringBuffer sql = new StringBuffer("CREATE TABLE ").append(t.getQualifiedName()).append(" (");
            for (Enumeration cs = t.getColumns(); cs.hasMoreElements();) {
                Column c = (Column) cs.nextElement();
                sql.append(c.getName()).append(' ').append(typeName(c));
                if (c.getNullability() == DatabaseMetaData.columnNoNulls || t.getPrimaryKey().getColumns().contains(c))
                    sql.append(" NOT NULL");
                sql.append(", ");
            }
            sql.append("PRIMARY KEY (").append(((Column) t.getPrimaryKey().getColumns().get(0)).getName()).append("))");
            strings.addElement(sql.toString());
        }
        return strings;
    }

    public Vector getDropTableStrings(XMLDBMSMap map) {
        Vector strings = new Vector();
        for (Enumeration ts = map.getTables(); ts.hasMoreElements();)
            strings.insertElementAt("DROP TABLE " + ((Table) ts.nextElement()).getQualifiedName(), 0);
        return strings;
    }

    private static String typeName(Column c) {
        switch (c.getType()) {
        case Types.CHAR: return "CHAR(" + (c.getLength() > 0 ? c.getLength() : 10) + ")";
        case Types.SMALLINT: return "SMALLINT";
        case Types.INTEGER: return "INTEGER";
        case Types.BIGINT: return "BIGINT";
        case Types.FLOAT: return "FLOAT";
        case Types.REAL: return "REAL";
        case Types.DOUBLE: return "DOUBLE";
        case Types.NUMERIC:
        case Types.DECIMAL:
            return (c.getType() == Types.NUMERIC ? "NUMERIC" : "DECIMAL")
                    + (c.getPrecision() > 0 ? "(" + c.getPrecision() + "," + Math.max(c.getScale(), 0) + ")" : "");
        case Types.DATE: return "DATE";
        case Types.TIME: return "TIME";
        case Types.TIMESTAMP: return "TIMESTAMP";
        default: return "VARCHAR(" + (c.getLength() > 0 ? c.getLength() : 255) + ")";
        }
    }
}
