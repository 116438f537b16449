/*
 * Plain holder for a config file path, the current JMS factory and node names, a local config
 * source and a GloblaConfigStore. Unlike the XML-reading classes beside it, it parses nothing, and
 * every field stays null until its public setter is called.
 */
package com.bralalio.resourceone.configuration.system;

public class DataChannelConfig {
    private String configFilePath;
    private String currentJmsFactory;
    private String currentJmsNodeName;
    private String localConfigSource;
    private GloblaConfigStore gcs;
    public String getConfigFilePath() {
        return configFilePath;
    }
    public String getCurrentJmsFactory() {
        return currentJmsFactory;
    }
    public String getCurrentJmsNodeName() {
        return currentJmsNodeName;
    }
    /**
     * Returns the held store instance itself, so callers share it.
     */
    public GloblaConfigStore getGcs() {
        return gcs;
    }
    public String getLocalConfigSource() {
        return localConfigSource;
    }
    public void setConfigFilePath(String value) {
        configFilePath = value;
    }
    public void setCurrentJmsFactory(String value) {
        currentJmsFactory = value;
    }
    public void setCurrentJmsNodeName(String value) {
        currentJmsNodeName = value;
    }
    public void setGcs(GloblaConfigStore value) {
        gcs = value;
    }
    public void setLocalConfigSource(String value) {
        localConfigSource = value;
    }
}
