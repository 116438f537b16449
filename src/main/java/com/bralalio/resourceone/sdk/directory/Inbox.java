/*
 * Holds three string values in public fields with matching getters and setters; the only logic is
 * toString.
 */
package com.bralalio.resourceone.sdk.directory;

public class Inbox {
    public String appIndex;
    public String jmsQueue;
    public String mqQueue;

    public String getAppIndex() {
        return appIndex;
    }

    public void setAppIndex(String appIndex) {
        this.appIndex = appIndex;
    }

    public String getJmsQueue() {
        return jmsQueue;
    }

    public void setJmsQueue(String jmsQueue) {
        this.jmsQueue = jmsQueue;
    }

    public String getMqQueue() {
        return mqQueue;
    }

    public void setMqQueue(String mqQueue) {
        this.mqQueue = mqQueue;
    }

    /**
     * Prints the class, a colon, then the three values joined by '#'. For example, A, J and M give
     * "class com.bralalio.resourceone.sdk.directory.Inbox:A#J#M", and a null field shows as
     * "null".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(this.getClass()).append(":");
        sb.append(this.appIndex).append("#");
        sb.append(this.jmsQueue).append("#");
        sb.append(this.mqQueue);
        return sb.toString();
    }
}
