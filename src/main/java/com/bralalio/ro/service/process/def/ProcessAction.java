/*
 * Pairs an action's name with its implementation class name, which ProcessDef reads from the
 * action's class child element; actionId has no accessor.
 */
package com.bralalio.ro.service.process.def;

public class ProcessAction {
    private String actionId;
    private String actionName;
    private String actionImp;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionImp() {
        return actionImp;
    }

    public void setActionImp(String actionImp) {
        this.actionImp = actionImp;
    }
}
