// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: reads a map back from the XML that MapSerializer writes.
package org.xmlmiddleware.xmldbms.maps.factories;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.sax.SAXSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlmiddleware.utils.XMLMiddlewareException;
import org.xmlmiddleware.xmldbms.maps.ClassTableMap;
import org.xmlmiddleware.xmldbms.maps.Column;
import org.xmlmiddleware.xmldbms.maps.ColumnMap;
import org.xmlmiddleware.xmldbms.maps.Key;
import org.xmlmiddleware.xmldbms.maps.Table;
import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;
import org.xmlmiddleware.xmldbms.maps.XMLName;

public class MapCompiler {

    private XMLReader reader;

    public MapCompiler(XMLReader reader) {
        this.reader = reader;
    }

    public XMLDBMSMap compile(InputSource src) throws XMLMiddlewareException, SAXException {
        Document doc;
        try {
            DOMResult result = new DOMResult();
            TransformerFactory.newInstance().newTransformer().transform(new SAXSource(reader, src), result);
            doc = (Document) result.getNode();
        } catch (Exception e) {
            throw new XMLMiddlewareException("can't read the map: " + e.getMessage(), e);
        }
        XMLDBMSMap map = new XMLDBMSMap();
        java.util.Map tables = new java.util.HashMap();
        NodeList ts = doc.getElementsByTagName("Table");
        for (int i = 0; i < ts.getLength(); i++) {
            Element t = (Element) ts.item(i);
            Table table = new Table(null, empty(t.getAttribute("Catalog")), empty(t.getAttribute("Schema")), t.getAttribute("Name"));
            NodeList cs = t.getElementsByTagName("Column");
            for (int j = 0; j < cs.getLength(); j++) {
                Element c = (Element) cs.item(j);
                Column column = table.addColumn(new Column(c.getAttribute("Name")));
                column.setType(Integer.parseInt(c.getAttribute("Type")));
                column.setLength(Integer.parseInt(c.getAttribute("Length")));
                column.setPrecision(Integer.parseInt(c.getAttribute("Precision")));
                column.setScale(Integer.parseInt(c.getAttribute("Scale")));
                column.setNullability(Integer.parseInt(c.getAttribute("Nullability")));
            }
            table.setPrimaryKey(new Key(table.getColumn(t.getAttribute("Key")), null));
            NodeList ks = t.getElementsByTagName("ForeignKey");
            for (int j = 0; j < ks.getLength(); j++) {
                Element k = (Element) ks.item(j);
                table.addForeignKey(new Key(table.getColumn(k.getAttribute("Column")), k.getAttribute("Table")));
            }
            tables.put(table.getTableName(), table);
        }
        NodeList ms = doc.getElementsByTagName("ClassMap");
        for (int i = 0; i < ms.getLength(); i++) {
            Element m = (Element) ms.item(i);
            Table table = (Table) tables.get(m.getAttribute("Table"));
            if (table == null)
                throw new XMLMiddlewareException("the class map of " + m.getAttribute("Element") + " names no table");
            ClassTableMap classMap = new ClassTableMap(new XMLName(m.getAttribute("Element")), table,
                    map.getClassTableMap(m.getAttribute("Parent")));
            NodeList cs = m.getElementsByTagName("ColumnMap");
            for (int j = 0; j < cs.getLength(); j++) {
                Element c = (Element) cs.item(j);
                classMap.addColumnMap(new ColumnMap(new XMLName(c.getAttribute("Name")), Integer.parseInt(c.getAttribute("Kind")),
                        table.getColumn(c.getAttribute("Column"))));
            }
            map.addClassTableMap(classMap);
        }
        return map;
    }

    private static String empty(String s) {
        return s == null || s.length() == 0 ? null : s;
    }
}
