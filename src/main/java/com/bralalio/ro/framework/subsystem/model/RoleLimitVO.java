/*
 * Pairs an integer role id with an application identifier string, with no other state and no
 * checks.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * Value Object RoleLimitVO.
 */
public class RoleLimitVO extends ValueObject {
    private java.lang.Integer roleid;

    private java.lang.String appuuid;

    public java.lang.Integer getRoleid() {
        return roleid;
    }

    public void setRoleid(final java.lang.Integer _roleid) {
        this.roleid = _roleid;
    }

    public java.lang.String getAppuuid() {
        return appuuid;
    }

    public void setAppuuid(final java.lang.String _appuuid) {
        this.appuuid = _appuuid;
    }

 
    /**
     * Returns a JSON representation for object RoleLimitVO.Format
     * is like {'roleid':'12', 'appuuid':'62b81b173e2f4d16bc8df5dbb239ab71' }
     */
    public String toJson() {
        // Both fields are appended unguarded, so a null roleid is written as 'null'. roleid 12
        // with appuuid unset yields {'roleid':'12', 'appuuid':'null' }, with a space before the
        // closing brace.
        return new StringBuffer().append("{'roleid':'").append(roleid)
                .append("', 'appuuid':'").append(appuuid).append("' }")
                .toString();
    }

    /**
     *  Format like this:
     * roleid = 12
     * appuuid = 62b81b173e2f4d16bc8df5dbb239ab71
     */
    public String toString() {
        // Prints one "name = value" line per field, and each line ends in a newline, including the
        // last.
        StringBuffer voString = new StringBuffer();
        voString.append("roleid = ").append(roleid).append("\n");
        voString.append("appuuid = ").append(appuuid).append("\n");
        return voString.toString();
    }
}
