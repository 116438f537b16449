/*
 * Default plugin base: every Pluginnable lifecycle call is a no-op, canStop always answers false,
 * and an int state field is kept for callers to set.
 */
package com.bralalio.ro.framework.plugin;


public class Plugin implements Pluginnable {
    private int state;

    public Plugin() {
    }

    public boolean canStop() throws PluginException {
        return false;
    }

    public void install() throws PluginException {
    }

    public void start() throws PluginException {
    }

    public void stop() throws PluginException {
    }

    public void uninstall() throws PluginException {

    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
