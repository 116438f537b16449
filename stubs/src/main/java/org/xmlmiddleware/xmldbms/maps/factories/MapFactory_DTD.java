// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: builds a map from a DTD. Each element type with child elements becomes a table keyed by <TABLE>_ID (a child table refers to its parent by the parent's key column); child elements holding only text, the attributes and mixed text become its columns.
package org.xmlmiddleware.xmldbms.maps.factories;

import com.wutka.dtd.DTD;
import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDMixed;
import com.wutka.dtd.DTDName;
import com.wutka.dtd.DTDPCData;
import com.wutka.dtd.DTDParser;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.InputSource;
import org.xmlmiddleware.utils.XMLMiddlewareException;
import org.xmlmiddleware.xmldbms.maps.ClassTableMap;
import org.xmlmiddleware.xmldbms.maps.Column;
import org.xmlmiddleware.xmldbms.maps.ColumnMap;
import org.xmlmiddleware.xmldbms.maps.Key;
import org.xmlmiddleware.xmldbms.maps.Table;
import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;
import org.xmlmiddleware.xmldbms.maps.XMLName;

public class MapFactory_DTD {

    private String databaseName, catalogName, schemaName;

    public void setDatabaseNames(String databaseName, String catalogName, String schemaName) {
        this.databaseName = databaseName;
        this.catalogName = catalogName;
        this.schemaName = schemaName;
    }

    public void setConnection(Connection conn) throws SQLException {
        // the table structure comes from the DTD alone
    }

    public XMLDBMSMap createMap(InputSource src, int type, Hashtable namespaceURIs)
            throws XMLMiddlewareException, IOException {
        Reader reader = src.getCharacterStream() != null ? src.getCharacterStream() : new StringReader("");
        DTD dtd = new DTDParser(reader).parse(true);
        if (dtd.rootElement == null)
            throw new XMLMiddlewareException("the DTD declares no root element");
        XMLDBMSMap map = new XMLDBMSMap();
        addClassMap(map, dtd, dtd.rootElement, null);
        return map;
    }

    private void addClassMap(XMLDBMSMap map, DTD dtd, DTDElement element, ClassTableMap parent) {
        String tableName = element.name.toUpperCase();
        Table table = new Table(databaseName, catalogName, schemaName, tableName);
        Column key = table.addColumn(new Column(tableName + "_ID"));
        key.setLength(64);
        table.setPrimaryKey(new Key(key, null));
        if (parent != null) {
            Column fk = table.addColumn(new Column(parent.getTable().getTableName() + "_ID"));
            fk.setLength(64);
            table.addForeignKey(new Key(fk, parent.getTable().getTableName()));
        }
        ClassTableMap classMap = new ClassTableMap(new XMLName(element.name), table, parent);
        map.addClassTableMap(classMap);
        for (Iterator it = element.attributes.keySet().iterator(); it.hasNext();) {
            String attr = (String) it.next();
            if (!attr.startsWith("ICSS_DE_"))
                addColumn(classMap, attr, ColumnMap.ATTRIBUTE);
        }
        if (element.content instanceof DTDMixed && !childNames(element).isEmpty())
            addColumn(classMap, "PCDATA", ColumnMap.PCDATA);
        for (Iterator it = childNames(element).iterator(); it.hasNext();) {
            DTDElement child = (DTDElement) dtd.elements.get(it.next());
            if (child == null || map.getClassTableMap(child.name) != null)
                continue;
            if (childNames(child).isEmpty() && child.attributes.isEmpty())
                addColumn(classMap, child.name, ColumnMap.ELEMENTTYPE);
            else
                addClassMap(map, dtd, child, classMap);
        }
    }

    private static void addColumn(ClassTableMap classMap, String xmlName, int type) {
        Column column = classMap.getTable().addColumn(new Column(xmlName.toUpperCase()));
        column.setType(Types.VARCHAR);
        column.setLength(255);
        classMap.addColumnMap(new ColumnMap(new XMLName(xmlName), type, column));
    }

    private static List childNames(DTDElement element) {
        List names = new ArrayList();
        collect(element.content, names);
        return names;
    }

    private static void collect(DTDItem item, List names) {
        if (item instanceof DTDName) {
            if (!names.contains(((DTDName) item).value))
                names.add(((DTDName) item).value);
        } else if (item instanceof DTDContainer) {
            DTDItem[] items = ((DTDContainer) item).getItems();
            for (int i = 0; i < items.length; i++)
                if (!(items[i] instanceof DTDPCData))
                    collect(items[i], names);
        }
    }
}
