/*
 * Reads, writes and walks DOM trees for configuration files: readXmlDocument parses a stream into
 * a Document, addChildElement and childElementList build and navigate its elements, and
 * writeXmlDocument saves the tree as indented UTF-8. Both I/O methods close their stream in a
 * finally block, so it is released even when parsing or writing fails.
 */
package com.bralalio.ro.service.common.util;

import com.bralalio.j2ee.util.Debug;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * DOM helpers for the service engine's configuration files.
 */
public class UtilXml {

    /**
     * The class name serves as the log category for each Debug call.
     */
    private static final String module = UtilXml.class.getName();

    /**
     * Parses the stream and closes it. With validate set the parser checks the document against
     * its DTD, logging what it reports; only a fatal error stops the parse.
     */
    public static Document readXmlDocument(InputStream is, boolean validate, String docDescription)
            throws SAXException, ParserConfigurationException, IOException {
        // A null stream logs a warning and returns null rather than throwing, so callers must
        // check the result.
        if (is == null) {
            Debug.warn("[UtilXml.readXmlDocument] InputStream was null, doing nothing: " + docDescription, module);
            return null;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(validate);
            // Entity references stay in the tree as reference nodes instead of being replaced by
            // their text.
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            final String desc = docDescription;
            builder.setErrorHandler(new ErrorHandler() {
                public void warning(SAXParseException e) {
                    Debug.warn("XML warning in " + desc + ": " + e.getMessage(), module);
                }
                // Validity errors are only logged, so an invalid but well-formed document still
                // parses.
                public void error(SAXParseException e) {
                    Debug.warn("XML error in " + desc + ": " + e.getMessage(), module);
                }
                public void fatalError(SAXParseException e) throws SAXException {
                    // Rethrowing makes builder.parse throw this SAXParseException for malformed
                    // input.
                    throw e;
                }
            });
            return builder.parse(is);
        } finally {
            is.close();
        }
    }

    /**
     * Writes the document to the file, replacing it.
     */
    public static void writeXmlDocument(String location, Document document)
            throws FileNotFoundException, IOException {
        // FileOutputStream truncates an existing file at once, so the old content is gone before
        // the transform starts.
        OutputStream os = new FileOutputStream(location);
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(os));
        } catch (TransformerException e) {
            // The transform failure is reported as an IOException carrying only its message, so
            // callers handle one exception type.
            throw new IOException("Failed to write XML document to " + location + ": " + e.getMessage());
        } finally {
            os.close();
        }
    }

    /**
     * Creates an element of the given name and appends it to the parent.
     */
    public static Element addChildElement(Element element, String childElementName, Document document) {
        // The document must be the one that owns element, since DOM appendChild rejects a node
        // created by another document.
        Element newElement = document.createElement(childElementName);
        element.appendChild(newElement);
        return newElement;
    }

    /**
     * The child elements with the given name (all children when the name is null); a null element
     * gives an empty list.
     */
    public static List childElementList(Element element, String childElementName) {
        List elements = new ArrayList();
        if (element == null)
            return elements;
        // Only direct children are scanned, not deeper descendants, and text or comment nodes are
        // skipped.
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            // Names are compared with getNodeName, which includes any prefix, so "x:item" does not
            // match "item".
            if (node.getNodeType() == Node.ELEMENT_NODE
                    && (childElementName == null || childElementName.equals(node.getNodeName()))) {
                elements.add(node);
            }
        }
        // The returned ArrayList is a copy, not a live NodeList, so later DOM changes do not alter
        // it.
        return elements;
    }
}
