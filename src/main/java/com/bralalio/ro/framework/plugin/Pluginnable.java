/*
 * Lifecycle contract for plugins (install, start, stop, uninstall, canStop); STATE_RUN gives 1 as
 * the running state value.
 */
package com.bralalio.ro.framework.plugin;


public interface Pluginnable {
    public static final int STATE_RUN=1;

    public void install()throws PluginException;
    public void uninstall()throws PluginException;

    public void start()throws PluginException;

    public void stop()throws PluginException;

    public boolean canStop()throws PluginException;
}
