/*
 * Lists the roles linked to a given role through a parent table, either its children or its
 * parents, joined to a role table for the role details. Both table names are supplied at run time
 * and aliased as RO_PARENT_ROLE and RO_ROLE, so the qualified columns bound in setupFields fit
 * whichever physical tables are used. Callers set roleTable, parentTable, the child flag and the
 * id filter before the base class runs getSearchSQL. Only the two role id fields, sysid and the
 * order clause shape the query; the other properties are only filled from result rows.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.sql.Timestamp;

public class RoleParentSearchDAO extends SearchDAO
{
    private Integer parentId;

    private Integer roleid;

    private Integer sysid;

    private String roledesc;

    private String status;

    private Timestamp createtime;

    private Integer sequenceno;

    private String rolecode;

    private Timestamp updatetime;

    private String createuser;

    private String updateuser;

    private Timestamp starttime;

    private Timestamp endtime;

    private String cnname;

    private String createby;

    /**
     * Physical table names placed in the FROM clause under fixed aliases; both must be set before
     * the search runs.
     */
    private String roleTable;

    private String parentTable;

    /**
     * Direction of the lookup: true lists children of parentId, while false, the default, lists
     * parents of roleid.
     */
    private boolean child;

    public boolean isChild() {
        return child;
    }

    /**
     * Set without a change event; the flag is not a mapped column and only steers getSearchSQL.
     */
    public void setChild(boolean child) {
        this.child = child;
    }

    public RoleParentSearchDAO() {
        super();
    }


    public void setParentId( Integer _parentId )
    {

        firePropertyChange("parentId", parentId, _parentId);

        parentId = _parentId;
    }

    public String getParentTable() {
        return parentTable;
    }

    public void setParentTable(String parentTabel) {
        this.parentTable = parentTabel;
    }

    public String getRoleTable() {
        return roleTable;
    }

    public void setRoleTable(String roleTable) {
        this.roleTable = roleTable;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setRoleid( Integer _roleid )
    {

        firePropertyChange("roleid", roleid, _roleid);

        roleid = _roleid;
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setSysid( Integer _sysid )
    {

        firePropertyChange("sysid", sysid, _sysid);

        sysid = _sysid;
    }

    public Integer getSysid() {
        return sysid;
    }

    public void setRoledesc( String _roledesc )
    {

        firePropertyChange("roledesc", roledesc, _roledesc);

        roledesc = _roledesc;
    }

    public String getRoledesc() {
        return roledesc;
    }

    public void setStatus( String _status )
    {

        firePropertyChange("status", status, _status);

        status = _status;
    }

    public String getStatus() {
        return status;
    }

    public void setCreatetime( Timestamp _createtime )
    {

        firePropertyChange("createtime", createtime, _createtime);

        createtime = _createtime;
    }

    public Timestamp getCreatetime() {
        return createtime;
    }

    public void setSequenceno( Integer _sequenceno )
    {

        firePropertyChange("sequenceno", sequenceno, _sequenceno);

        sequenceno = _sequenceno;
    }

    public Integer getSequenceno() {
        return sequenceno;
    }

    public void setRolecode( String _rolecode )
    {

        firePropertyChange("rolecode", rolecode, _rolecode);

        rolecode = _rolecode;
    }

    public String getRolecode() {
        return rolecode;
    }

    public void setUpdatetime( Timestamp _updatetime )
    {

        firePropertyChange("updatetime", updatetime, _updatetime);

        updatetime = _updatetime;
    }

    public Timestamp getUpdatetime() {
        return updatetime;
    }

    public void setCreateuser( String _createuser )
    {

        firePropertyChange("createuser", createuser, _createuser);

        createuser = _createuser;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setUpdateuser( String _updateuser )
    {

        firePropertyChange("updateuser", updateuser, _updateuser);

        updateuser = _updateuser;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setStarttime( Timestamp _starttime )
    {

        firePropertyChange("starttime", starttime, _starttime);

        starttime = _starttime;
    }

    public Timestamp getStarttime() {
        return starttime;
    }

    public void setEndtime( Timestamp _endtime )
    {

        firePropertyChange("endtime", endtime, _endtime);

        endtime = _endtime;
    }

    public Timestamp getEndtime() {
        return endtime;
    }

    public void setCnname( String _cnname )
    {

        firePropertyChange("cnname", cnname, _cnname);

        cnname = _cnname;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCreateby( String _createby )
    {

        firePropertyChange("createby", createby, _createby);

        createby = _createby;
    }

    public String getCreateby() {
        return createby;
    }

    protected void setupFields() throws DAOException
    {

        // parentId and roleid come from the link table and every other property from the role
        // table, so in parent mode roleid keeps the queried child's id while the role columns
        // describe the parent.
        addField("parentId", "RO_PARENT_ROLE.PARENT_ID");

        addField("roleid", "RO_PARENT_ROLE" + ".ROLEID");

        addField("sysid", "RO_ROLE" + ".SYSID");

        addField("roledesc", "RO_ROLE" + ".ROLEDESC");

        addField("status", "RO_ROLE" + ".STATUS");

        addField("createtime", "RO_ROLE" + ".CREATETIME");

        addField("sequenceno", "RO_ROLE" + ".SEQUENCENO");

        addField("rolecode", "RO_ROLE" + ".ROLECODE");

        addField("updatetime", "RO_ROLE" + ".UPDATETIME");

        addField("createuser", "RO_ROLE" + ".CREATEUSER");

        addField("updateuser", "RO_ROLE" + ".UPDATEUSER");

        addField("starttime", "RO_ROLE" + ".STARTTIME");

        addField("endtime", "RO_ROLE" + ".ENDTIME");

        addField("cnname", "RO_ROLE" + ".CNNAME");

        addField("createby", "RO_ROLE" + ".CREATEBY");

    }

    protected String getSearchSQL()
    {
        StringBuffer sql = new StringBuffer();

        sql.append("SELECT ");

        sql.append("RO_PARENT_ROLE.PARENT_ID,RO_PARENT_ROLE.ROLEID,RO_ROLE.SYSID,RO_ROLE.ROLEDESC,RO_ROLE.STATUS,RO_ROLE.CREATETIME,RO_ROLE.SEQUENCENO,RO_ROLE.ROLECODE,RO_ROLE.UPDATETIME,RO_ROLE.CREATEUSER,RO_ROLE.UPDATEUSER,RO_ROLE.STARTTIME,RO_ROLE.ENDTIME,RO_ROLE.CNNAME,RO_ROLE.CREATEBY ");

        sql.append(" FROM ");

        // For example parentTable RO_PARENT_ROLE_S and roleTable RO_ROLE_S give FROM
        // RO_PARENT_ROLE_S RO_PARENT_ROLE,RO_ROLE_S RO_ROLE.
        sql.append(parentTable+" RO_PARENT_ROLE,"+roleTable+" RO_ROLE ");

        if(this.child) {   //选择子结点
            // Child mode joins the role table on the link's ROLEID, so each row describes a child.
            // With parentId 12 the condition becomes PARENT_ID = 12, and with parentId null every
            // link in the table is returned.
            sql.append(" WHERE RO_PARENT_ROLE.ROLEID = RO_ROLE.ROLEID");
            if (parentId != null)
                sql.append(" AND RO_PARENT_ROLE.PARENT_ID = " + parentId);
        } else {//选择父节点
            // Parent mode joins on PARENT_ID, so each row describes a parent of roleid; a null
            // roleid likewise drops the filter and returns the parents of all roles.
            sql.append(" WHERE RO_PARENT_ROLE.PARENT_ID = RO_ROLE.ROLEID");
            if (roleid != null)
                sql.append(" AND RO_PARENT_ROLE.ROLEID = " + roleid);

        }

        // The sysid filter applies to the link table, while the sysid property is read from the
        // role table column.
        if (sysid != null)
            sql.append(" AND RO_PARENT_ROLE.SYSID = " + sysid);


        // The base class order clause is appended unchanged and must name columns by the aliases,
        // such as RO_ROLE.SEQUENCENO.
        if (_orderByFields != null)
        {
            sql.append(" ORDER BY ");

            sql.append(_orderByFields);
        }

        return sql.toString();
    }

}
