/*
 * Node view built from process XML: the node's name, its type tag, a single action and role, a
 * list of outgoing links in document order, and a timer. The link list starts empty so that
 * addLink works without any setup. setProcessLink installs the caller's list object itself, and
 * getProcessLink returns the live list. nodeId and processTimer have no accessors, and
 * ProcessDef.elementToNode sets neither of them.
 */
package com.bralalio.ro.service.process.def;

import java.util.ArrayList;
import java.util.List;

public class ProcessNode {
    private int nodeId;
    private String nodeName;
    public String processNodeType;

    public ProcessAction processAction;

    public ProcessActor processActor;

    public List processLink = new ArrayList();
    public ProcessTimer processTimer;

    public String getProcessNodeType() {
        return processNodeType;
    }

    public void setProcessNodeType(String processNodeType) {
        this.processNodeType = processNodeType;
    }

    public ProcessActor getProcessActor() {
        return processActor;
    }

    public void setProcessActor(ProcessActor processActor) {
        this.processActor = processActor;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public ProcessAction getProcessAction() {
        return processAction;
    }

    public void setProcessAction(ProcessAction processAction) {
        this.processAction = processAction;
    }

    public void addLink(ProcessLink link) {
        processLink.add(link);
    }

    public List getProcessLink() {
        return processLink;
    }

    public void setProcessLink(List processLink) {
        this.processLink = processLink;
    }


}
