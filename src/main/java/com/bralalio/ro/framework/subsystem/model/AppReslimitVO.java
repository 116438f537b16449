/*
 * Holds one link between a numeric system id and two string identifiers, one for an application
 * and one for a resource. The fields are plain getter and setter state with no validation. toJson
 * and toString render the same three fields in a fixed order, and neither checks for null.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * Value Object AppReslimitVO.
 */
public class AppReslimitVO extends ValueObject {
    private java.lang.Integer sysid;

    private java.lang.String appuuid;

    private java.lang.String resuuid;

    public java.lang.Integer getSysid() {
        return sysid;
    }

    public void setSysid(final java.lang.Integer _sysid) {
        this.sysid = _sysid;
    }

    public java.lang.String getAppuuid() {
        return appuuid;
    }

    public void setAppuuid(final java.lang.String _appuuid) {
        this.appuuid = _appuuid;
    }

    public java.lang.String getResuuid() {
        return resuuid;
    }

    public void setResuuid(final java.lang.String _resuuid) {
        this.resuuid = _resuuid;
    }

 
    /**
     * Returns a JSON representation for object AppReslimitVO.Format
     * is like {'sysid':'2', 'appuuid':'aea360e9371542c88e28ada6a41bf823',
     * 'resuuid':'111e1fb1efcd4de0a5fb05bd52425f72' }
     */
    public String toJson() {
        // Each field goes in through StringBuffer.append(Object), so a null field is written as
        // the letters null inside its quotes: sysid 2 with no appuuid gives {'sysid':'2',
        // 'appuuid':'null', ...}. Keys and values both use single quotes.
        return new StringBuffer().append("{'sysid':'").append(sysid)
                .append("', 'appuuid':'").append(appuuid)
                .append("', 'resuuid':'").append(resuuid)
                .append("' }").toString();
    }

    /**
     *  Format like this:
     * sysid = 2
     * appuuid = aea360e9371542c88e28ada6a41bf823
     * resuuid = 111e1fb1efcd4de0a5fb05bd52425f72
     */
    public String toString() {
        StringBuffer voString = new StringBuffer();
        voString.append("sysid = ").append(sysid).append("\n");
        voString.append("appuuid = ").append(appuuid).append("\n");
        voString.append("resuuid = ").append(resuuid).append("\n");
        return voString.toString();
    }
}
