package com.bralalio.resourceone.sdkimpl.right.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * One row of the rights cache: a role that a person holds in a system (see RightCacheSearchDAO).
 */
public class RightCacheVO extends ValueObject {
    /**
     * All three fields are boxed, so each stays null until its setter runs; the no-arg constructor
     * sets nothing.
     */
    private Integer sysid;
    private String personuuid;
    private Integer roleid;

    public RightCacheVO() {
    }

    public Integer getSysid() {
        return sysid;
    }

    public void setSysid(Integer sysid) {
        this.sysid = sysid;
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setRoleid(Integer roleid) {
        this.roleid = roleid;
    }
}
