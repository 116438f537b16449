/*
 * Represents one row of RO_PERSONROLE, which links a role to a person and records a creation time.
 * Each setter passes the old and new value to firePropertyChange before it assigns. setupFields
 * binds the three properties to their columns and declares ROLEID and PERSONUUID together as the
 * key.
 */
package com.bralalio.resourceone.sdkimpl.right.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Timestamp;

/**
 * 角色与用户的关系entity
 */
public class Role2PersonDAO extends DAO {
    private Integer roleid;
    private String personuuid;
    /**
     * Has no default value here, so the time is whatever the caller sets.
     */
    private Timestamp createtime;

    public Role2PersonDAO() {
    }

    public Integer getRoleid() {
        return roleid;
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public Timestamp getCreatetime() {
        return createtime;
    }

    public void setRoleid(Integer roleid) {
        firePropertyChange("roleid", this.roleid, roleid);
        this.roleid = roleid;
    }

    public void setPersonuuid(String personuuid) {
        firePropertyChange("personuuid", this.personuuid, personuuid);
        this.personuuid = personuuid;
    }

    public void setCreatetime(Timestamp createtime) {
        firePropertyChange("createtime", this.createtime, createtime);
        this.createtime = createtime;
    }

    /**
     * The key names are column names, not property names, so renaming a column means changing both
     * the addField and addKey calls.
     */
    protected void setupFields() throws DAOException {
        addField("roleid", "ROLEID");
        addField("personuuid", "PERSONUUID");
        addField("createtime", "CREATETIME");
        setTableName("RO_PERSONROLE");
        addKey("ROLEID");
        addKey("PERSONUUID");
    }
}
