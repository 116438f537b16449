package com.bralalio.ro.service;

import com.bralalio.ro.service.modelservice.ResultWaiter;

import java.util.Map;

/**
 * Callers invoke services by name with a context map, choosing synchronous, asynchronous with a
 * ResultWaiter, fire-and-forget, or scheduled job execution.
 */
public interface IServiceDispatcher{
	
    /**
     * <p>Description: service invoke</p>
     * @param serviceName String
     * @param context Map
     * @throws ServiceDispatcherException
     * @return Object
     */
    public abstract Object runSync(String serviceName,Map context) throws ServiceDispatcherException;

    /**
     * <p>Description: service invoke asynchronous</p>
     * @param serviceName String
     * @param context Map
     * @param waiter ResultWaiter
     * @throws ServiceDispatcherException
     */
    public abstract void runAsync(String serviceName, Map context,ResultWaiter waiter) throws ServiceDispatcherException;

    /**
     * <p>Description: service invoke asynchronous and don't care the return value</p>
     * @param serviceName String
     * @param context Map
     * @throws ServiceDispatcherException
     */
    public abstract void runAsyncIgnore(String serviceName, Map context) throws ServiceDispatcherException;

    /**
     * <p>Description: schedule service</p>
     * @param jobName String
     * @param context Map
     * @throws ServiceDispatcherException
     */
    public abstract void schedule(String jobName,Map context) throws ServiceDispatcherException;

    /**
     * <p>Description: is Running</p>
     * @return boolean
     */
    public boolean isRun();
}
