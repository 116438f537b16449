package com.bralalio.ro.service.modelservice.job;

/**
 * A unit of work that a JobManager runs on its pool.
 */
public interface Job {

    public String getJobName();

    /**
     * Called once for each runJob, on one of the manager's pool threads.
     */
    public void exec();
}
