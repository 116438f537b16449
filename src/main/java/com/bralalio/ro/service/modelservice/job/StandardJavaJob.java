/*
 * Wraps one service call as a job. The constructor captures the dispatcher, service definition,
 * input context and an optional result waiter, and stamps runtime with the current time in
 * milliseconds. When exec runs, it asks the dispatcher for the engine named by the service, runs
 * the service synchronously with the context, and passes either the result map or the caught
 * exception to the waiter if there is one. runtime becomes -1 once the run ends.
 */
package com.bralalio.ro.service.modelservice.job;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.service.common.util.UtilDateTime;
import com.bralalio.ro.service.modelservice.ModelService;
import com.bralalio.ro.service.modelservice.ResultWaiter;
import com.bralalio.ro.service.modelservice.ServiceDispatcher;
import com.bralalio.ro.service.modelservice.engine.GenericEngine;

import java.util.Map;

public class StandardJavaJob extends AbstractJob {

    private static final String module = StandardJavaJob.class.getName();

    protected ServiceDispatcher dispatcher = null;
    protected ModelService modelService = null;
    protected Map context = null;
    protected ResultWaiter waiter = null;

    /**
     * Without a waiter, exec drops the result map and only logs a failure as a warning.
     */
    public StandardJavaJob(ServiceDispatcher dispatcher, ModelService modelService, Map context) {
        this(dispatcher, modelService, context, null);
    }

    public StandardJavaJob(ServiceDispatcher dispatcher, ModelService modelService, Map context, ResultWaiter waiter) {
        super(modelService.toString());

        this.dispatcher = dispatcher;
        this.modelService = modelService;
        this.context = context;
        this.waiter = waiter;
        this.runtime = UtilDateTime.nowMillis();
        Debug.debug("Created new StandardJavaJob for : " + modelService, module);
    }

    protected void finish() {
        // Replaces the creation timestamp stamped in the constructor with -1; exec calls this
        // after every run, whether it succeeded or failed.
        this.runtime = -1;
    }

    /**
     * Runs the service, then always calls finish(), whether the run succeeded or threw
     * any exception.
     */
    public void exec() {
        Debug.debug("Executing job now : " + modelService, module);

        try {
            GenericEngine engine = dispatcher.getGenericEngine(modelService.getEngineName());
            // The first argument to runSync is null, and the context map goes in unchanged as the
            // service input.
            Map result = engine.runSync(null, modelService, context);
            if (waiter != null) {
                waiter.receiveResult(result);
            }
        } catch (Exception e) {
            Debug.warn(e, "Failed to exec java : " + modelService, module);
            if (waiter != null) {
                waiter.receiveException(e);
            }
        } finally {
            finish();
        }
    }

    public Map getContext() {
        return context;
    }
}
