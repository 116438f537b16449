/*
 * Maps one row of the RO_USERADDR table to a bean with id, addr, userid, createtime and sysid.
 * Each setter fires a property change with the old and new value before storing the new one.
 * setupFields links every property to its column, names the table, and registers ID as both the
 * key and a UUID column.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Timestamp;

/**
 * RO_USERADDR
 */
public class UserAddrDAO extends DAO {

    private String id;
    private String addr;
    private String userid;
    private Timestamp createtime;
    private Integer sysid;

    public String getId() {
        return id;
    }

    public String getAddr() {
        return addr;
    }

    public String getUserid() {
        return userid;
    }

    public Timestamp getCreatetime() {
        return createtime;
    }

    public void setId(String id) {
        // Fires before assigning, so the event still carries the previous value of this.id as its
        // old value; the other setters follow the same order.
        this.firePropertyChange("id", this.id, id);
        this.id = id;
    }

    public void setAddr(String addr) {
        this.firePropertyChange("addr", this.addr, addr);
        this.addr = addr;
    }

    public void setUserid(String userid) {
        this.firePropertyChange("userid", this.userid, userid);
        this.userid = userid;
    }

    public void setCreatetime(Timestamp createtime) {
        this.firePropertyChange("createtime", this.createtime, createtime);
        this.createtime = createtime;
    }

    /**
     * Each addField pairs a bean property name with a column name, so the first argument must
     * match the getter and setter names.
     */
    protected void setupFields() throws DAOException {
        addField("id", "ID");
        addField("addr", "ADDR");
        addField("userid", "USERID");
        addField("createtime", "CREATETIME");
        addField("sysid", "SYSID");

        setTableName("RO_USERADDR");
        // ID is registered both as the key and through addUUID, so one column serves as row
        // identity and as the UUID column.
        addKey("ID");
        addUUID("ID");
    }

    public Integer getSysid() {
        return sysid;
    }

    public void setSysid(Integer sysid) {
        firePropertyChange("sysid", this.sysid, sysid);
        this.sysid = sysid;
    }
}
