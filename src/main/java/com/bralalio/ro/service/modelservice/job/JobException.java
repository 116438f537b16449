package com.bralalio.ro.service.modelservice.job;

import com.bralalio.ro.service.common.util.GeneralException;

/**
 * A job cannot be run.
 */
public class JobException extends GeneralException {

    /**
     * Thrown by JobManager.runJob when the pool is shut down or rejects the job.
     */
    public JobException(String msg) {
        super(msg);
    }
}
