/*
 * Resolves the local dispatcher's DispatchContext and uses its class loader to load the service
 * class. It finds the invoke method by reflection and calls it with that context and the caller's
 * map, then returns the map it gives back. Errors from loading, lookup and the call are wrapped in
 * GenericServiceException.
 */
package com.bralalio.ro.service.modelservice.engine;

import com.bralalio.ro.service.modelservice.DispatchContext;
import com.bralalio.ro.service.modelservice.GenericServiceException;
import com.bralalio.ro.service.modelservice.ModelService;
import com.bralalio.ro.service.modelservice.ServiceDispatcher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * The "java" engine: the service's location is a class and its invoke a public method
 * <code>Map m(DispatchContext, Map)</code> of it. A static method is called on the class, an
 * instance method on a new instance made by the class's public no-argument constructor.
 */
public class StandardJavaEngine implements GenericEngine {

    private ServiceDispatcher dispatcher;

    public StandardJavaEngine(ServiceDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public Map runSync(String localName, ModelService modelService, Map context) throws GenericServiceException {
        // A null or unknown localName yields the first registered context, and with none
        // registered dctx is null and the service gets null as its context.
        DispatchContext dctx = dispatcher.getLocalContext(localName);
        // Falls back to the engine's own class loader when there is no context or it has no
        // loader.
        ClassLoader loader = dctx != null && dctx.getClassLoader() != null
                ? dctx.getClassLoader() : getClass().getClassLoader();
        Method method;
        Class serviceClass;
        try {
            serviceClass = Class.forName(modelService.getLocation(), true, loader);
            // getMethod finds only public methods, inherited ones included, with exactly these
            // parameter types.
            method = serviceClass.getMethod(modelService.getInvoke(), new Class[] {DispatchContext.class, Map.class});
        } catch (ClassNotFoundException e) {
            throw new GenericServiceException("Cannot find service class " + modelService.getLocation(), e);
        } catch (NoSuchMethodException e) {
            throw new GenericServiceException("Cannot find method " + modelService.getInvoke() + "(DispatchContext, Map) in "
                    + modelService.getLocation(), e);
        }
        try {
            // An instance method gets a new object on every call, so no state carries over between
            // runs.
            Object target = Modifier.isStatic(method.getModifiers()) ? null : serviceClass.newInstance();
            // A null return passes through; a return value that is not a Map fails the cast and is
            // reported by the last catch as "Cannot run".
            return (Map) method.invoke(target, new Object[] {dctx, context});
        } catch (InvocationTargetException e) {
            // Unwraps the service's own exception so that it, not the reflection wrapper, becomes
            // the cause.
            Throwable cause = e.getTargetException();
            throw new GenericServiceException("Service " + modelService.getName() + " failed: " + cause, cause);
        } catch (Exception e) {
            throw new GenericServiceException("Cannot run service " + modelService.getName(), e);
        }
    }
}
