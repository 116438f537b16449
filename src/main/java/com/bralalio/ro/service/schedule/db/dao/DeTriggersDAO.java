/*
 * Maps trigger records to DE_TRIGGERS, binding its three properties to columns with TRIGGER_UUID
 * as the key. The setters call firePropertyChange with the old value before they store the new
 * one, and DeJobSearchDAO reads the same three columns when it joins triggers to jobs.
 */
package com.bralalio.ro.service.schedule.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class DeTriggersDAO extends DAO{
    private String triggerUuid;
    private String triggerId;
    private String expression;
    

    public DeTriggersDAO(){}

    public DeTriggersDAO(Connection conn)
    {
         super(conn);
    }


    public String getTriggerUuid(){
      return triggerUuid;
    }
    
    public void setTriggerUuid(String _triggerUuid) {
      firePropertyChange("triggerUuid",triggerUuid, _triggerUuid);
      this.triggerUuid = _triggerUuid;
    }
    
    public String getTriggerId(){
      return triggerId;
    }
    
    public void setTriggerId(String _triggerId) {
      firePropertyChange("triggerId",triggerId, _triggerId);
      this.triggerId = _triggerId;
    }
    
    public String getExpression(){
      return expression;
    }
    
    public void setExpression(String _expression) {
      firePropertyChange("expression",expression, _expression);
      this.expression = _expression;
    }
        

    protected void setupFields()
        throws DAOException
    {
      // TRIGGER_UUID is the value JOB_TRIGGER_RELATE stores to link a trigger to a job, so it is
      // also the column DeJobSearchDAO joins on.
      addField("triggerUuid", "TRIGGER_UUID");
      addField("triggerId", "TRIGGER_ID");
      addField("expression", "EXPRESSION");
      
      setTableName("DE_TRIGGERS");
      addKey("TRIGGER_UUID");
      
    }
}
