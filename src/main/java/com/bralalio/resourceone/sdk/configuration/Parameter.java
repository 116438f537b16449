/*
 * Plain bean of three strings, each null until set, with no parsing or checks; unlike the registry
 * Parameter it has no text form and adds a description.
 */
package com.bralalio.resourceone.sdk.configuration;

/**
 * A Parameter of an application in AppConfig.xml: Name, Value and Desc.
 */
public class Parameter {
    private String name;
    private String value;
    private String description;

    public Parameter() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
