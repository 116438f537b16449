package com.bralalio.resourceone.sdk.datachannel;

import com.bralalio.resourceone.sdk.datachannel.directory.DCDirectoryNode;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Sending end of the data channel towards one node: a message goes to the adapter of that name
 * open on the channel by another program than the sender's.
 */
public class Transport {

    private DCDirectoryNode node;

    /**
     * Closing only blocks further sends. The transport holds no connection.
     */
    private boolean closed = false;

    private Transport(DCDirectoryNode node) {
        this.node = node;
    }

    public static Transport getInstance(DCDirectoryNode node) {
        return new Transport(node);
    }

    public void send(String msg, String adapterName) throws Exception {
        if (closed)
            throw new IllegalStateException("the transport to " + node.getJmsNodename() + " is closed");
        ObjectName name = DataChannelAdapter.name(adapterName);
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        // The == test refuses an adapter opened under the sender's own context class loader, so a
        // program cannot send to itself.
        if (!server.isRegistered(name) || server.getAttribute(name, "Loader") == Thread.currentThread().getContextClassLoader())
            throw new Exception("no adapter " + adapterName + " of another program is open on node " + node.getJmsNodename());
        // The signature must name String for the server to find processText(String). The returned
        // status code is dropped.
        server.invoke(name, "processText", new Object[] {msg}, new String[] {String.class.getName()});
    }

    public void close() {
        closed = true;
    }
}
