/*
 * Maps job records to the DE_JOB table. setupFields binds each of the five bean properties to a
 * column, names the table and registers JOB_UUID as the key. Each setter reports the old and new
 * value through firePropertyChange before it stores the new one. The Connection constructor hands
 * its connection to the base DAO, and the no-argument constructor passes nothing.
 */
package com.bralalio.ro.service.schedule.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class DeJobDAO extends DAO{
    private String jobUuid;
    private String jobId;
    private String jobName;
    private String jobClassName;
    private String jobDesc;
    

    public DeJobDAO(){}

    public DeJobDAO(Connection conn)
    {
         super(conn);
    }


    public String getJobUuid(){
      return jobUuid;
    }
    
    /**
     * firePropertyChange runs before the assignment so that it still receives the previous value,
     * and every setter here follows the same order.
     */
    public void setJobUuid(String _jobUuid) {
      firePropertyChange("jobUuid",jobUuid, _jobUuid);
      this.jobUuid = _jobUuid;
    }
    
    public String getJobId(){
      return jobId;
    }
    
    public void setJobId(String _jobId) {
      firePropertyChange("jobId",jobId, _jobId);
      this.jobId = _jobId;
    }
    
    public String getJobName(){
      return jobName;
    }
    
    public void setJobName(String _jobName) {
      firePropertyChange("jobName",jobName, _jobName);
      this.jobName = _jobName;
    }
    
    public String getJobClassName(){
      return jobClassName;
    }
    
    public void setJobClassName(String _jobClassName) {
      firePropertyChange("jobClassName",jobClassName, _jobClassName);
      this.jobClassName = _jobClassName;
    }
    
    public String getJobDesc(){
      return jobDesc;
    }
    
    public void setJobDesc(String _jobDesc) {
      firePropertyChange("jobDesc",jobDesc, _jobDesc);
      this.jobDesc = _jobDesc;
    }
        

    protected void setupFields()
        throws DAOException
    {
      // The first argument repeats the property name used in the matching setter's
      // firePropertyChange call, and the second is the column, for example jobClassName to
      // JOB_CLASS_NAME.
      addField("jobUuid", "JOB_UUID");
      addField("jobId", "JOB_ID");
      addField("jobName", "JOB_NAME");
      addField("jobClassName", "JOB_CLASS_NAME");
      addField("jobDesc", "JOB_DESC");
      
      setTableName("DE_JOB");
      addKey("JOB_UUID");
      
    }
}
