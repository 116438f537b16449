package com.bralalio.resourceone.sdk.datachannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Receiving end of the data channel: a subclass takes the text messages sent to its adapter name,
 * the simple name of its class. Creating an adapter opens it on the channel; the last one created
 * under a name receives.
 */
public abstract class DataChannelAdapter {

    private static final Map adapters = new HashMap();

    public DataChannelAdapter() {
        synchronized (adapters) {
            adapters.put(getClass().getSimpleName(), this);
        }
    }

    /**
     * Handles one message; the result is the adapter's own status code.
     */
    public abstract int processText(String msg);

    static DataChannelAdapter getAdapter(String adapterName) {
        synchronized (adapters) {
            return (DataChannelAdapter) adapters.get(adapterName);
        }
    }
}
