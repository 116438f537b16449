/*
 * Looks up the system a role belongs to. It joins a role table named by the caller, aliased
 * RO_ROLE, with RO_SYSTEM on SYSID and filters by roleid, returning role id, system id and system
 * name. Both roleid and the table name must be set before the SearchDAO base runs getSearchSQL.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class RoleSystemSearchDAO extends SearchDAO {
    private Integer roleid; //角色ID
    private Integer sysid; //参照系统表，系统ID
    private String sysname;
    private String Table_RO_ROLE;

    public void setRoleid(Integer _roleid) {
        firePropertyChange("roleid", this.roleid, _roleid);
        this.roleid = _roleid;
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setSysid(Integer _sysid) {
        firePropertyChange("sysid", this.sysid, _sysid);
        this.sysid = _sysid;
    }


    public Integer getSysid() {
        return sysid;
    }

    public void setSysname(String _sysname) {
        firePropertyChange("sysname", this.sysname, _sysname);
        this.sysname = _sysname;
    }


    public String getSysname() {
        return sysname;
    }


    protected void setupFields() throws DAOException {

        addField("roleid", "RO_ROLE.ROLEID");

        addField("sysid", "RO_ROLE.SYSID");

        addField("sysname", "RO_SYSTEM.SYSNAME");

    }


    protected String getSearchSQL() {

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append("RO_ROLE.ROLEID,RO_ROLE.SYSID,RO_SYSTEM.SYSNAME ");
        sql.append(" FROM ");

        // The alias keeps the column references fixed whatever table name the caller supplies.
        sql.append(Table_RO_ROLE + " RO_ROLE,RO_SYSTEM ");

        sql.append("WHERE RO_ROLE.SYSID=RO_SYSTEM.SYSID AND RO_ROLE.ROLEID=");
        // roleid is appended unquoted as digits, so 4 gives "RO_ROLE.ROLEID=4".
        sql.append(roleid);

        return sql.toString();

    }

    public String getTable_RO_ROLE() {
        return Table_RO_ROLE;
    }

    public void setTable_RO_ROLE(String table_RO_ROLE) {
        Table_RO_ROLE = table_RO_ROLE;
    }
}
