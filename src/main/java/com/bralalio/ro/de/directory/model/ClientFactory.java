/*
 * Builds DEDirClient instances from a value object, from client XML, or from a bare type string.
 * All three look up a Spring bean named "client." plus the client type, for example "client.ldap"
 * for type "ldap". If the lookup fails, they fall back to a plain DEDirClient and then fill it
 * from their input.
 */
package com.bralalio.ro.de.directory.model;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.de.common.util.SpringUtil;

import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.beans.BeansException;
import org.xml.sax.SAXException;

public class ClientFactory {
    /**
     * Class name used as the logging category for every warning and error below.
     */
    private static String module = ClientFactory.class.getName();

    /**
     * Returns null for a null vo. Otherwise any lookup failure is logged as a warning and replaced
     * by a plain DEDirClient, so this never returns null for a non-null vo.
     */
    public static DEDirClient getClient(DEDirClientVO vo) {
        if (null == vo) {
            return null;
        }
        DEDirClient client = null;
        try {
            client = (DEDirClient) SpringUtil.getBean("client." + vo.getClientType());
        } catch (BeansException e) {
            Debug.warn(e, "get DEDirClient bean error.", module);
        } catch (Throwable e) {
            Debug.warn(e, "get DEDirClient bean error.", module);
        }
        if (client == null) {
            client = new DEDirClient();
        }
        // Fields are copied only after the bean or fallback is chosen, so both paths are populated
        // the same way.
        client.fromDEDirClientVO(vo);
        return client;
    }

    /**
     * Returns null for null or whitespace-only input. A parse failure is logged and rethrown as a
     * RuntimeException that wraps the DocumentException.
     */
    public static DEDirClient getClient(String clientxml) {
        DEDirClient client = null;
        if (clientxml == null || clientxml.trim().equals("")) return client;

        String type = null;
        try {
            SAXReader reader = new SAXReader();
            try {
                // keep external entities out of the parsed client xml
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // parser does not support these features; keep its defaults
            }
            Document doc = reader.read(new StringReader(clientxml));
            Element root = doc.getRootElement();
            // A root without a type attribute yields null here, so the bean name becomes
            // "client.null".
            type = root.attributeValue("type");
            try {
                // Only BeansException is caught here; other runtime errors from the lookup
                // propagate to the caller.
                client = (DEDirClient) SpringUtil.getBean("client." + type);
            } catch (BeansException e) {
                Debug.warn(e, "getClient bean :", module);
            }
            if (null == client) {
                client = new DEDirClient();
            }
            // The whole original XML string, not just the root, is handed to the client to read
            // its remaining attributes.
            client.extendAttributeFromXML(clientxml);
        } catch (DocumentException ex) {
            Debug.error(ex, "getClient:can't parse clientxml[" + clientxml + "]", module);
            throw new RuntimeException("getClient:UnsupportedEncodingException uft-8, parse clientxml[" + clientxml + "]", ex);
        }
        return client;
    }

    /**
     * Uses the same lookup and fallback as the other methods, but sets only the client type and
     * copies no other data.
     */
    public static DEDirClient getEmptyClient(String type) {
        DEDirClient client = null;
        try {
            client = (DEDirClient) SpringUtil.getBean("client." + type);
        } catch (BeansException e) {
            Debug.warn(e, "getEmptyClient bean error.", module);
        } catch (Throwable e) {
            Debug.warn(e, "getEmptyClient bean error.", module);
        }
        if (client == null) {
            client = new DEDirClient();
        }
        client.setClientType(type);
        return client;
    }

}
