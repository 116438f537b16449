// Stand-in for XML-DBMS 2.0 (org.xmlmiddleware), written from its callers: the parser utilities, here over the JDK's JAXP.
package org.xmlmiddleware.xmlutils.external;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xmlmiddleware.utils.XMLMiddlewareException;
import org.xmlmiddleware.xmlutils.ParserUtils;

/**
 * Each method builds a fresh JAXP factory per call, makes readers and parsers namespace-aware with
 * validation as asked, and wraps any exception, checked or unchecked, in XMLMiddlewareException.
 */
public class ParserUtilsXerces implements ParserUtils {

    public XMLReader getXMLReader(boolean validate) throws XMLMiddlewareException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setValidating(validate);
            return factory.newSAXParser().getXMLReader();
        } catch (Exception e) {
            throw new XMLMiddlewareException(e);
        }
    }

    public Document readDocument(InputSource src, boolean validate) throws XMLMiddlewareException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setValidating(validate);
            return factory.newDocumentBuilder().parse(src);
        } catch (Exception e) {
            throw new XMLMiddlewareException(e);
        }
    }

    public String writeDocument(Document doc) throws XMLMiddlewareException {
        try {
            StringWriter writer = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            throw new XMLMiddlewareException(e);
        }
    }

    public Document createDocument() throws XMLMiddlewareException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new XMLMiddlewareException(e);
        }
    }
}
