/*
 * Holds the audit details of a process flow: the process definition, the process instance and the
 * activity, on top of what AuditEventVO already carries. Most string getters here turn a null
 * field into an empty string, so callers can format or compare the values without checking for
 * null. The three extend getters return the stored value as is, which may be null. Setters store
 * their argument unchanged, so null stays in the field and only the read side turns it into an
 * empty string.
 */
package com.bralalio.ro.de.common.event.model;

public class FlowAuditEventVO extends AuditEventVO{

	private static final long serialVersionUID = -4748387537221192886L;
	/**
	 * These process and activity fields are each read through a getter that gives back "" instead
	 * of null.
	 */
	protected String procDefId       ;
    protected String procDefVersion  ;
    protected String procDefName     ;
    protected String procDefType     ;
    protected String procInstanceId  ;
    protected String actDefId        ;
    protected String actDefName      ;
    protected String actType         ;
    protected String actInstanceId   ;
    /**
     * These three extra slots get no null handling, so getExtend4, getExtend5 and getExtend6 can
     * return null.
     */
    protected String extend4         ;
    protected String extend5         ;
    protected String extend6         ;

    public String getActDefId() {
    	// A new instance returns "" from here until setActDefId gives it a non-null value.
    	if(actDefId == null)
    		return "";
        return actDefId;
    }

    public void setActDefId(String actDefId) {
        this.actDefId = actDefId;
    }

    public String getActDefName() {
    	if(actDefName == null)
    		return "";
        return actDefName;
    }

    public void setActDefName(String actDefName) {
        this.actDefName = actDefName;
    }

    public String getActInstanceId() {
    	if(actInstanceId == null)
    		return "";
        return actInstanceId;
    }

    public void setActInstanceId(String actInstanceId) {
        this.actInstanceId = actInstanceId;
    }

    public String getActType() {
    	if(actType == null)
    		return "";
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    /**
     * Unlike the procDef and act getters, this returns null when nothing has been set.
     */
    public String getExtend4() {
        return extend4;
    }

    public void setExtend4(String extend4) {
        this.extend4 = extend4;
    }

    public String getExtend5() {
        return extend5;
    }

    public void setExtend5(String extend5) {
        this.extend5 = extend5;
    }

    public String getExtend6() {
        return extend6;
    }

    public void setExtend6(String extend6) {
        this.extend6 = extend6;
    }

    public String getProcDefId() {
    	if(procDefId == null)
    		return "";
        return procDefId;
    }

    public void setProcDefId(String procDefId) {
        this.procDefId = procDefId;
    }

    public String getProcDefName() {
    	if(procDefName == null)
    		return "";
        return procDefName;
    }

    public void setProcDefName(String procDefName) {
        this.procDefName = procDefName;
    }

    public String getProcDefType() {
    	if(procDefType == null)
    		return "";
        return procDefType;
    }

    public void setProcDefType(String procDefType) {
        this.procDefType = procDefType;
    }

    public String getProcDefVersion() {
    	if(procDefVersion == null)
    		return "";
        return procDefVersion;
    }

    public void setProcDefVersion(String procDefVersion) {
        this.procDefVersion = procDefVersion;
    }

    public String getProcInstanceId() {
    	if(procInstanceId == null)
    		return "";
        return procInstanceId;
    }

    public void setProcInstanceId(String procInstanceId) {
        this.procInstanceId = procInstanceId;
    }

}
