/*
 * Holds one row's ACTID, RESUUID, ROLEID, ANCESTOR_ROLEID, CREATETIME and SYSID values as bean
 * properties for the plain DAO base. setupFields maps each property to an unqualified column and
 * registers ACTID as the key. Each setter passes the old and new value to firePropertyChange
 * before storing, so the previous value must be read before assignment.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class RolerightmatrixDAO extends DAO {
    private Integer actid;
    private String resuuid;
    private Integer roleid;
    private Integer ancestorRoleid;
    private Timestamp createtime;
    private Integer sysid; //参照系统表的字段，唯一标识应用系统


    /**
     * Hands the given JDBC connection to the DAO base constructor.
     */
    public RolerightmatrixDAO(Connection conn) {
        super(conn);
    }

    public RolerightmatrixDAO() {
        super();
    }

    public void setActid(Integer _actid) {
        firePropertyChange("actid", this.actid, _actid);
        this.actid = _actid;
    }

    public Integer getActid() {
        return actid;
    }

    public void setResuuid(String _resuuid) {
        firePropertyChange("resuuid", this.resuuid, _resuuid);
        this.resuuid = _resuuid;
    }


    public String getResuuid() {
        return resuuid;
    }

    public void setRoleid(Integer _roleid) {
        firePropertyChange("roleid", this.roleid, _roleid);
        this.roleid = _roleid;
    }


    public Integer getRoleid() {
        return roleid;
    }

    public void setAncestorRoleid(Integer _ancestorRoleid) {
        firePropertyChange("ancestorRoleid", this.ancestorRoleid, _ancestorRoleid);
        this.ancestorRoleid = _ancestorRoleid;
    }

    public Integer getAncestorRoleid() {
        return ancestorRoleid;
    }

    public void setCreatetime(Timestamp _createtime) {
        firePropertyChange("createtime", this.createtime, _createtime);
        this.createtime = _createtime;
    }

    public Timestamp getCreatetime() {
        return createtime;
    }

    public void setSysid(Integer _sysid) {
        firePropertyChange("sysid", this.sysid, _sysid);
        this.sysid = _sysid;
    }

    public Integer getSysid() {
        return sysid;
    }

    /**
     * Column names here are unqualified, unlike the mappings in the search DAOs. Property names do
     * not always match their columns: ancestorRoleid maps to ANCESTOR_ROLEID.
     */
    protected void setupFields() throws DAOException {

        addField("actid", "ACTID");

        addField("resuuid", "RESUUID");


        addField("roleid", "ROLEID");

        addField("ancestorRoleid", "ANCESTOR_ROLEID");

        addField("createtime", "CREATETIME");

        addField("sysid", "SYSID");


        // ACTID is the only column registered as a key; the other five mappings are data columns
        // only.
        addKey("ACTID");

    }


}
