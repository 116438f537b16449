/*
 * Builds a dispatcher that also loads service component definitions into the shared component
 * cache before the dispatcher is initialised. Apart from the collection-taking constructors, each
 * one passes straight to GenericDispatcher.
 */
package com.bralalio.ro.service.modelservice.component;

import com.bralalio.ro.service.modelservice.DispatchContext;
import com.bralalio.ro.service.modelservice.GenericDispatcher;
import com.bralalio.ro.service.modelservice.ServiceDispatcher;

import java.util.Collection;

public class ServiceComponentInit extends GenericDispatcher {

    private static String module = ServiceComponentInit.class.getName();
    
    public ServiceComponentInit() {
        super();
    }

    public ServiceComponentInit(String name) {
        super(name);
    }

    public ServiceComponentInit(String name, ClassLoader loader) {
        super(name, loader);
    }

    public ServiceComponentInit(DispatchContext ctx) {
        super(ctx);
    }

    public ServiceComponentInit(DispatchContext dctx, ServiceDispatcher dispatcher) {
        super(dctx, dispatcher);
    }
    
    public ServiceComponentInit(String name, Collection servReaderURLs, Collection compReaderUrls, ClassLoader loader) {
        // With no loader given, the thread's context class loader is used, falling back to this
        // class's own loader when a security manager refuses access.
        if (loader == null) {
            try {
                loader = Thread.currentThread().getContextClassLoader();
            } catch (SecurityException e) {
                loader = getClass().getClassLoader();
            }
        }
        
        DispatchContext dc = new DispatchContext(name,servReaderURLs,loader, null);
        
        // Components are loaded before init, so they are already cached by name when init runs.
        ServiceComponentLoader.loadServiceComponent(compReaderUrls);
        
        init(name, dc);
    }

    public ServiceComponentInit(String name, Collection readerURLs, Collection compReaderUrls) {
        this(name, readerURLs, compReaderUrls, null);
    }

}
