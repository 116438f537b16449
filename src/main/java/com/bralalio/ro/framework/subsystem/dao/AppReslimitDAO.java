/*
 * Maps one row of RO_APPRESLIMIT (SYSID, APPUUID, RESUUID) onto bean properties through the DAO
 * base class. Each setter fires a property change with the old and new value before storing the
 * new one.
 */
package com.bralalio.ro.framework.subsystem.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * 功能限制表
 */
public class AppReslimitDAO extends DAO {
    private Integer sysid; //所属子系统ID
    private String appuuid; //应用的UUID
    private String resuuid; //功能资源的UUID

    public AppReslimitDAO(Connection conn) {
        super(conn);
    }

    public AppReslimitDAO() {}

    public void setSysid(Integer _sysid) {
        // The event fires before the assignment, so a listener that reads the field during the
        // event still sees the old value.
        firePropertyChange("sysid", sysid, _sysid);
        sysid = _sysid;
    }

    public Integer getSysid() {
        return sysid;
    }

    public void setAppuuid(String _appuuid) {
        firePropertyChange("appuuid", appuuid, _appuuid);
        appuuid = _appuuid;
    }

    public String getAppuuid() {
        return appuuid;
    }

    public void setResuuid(String _resuuid) {
        firePropertyChange("resuuid", resuuid, _resuuid);
        resuuid = _resuuid;
    }

    public String getResuuid() {
        return resuuid;
    }

    /**
     * Property names given here must match the names passed to firePropertyChange. No key column
     * is declared, unlike RoleLimitDAO and SubSystemDAO.
     */
    protected void setupFields() throws DAOException {
        addField("sysid", "SYSID");
        addField("appuuid", "APPUUID");
        addField("resuuid", "RESUUID");
        setTableName("RO_APPRESLIMIT");
    }
}
