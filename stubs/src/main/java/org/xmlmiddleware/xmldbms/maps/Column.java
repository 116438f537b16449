// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: a column of a mapped table.
package org.xmlmiddleware.xmldbms.maps;

import java.sql.DatabaseMetaData;
import java.sql.Types;

public class Column {

    private String name;
    private int type = Types.VARCHAR;
    private int length = -1;
    private int precision = -1;
    private int scale = -1;
    private int nullability = DatabaseMetaData.columnNullable;

    public Column(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }
    public int getPrecision() { return precision; }
    public void setPrecision(int precision) { this.precision = precision; }
    public int getScale() { return scale; }
    public void setScale(int scale) { this.scale = scale; }
    public int getNullability() { return nullability; }
    public void setNullability(int nullability) { this.nullability = nullability; }
}
