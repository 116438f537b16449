// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: a mapped table with its columns and keys.
package org.xmlmiddleware.xmldbms.maps;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class Table {

    private String databaseName, catalogName, schemaName, tableName;
    private Map columns = new LinkedHashMap();
    private Key primaryKey;
    private Vector foreignKeys = new Vector();

    public Table(String databaseName, String catalogName, String schemaName, String tableName) {
        this.databaseName = databaseName;
        this.catalogName = catalogName;
        this.schemaName = schemaName;
        this.tableName = tableName;
    }

    public String getDatabaseName() { return databaseName; }
    public String getCatalogName() { return catalogName; }
    public String getSchemaName() { return schemaName; }
    public String getTableName() { return tableName; }

    /** the table name qualified by catalog and schema where set */
    public String getQualifiedName() {
        return (catalogName == null ? "" : catalogName + ".") + (schemaName == null ? "" : schemaName + ".") + tableName;
    }

    public Column addColumn(Column column) {
        columns.put(column.getName(), column);
        return column;
    }

    public Column getColumn(String name) {
        return (Column) columns.get(name);
    }

    public java.util.Enumeration getColumns() {
        return Collections.enumeration(columns.values());
    }

    public Key getPrimaryKey() { return primaryKey; }
    public void setPrimaryKey(Key key) { this.primaryKey = key; }
    public void addForeignKey(Key key) { foreignKeys.addElement(key); }
    public java.util.Enumeration getForeignKeys() { return foreignKeys.elements(); }
}
