/*
 * Scans the engine elements of service-engine.xml for the requested name, loads the named class
 * and builds it through its ServiceDispatcher constructor. Each call rescans and makes a new
 * instance, so ServiceDispatcher keeps the results.
 */
package com.bralalio.ro.service.modelservice.engine;

import com.bralalio.ro.service.common.util.UtilXml;
import com.bralalio.ro.service.modelservice.GenericServiceException;
import com.bralalio.ro.service.modelservice.ServiceDispatcher;
import com.bralalio.ro.service.modelservice.config.ServiceConfigUtil;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Creates engines from the &lt;engine name class/&gt; entries of service-engine.xml. An engine
 * class has a public constructor taking the ServiceDispatcher.
 */
public class GenericEngineFactory {

    public static GenericEngine getGenericEngine(String engineName, ServiceDispatcher dispatcher) throws GenericServiceException {
        Element rootElement;
        try {
            rootElement = ServiceConfigUtil.getXmlRootElement();
        } catch (Exception e) {
            throw new GenericServiceException("Cannot read the engine configuration.", e);
        }
        // The first element whose name matches decides the outcome; later elements with the same
        // name are never tried, even when this one fails.
        for (Iterator it = UtilXml.childElementList(rootElement, "engine").iterator(); it.hasNext();) {
            Element engineElement = (Element) it.next();
            if (engineElement.getAttribute("name").equals(engineName)) {
                String className = engineElement.getAttribute("class");
                try {
                    // The class is loaded and initialised through the factory's own class loader,
                    // not the dispatch context's.
                    Class engineClass = Class.forName(className, true, GenericEngineFactory.class.getClassLoader());
                    // getConstructor needs a public constructor whose parameter type is exactly
                    // ServiceDispatcher.
                    return (GenericEngine) engineClass.getConstructor(new Class[] {ServiceDispatcher.class})
                            .newInstance(new Object[] {dispatcher});
                } catch (Exception e) {
                    // Reflection errors from the matching element, including a class that is not a
                    // GenericEngine, are wrapped here.
                    throw new GenericServiceException("Cannot create engine " + engineName + " of class " + className, e);
                }
            }
        }
        // Reached only when no engine element carries the name.
        throw new GenericServiceException("Unknown service engine: " + engineName);
    }
}
