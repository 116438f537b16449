/*
 * Service definitions are parsed into a fresh name-to-ModelService map and then swapped in as a
 * whole under this object's lock, so getModelService and getModelServices see either the old
 * complete map or the new one. The global-services files from service-engine.xml are read first
 * and the readers' URLs second, so a local definition overrides a global one with the same name.
 * Each parsed service also adds a component relation to the shared SCRelationSet singleton. The
 * constructor loads right away, and reloadModelServices repeats the whole load.
 */
package com.bralalio.ro.service.modelservice;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.service.common.util.UtilXml;
import com.bralalio.ro.service.modelservice.component.SCRelationSet;
import com.bralalio.ro.service.modelservice.config.ResourceHandler;
import com.bralalio.ro.service.modelservice.config.ServiceConfigUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The services known to one local dispatcher. They are read from the global-services files named
 * in service-engine.xml and from the dispatcher's own service files, each holding
 * &lt;service name engine location invoke [component]/&gt; elements under its root; a later
 * definition of a name replaces an earlier one. Each service is related to its component (the
 * default component when none is named).
 */
public class DispatchContext {

    /**
     * Category passed to Debug for this class's log lines.
     */
    private static final String module = DispatchContext.class.getName();

    /**
     * Component a service is related to when its element has no component attribute; the
     * dispatchers also use it to find the fallback job manager.
     */
    public static final String DEFAULT_COMPONENT = "com.bralalio.rode.default_component";

    private String name;
    /**
     * Local service files; each element is cast to URL when loading.
     */
    private Collection readers;
    private ClassLoader loader;
    private LocalDispatcher dispatcher;
    /**
     * Once published this map is never changed, only replaced, and any access to the field goes
     * through the lock on this.
     */
    private Map modelServices = new HashMap();

    public DispatchContext(String name, Collection readers, ClassLoader loader, LocalDispatcher dispatcher) {
        this.name = name;
        this.readers = readers;
        this.loader = loader;
        this.dispatcher = dispatcher;
        // GenericDispatcher passes a null dispatcher here and sets itself afterwards through
        // setDispatcher, so loading must not depend on it.
        loadModelServices();
    }

    public String getName() {
        return name;
    }

    public ClassLoader getClassLoader() {
        return loader;
    }

    public LocalDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Package-private so that only GenericDispatcher.init links the context back to its
     * dispatcher.
     */
    void setDispatcher(LocalDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * The named service, or null when no service has that name.
     */
    public ModelService getModelService(String serviceName) throws GenericServiceException {
        // Locks on this so the read matches the field swap at the end of loadModelServices.
        synchronized (this) {
            return (ModelService) modelServices.get(serviceName);
        }
    }

    /**
     * All services by name.
     */
    public synchronized Map getModelServices() {
        // A copy, so callers can neither change the live map nor see a later reload.
        return new HashMap(modelServices);
    }

    /**
     * Reads all service definitions again; given readers replace the local service files, null
     * keeps them.
     */
    public void reloadModelServices(Collection newReaders) {
        // Null keeps the previous readers, so a reload with null rereads the same files.
        if (newReaders != null)
            this.readers = newReaders;
        loadModelServices();
    }

    private void loadModelServices() {
        // Built off to the side; nothing is visible to callers until the swap below.
        Map services = new HashMap();
        try {
            // If service-engine.xml itself cannot be read, the outer catch skips every global
            // file; a failure in one global file skips only that file.
            Element rootElement = ServiceConfigUtil.getXmlRootElement();
            List globalServices = UtilXml.childElementList(rootElement, "global-services");
            for (Iterator it = globalServices.iterator(); it.hasNext();) {
                ResourceHandler handler = new ResourceHandler(ServiceConfigUtil.SERVICE_ENGINE_XML_FILENAME, (Element) it.next());
                try {
                    readServices(handler.getStream(), handler.getURL().toString(), services);
                } catch (Exception e) {
                    Debug.error(e, "Failed to read global services of loader " + handler.getLoaderName(), module);
                }
            }
        } catch (Exception e) {
            Debug.error(e, "Failed to read the global services of service-engine.xml", module);
        }
        // Local files come after the global ones, so their put calls override global definitions
        // of the same name.
        if (readers != null) {
            // Iterates a copy of the collection, not the field itself.
            for (Iterator it = new ArrayList(readers).iterator(); it.hasNext();) {
                URL url = (URL) it.next();
                try {
                    readServices(url.openStream(), url.toString(), services);
                } catch (Exception e) {
                    Debug.error(e, "Failed to read services from " + url, module);
                }
            }
        }
        // Publishes the finished map in one step under the same lock the getters take.
        synchronized (this) {
            modelServices = services;
        }
    }

    private void readServices(InputStream is, String description, Map services) throws Exception {
        // The second argument turns XML validation off.
        Document document = UtilXml.readXmlDocument(is, false, description);
        List serviceElements = UtilXml.childElementList(document.getDocumentElement(), "service");
        for (Iterator it = serviceElements.iterator(); it.hasNext();) {
            Element element = (Element) it.next();
            // DOM getAttribute returns an empty string for a missing attribute, so a service
            // without a name is stored under the key "".
            String serviceName = element.getAttribute("name");
            ModelService service = new ModelService(serviceName, element.getAttribute("engine"),
                    element.getAttribute("location"), element.getAttribute("invoke"));
            services.put(serviceName, service);
            String component = element.getAttribute("component");
            // For example, a service with component="" or no component attribute is related to
            // DEFAULT_COMPONENT; with component="billing" it is related to "billing".
            SCRelationSet.getInstance().addRelation(component.length() == 0 ? DEFAULT_COMPONENT : component, serviceName);
        }
        Debug.debug("Loaded " + serviceElements.size() + " services from " + description, module);
    }
}
