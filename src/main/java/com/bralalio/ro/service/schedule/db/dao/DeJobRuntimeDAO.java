/*
 * Maps a job's runtime status to DE_JOB_RUNTIME, keyed by JOBUUID, with setters that report old
 * and new values through firePropertyChange before they assign.
 */
package com.bralalio.ro.service.schedule.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class DeJobRuntimeDAO extends DAO{
    private String jobuuid;
    private String jobstatus;
    

    public DeJobRuntimeDAO(){}

    public DeJobRuntimeDAO(Connection conn)
    {
         super(conn);
    }


    public String getJobuuid(){
      return jobuuid;
    }
    
    public void setJobuuid(String _jobuuid) {
      firePropertyChange("jobuuid",jobuuid, _jobuuid);
      this.jobuuid = _jobuuid;
    }
    
    public String getJobstatus(){
      return jobstatus;
    }
    
    public void setJobstatus(String _jobstatus) {
      firePropertyChange("jobstatus",jobstatus, _jobstatus);
      this.jobstatus = _jobstatus;
    }
        

    protected void setupFields()
        throws DAOException
    {
      // These columns carry no underscore, so the property is jobuuid rather than jobUuid, and
      // DeJobSearchDAO joins DE_JOB.JOB_UUID to this JOBUUID column.
      addField("jobuuid", "JOBUUID");
      addField("jobstatus", "JOBSTATUS");
      
      setTableName("DE_JOB_RUNTIME");
      addKey("JOBUUID");
      
    }
}
