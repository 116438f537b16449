/*
 * Maps one row of RO_RIGHTDISABLE to bean properties: a system, resource and person id, a status,
 * and a start and end time. Its RESUUID and SYSID columns are what the shortcut queries in this
 * package use to exclude a person's resources. setupFields pairs each property with a column and
 * names the table, but registers no key column.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Timestamp;

/**
 * <p>Title: RightDisableDAO</p>
 */


public class RightDisableDAO extends DAO {
    //RightDisableDAO table name : RO_RIGHTDISABLE
    private Integer sysid;
    private String resuuid;
    private String personuuid;
    private Integer status;
    private Timestamp starttime;
    private Timestamp endtime;


    public Integer getSysid() {
        return sysid;
    }

    public String getResuuid() {
        return resuuid;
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
     * Each setter passes the unchanged field as the old value, so the change must fire before the
     * assignment. If the two lines were swapped, the new value would be reported as both old and
     * new.
     */
    public void setSysid(Integer sysid) {
        firePropertyChange("sysid", this.sysid, sysid);
        this.sysid = sysid;
    }

    public void setResuuid(String resuuid) {
        firePropertyChange("resuuid", this.resuuid, resuuid);
        this.resuuid = resuuid;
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
     * The property names registered here are the same names each setter fires.
     */
    protected void setupFields() throws DAOException {
        addField("sysid", "SYSID");
        addField("resuuid", "RESUUID");
        addField("personuuid", "PERSONUUID");
        addField("status", "STATUS");
        addField("starttime", "STARTTIME");
        addField("endtime", "ENDTIME");
        this.setTableName("RO_RIGHTDISABLE");
    }
}
