/*
 * Lists the distinct roles that one user group holds, by joining the role, user-group and
 * group-role tables on ROLEID and GRPID. The real table names are set from outside, and the SQL
 * aliases them as RO_ROLE, RO_USERGROUP and RO_GRPROLE, so the alias-qualified columns mapped in
 * setupFields match whatever names were set. Callers must set grpid and all three table names
 * before getSearchSQL runs.
 */
package com.bralalio.ro.framework.right.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class UsergroupRoleSearchDAO extends SearchDAO{
    private Integer roleid;
    private Integer sysid;
    private String roledesc;
    private String status;
    private String cnname;
    private Integer grpid;

    /**
     * Real table names used in the FROM clause; if one is unset, the text null lands in the SQL in
     * its place.
     */
    private String table_RO_GRPROLE;
    private String table_RO_USERGROUP;
    private String table_RO_ROLE;    

    public void setRoleid(Integer _roleid) {
        firePropertyChange("roleid", this.roleid, _roleid);
        this.roleid = _roleid;
    }

    public Integer getRoleid() {
        return this.roleid;
    }

    public void setSysid(Integer _sysid) {
        firePropertyChange("sysid", this.sysid, _sysid);
        this.sysid = _sysid;
    }

    public Integer getSysid() {
        return this.sysid;
    }

    public void setRoledesc(String _roledesc) {
        firePropertyChange("roledesc", this.roledesc, _roledesc);
        this.roledesc = _roledesc;
    }

    public String getRoledesc() {
        return this.roledesc;
    }

    public void setStatus(String _status) {
        firePropertyChange("status", this.status, _status);
        this.status = _status;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCnname(String _cnname) {
        firePropertyChange("cnname", this.cnname, _cnname);
        this.cnname = _cnname;
    }

    public String getCnname() {
        return this.cnname;
    }

    public void setGrpid(Integer _grpid) {
        firePropertyChange("grpid", this.grpid, _grpid);
        this.grpid = _grpid;
    }

    public Integer getGrpid() {
        return this.grpid;
    }

    /**
     * Columns are qualified by the aliases from getSearchSQL, not by real table names, so the two
     * methods must keep the same aliases.
     */
    protected void setupFields() throws DAOException {
        addField("roleid","RO_ROLE.ROLEID");
        addField("sysid","RO_ROLE.SYSID");
        addField("roledesc","RO_ROLE.ROLEDESC");
        addField("status","RO_ROLE.STATUS");
        addField("cnname","RO_ROLE.CNNAME");
        addField("grpid","RO_USERGROUP.GRPID");
    }

    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT DISTINCT ");
        // The column order here matches the field mappings in setupFields.
        sql.append("RO_ROLE.ROLEID,RO_ROLE.SYSID,RO_ROLE.ROLEDESC,RO_ROLE.STATUS,RO_ROLE.CNNAME,RO_USERGROUP.GRPID ");
        sql.append(" FROM ");
        // Each real table name is followed by its alias, e.g. "RO_ROLE7 RO_ROLE," when
        // table_RO_ROLE is "RO_ROLE7".
        sql.append(table_RO_ROLE+" RO_ROLE,"+table_RO_USERGROUP+" RO_USERGROUP,"+table_RO_GRPROLE+" RO_GRPROLE ");
        sql.append(" WHERE RO_ROLE.ROLEID=RO_GRPROLE.ROLEID AND RO_USERGROUP.GRPID=RO_GRPROLE.GRPID AND RO_GRPROLE.GRPID=");
        // grpid is unboxed, so a null group id throws NullPointerException; it is the only filter,
        // and the roleid, sysid and status properties are not used in this SQL.
        sql.append(grpid.intValue());
        return sql.toString();
    }

    public String getTable_RO_GRPROLE() {
        return table_RO_GRPROLE;
    }

    public void setTable_RO_GRPROLE(String table_RO_GRPROLE) {
        this.table_RO_GRPROLE = table_RO_GRPROLE;
    }

    public String getTable_RO_ROLE() {
        return table_RO_ROLE;
    }

    public void setTable_RO_ROLE(String table_RO_ROLE) {
        this.table_RO_ROLE = table_RO_ROLE;
    }

    public String getTable_RO_USERGROUP() {
        return table_RO_USERGROUP;
    }

    public void setTable_RO_USERGROUP(String table_RO_USERGROUP) {
        this.table_RO_USERGROUP = table_RO_USERGROUP;
    }


 
}
