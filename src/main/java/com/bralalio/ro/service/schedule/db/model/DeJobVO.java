/*
 * Holds the five DE_JOB values under the same property names as DeJobDAO. Its plain getters and
 * setters assign without firing property changes or touching the database.
 */
package com.bralalio.ro.service.schedule.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class DeJobVO extends ValueObject{
    /**
     * jobUuid matches the DE_JOB key column JOB_UUID, which JOB_TRIGGER_RELATE and DE_JOB_RUNTIME
     * refer to.
     */
    private String jobUuid;
    private String jobId;
    private String jobName;
    private String jobClassName;
    private String jobDesc;
    
    
    public String getJobUuid(){
            return jobUuid;
    }
    
    public void setJobUuid(String _jobUuid) {
            this.jobUuid = _jobUuid;
    }
    
    public String getJobId(){
            return jobId;
    }
    
    public void setJobId(String _jobId) {
            this.jobId = _jobId;
    }
    
    public String getJobName(){
            return jobName;
    }
    
    public void setJobName(String _jobName) {
            this.jobName = _jobName;
    }
    
    public String getJobClassName(){
            return jobClassName;
    }
    
    public void setJobClassName(String _jobClassName) {
            this.jobClassName = _jobClassName;
    }
    
    public String getJobDesc(){
            return jobDesc;
    }
    
    public void setJobDesc(String _jobDesc) {
            this.jobDesc = _jobDesc;
    }
}
