/*
 * Holds one job-to-trigger link as a job UUID and a trigger UUID, named like JobTriggerRelateDAO's
 * properties, with setters that only assign.
 */
package com.bralalio.ro.service.schedule.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class JobTriggerRelateVO extends ValueObject{
    private String jobUuid;
    private String triggerUuid;
    
    
    public String getJobUuid(){
            return jobUuid;
    }
    
    public void setJobUuid(String _jobUuid) {
            this.jobUuid = _jobUuid;
    }
    
    public String getTriggerUuid(){
            return triggerUuid;
    }
    
    public void setTriggerUuid(String _triggerUuid) {
            this.triggerUuid = _triggerUuid;
    }
}
