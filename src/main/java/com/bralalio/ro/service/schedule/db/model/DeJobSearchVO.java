/*
 * Carries one row of the job search, with the same nine property names as DeJobSearchDAO, so a job
 * that has several triggers appears in several objects. The setters only assign, and no
 * property-change events are fired. toString renders the fields as name=value pairs.
 */
package com.bralalio.ro.service.schedule.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class DeJobSearchVO extends ValueObject {
    private String jobUuid;
    private String jobId;
    private String jobName;
    private String jobClassName;
    private String jobDesc;
    /**
     * This field is named jobstatus in lower case, matching DeJobSearchDAO and DeJobRuntimeVO.
     */
    private String jobstatus;
    private String triggerUuid;
    private String triggerId;
    private String expression;

    /**
     * The result wraps the base class's toString and the fields, each followed by a comma, for
     * example DeJobSearchVO[<base>:jobUuid=a1,jobId=J1,...,expression=null,]. A null field prints
     * as null.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("DeJobSearchVO[").append(super.toString()).append(":");

        sb.append("jobUuid=").append(jobUuid).append(",");
        sb.append("jobId=").append(jobId).append(",");
        sb.append("jobName=").append(jobName).append(",");
        sb.append("jobClassName=").append(jobClassName).append(",");
        sb.append("jobDesc=").append(jobDesc).append(",");
        sb.append("jobstatus=").append(jobstatus).append(",");
        sb.append("triggerUuid=").append(triggerUuid).append(",");
        sb.append("triggerId=").append(triggerId).append(",");
        sb.append("jobUuid=").append(jobUuid).append(",");
        sb.append("expression=").append(expression).append(",");
        sb.append("]");

        return sb.toString();
    }


    public String getJobUuid() {
        return jobUuid;
    }

    public void setJobUuid(String _jobUuid) {
        this.jobUuid = _jobUuid;
    }
    
    public String getJobId() {
        return jobId;
    }

    public void setJobId(String _jobId) {
        this.jobId = _jobId;
    }
    
    public String getJobName() {
        return jobName;
    }

    public void setJobName(String _jobName) {
        this.jobName = _jobName;
    }
    
    public String getJobClassName() {
        return jobClassName;
    }

    public void setJobClassName(String _jobClassName) {
        this.jobClassName = _jobClassName;
    }
    
    public String getJobDesc() {
        return jobDesc;
    }

    public void setJobDesc(String _jobDesc) {
        this.jobDesc = _jobDesc;
    }
    
    public String getJobstatus() {
        return jobstatus;
    }

    public void setJobstatus(String _jobstatus) {
        this.jobstatus = _jobstatus;
    }
    
    public String getTriggerUuid() {
        return triggerUuid;
    }

    public void setTriggerUuid(String _triggerUuid) {
        this.triggerUuid = _triggerUuid;
    }
    
    public String getTriggerId() {
        return triggerId;
    }

    public void setTriggerId(String _triggerId) {
        this.triggerId = _triggerId;
    }
    
    public String getExpression() {
        return expression;
    }

    public void setExpression(String _expression) {
        this.expression = _expression;
    }
}
