/*
 * Pairs an organization being acted on with its previous parent and a save-type string that the
 * three is- checks interpret.
 */
package com.bralalio.resourceone.sdk.extension;

public class OperatedOrg {

    private HrOrg operatedOrg;

    private String saveType;

    private HrOrg oldParentOrg;

    public OperatedOrg() {
    }

    public String getSaveType() {
        return saveType;
    }

    public void setSaveType(String saveType) {
        this.saveType = saveType;
    }

    public HrOrg getOperatedOrg() {
        return operatedOrg;
    }

    public void setOperatedOrg(HrOrg operatedOrg) {
        this.operatedOrg = operatedOrg;
    }

    /**
     * Comparing from the literal side means a null or unknown saveType makes all three checks
     * false instead of throwing.
     */
    public boolean isSaveAll() {
        return "saveall".equals(this.saveType);
    }

    public boolean isSaveSub() {
        return "savesuborg".equals(this.saveType);
    }

    public boolean isSaveNone() {
        return "savenone".equals(this.saveType);
    }

    public HrOrg getOldParentOrg() {
        return oldParentOrg;
    }
    public void setOldParentOrg(HrOrg oldParentOrg) {
        this.oldParentOrg = oldParentOrg;
    }
}
