/*
 * A local dispatcher looks up a service by name in its DispatchContext and hands it to a
 * ServiceDispatcher, which runs it either synchronously or as a queued job. Every constructor
 * except the no-argument one ends in init, which links the context back to this dispatcher,
 * registers it under its name and makes it the one LocalDispatcherUtil hands out. The schedule
 * methods build a chain of one-shot tasks on a single static Timer. Each task queues the service
 * and then schedules the next run with one fewer remaining count.
 */
package com.bralalio.ro.service.modelservice;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.service.modelservice.component.JobManagerHolder;
import com.bralalio.ro.service.modelservice.engine.GenericEngine;
import com.bralalio.ro.service.modelservice.job.JobManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The local dispatcher: finds services by name in its DispatchContext and hands them to the
 * ServiceDispatcher. The one initialised last is the one LocalDispatcherUtil hands out.
 */
public class GenericDispatcher implements LocalDispatcher {

    /**
     * Category passed to Debug for this class's log lines.
     */
    private static final String module = GenericDispatcher.class.getName();

    /** Frequencies of schedule(), the calendar unit that interval counts. */
    public static final int SECONDLY = 1;
    public static final int MINUTELY = 2;
    public static final int HOURLY = 3;
    public static final int DAILY = 4;
    public static final int WEEKLY = 5;
    public static final int MONTHLY = 6;
    public static final int YEARLY = 7;

    /**
     * Created lazily and shared by all instances; its single daemon thread only queues runs, so a
     * long service does not delay the other schedules.
     */
    private static Timer scheduler = null;

    protected String name;
    protected DispatchContext ctx;
    protected ServiceDispatcher dispatcher;

    /**
     * Leaves name, ctx and dispatcher null and registers nothing.
     */
    public GenericDispatcher() {
    }

    public GenericDispatcher(String name) {
        this(name, null);
    }

    /**
     * A null loader falls back to the thread's context class loader.
     */
    public GenericDispatcher(String name, ClassLoader loader) {
        if (loader == null)
            loader = Thread.currentThread().getContextClassLoader();
        // The empty reader list gives a context holding only the global services.
        init(name, new DispatchContext(name, new ArrayList(), loader, null));
    }

    public GenericDispatcher(DispatchContext ctx) {
        this(ctx, null);
    }

    /**
     * Several local dispatchers can share one ServiceDispatcher by passing it here; a null one
     * makes init create a private one.
     */
    public GenericDispatcher(DispatchContext ctx, ServiceDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        init(ctx.getName(), ctx);
    }

    protected void init(String name, DispatchContext ctx) {
        this.name = name;
        this.ctx = ctx;
        // The ServiceDispatcher must exist before register is called below.
        if (this.dispatcher == null)
            this.dispatcher = new ServiceDispatcher();
        ctx.setDispatcher(this);
        dispatcher.register(name, ctx);
        // The dispatcher initialised last replaces any earlier one as the default.
        LocalDispatcherUtil.init(this);
        Debug.debug("Initialised local dispatcher " + name, module);
    }

    /**
     * Turns the context's null for an unknown name into an exception, so the run methods never
     * hand a null service on.
     */
    private ModelService getService(String modelServiceName) throws GenericServiceException {
        ModelService service = ctx.getModelService(modelServiceName);
        if (service == null)
            throw new GenericServiceException("Cannot locate service by name (" + modelServiceName + ")");
        return service;
    }

    public Map runSync(String modelServiceName, Map context) throws GenericServiceException {
        // This dispatcher's name is passed so the engine resolves this DispatchContext rather than
        // the first one registered.
        return dispatcher.runSync(name, getService(modelServiceName), context);
    }

    /**
     * The result map is dropped, but exceptions still reach the caller.
     */
    public void runSyncIgnore(String modelServiceName, Map context) throws GenericServiceException {
        runSync(modelServiceName, context);
    }

    /**
     * Runs the service on its component's job pool. Jobs are kept in memory only, so persist has
     * no effect.
     */
    public void runAsync(String modelServiceName, Map context, ResultWaiter results, boolean persist)
            throws GenericServiceException {
        dispatcher.runAsync(getService(modelServiceName), context, results);
    }

    public void runAsync(String modelServiceName, Map context, ResultWaiter results) throws GenericServiceException {
        runAsync(modelServiceName, context, results, false);
    }

    public void runAsync(String modelServiceName, Map context, boolean persist) throws GenericServiceException {
        runAsync(modelServiceName, context, null, persist);
    }

    public void runAsync(String modelServiceName, Map context) throws GenericServiceException {
        runAsync(modelServiceName, context, null, false);
    }

    public GenericResultWaiter runAsyncWait(String modelServiceName, Map context, boolean persist)
            throws GenericServiceException {
        // The waiter exists before the job is queued, so it is in place however quickly the job
        // finishes.
        GenericResultWaiter waiter = new GenericResultWaiter(modelServiceName);
        runAsync(modelServiceName, context, waiter, persist);
        return waiter;
    }

