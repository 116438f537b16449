/*
 * Parses one component definition XML per URL into a ServiceComponent, caching one reader per URL.
 * createSC reads the document again on each call. It takes the name element, or the default
 * component name when that element is absent, and turns the thread-pool element's attributes into
 * a ThreadPoolConfig. A static map shared by all readers records which URL last defined each name.
 */
package com.bralalio.ro.service.modelservice.component;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.service.common.util.UtilCache;
import com.bralalio.ro.service.modelservice.DispatchContext;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;


public class ServiceComponentReader {

    private static String module = ServiceComponentReader.class.getName();
    
    private URL readerUrl = null;
    
    /**
     * Shared by every reader: maps a component name to the URL it was last read from, so a later
     * file with the same name overwrites the entry.
     */
    private static Map scNames = new HashMap();
    
    private static UtilCache scReaders = new UtilCache("service.ServiceComponentReader.ByURL", 0L, 0L);
    
    private ServiceComponentReader(URL url) {
        this.readerUrl = url;
    }
    
    /**
     * Same double-checked pattern as JobManagerHolder: the second lookup under the class lock
     * keeps two threads from storing separate readers for one URL.
     */
    public static ServiceComponentReader getSCReader(URL url) {
        ServiceComponentReader reader = null;
        reader = (ServiceComponentReader) scReaders.get(url);
        if(reader == null) {
            synchronized(ServiceComponentReader.class) {
                reader = (ServiceComponentReader) scReaders.get(url);
                if(reader == null) {
                    reader = new ServiceComponentReader(url);
                    scReaders.put(url, reader);
                    
                }
            }
        }
        
        return reader;
    }
    
    /**
     * Returns null when the document cannot be read, and callers check for that before caching.
     */
    public ServiceComponent createSC() {
        ServiceComponent sc = null;
        Document dom = getDocument(readerUrl);
        if(dom != null) {
            Element root = dom.getRootElement();
            // A name element that is present but empty gives an empty name, not the default.
            String name = (root.element("name") == null? DispatchContext.DEFAULT_COMPONENT: root.elementTextTrim("name"));
            ThreadPoolConfig tpc = createTPC(root.element("thread-pool"));
            sc = new ServiceComponent(name, tpc);
            scNames.put(name, readerUrl);
        }
        return sc;
    }
    
    public URL getComponentURL(String name) {
        if(name == null)
            return null;
        return (URL)scNames.get(name);
    }
    
    
    /**
     * A missing thread-pool element yields all defaults. Absent attributes come back as null, and
     * the string constructor keeps the default for each of them.
     */
    private ThreadPoolConfig createTPC(Element ele) {
        if(ele == null)
            return new ThreadPoolConfig();
        String independent = ele.attributeValue("independent");
        String ttl = ele.attributeValue("ttl");
        String waitMillis = ele.attributeValue("wait-millis");
        String jobs =  ele.attributeValue("jobs");
        String minThreads = ele.attributeValue("min-threads");
        String maxThreads = ele.attributeValue("max-threads");
        String poolEnabled = ele.attributeValue("pool-enabled");
        String poolDBMillis = ele.attributeValue("pool-db-millis");
        String threadWeight = ele.attributeValue("thread-weight");
        return new ThreadPoolConfig(independent, ttl, waitMillis, jobs, minThreads, maxThreads, poolEnabled, poolDBMillis, threadWeight);
    }
    
    protected Document getDocument(URL url) {
        if(url == null) 
            return null;
        Document document =null;
        SAXReader reader = new SAXReader();
        // keep external entities and DTDs out of the parse
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            // If the parser rejects a feature, the failure is logged and parsing goes ahead
            // without it.
            Debug.error(e, e.getMessage(), module);
        }
        try {
            document = reader.read(url);
        } catch (DocumentException e) {
            // On a parse failure the error is logged and null is returned.
            e.printStackTrace();
            Debug.error(e, e.getMessage(), module);
        }
        return document;
    }
}
