/*
 * Bean for one membership row of the group-user table: group id, person uuid and system id.
 * Setters report old and new values under the property names that setupFields maps to the GRPID,
 * PERSONUUID and SYSID columns.
 */
package com.bralalio.ro.framework.usergroup.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * RO_GRPUSER object <br>
 * <b>Table: </b>RO_GRPUSER
 */
public class GrpuserDAO extends DAO {
    private Integer grpid;
    private String personuuid;
    private Integer sysid;

    /**
     * 构造函数
     */
    public GrpuserDAO(Connection conn) {
        // Passes the connection to the DAO base; the no-argument constructor supplies none.
        super(conn);
    }

    /**
     * 构造函数
     */
    public GrpuserDAO() {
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
     * 设置personuuid
     */
    public void setPersonuuid(String _personuuid) {
        firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }

    /**
     * 返回personuuid
     */
    public String getPersonuuid() {
        return personuuid;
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
        // Keep each first argument equal to the name its setter fires; the three pairs match as
        // written.
        this.addField("grpid", "GRPID");
        this.addField("personuuid", "PERSONUUID");
        this.addField("sysid", "SYSID");
    }

}
