/*
 * Maps one row of role incompatibility records onto bean properties for the base DAO: the record
 * id, the role id, its creation time and the sysid. Each setter fires a change event with the old
 * and new value before storing it, and setupFields binds every property to its column.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class RoIncompatibilityRoleDAO extends DAO
{
    private Integer incompatibilityRoleId;

    private Integer roleid;

    private Timestamp createTime;

    private Integer sysid;

    public RoIncompatibilityRoleDAO( Connection conn )
    {
        super(conn);
    }

    public RoIncompatibilityRoleDAO()
    {
        super();
    }

    public void setIncompatibilityRoleId( Integer _incompatibilityRoleId )
    {

        firePropertyChange("incompatibilityRoleId", incompatibilityRoleId, _incompatibilityRoleId);

        incompatibilityRoleId = _incompatibilityRoleId;
    }

    public Integer getIncompatibilityRoleId()
    {
        return incompatibilityRoleId;
    }

    public void setRoleid( Integer _roleid )
    {

        firePropertyChange("roleid", roleid, _roleid);

        roleid = _roleid;
    }

    public Integer getRoleid()
    {
        return roleid;
    }

    public void setCreateTime( Timestamp _createTime )
    {

        firePropertyChange("createTime", createTime, _createTime);

        createTime = _createTime;
    }

    public Timestamp getCreateTime()
    {
        return createTime;
    }

    public void setSysid( Integer _sysid )
    {

        firePropertyChange("sysid", sysid, _sysid);

        sysid = _sysid;
    }

    public Integer getSysid()
    {
        return sysid;
    }

    /**
     * The key is named by column, INCOMPATIBILITY_ROLE_ID, not by property; unlike RoRoleDAO no
     * auto-increment is declared, so this class itself never generates the id.
     */
    protected void setupFields() throws DAOException
    {

        addField("incompatibilityRoleId", "INCOMPATIBILITY_ROLE_ID");

        addField("roleid", "ROLEID");

        addField("createTime", "CREATE_TIME");

        addField("sysid", "SYSID");

        addKey("INCOMPATIBILITY_ROLE_ID");

    }

}
