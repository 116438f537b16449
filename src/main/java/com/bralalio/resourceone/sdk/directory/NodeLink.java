/*
 * Holds the five string settings of a node link in public fields with getters and setters. Port is
 * stored as text, so nothing checks that it is numeric.
 */
package com.bralalio.resourceone.sdk.directory;

public class NodeLink {
    public String host;
    public String jmsConnFactory;
    public String linkName;
    public String port;
    public String queueManager;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getJmsConnFactory() {
        return jmsConnFactory;
    }

    public void setJmsConnFactory(String jmsConnFactory) {
        this.jmsConnFactory = jmsConnFactory;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getQueueManager() {
        return queueManager;
    }

    public void setQueueManager(String queueManager) {
        this.queueManager = queueManager;
    }

    /**
     * Builds a multi-line dump: the header "node link: " runs straight into host, then comes one
     * name:value pair per line in the order host, jmsConnFactory, linkName, port, queueManager,
     * with no newline after the last. For example, host "h" gives the first line "node link:
     * host:h", and unset fields print as "null".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("node link").append(": ");
        sb.append("host").append(":").append(host).append("\n");
        sb.append("jmsConnFactory").append(":").append(jmsConnFactory).append("\n");
        sb.append("linkName").append(":").append(linkName).append("\n");
        sb.append("port").append(":").append(port).append("\n");
        sb.append("queueManager").append(":").append(queueManager);
        return sb.toString();

    }
}
