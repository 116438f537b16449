// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: reading and writing of XML documents.
package org.xmlmiddleware.xmlutils;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xmlmiddleware.utils.XMLMiddlewareException;

public interface ParserUtils {

    public XMLReader getXMLReader(boolean validate) throws XMLMiddlewareException;

    public Document readDocument(InputSource src, boolean validate) throws XMLMiddlewareException;

    public String writeDocument(Document doc) throws XMLMiddlewareException;

    public Document createDocument() throws XMLMiddlewareException;
}
