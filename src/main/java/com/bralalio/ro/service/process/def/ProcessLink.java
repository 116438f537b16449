/*
 * One outgoing transition of a node: its name, the action attached to it, the name of the target
 * node and a condition expression kept as raw text. The target is stored as a node name, not a
 * node object, and linkId has no accessor.
 */
package com.bralalio.ro.service.process.def;

public class ProcessLink {
    private String linkId;
    private String linkName;
    private ProcessAction linkImp;
    public String nextNode;
    private String conditionExpress;

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public ProcessAction getLinkImp() {
        return linkImp;
    }

    public void setLinkImp(ProcessAction linkImp) {
        this.linkImp = linkImp;
    }

    public String getNextNode() {
        return nextNode;
    }

    public void setNextNode(String nextNode) {
        this.nextNode = nextNode;
    }

    public String getConditionExpress() {
        return conditionExpress;
    }

    public void setConditionExpress(String conditionExpress) {
        this.conditionExpress = conditionExpress;
    }
}
