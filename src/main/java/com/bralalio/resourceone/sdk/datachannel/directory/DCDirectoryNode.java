package com.bralalio.resourceone.sdk.datachannel.directory;

/**
 * A node of the data channel, named by its JMS node name.
 */
public class DCDirectoryNode {

    /**
     * Appears in Transport's error messages to name the target node.
     */
    private String jmsNodename;

    public String getJmsNodename() {
        return jmsNodename;
    }

    public void setJmsNodename(String jmsNodename) {
        this.jmsNodename = jmsNodename;
    }
}
