package com.bralalio.resourceone.sdk.datachannel;

import com.bralalio.resourceone.sdk.datachannel.directory.DCDirectoryNode;

/**
 * Sending end of the data channel towards one node: a message goes to the adapter of that name
 * open on the channel.
 */
public class Transport {

    private DCDirectoryNode node;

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
        DataChannelAdapter adapter = DataChannelAdapter.getAdapter(adapterName);
        if (adapter == null)
            throw new Exception("no adapter " + adapterName + " is open on node " + node.getJmsNodename());
        adapter.processText(msg);
    }

    public void close() {
        closed = true;
    }
}
