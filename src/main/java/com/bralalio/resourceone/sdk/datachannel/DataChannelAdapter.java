package com.bralalio.resourceone.sdk.datachannel;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Receiving end of the data channel: a subclass takes the text messages sent to its adapter name,
 * the simple name of its class. Creating an adapter opens it on the channel; the last one created
 * under a name receives. The channel is one for the JVM (its platform MBean server), so that
 * programs in class loaders of their own reach each other's adapters.
 */
public abstract class DataChannelAdapter {

    /** What the channel calls on an open adapter. */
    public interface Receiver {
        int processText(String msg);

        /** The context class loader of the program that opened the adapter. */
        ClassLoader getLoader();
    }

    /**
     * Registers under the simple class name, so two adapter classes with the same simple name in
     * different packages replace each other.
     */
    public DataChannelAdapter() {
        try {
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = name(getClass().getSimpleName());
            // registerMBean refuses a name already in use, so the earlier adapter is removed first
            // and the new one takes its place.
            if (server.isRegistered(name))
                server.unregisterMBean(name);
            // a message is handled in the context of the program that opened the adapter
            final ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // StandardMBean over Receiver exposes getLoader as the attribute "Loader" and
            // processText as an operation. Transport looks both up by those names.
            server.registerMBean(new StandardMBean(new Receiver() {
                public int processText(String msg) {
                    // The sender's loader is put back in the finally block, even when processText
                    // throws.
                    ClassLoader caller = Thread.currentThread().getContextClassLoader();
                    Thread.currentThread().setContextClassLoader(loader);
                    try {
                        return DataChannelAdapter.this.processText(msg);
                    } finally {
                        Thread.currentThread().setContextClassLoader(caller);
                    }
                }

                public ClassLoader getLoader() {
                    return loader;
                }
            }, Receiver.class), name);
        } catch (JMException e) {
            throw new IllegalStateException("the adapter can't be opened on the data channel: " + e.getMessage(), e);
        }
    }

    /**
     * Handles one message; the result is the adapter's own status code.
     */
    public abstract int processText(String msg);

    /**
     * quote keeps any character of the name valid in the ObjectName, such as ':' or ','. Both ends
     * must build the name through this method for the names to match.
     */
    static ObjectName name(String adapterName) throws JMException {
        return new ObjectName("com.bralalio.resourceone.sdk.datachannel:adapter=" + ObjectName.quote(adapterName));
    }
}
