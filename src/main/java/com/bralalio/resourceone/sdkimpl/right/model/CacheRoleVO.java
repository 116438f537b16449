package com.bralalio.resourceone.sdkimpl.right.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * A role as kept in the rights cache: id, system and code (RO_ROLE, see CacheRoleDAO).
 */
public class CacheRoleVO extends ValueObject {
    /**
     * All three fields are boxed, so each stays null until its setter runs; the no-arg constructor
     * sets nothing.
     */
    private Integer roleid;
    private Integer sysid;
    private String rolecode;

    public CacheRoleVO() {
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setRoleid(Integer roleid) {
        this.roleid = roleid;
    }

    public Integer getSysid() {
        return sysid;
    }

    public void setSysid(Integer sysid) {
        this.sysid = sysid;
    }

    public String getRolecode() {
        return rolecode;
    }

    public void setRolecode(String rolecode) {
        this.rolecode = rolecode;
    }
}
