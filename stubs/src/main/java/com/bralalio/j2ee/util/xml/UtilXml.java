// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util.xml;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class UtilXml {
    /** Parses the stream into a DOM document; external DTDs (such as log4j.dtd) are not fetched. */
    public static Document readXmlDocument(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        DocumentBuilder b = f.newDocumentBuilder();
        b.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return b.parse(in);
    }
}
