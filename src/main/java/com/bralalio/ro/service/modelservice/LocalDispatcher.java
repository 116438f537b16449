/*
 * Declares the calls business code makes on a dispatcher. It runs a named model service with a
 * context map, either synchronously for a result map or asynchronously with an optional
 * ResultWaiter and persist flag. It schedules named jobs by start time and repeat settings. It
 * also exposes the dispatcher's engines, job manager, name and dispatch context.
 */
package com.bralalio.ro.service.modelservice;

import com.bralalio.ro.service.modelservice.engine.GenericEngine;
import com.bralalio.ro.service.modelservice.job.JobManager;

import java.util.Map;

/**
 * 给业务层调用的接口
 *
 */
public interface LocalDispatcher {
    //普通方法
    public Map runSync(String modelServiceName, Map context) throws GenericServiceException;

    /**
     * Takes the same arguments as runSync but returns nothing, so no result map reaches the
     * caller.
     */
    public void runSyncIgnore(String modelServiceName, Map context) throws GenericServiceException;

    /**
     * Widest asynchronous form; the three overloads below each leave out the ResultWaiter, the
     * persist flag, or both.
     */
    public void runAsync(String modelServiceName, Map context, ResultWaiter results, boolean persist)
            throws GenericServiceException;

    public void runAsync(String modelServiceName, Map context, ResultWaiter results)
            throws GenericServiceException;

    public void runAsync(String modelServiceName, Map context, boolean persist)
            throws GenericServiceException;

    public void runAsync(String modelServiceName, Map context)
            throws GenericServiceException;

    /**
     * Unlike runAsync, this returns a GenericResultWaiter to the caller instead of taking a
     * ResultWaiter as an argument.
     */
    public GenericResultWaiter runAsyncWait(String modelServiceName, Map context, boolean persist)
            throws GenericServiceException;

    public GenericResultWaiter runAsyncWait(String modelServiceName, Map context)
            throws GenericServiceException;

    //安排一些需要定时调用的任务
    public void schedule(String jobName, Map context, long startTime, int frequency, int interval,
                         int count, long endTime) throws GenericServiceException;

    /**
     * The schedule overloads drop endTime, count, or every repeat setting, keeping only the job
     * name, context and startTime.
     */
    public void schedule(String jobName, Map context, long startTime, int frequency, int interval,
                         int count) throws GenericServiceException;

    public void schedule(String jobName, Map context, long startTime, int frequency, int interval,
                         long endTime) throws GenericServiceException;

    public void schedule(String jobName, Map context, long startTime)
            throws GenericServiceException;

    //取得具体的引擎
    public GenericEngine getGenericEngine(String modelName) throws GenericServiceException;

    public JobManager getJobManager();

    public String getName();

    public DispatchContext getDispatchContext();

    public void deregister();
}
