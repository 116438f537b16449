/*
 * Holds the three DE_TRIGGERS values under the same property names as DeTriggersDAO. The setters
 * assign directly, with no property-change events.
 */
package com.bralalio.ro.service.schedule.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class DeTriggersVO extends ValueObject{
    /**
     * triggerUuid is the value JOB_TRIGGER_RELATE stores to link this trigger to a job.
     */
    private String triggerUuid;
    private String triggerId;
    private String expression;
    
    
    public String getTriggerUuid(){
            return triggerUuid;
    }
    
    public void setTriggerUuid(String _triggerUuid) {
            this.triggerUuid = _triggerUuid;
    }
    
    public String getTriggerId(){
            return triggerId;
    }
    
    public void setTriggerId(String _triggerId) {
            this.triggerId = _triggerId;
    }
    
    public String getExpression(){
            return expression;
    }
    
    public void setExpression(String _expression) {
            this.expression = _expression;
    }
}
