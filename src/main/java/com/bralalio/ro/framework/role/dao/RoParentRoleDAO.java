/*
 * Maps a row linking a role to its parent role onto bean properties, along with its creation time
 * and sysid; each setter fires a change event before storing the new value. Either constructor may
 * be used, and the one taking a Connection passes it to the base DAO.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class RoParentRoleDAO extends DAO
{
    private Integer roleid;

    private Integer parentId;

    private Timestamp createTime;

    private Integer sysid;

    public RoParentRoleDAO() {
        super();
    }

    public RoParentRoleDAO(Connection conn) {
        super(conn);
    }

    public void setRoleid( Integer _roleid )
    {

        firePropertyChange("roleid", roleid, _roleid);

        roleid = _roleid;
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setParentId( Integer _parentId )
    {

        firePropertyChange("parentId", parentId, _parentId);

        parentId = _parentId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setCreateTime( Timestamp _createTime )
    {

        firePropertyChange("createTime", createTime, _createTime);

        createTime = _createTime;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setSysid( Integer _sysid )
    {

        firePropertyChange("sysid", sysid, _sysid);

        sysid = _sysid;
    }

    public Integer getSysid() {
        return sysid;
    }

    protected void setupFields() throws DAOException
    {

        addField("roleid", "ROLEID");

        addField("parentId", "PARENT_ID");

        addField("createTime", "CREATE_TIME");

        addField("sysid", "SYSID");

        // ROLEID alone is the key, so a record is found by the child role id rather than by the
        // role and parent pair.
        addKey("ROLEID");

    }

}
