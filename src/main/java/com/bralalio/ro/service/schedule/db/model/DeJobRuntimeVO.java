/*
 * Holds one job's runtime values, jobuuid and jobstatus, under the same property names as
 * DeJobRuntimeDAO. Unlike the DAO, its setters assign without firing property changes.
 */
package com.bralalio.ro.service.schedule.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class DeJobRuntimeVO extends ValueObject{
    private String jobuuid;
    private String jobstatus;
    
    
    public String getJobuuid(){
            return jobuuid;
    }
    
    public void setJobuuid(String _jobuuid) {
            this.jobuuid = _jobuuid;
    }
    
    public String getJobstatus(){
            return jobstatus;
    }
    
    public void setJobstatus(String _jobstatus) {
            this.jobstatus = _jobstatus;
    }
}
