package com.bralalio.ro.service.modelservice.job;

import java.io.Serializable;

/**
 * Base of the service engine's jobs. runtime holds when the job was made to run; finish() marks
 * it as done.
 */
public abstract class AbstractJob implements Job, Serializable {

    private static final long serialVersionUID = 1L;

    private String jobName;

    /**
     * -1 means no pending run; finish() puts runtime back to this value.
     */
    protected long runtime = -1;

    public AbstractJob(String jobName) {
        this.jobName = jobName;
    }

    public String getJobName() {
        return jobName;
    }

    public abstract void exec();

    protected void finish() {
        this.runtime = -1;
    }
}
