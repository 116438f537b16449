// Stand-in for IBM MQ classes for Java (com.ibm.mq): a queue opened on a queue manager, kept in memory.
package com.ibm.mq;

import java.util.LinkedList;

public class MQQueue {

    private final MQQueueManager manager;

    private final LinkedList messages;

    private boolean open = true;

    MQQueue(MQQueueManager manager, LinkedList messages) {
        this.manager = manager;
        this.messages = messages;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() throws MQException {
        open = false;
    }

    public void put(MQMessage message, MQPutMessageOptions pmo) throws MQException {
        check();
        Object[] entry = new Object[] { message.getData(), new Integer(message.characterSet) };
        if ((pmo.options & 2) != 0)
            manager.pendingPut(messages, entry);
        else
            synchronized (messages) {
                messages.addLast(entry);
                messages.notifyAll();
            }
    }

    public void get(MQMessage message, MQGetMessageOptions gmo, int maxMsgSize) throws MQException {
        check();
        Object[] entry;
        synchronized (messages) {
            long deadline = gmo.waitInterval < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + gmo.waitInterval;
            while (messages.isEmpty() && (gmo.options & 1) != 0 && System.currentTimeMillis() < deadline) {
                try {
                    messages.wait(Math.min(1000, Math.max(1, deadline - System.currentTimeMillis())));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            if (messages.isEmpty())
                throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_NO_MSG_AVAILABLE, this);
            entry = (Object[]) messages.getFirst();
            if (((byte[]) entry[0]).length > maxMsgSize)
                throw new MQException(MQException.MQCC_FAILED, 2080, this);
            if ((gmo.options & 16) == 0)
                messages.removeFirst();
        }
        if ((gmo.options & 16) == 0 && (gmo.options & 2) != 0)
            manager.pendingGet(messages, entry);
        message.setData((byte[]) entry[0], ((Integer) entry[1]).intValue());
    }

    public int getCurrentDepth() throws MQException {
        check();
        synchronized (messages) {
            return messages.size();
        }
    }

    private void check() throws MQException {
        if (!open)
            throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_HOBJ_ERROR, this);
    }
}
