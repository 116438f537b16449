/*
 * Plain bean for one application's settings: five strings and a raw List, all null until set, with
 * no parsing or checks.
 */
package com.bralalio.resourceone.sdk.configuration;

import java.util.List;

/**
 * An ApplicationConfig of AppConfig.xml: name, version, configuration URL, reference,
 * description and its parameters (a List of Parameter).
 */
public class ApplicationConfig {
    private String name;
    private String version;
    /**
     * Kept as text; nothing here checks that it is a well-formed URL.
     */
    private String appConfigURL;
    private String reference;
    private String description;
    /**
     * Raw List, so the element type is not enforced, and a caller reading it must cast each
     * element.
     */
    private List parameter;

    public ApplicationConfig() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppConfigURL() {
        return appConfigURL;
    }

    public void setAppConfigURL(String appConfigURL) {
        this.appConfigURL = appConfigURL;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List getParameter() {
        return parameter;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getParameter.
     */
    public void setParameter(List parameter) {
        this.parameter = parameter;
    }
}
