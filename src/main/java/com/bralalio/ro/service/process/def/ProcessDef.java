/*
 * Holds one process definition as a dom4j element and builds ProcessNode views of it on demand.
 * Each top-level child of the content element is found by its name attribute, ignoring case.
 * elementToNode turns such an element into a node by reading its role, action and link children,
 * resolving each one by name against other top-level elements. A link's target is recorded only as
 * a node name, so getNextLinkNode resolves each target with a further lookup. Nothing is cached,
 * so every call walks the XML again.
 */
package com.bralalio.ro.service.process.def;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class ProcessDef {
    private String processId;
    private String processName;
    private String processAuthor;

    private Element processContent;
    private Date processCreateTime;
    private String processComent;

    /**
     * Defaults to true and changes only through setFromStore.
     */
    private boolean isFromStore=true;

    /**
     * Builds a node from one element: its name attribute becomes the node name and its tag becomes
     * the node type, so <task name='approve'> gives type task. Children are matched by tag name,
     * ignoring case. A later role or action child replaces an earlier one, each link child adds
     * one link, and children with any other tag are skipped.
     */
    private ProcessNode elementToNode(Element element) {
        ProcessNode node = new ProcessNode();
        String name = element.attributeValue("name");
        String nodeType = element.getName();
        node.setNodeName(name);
        node.setProcessNodeType(nodeType);
        for (Iterator it = element.elementIterator(); it.hasNext();) {
            Element child = (Element) it.next();
            String nodename = child.getName();
            if (ProcessDefConstants.processRole.equalsIgnoreCase(nodename)) {
                ProcessActor role = new ProcessActor();
                String rolename = child.attributeValue("name");
                // Role members come from the top-level element whose name attribute matches the
                // role's name; with none, the role has no actors.
                Element roleelement = lookUpNodeElement(rolename);
                if (roleelement != null) {
                    for (Iterator actors = roleelement.elementIterator(); actors.hasNext();) {
                        Element actorelement = (Element) actors.next();
                        // Each child of the role element adds its actorId attribute, whatever that
                        // child's tag name is.
                        String actorid = actorelement.attributeValue("actorId");
                        role.addActor(actorid);
                    }
                }
                node.setProcessActor(role);
                continue;
            }
            if (ProcessDefConstants.processAction.equalsIgnoreCase(nodename)) {
                String actionname = child.attributeValue("name");
                ProcessAction action = lookUpAction(actionname);
                node.setProcessAction(action);
                continue;
            }
            if (ProcessDefConstants.processLink.equalsIgnoreCase(nodename)) {
                ProcessLink link = new ProcessLink();
                String linkname = child.attributeValue("name");
                link.setLinkName(linkname);
                // The link's details live in a separate top-level element named after the link,
                // not in the link child itself.
                Element linkelement = lookUpNodeElement(linkname);
                if (linkelement == null) {
                    // A link that no top-level element defines has no target.
                    node.addLink(link);
                    continue;
                }
                Element actionElement = null;
                try {
                    // The first action child of the link definition, if there is one, supplies the
                    // action attached to the link.
                    actionElement = linkelement.element(ProcessDefConstants.processAction);
                } catch (Exception ex) {
                }
                ProcessAction linkAction = null;
                if (actionElement != null) {
                    linkAction = lookUpAction(actionElement.attributeValue("name"));
                    link.setLinkImp(linkAction);
                }
                // The target is kept as the name attribute of the to child and is resolved into a
                // node later, for example by getNextLinkNode.
                Element to = linkelement.element("to");
                if (to != null) {
                    String nextnode = to.attributeValue("name");
                    link.setNextNode(nextnode);
                }
                Element condition = linkelement.element("condition");
                if (condition != null) {
                    // The condition text is stored trimmed and uninterpreted; a link with no
                    // condition child keeps a null condition.
                    String text = condition.getTextTrim();
                    link.setConditionExpress(text);
                }
                node.addLink(link);
            }
        }
        return node;
    }

    /**
     * Resolves an action by name into a new ProcessAction whose implementation is the name
     * attribute of the action element's class child.
     */
    private ProcessAction lookUpAction(String actionName) {
        ProcessAction action = new ProcessAction();
        // The XPath is relative to the content element, so only action elements that are its
        // direct children match. The name match is case-sensitive, unlike the one in
        // lookUpNodeElement.
        Element actionelement = (Element) processContent.selectSingleNode(
                ProcessDefConstants.processAction + "[@name='" + actionName + "']");
        Element actionimp = actionelement.element("class");
        String imp = actionimp.attributeValue("name");
        action.setActionName(actionName);
        action.setActionImp(imp);
        return action;
    }


    /**
     * Returns the first top-level element whose name matches ignoring case, otherwise null.
     */
    private Element lookUpNodeElement(String nodeName) {
        Element element = null;
        Iterator it = processContent.elementIterator();
        while (it.hasNext()) {
            Element child = (Element) it.next();
            // Elements with no name attribute never match, so a null nodeName finds nothing and
            // yields null.
            if (child.attributeValue("name") != null && child.attributeValue("name").equalsIgnoreCase(nodeName)) {
                element = child;
                break;
            }
        }
        return element;
    }

    /** The node of that name, or null when no top-level element has the name. */
    public ProcessNode getNodeByName(String nodeName) {
        Element element = lookUpNodeElement(nodeName);
        return element == null ? null : elementToNode(element);
    }

    public ProcessNode getStartNode() {
        // Picks the first direct child whose tag is start, matched by tag rather than by name
        // attribute.
        Element element = processContent.element(ProcessNodeType.start);
        return elementToNode(element);
    }

    /**
     * Returns one entry per outgoing link, in link order. A link whose target names no top-level
     * element adds a null entry, and so does a link that has no target.
     */
    public List getNextLinkNode(String nodeName) {
        List nodelist = new ArrayList();
        List list = getNextLink(nodeName);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ProcessLink link = (ProcessLink) list.get(i);
                ProcessNode node = getNodeByName(link.getNextNode());
                nodelist.add(node);
            }
        }
        return nodelist;
    }

    public List getNextLink(String nodeName) {
        // Each call rebuilds the node from the XML, so the returned list is a new list holding new
        // link objects.
        ProcessNode currentNode = getNodeByName(nodeName);
        return currentNode.getProcessLink();
    }

    public Object getNode(String nodeId) {
        return null;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessAuthor() {
        return processAuthor;
    }

    public void setProcessAuthor(String processAuthor) {
        this.processAuthor = processAuthor;
    }

    public Date getProcessCreateTime() {
        return processCreateTime;
    }

    public void setProcessCreateTime(Date processCreateTime) {
        this.processCreateTime = processCreateTime;
    }

    public String getProcessComent() {
        return processComent;
    }

    public void setProcessComent(String processComent) {
        this.processComent = processComent;
    }

    public Element getProcessContent() {
        return processContent;
    }

    public void setProcessContent(Element processContent) {
        this.processContent = processContent;
    }

    public boolean isFromStore() {
        return isFromStore;
    }

    public void setFromStore(boolean isFromStore) {
        this.isFromStore = isFromStore;
    }


}
