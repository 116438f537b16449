package com.bralalio.ro.service.modelservice.job;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.service.modelservice.component.ServiceComponent;
import com.bralalio.ro.service.modelservice.component.ServiceComponentLoader;
import com.bralalio.ro.service.modelservice.component.ThreadPoolConfig;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The job pool of one service component, sized by the component's thread-pool settings
 * (defaults when the component is not loaded). Jobs wait in a queue until a thread is free.
 */
public class JobManager {

    private static final String module = JobManager.class.getName();

    private String component;

    private ThreadPoolConfig tpc;

    private ThreadPoolExecutor executor;

    public JobManager(String component) {
        this.component = component;
        ServiceComponent sc = ServiceComponentLoader.getServiceComponent(component);
        // An unknown component, or one without thread-pool settings, gets the default
        // ThreadPoolConfig.
        this.tpc = (sc != null && sc.getTpc() != null) ? sc.getTpc() : new ThreadPoolConfig();
        final String threadPrefix = "JobManager[" + component + "]-";
        // The queue is unbounded, so the pool grows only to getMinThreads(); further jobs wait in
        // the queue rather than adding threads up to getMaxThreads(). getTtl() is read as
        // milliseconds.
        executor = new ThreadPoolExecutor(tpc.getMinThreads(), tpc.getMaxThreads(), tpc.getTtl(),
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
                    private int count = 0;
                    // Synchronized so threads created at the same time get distinct numbers.
                    public synchronized Thread newThread(Runnable r) {
                        Thread t = new Thread(r, threadPrefix + (++count));
                        // Daemon threads do not keep the JVM alive, so queued jobs may not run at
                        // exit.
                        t.setDaemon(true);
                        return t;
                    }
                });
        Debug.debug("Created JobManager for component " + component + " with " + tpc, module);
    }

    /**
     * Queues the job; it fails once the manager has been shut down.
     */
    public void runJob(final Job job) throws JobException {
        // A shutdown that races this check still ends as the rejection caught below.
        if (executor.isShutdown())
            throw new JobException("JobManager of component " + component + " is shut down; cannot run " + job.getJobName());
        try {
            executor.execute(new Runnable() {
                public void run() {
                    try {
                        job.exec();
                    } catch (RuntimeException e) {
                        Debug.error(e, "Job " + job.getJobName() + " failed.", module);
                    }
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException e) {
            throw new JobException("JobManager of component " + component + " rejected " + job.getJobName());
        }
    }

    /**
     * The number of jobs waiting for a thread.
     */
    public int getQueuingJobNum() {
        return executor.getQueue().size();
    }

    public ThreadPoolConfig getTPC() {
        return tpc;
    }

    /**
     * Shuts the pool down: queued jobs still run, new ones are refused.
     */
    public void finalize() {
        // This public finalize() overrides Object.finalize(), so the garbage collector may also
        // call it.
        executor.shutdown();
    }
}
