/*
 * Reads jobs together with their runtime status and their triggers as flat rows for searching.
 * getSearchSQL joins DE_JOB to DE_TRIGGERS through the JOB_TRIGGER_RELATE link table, and joins it
 * to DE_JOB_RUNTIME on the job UUID. setupFields binds each of the nine bean properties to one of
 * the selected table-qualified columns. The setters report old and new values through
 * firePropertyChange, as the single-table DAOs do.
 */
package com.bralalio.ro.service.schedule.db.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class DeJobSearchDAO extends SearchDAO {
    /**
     * Default constructor
     */
    public DeJobSearchDAO() {
    }

    
    /**
     * The first five properties come from DE_JOB, jobstatus from DE_JOB_RUNTIME and the last three
     * from DE_TRIGGERS. None come from JOB_TRIGGER_RELATE, which only links the two UUIDs.
     */
    private String jobUuid;
    private String jobId;
    private String jobName;
    private String jobClassName;
    private String jobDesc;
    private String jobstatus;
    private String triggerUuid;
    private String triggerId;
    private String expression;


    public String getJobUuid() {
        return jobUuid;
    }

    public void setJobUuid(String _jobUuid) {
        firePropertyChange("jobUuid", jobUuid, _jobUuid);
        this.jobUuid = _jobUuid;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String _jobId) {
        firePropertyChange("jobId", jobId, _jobId);
        this.jobId = _jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String _jobName) {
        firePropertyChange("jobName", jobName, _jobName);
        this.jobName = _jobName;

    }

    public String getJobClassName() {
        return jobClassName;
    }

    public void setJobClassName(String _jobClassName) {
        firePropertyChange("jobClassName", jobClassName, _jobClassName);
        this.jobClassName = _jobClassName;

    }

    public String getJobDesc() {
        return jobDesc;
    }

    public void setJobDesc(String _jobDesc) {
        firePropertyChange("jobDesc", jobDesc, _jobDesc);
        this.jobDesc = _jobDesc;
    }
    
    public String getJobstatus() {
        return jobstatus;
    }

    public void setJobstatus(String _jobstatus) {
        firePropertyChange("jobstatus", jobstatus, _jobstatus);
        this.jobstatus = _jobstatus;
    }
    
    public String getTriggerUuid() {
        return triggerUuid;
    }

    public void setTriggerUuid(String _triggerUuid) {
        firePropertyChange("triggerUuid", triggerUuid, _triggerUuid);
        this.triggerUuid = _triggerUuid;
    }
    
    public String getTriggerId() {
        return triggerId;
    }

    public void setTriggerId(String _triggerId) {
        firePropertyChange("triggerId", triggerId, _triggerId);
        this.triggerId = _triggerId;
    }
    
    public String getExpression() {
        return expression;
    }

    public void setExpression(String _expression) {
        firePropertyChange("expression", expression, _expression);
        this.expression = _expression;
    }

    /**
     * Column names are qualified with their table because JOB_UUID and TRIGGER_UUID also exist in
     * JOB_TRIGGER_RELATE, so an unqualified name would be ambiguous in the joined query.
     */
    protected void setupFields() throws DAOException {
        /**管理对象对应数据库表的字段定义*/

        addField("jobUuid", "DE_JOB.JOB_UUID");
        addField("jobId", "DE_JOB.JOB_ID");
        addField("jobName", "DE_JOB.JOB_NAME");
        addField("jobClassName", "DE_JOB.JOB_CLASS_NAME");
        addField("jobDesc", "DE_JOB.JOB_DESC");
        addField("jobstatus", "DE_JOB_RUNTIME.JOBSTATUS");
        addField("triggerUuid", "DE_TRIGGERS.TRIGGER_UUID");
        addField("triggerId", "DE_TRIGGERS.TRIGGER_ID");
        addField("expression", "DE_TRIGGERS.EXPRESSION");
    }

    /**
	* Return sql clause for searching. You can override this method
	*/
    protected String getSearchSQL() {
        // The SELECT list follows the same order as the addField calls in setupFields. The
        // returned text ends after the last join condition with a trailing space and has no ORDER
        // BY.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append(
            "DE_JOB.JOB_UUID,DE_JOB.JOB_ID,DE_JOB.JOB_NAME,DE_JOB.JOB_CLASS_NAME,DE_JOB.JOB_DESC, DE_JOB_RUNTIME.JOBSTATUS,DE_TRIGGERS.TRIGGER_UUID,DE_TRIGGERS.TRIGGER_ID,DE_TRIGGERS.EXPRESSION ");
        sql.append(" FROM ");
        sql.append("DE_JOB,DE_TRIGGERS,JOB_TRIGGER_RELATE,DE_JOB_RUNTIME ");
        sql.append(" WHERE ");
        // These two conditions pair each job with each trigger it is related to. Without them the
        // FROM list would form a cross product of all four tables.
        sql.append("JOB_TRIGGER_RELATE.JOB_UUID=DE_JOB.JOB_UUID AND JOB_TRIGGER_RELATE.TRIGGER_UUID=DE_TRIGGERS.TRIGGER_UUID AND ");
        // All joins are inner. For example, a job with two link rows and one runtime row gives two
        // result rows that repeat the job columns, and a job with no runtime row gives none.
        sql.append("DE_JOB.JOB_UUID=DE_JOB_RUNTIME.JOBUUID ");
        return sql.toString();
    }
    
    
}
