/*
 * Maps one row of RO_ROLE_LIMIT, which pairs a role id with an application uuid. Both columns
 * together form the key.
 */
package com.bralalio.ro.framework.subsystem.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class RoleLimitDAO extends DAO {
    private Integer roleid;
    private String appuuid;

    public RoleLimitDAO(Connection conn) {
        super(conn);
    }

    public RoleLimitDAO() {
    }

    public void setRoleid(Integer _roleid) {
        // The change event is fired before the field is assigned, matching the other DAO setters.
        firePropertyChange("roleid", roleid, _roleid);
        roleid = _roleid;
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setAppuuid(String _appuuid) {
        firePropertyChange("appuuid", appuuid, _appuuid);
        appuuid = _appuuid;
    }

    public String getAppuuid() {
        return appuuid;
    }

    protected void setupFields() throws DAOException {
        addField("roleid", "ROLEID");
        addField("appuuid", "APPUUID");
        // With both columns as key, a row is identified by the role and application pair. Neither
        // id alone is enough to pick out a row.
        addKey("ROLEID");
        addKey("APPUUID");
        setTableName("RO_ROLE_LIMIT");
    }
}
