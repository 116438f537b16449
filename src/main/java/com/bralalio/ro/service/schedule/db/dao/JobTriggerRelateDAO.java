/*
 * Maps rows of JOB_TRIGGER_RELATE, each pairing one job UUID with one trigger UUID, which
 * DeJobSearchDAO uses to join DE_JOB to DE_TRIGGERS. The setters report old and new values through
 * firePropertyChange before they assign.
 */
package com.bralalio.ro.service.schedule.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class JobTriggerRelateDAO extends DAO{
    private String jobUuid;
    private String triggerUuid;
    

    public JobTriggerRelateDAO(){}

    public JobTriggerRelateDAO(Connection conn)
    {
         super(conn);
    }


    public String getJobUuid(){
      return jobUuid;
    }
    
    public void setJobUuid(String _jobUuid) {
      firePropertyChange("jobUuid",jobUuid, _jobUuid);
      this.jobUuid = _jobUuid;
    }
    
    public String getTriggerUuid(){
      return triggerUuid;
    }
    
    public void setTriggerUuid(String _triggerUuid) {
      firePropertyChange("triggerUuid",triggerUuid, _triggerUuid);
      this.triggerUuid = _triggerUuid;
    }
        

    protected void setupFields()
        throws DAOException
    {
      addField("jobUuid", "JOB_UUID");
      addField("triggerUuid", "TRIGGER_UUID");
      
      // Unlike the other table DAOs, this setupFields registers no key column with addKey.
      setTableName("JOB_TRIGGER_RELATE");
      
    }
}
