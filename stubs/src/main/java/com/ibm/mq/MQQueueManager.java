// Stand-in for IBM MQ classes for Java (com.ibm.mq): a queue manager whose queues are kept in memory in this JVM; gets and puts under syncpoint wait for commit or backout.
package com.ibm.mq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MQQueueManager {

    /** the queues of every queue manager, by "host:port/manager", then by queue name */
    private static final Map managers = new HashMap();

    private final Map queues;

    private boolean open = true;

    /** messages got under syncpoint: {queue, entry} */
    private final List pendingGets = new ArrayList();

    /** messages put under syncpoint: {queue, entry} */
    private final List pendingPuts = new ArrayList();

    public MQQueueManager(String queueManagerName, Hashtable properties) throws MQException {
        String key = properties.get("hostname") + ":" + properties.get("port") + "/" + queueManagerName;
        synchronized (managers) {
            Map q = (Map) managers.get(key);
            if (q == null) {
                q = new HashMap();
                managers.put(key, q);
            }
            queues = q;
        }
    }

    public boolean isOpen() {
        return open;
    }

    public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName,
            String dynamicQueueName, String alternateUserId) throws MQException {
        check();
        synchronized (queues) {
            LinkedList messages = (LinkedList) queues.get(queueName);
            if (messages == null) {
                messages = new LinkedList();
                queues.put(queueName, messages);
            }
            return new MQQueue(this, messages);
        }
    }

    public synchronized void commit() throws MQException {
        check();
        for (Iterator it = pendingPuts.iterator(); it.hasNext();) {
            Object[] p = (Object[]) it.next();
            LinkedList messages = (LinkedList) p[0];
            synchronized (messages) {
                messages.addLast(p[1]);
                messages.notifyAll();
            }
        }
        pendingPuts.clear();
        pendingGets.clear();
    }

    public synchronized void backout() throws MQException {
        check();
        for (int i = pendingGets.size() - 1; i >= 0; i--) {
            Object[] p = (Object[]) pendingGets.get(i);
            LinkedList messages = (LinkedList) p[0];
            synchronized (messages) {
                messages.addFirst(p[1]);
                messages.notifyAll();
            }
        }
        pendingGets.clear();
        pendingPuts.clear();
    }

    public synchronized void disconnect() throws MQException {
        if (open)
            backout();
        open = false;
    }

    synchronized void pendingGet(LinkedList messages, Object[] entry) {
        pendingGets.add(new Object[] { messages, entry });
    }

    synchronized void pendingPut(LinkedList messages, Object[] entry) {
        pendingPuts.add(new Object[] { messages, entry });
    }

    private void check() throws MQException {
        if (!open)
            throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_HCONN_ERROR, this);
    }
}
