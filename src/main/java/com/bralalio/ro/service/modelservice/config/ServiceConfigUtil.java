/*
 * Loads service-engine.xml from the class path once and caches its root element for the dispatch
 * contexts and the engine factory.
 */
package com.bralalio.ro.service.modelservice.config;

import com.bralalio.ro.service.common.util.UtilURL;
import com.bralalio.ro.service.common.util.UtilXml;

import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads service-engine.xml, the engine configuration on the class path.
 */
public class ServiceConfigUtil {

    public static final String SERVICE_ENGINE_XML_FILENAME = "service-engine.xml";

    /**
     * Stays null until the first successful read, so a failed read is tried again on the next
     * call.
     */
    private static Element rootElement = null;

    /**
     * The root element of service-engine.xml, read once and then kept.
     */
    public static synchronized Element getXmlRootElement() throws GenericConfigException {
        // The whole check-and-load runs under the class lock, so concurrent first callers parse
        // the file only once.
        if (rootElement == null) {
            URL url = UtilURL.fromResource(SERVICE_ENGINE_XML_FILENAME);
            if (url == null)
                throw new GenericConfigException("Could not find " + SERVICE_ENGINE_XML_FILENAME + " on the class path.");
            try {
                // The second argument turns XML validation off.
                Document document = UtilXml.readXmlDocument(url.openStream(), false, url.toString());
                rootElement = document.getDocumentElement();
            } catch (Exception e) {
                throw new GenericConfigException("Error reading " + url, e);
            }
        }
        return rootElement;
    }
}
