package com.bralalio.resourceone.sdk.configuration;

import java.util.List;

/**
 * A SubConfig of AppConfig.xml: a subsystem with its name, type, description and
 * application configs (a List of ApplicationConfig).
 */
public class SubConfig {
    private String name;
    private String type;
    private String description;
    /**
     * Elements are ApplicationConfig objects. This is null until setAppConfigs is called.
     */
    private List appConfigs;

    public SubConfig() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List getAppConfigs() {
        return appConfigs;
    }

    public void setAppConfigs(List appConfigs) {
        this.appConfigs = appConfigs;
    }
}
