/*
 * Maps one row of RO_ROLEDISABLE to bean properties: a system, role and person id, a status, and a
 * start and end time. This is the table RightCacheSearchDAO subtracts from a person's roles.
 * setupFields pairs properties with columns and names the table, with no key column registered.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Timestamp;

/**
 * <p>Title: RoleDisableDAO</p>
 */


public class RoleDisableDAO extends DAO {
    //RoleDisableDAO table name : RO_ROLEDISABLE
    private Integer sysid;
    private Integer roleid;
    private String personuuid;
    private Integer status;
    private Timestamp starttime;
    private Timestamp endtime;


    public Integer getSysid() {
        return sysid;
    }

    public Integer getRoleid() {
        return roleid;
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public Integer getStatus() {
        return status;
    }

    public Timestamp getStarttime() {
        return starttime;
    }

    public Timestamp getEndtime() {
        return endtime;
    }


    /**
     * this.sysid still holds the previous value when the change fires, which is why the assignment
     * comes second.
     */
    public void setSysid(Integer sysid) {
        firePropertyChange("sysid", this.sysid, sysid);
        this.sysid = sysid;
    }

    public void setRoleid(Integer roleid) {
        firePropertyChange("roleid", this.roleid, roleid);
        this.roleid = roleid;
    }

    public void setPersonuuid(String personuuid) {
        firePropertyChange("personuuid", this.personuuid, personuuid);
        this.personuuid = personuuid;
    }

    public void setStatus(Integer status) {
        firePropertyChange("status", this.status, status);
        this.status = status;
    }

    public void setStarttime(Timestamp starttime) {
        firePropertyChange("starttime", this.starttime, starttime);
        this.starttime = starttime;
    }

    public void setEndtime(Timestamp endtime) {
        firePropertyChange("endtime", this.endtime, endtime);
        this.endtime = endtime;
    }


    /**
     * SYSID, PERSONUUID and ROLEID are the three columns RightCacheSearchDAO compares on DB2 and
     * Oracle. Its SQL Server form matches only PERSONUUID and ROLEID.
     */
    protected void setupFields() throws DAOException {
        addField("sysid", "SYSID");
        addField("roleid", "ROLEID");
        addField("personuuid", "PERSONUUID");
        addField("status", "STATUS");
        addField("starttime", "STARTTIME");
        addField("endtime", "ENDTIME");
        this.setTableName("RO_ROLEDISABLE");
    }
}
