/*
 * Represents one row of RO_ROLERIGHT, which ties a role to a right on a resource identified by
 * RESUUID and records a creation time. A row is identified by ID, which is the only key column and
 * is declared auto-incremented. The no-argument constructor relies on DAO's defaults, and the
 * other constructor hands a caller-supplied Connection to the DAO superclass.
 */
package com.bralalio.resourceone.sdkimpl.right.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * RO_ROLERIGHT
 */
public class RoleRightDAO extends DAO {
    private Integer id;
    private Integer rightid;
    private String resuuid;
    private Integer roleid;
    private Timestamp createtime;

    public RoleRightDAO() {
    }

    /**
     * Passes the given Connection to the DAO constructor instead of leaving the connection choice
     * to the superclass.
     */
    public RoleRightDAO(Connection conn) {
        super(conn);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        firePropertyChange("id", this.id, id);
        this.id = id;
    }

    public Integer getRightid() {
        return rightid;
    }

    public void setRightid(Integer rightid) {
        firePropertyChange("rightid", this.rightid, rightid);
        this.rightid = rightid;
    }

    public String getResuuid() {
        return resuuid;
    }

    public void setResuuid(String resuuid) {
        firePropertyChange("resuuid", this.resuuid, resuuid);
        this.resuuid = resuuid;
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setRoleid(Integer roleid) {
        firePropertyChange("roleid", this.roleid, roleid);
        this.roleid = roleid;
    }

    public Timestamp getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Timestamp createtime) {
        firePropertyChange("createtime", this.createtime, createtime);
        this.createtime = createtime;
    }

    /**
     * ROLEID, RIGHTID and RESUUID are plain fields and not keys, so nothing declared here makes a
     * role, right and resource combination unique.
     */
    protected void setupFields() throws DAOException {
        addField("id", "ID");
        addField("rightid", "RIGHTID");
        addField("resuuid", "RESUUID");
        addField("roleid", "ROLEID");
        addField("createtime", "CREATETIME");
        setTableName("RO_ROLERIGHT");
        addKey("ID");
        // ID is flagged as auto-incremented and also serves as the only key.
        setAutoIncremented("ID");
    }
}
