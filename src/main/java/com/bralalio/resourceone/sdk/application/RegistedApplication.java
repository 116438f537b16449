/*
 * Holds one registered application's six columns as plain properties, with no checks; every field
 * starts null.
 */
package com.bralalio.resourceone.sdk.application;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * An application registered in RO_REGISTEDAPPLICATION (see RegistedApplicationDAO).
 */
public class RegistedApplication extends ValueObject {
    private String appUuid;
    private String appName;
    private String developer;
    private String vision;
    private String remark;
    /**
     * java.sql.Timestamp, so it maps directly to a SQL timestamp column and keeps fractions of a
     * second down to nanoseconds.
     */
    private Timestamp createTime;

    /**
     * Public no-argument constructor, so an instance can be created empty and filled through the
     * setters.
     */
    public RegistedApplication() {
    }

    public String getAppUuid() {
        return appUuid;
    }

    public void setAppUuid(String appUuid) {
        this.appUuid = appUuid;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getVision() {
        return vision;
    }

    public void setVision(String vision) {
        this.vision = vision;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    /**
     * Stores the caller's Timestamp itself; Timestamp is mutable, so changing it afterwards also
     * changes this object's value.
     */
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }
}
