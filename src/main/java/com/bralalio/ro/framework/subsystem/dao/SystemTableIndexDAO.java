/*
 * Reads and writes rows of RO_SYSTEM_TABLE_INDEX. Each row records, for one system id, an old
 * table name, the current table name and a creation time. setupFields maps each property to an
 * unqualified column, names the table and declares INDEXUUID as the key. The same column is also
 * registered through addUUID. Each setter fires a property change with the old value before it
 * stores the new one.
 */
package com.bralalio.ro.framework.subsystem.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class SystemTableIndexDAO extends DAO {

    private String indexuuid;
    private Integer sysid;
    private String oldTableName;
    private String nowTableName;
    /**
     * java.sql.Timestamp lets the value go straight to and from a JDBC timestamp column.
     */
    private Timestamp createtime;

    /**
     * Works on the caller's JDBC connection. The no-argument constructor supplies none.
     */
    public SystemTableIndexDAO(Connection conn) {
        super(conn);
    }

    public SystemTableIndexDAO() {
    }

    public void setIndexuuid(String indexuuid) {
        firePropertyChange("indexuuid", this.indexuuid, indexuuid);
        this.indexuuid = indexuuid;
    }
    public String getIndexuuid() {
        return indexuuid;
    }
    public void setSysid(Integer sysid) {
        firePropertyChange("sysid", this.sysid, sysid);
        this.sysid = sysid;
    }
    public Integer getSysid() {
        return sysid;
    }
    public void setOldTableName(String oldTableName) {
        firePropertyChange("oldTableName", this.oldTableName, oldTableName);
        this.oldTableName = oldTableName;
    }
    public String getOldTableName() {
        return oldTableName;
    }
    public void setNowTableName(String nowTableName) {
        firePropertyChange("nowTableName", this.nowTableName, nowTableName);
        this.nowTableName = nowTableName;
    }
    public String getNowTableName() {
        return nowTableName;
    }
    public void setCreatetime(Timestamp createtime) {
        firePropertyChange("createtime", this.createtime, createtime);
        this.createtime = createtime;
    }
    public Timestamp getCreatetime() {
        return createtime;
    }

    protected void setupFields() throws DAOException {
        addField("indexuuid", "INDEXUUID");
        addField("sysid", "SYSID");
        addField("oldTableName", "OLD_TABLE_NAME");
        addField("nowTableName", "NOW_TABLE_NAME");
        addField("createtime", "CREATETIME");
        setTableName("RO_SYSTEM_TABLE_INDEX");
        addKey("INDEXUUID");
        // INDEXUUID is passed both to addKey and to addUUID, so the same column serves as the row
        // key and as the UUID column.
        addUUID("INDEXUUID");
    }
}