    public GenericResultWaiter runAsyncWait(String modelServiceName, Map context) throws GenericServiceException {
        return runAsyncWait(modelServiceName, context, false);
    }

    /**
     * Runs the service asynchronously at startTime, then every interval units of frequency
     * (SECONDLY..YEARLY), at most count times in all (count &lt; 0: no limit) and not after
     * endTime (0: no end). Schedules are kept in memory.
     */
    public void schedule(String jobName, Map context, long startTime, int frequency, int interval,
                         int count, long endTime) throws GenericServiceException {
        // startTime is in epoch milliseconds and is turned into a calendar in the default time
        // zone, so later steps follow its calendar rules.
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(startTime);
        scheduleRun(getService(jobName), context, first, calendarField(frequency), interval, count, endTime);
    }

    private void scheduleRun(final ModelService service, final Map context, final Calendar when, final int field,
                             final int interval, final int remaining, final long endTime) {
        // remaining counts the runs still allowed: with count 3 the runs happen at 3, 2 and 1, and
        // the call with 0 stops the chain; a negative count stays -1 and never reaches 0.
        if (remaining == 0 || (endTime > 0 && when.getTimeInMillis() > endTime))
            return;
        // A start time already in the past runs at once, as Timer does for past dates.
        getScheduler().schedule(new TimerTask() {
            public void run() {
                try {
                    // This only queues the service on a job pool, so the timer thread is not held
                    // for the length of the service; a failure is logged and the chain carries on.
                    dispatcher.runAsync(service, context, null);
                } catch (GenericServiceException e) {
                    Debug.error(e, "Scheduled run of " + service + " failed.", module);
                }
                // An unknown frequency (calendarField gives -1) or an interval of zero or less
                // makes this a single run.
                if (field < 0 || interval <= 0)
                    return;
                // Computed from the previous planned time, not the actual run time, so delays do
                // not add up. Because each step starts from the last planned time, MONTHLY from
                // Jan 31 gives Feb 28 (or 29), then Mar 28.
                Calendar next = (Calendar) when.clone();
                next.add(field, interval);
                // The chain keeps the same endTime, which is checked again before each next run is
                // scheduled.
                scheduleRun(service, context, next, field, interval, remaining < 0 ? -1 : remaining - 1, endTime);
            }
        }, when.getTime());
    }

    public void schedule(String jobName, Map context, long startTime, int frequency, int interval,
                         int count) throws GenericServiceException {
        // An endTime of 0 means no end.
        schedule(jobName, context, startTime, frequency, interval, count, 0);
    }

    public void schedule(String jobName, Map context, long startTime, int frequency, int interval,
                         long endTime) throws GenericServiceException {
        // A count of -1 means no limit on the number of runs.
        schedule(jobName, context, startTime, frequency, interval, -1, endTime);
    }

    public void schedule(String jobName, Map context, long startTime) throws GenericServiceException {
        // Frequency 0 maps to no calendar field and count 1 allows one run, so this is a single
        // run at startTime.
        schedule(jobName, context, startTime, 0, 0, 1, 0);
    }

    /**
     * The class-level lock ensures only one Timer is ever created.
     */
    private static synchronized Timer getScheduler() {
        if (scheduler == null)
            scheduler = new Timer("GenericDispatcher-schedule", true);
        return scheduler;
    }

    /**
     * Maps the frequency constants to Calendar fields; any other value gives -1, which scheduleRun
     * reads as no repeat.
     */
    private static int calendarField(int frequency) {
        switch (frequency) {
            case SECONDLY: return Calendar.SECOND;
            case MINUTELY: return Calendar.MINUTE;
            case HOURLY: return Calendar.HOUR_OF_DAY;
            case DAILY: return Calendar.DAY_OF_MONTH;
            // Adding one WEEK_OF_YEAR moves the date on by seven days.
            case WEEKLY: return Calendar.WEEK_OF_YEAR;
            case MONTHLY: return Calendar.MONTH;
            case YEARLY: return Calendar.YEAR;
            default: return -1;
        }
    }

    public GenericEngine getGenericEngine(String engineName) throws GenericServiceException {
        return dispatcher.getGenericEngine(engineName);
    }

    /**
     * The job manager of the default component.
     */
    public JobManager getJobManager() {
        // Always the default component's manager, whatever component a service belongs to.
        return JobManagerHolder.getJobManagerByComponent(DispatchContext.DEFAULT_COMPONENT);
    }

    public String getName() {
        return name;
    }

    public DispatchContext getDispatchContext() {
        return ctx;
    }

    public void deregister() {
        dispatcher.deregister(name);
        // Clears the default only when it is this dispatcher, so deregistering another one leaves
        // the current default in place.
        if (LocalDispatcherUtil.getLocalDispatcher() == this)
            LocalDispatcherUtil.init(null);
    }
}
