package com.bralalio.ro.framework.subsystem.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Row in RO_SYSORGSHORTCUT: an organization reachable in a system, either assigned itself or
 * through an assignment of one of its parents. Keyed by ORGUUID together with SYSID.
 */
public class SysOrgShortcutDAO extends DAO {

    private Integer sysid;
    private String orguuid;

    public SysOrgShortcutDAO(Connection conn) {
        super(conn);
    }

    public SysOrgShortcutDAO() {
    }

    /**
     * The event is fired before the field is assigned, so listeners get the previous value as old
     * value.
     */
    public void setSysid(Integer sysid) {
        firePropertyChange("sysid", this.sysid, sysid);
        this.sysid = sysid;
    }

    public Integer getSysid() {
        return sysid;
    }

    public void setOrguuid(String orguuid) {
        firePropertyChange("orguuid", this.orguuid, orguuid);
        this.orguuid = orguuid;
    }

    public String getOrguuid() {
        return orguuid;
    }

    /**
     * SYSID and ORGUUID are both keys, so key-based operations need both values set, and one
     * organization may have a row per system.
     */
    protected void setupFields() throws DAOException {
        addField("sysid", "SYSID");
        addField("orguuid", "ORGUUID");
        addKey("SYSID");
        addKey("ORGUUID");
        setTableName("RO_SYSORGSHORTCUT");
    }
}
