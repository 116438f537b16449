package com.bralalio.ro.service.modelservice;

import com.bralalio.ro.service.modelservice.component.JobManagerHolder;
import com.bralalio.ro.service.modelservice.engine.GenericEngine;
import com.bralalio.ro.service.modelservice.engine.GenericEngineFactory;
import com.bralalio.ro.service.modelservice.job.JobException;
import com.bralalio.ro.service.modelservice.job.JobManager;
import com.bralalio.ro.service.modelservice.job.StandardJavaJob;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs services for the local dispatchers registered with it: synchronously through the
 * service's engine, or asynchronously as a job on the job manager of the service's component.
 */
public class ServiceDispatcher {

    private Map localContext = new LinkedHashMap();

    private Map engines = new HashMap();

    public ServiceDispatcher() {
    }

    public synchronized void register(String localName, DispatchContext dctx) {
        localContext.put(localName, dctx);
    }

    public synchronized void deregister(String localName) {
        localContext.remove(localName);
    }

    /**
     * The context of the named local dispatcher; for a null or unknown name the first one
     * registered.
     */
    public synchronized DispatchContext getLocalContext(String localName) {
        DispatchContext dctx = (DispatchContext) localContext.get(localName);
        if (dctx == null && !localContext.isEmpty())
            dctx = (DispatchContext) localContext.values().iterator().next();
        return dctx;
    }

    /**
     * The engine of that name, created on first use.
     */
    public synchronized GenericEngine getGenericEngine(String engineName) throws GenericServiceException {
        GenericEngine engine = (GenericEngine) engines.get(engineName);
        if (engine == null) {
            engine = GenericEngineFactory.getGenericEngine(engineName, this);
            engines.put(engineName, engine);
        }
        return engine;
    }

    public Map runSync(String localName, ModelService service, Map context) throws GenericServiceException {
        return getGenericEngine(service.getEngineName()).runSync(localName, service, context);
    }

    /**
     * Queues the service as a job; the waiter, if any, hears when it has run.
     */
    public void runAsync(ModelService service, Map context, ResultWaiter waiter) throws GenericServiceException {
        JobManager jm = JobManagerHolder.getJobManagerByService(service.getName());
        if (jm == null)
            jm = JobManagerHolder.getJobManagerByComponent(DispatchContext.DEFAULT_COMPONENT);
        try {
            jm.runJob(new StandardJavaJob(this, service, context, waiter));
        } catch (JobException e) {
            throw new GenericServiceException("Cannot queue service " + service.getName(), e);
        }
    }
}
