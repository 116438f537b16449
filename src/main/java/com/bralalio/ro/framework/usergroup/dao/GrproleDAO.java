/*
 * Bean for one row of the group-role table, holding group id, role id, creation time and system
 * id. Each setter passes the old and new value to firePropertyChange before storing it.
 * setupFields ties those same property names to unqualified column names.
 */
package com.bralalio.ro.framework.usergroup.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * RO_GRPROLE object <br>
 * <b>Table: </b>RO_GRPROLE
 */
public class GrproleDAO extends DAO {
    private Integer grpid;
    private Integer roleid;
    private Timestamp createtime;
    private Integer sysid;

    /**
     * 构造函数
     */
    public GrproleDAO(Connection conn) {
        // The connection is handed to the DAO base; the no-argument constructor passes none.
        super(conn);
    }

    /**
     * 构造函数
     */
    public GrproleDAO() {
    }

    /**
     * 设置grpid
     */
    public void setGrpid(Integer _grpid) {
        firePropertyChange("grpid", this.grpid, _grpid);
        this.grpid = _grpid;
    }

    /**
     * 返回grpid
     */
    public Integer getGrpid() {
        return grpid;
    }

    /**
     * 设置roleid
     */
    public void setRoleid(Integer _roleid) {
        firePropertyChange("roleid", this.roleid, _roleid);
        this.roleid = _roleid;
    }

    /**
     * 返回roleid
     */
    public Integer getRoleid() {
        return roleid;
    }

    /**
     * 设置createtime
     */
    public void setCreatetime(Timestamp _createtime) {
        firePropertyChange("createtime", this.createtime, _createtime);
        this.createtime = _createtime;
    }

    /**
     * 返回createtime
     */
    public Timestamp getCreatetime() {
        return createtime;
    }

    /**
     * 设置sysid
     */
    public void setSysid(Integer _sysid) {
        firePropertyChange("sysid", this.sysid, _sysid);
        this.sysid = _sysid;
    }

    /**
     * 返回sysid
     */
    public Integer getSysid() {
        return sysid;
    }

    /**
     * 处理字段
     */
    protected void setupFields() throws DAOException {
        // Column names carry no table prefix, unlike the search beans. Each first argument must
        // equal the name its setter fires, and all four pairs match as written.
        this.addField("grpid", "GRPID");
        this.addField("roleid", "ROLEID");
        this.addField("createtime", "CREATETIME");
        this.addField("sysid", "SYSID");
    }

}
