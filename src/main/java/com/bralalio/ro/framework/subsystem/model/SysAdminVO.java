/*
 * Links one system id to one person identifier through two mutable fields with matching getters
 * and setters. It also renders the pair as JSON-style text and as lines.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * Value Object SysAdminVO.
 */
public class SysAdminVO extends ValueObject {

    private java.lang.Integer sysid;
    private java.lang.String personuuid;

    /** 获取此关联属性的id */
    public java.lang.Integer getSysid() {
        return sysid;
    }

    public void setSysid(final java.lang.Integer _sysid) {
        this.sysid = _sysid;
    }

    /** 获取此关联属性的id */
    public java.lang.String getPersonuuid() {
        return personuuid;
    }

    public void setPersonuuid(final java.lang.String _personuuid) {
        this.personuuid = _personuuid;
    }


    /**
     * Returns a JSON representation for object SysAdminVO.Format is like
     * {'sysid':'3', 'personuuid':'fb1695b59a7e4f78adfc05817a0d0619' }
     */
    public String toJson() {
        // Fields are appended unguarded, so sysid 3 with no person set gives {'sysid':'3',
        // 'personuuid':'null' }.
        return new StringBuffer().append("{'sysid':'").append(sysid).append(
                "', 'personuuid':'").append(personuuid).append("' }").toString();
    }

    /**
     * Format like this: sysid = 3 personuuid = fb1695b59a7e4f78adfc05817a0d0619
     */
    public String toString() {
        // Each pair ends in a newline, so the result always ends with one.
        StringBuffer voString = new StringBuffer();
        voString.append("sysid = ").append(sysid).append("\n");
        voString.append("personuuid = ").append(personuuid).append("\n");
        return voString.toString();
    }
}
