package com.bralalio.ro.de.common.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * W3C DOM helpers for the config files and message texts: reading, writing and walking child
 * elements by name.
 */
public class UtilXml {

    private static final String module = UtilXml.class.getName();

    /**
     * Parses a stream; desc names the source in the log. The stream is closed afterwards.
     */
    public static Document readXmlDocument(InputStream is, boolean validate, String desc)
            throws SAXException, ParserConfigurationException, IOException {
        // A null stream is logged and gives null instead of an exception.
        if (is == null) {
            Debug.warn("[UtilXml.readXmlDocument] no input stream: " + desc, module);
            return null;
        }
        try {
            return builder(validate).parse(is);
        } finally {
            // The stream is closed even when parsing fails.
            is.close();
        }
    }

    public static Document readXmlDocument(String content, boolean validate)
            throws SAXException, ParserConfigurationException, IOException {
        // Null content gives null. Parse errors are thrown, not logged.
        if (content == null)
            return null;
        return builder(validate).parse(new InputSource(new StringReader(content)));
    }

    public static Document makeEmptyXmlDocument(String rootElementName) {
        try {
            Document document = builder(false).newDocument();
            // With a null root name, the document has no root element.
            if (rootElementName != null)
                document.appendChild(document.createElement(rootElementName));
            return document;
        } catch (ParserConfigurationException e) {
            Debug.error(e, "[UtilXml.makeEmptyXmlDocument] could not create a document", module);
            return null;
        }
    }

    /**
     * Writes the document as UTF-8 XML text.
     */
    public static String writeXmlDocument(Document document) throws IOException {
        if (document == null)
            return null;
        try {
            // No indenting is requested, so the output keeps the document's own whitespace.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            IOException ioe = new IOException("Could not write the XML document: " + e.getMessage());
            // The transformer's exception stays attached as the cause.
            ioe.initCause(e);
            throw ioe;
        }
    }

    /** The child elements of element with that name, or all child elements when name is null. */
    public static List childElementList(Element element, String childElementName) {
        List elements = new ArrayList();
        if (element == null)
            return elements;
        // Only direct children are visited, in document order. Text and comment nodes are skipped.
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            // Names are compared by local name, so "p:item" matches "item".
            if (node.getNodeType() == Node.ELEMENT_NODE
                    && (childElementName == null || childElementName.equals(nodeName(node))))
                elements.add(node);
        }
        return elements;
    }

    public static Element firstChildElement(Element element, String childElementName) {
        List elements = childElementList(element, childElementName);
        return elements.isEmpty() ? null : (Element) elements.get(0);
    }

    /**
     * The text of the first child element of that name: null when there is no such element, ""
     * when it has no text.
     */
    public static String childElementValue(Element element, String childElementName) {
        Element child = firstChildElement(element, childElementName);
        if (child == null)
            return null;
        StringBuffer value = new StringBuffer();
        // Only direct text and CDATA are joined, without trimming. Text inside nested elements is
        // left out.
        for (Node node = child.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
                value.append(node.getNodeValue());
        }
        return value.toString();
    }

    /** As childElementValue, with defaultValue in place of a missing or empty value. */
    public static String childElementValue(Element element, String childElementName, String defaultValue) {
        String value = childElementValue(element, childElementName);
        // A value of only whitespace is returned as is, not replaced by the default.
        return value == null || value.length() == 0 ? defaultValue : value;
    }

    /** Appends a child element holding the text and returns it. */
    public static Element addChildElementValue(Element element, String childElementName,
            String childElementValue, Document document) {
        // The new element belongs to document, so element must belong to the same document.
        Element child = document.createElement(childElementName);
        if (childElementValue != null)
            child.appendChild(document.createTextNode(childElementValue));
        element.appendChild(child);
        return child;
    }

    /** "true"/"yes"/"on"/"y" give true, "false"/"no"/"off"/"n" false, anything else the default. */
    public static boolean checkBoolean(String str, boolean defaultValue) {
        if (str == null)
            return defaultValue;
        // Trimmed and lower-cased, so " YES " gives true.
        String value = str.trim().toLowerCase();
        if (value.equals("true") || value.equals("yes") || value.equals("on") || value.equals("y"))
            return true;
        if (value.equals("false") || value.equals("no") || value.equals("off") || value.equals("n"))
            return false;
        return defaultValue;
    }

    private static String nodeName(Node node) {
        // Elements made with createElement have no local name, so the node name is used; this lets
        // lookups work on documents built here as well as on parsed ones.
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    private static DocumentBuilder builder(boolean validate) throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(validate);
        // Namespace awareness gives parsed elements the local name that nodeName prefers.
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        if (!validate) {
            // a DTD named by the document is not fetched when it is not validated against
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new ByteArrayInputStream(new byte[0])));
        }
        return builder;
    }
}
