/*
 * Reads and writes single rows of the RO_SYSORG link table, each pairing an organization uuid with
 * a system id and a flag. setupFields maps the properties to unqualified columns and names the
 * table for the DAO base class. Each setter fires a property change before storing its value.
 */
package com.bralalio.ro.framework.subsystem.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class SysOrgDAO extends DAO {

    private String orguuid;
    private Integer sysid;
    private Integer flag;

    /**
     * Works on the caller's JDBC connection. The no-argument constructor supplies none.
     */
    public SysOrgDAO(Connection conn) {
        super(conn);
    }

    public SysOrgDAO() {
    }

    public void setOrguuid(String orguuid) {
        firePropertyChange("orguuid", this.orguuid, orguuid);
        this.orguuid = orguuid;
    }

    public String getOrguuid() {
        return orguuid;
    }

    public void setSysid(Integer sysid) {
        firePropertyChange("sysid", this.sysid, sysid);
        this.sysid = sysid;
    }

    public Integer getSysid() {
        return sysid;
    }

    public void setFlag(Integer flag) {
        firePropertyChange("flag", this.flag, flag);
        this.flag = flag;
    }

    public Integer getFlag() {
        return flag;
    }

    protected void setupFields() throws DAOException {
        addField("orguuid", "ORGUUID");
        addField("sysid", "SYSID");
        addField("flag", "FLAG");
        // ORGUUID and SYSID are declared together as the key, so one organization can have a row
        // for each system.
        addKey("ORGUUID");
        addKey("SYSID");
        setTableName("RO_SYSORG");
    }
    
    
}
