package com.bralalio.ro.service.process.instance;

import com.bralalio.ro.service.concurrent.Job;
import com.bralalio.ro.service.process.IAction;
import com.bralalio.ro.service.process.def.ProcessDef;
import com.bralalio.ro.service.process.def.ProcessLink;
import com.bralalio.ro.service.process.def.ProcessNode;
import com.bralalio.ro.service.process.def.ProcessNodeType;
import com.bralalio.ro.service.process.pattern.Lock;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProcessInstance extends Job {

    private static final long serialVersionUID = 1L;

    private static Log log = LogFactory.getLog(ProcessInstance.class);

    //process instance data information
    private String processInstanceId;

    private String processName;

    private ProcessNode currentNode;

    private ProcessDef def;

    private Lock lock = new Lock();

    /**
     * With no current node, the run begins at the first node linked from the start node; a node
     * set beforehand, as forks do, resumes from that node instead.
     */
    public void handle() {
        List nextNodes = null;
        if (currentNode == null) {
            //first go to the start node and pass the to the next node
            ProcessNode node = this.def.getStartNode();
            log.debug("*****start node: enter into the start node");
            String startNodeName = node.getNodeName();
            log.debug("*****start node name:" + startNodeName);
            nextNodes = def.getNextLinkNode(startNodeName);
            currentNode = (ProcessNode)nextNodes.get(0);
        }

        // The loop has no exit of its own; the thread only leaves it through the stop calls in the
        // end and join handlers.
        for (;;) {
            String nodeType = currentNode.getProcessNodeType();
            log.debug("*****next node name:" + currentNode.getNodeName()+"||node type:"+nodeType);
            if (ProcessNodeType.node.equalsIgnoreCase(nodeType)) {
                currentNode = handleNode();
            } else if (ProcessNodeType.end.equalsIgnoreCase(nodeType)) {
                handleEnd();
            } else if (ProcessNodeType.fork.equalsIgnoreCase(nodeType)) {
                currentNode = handleFork();
            } else if (ProcessNodeType.join.equalsIgnoreCase(nodeType)) {

                // A join node records this branch's arrival and ends the branch's thread.
                handleJoin();
            } else if (ProcessNodeType.decision.equalsIgnoreCase(nodeType)) {
                currentNode = handleDecision();
            } else if (ProcessNodeType.task.equalsIgnoreCase(nodeType)) {
                currentNode = handleTask();
            }
        }
    }

    /**
     * Starts one thread per outgoing link, all sharing this lock, then polls once a second until
     * the count reaches zero and continues after the join node that the branches recorded.
     */
    private ProcessNode handleFork() {
        int size = currentNode.getProcessLink().size();
        // The count is set before any branch starts, so a branch that reaches its join early
        // cannot be counted before the total is in place.
        lock.setCount(size);
        for (int i = 0; i < size; i++) {
            ProcessInstance fork = new ProcessInstance();
            fork.setLock(lock);
            String nextNodeName = ( (ProcessLink)currentNode.getProcessLink().
                                   get(i)).getNextNode();
            fork.setDef(def);
            fork.setCurrentNode(def.getNodeByName(nextNodeName));
            Thread thread = new Thread(fork);
            thread.start();
        }
        //wait until all forked branches have reached the join
        while (lock.getCount() > 0) {
            try {
                (Thread.currentThread()).sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return (ProcessNode)def.getNextLinkNode(lock.getJoin().getNodeName()).get(0);
    }

    /**
     * Records the join and counts this branch off in one block locked on the shared lock, so two
     * branches joining at the same moment cannot both read the same value.
     */
    private void handleJoin() {
        synchronized (lock) {
            lock.setJoin(currentNode);
            lock.setCount(lock.getCount() - 1);
        }
        (Thread.currentThread()).stop();
    }

    /**
     * Takes the first link whose expression ends with the fixed text; if no link matches, the
     * first link is taken, as a node follows its first link.
     */
    private ProcessNode handleDecision() {
        ProcessNode node = null;
        int size = currentNode.getProcessLink().size();
        for (int i = 0; i < size; i++) {
            ProcessLink link = (ProcessLink)currentNode.getProcessLink().get(i);
            String express = link.getConditionExpress();
            log.debug("decision express:"+express);
            if (express != null && express.endsWith("fork1 condition")) { //judge true or false.
                String nextNode = link.getNextNode();
                node = def.getNodeByName(nextNode);
                return node;
            }
        }
        if (size > 0) {
            node = def.getNodeByName(((ProcessLink)currentNode.getProcessLink().get(0)).getNextNode());
        }
        return node;
    }

    private void handleEnd() {
        (Thread.currentThread()).stop();
    }

    /**
     * Creates the node's action class by name and runs it with a null argument; on a reflection
     * failure it returns null.
     */
    private ProcessNode handleNode() {
        try {
            IAction action = (IAction)Class.forName(currentNode.getProcessAction().getActionImp()).
                             newInstance();
            action.handle(null);
            // Only the first outgoing link is followed.
            return (ProcessNode)def.getNextLinkNode(currentNode.getNodeName())
                   .get(0);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
    * When get signal from sender , leave it.
    */
    private ProcessNode handleTask() {
        // The token is cleared on entry, so a signal sent before the task is reached does not
        // release it.
        lock.setToken(false);
        for (; ; ) {
            if (lock.isToken()) {
                break;
            }
            try {
                (Thread.currentThread()).sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return (ProcessNode)def.getNextLinkNode(currentNode.getNodeName())
                   .get(0);
    }

    /**
     * Releases the task this instance is waiting on; the lock may be shared with forked branches.
     */
    public void signal() {
        lock.setToken(true);
    }

    public ProcessDef getDef() {
        return def;
    }

    public void setDef(ProcessDef def) {
        this.def = def;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public ProcessNode getCurrentNode() {
        return currentNode;
    }

    public void setCurrentNode(ProcessNode currentNode) {
        this.currentNode = currentNode;
    }

    public Lock getLock() {
        return lock;
    }

    public void setLock(Lock lock) {
        this.lock = lock;
    }

    public Object handleResult() {
        return null;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
}
