/*
 * Builds a search over the rights granted to roles. It joins a role-right table named by the
 * caller with module resources and application modules, returning resource and right columns for
 * each grant. Callers set roleRightTable, optionally roleid and/or condition, and optionally the
 * inherited _orderByFields before the SearchDAO base runs getSearchSQL. setupFields pairs each
 * property with the qualified column it reads.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class RoleRightResSearchDAO extends SearchDAO {

    private String appuuid; //应用系统uuid
    private Integer prototype; //应用系统标识
    private String muuid;
    private String resourcecode; //资源编码
    private String resourceName; //资源名称
    private String resparentuuid; //上级资源uuid
    private String resourcelevelcode; //资源级别编码
    private String classcode; //资源分类
    private Integer rightid; //权限ID
    private String resuuid; //资源uuid
    private Integer roleid;
    private Integer toproleid;
    /**
     * Table read under the alias RO_ROLERIGHT. It is spliced into the FROM list as text, so it
     * must be set before a search.
     */
    private String roleRightTable;
    /**
     * Text placed right after "ROLEID IN", so it must be a parenthesised list such as "(3,5)".
     * Null or empty adds no list filter.
     */
    private String condition;

    public void setAppuuid(String _appuuid) {
        firePropertyChange("appuuid", this.appuuid, _appuuid);
        this.appuuid = _appuuid;
    }

    public String getAppuuid() {
        return appuuid;
    }

    public void setPrototype(Integer _prototype) {
        firePropertyChange("prototype", this.prototype, _prototype);
        this.prototype = _prototype;
    }

    public Integer getPrototype() {
        return prototype;
    }

    public void setMuuid(String _muuid) {
        firePropertyChange("muuid", this.muuid, _muuid);
        this.muuid = _muuid;
    }


    public String getMuuid() {
        return muuid;
    }

    public void setResourcecode(String _resourcecode) {
        firePropertyChange("resourcecode", this.resourcecode, _resourcecode);
        this.resourcecode = _resourcecode;
    }


    public String getResourcecode() {
        return resourcecode;
    }

    public void setResourceName(String _resourceName) {
        firePropertyChange("resourceName", this.resourceName, _resourceName);
        this.resourceName = _resourceName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResparentuuid(String _resparentuuid) {
        firePropertyChange("resparentuuid", this.resparentuuid, _resparentuuid);
        this.resparentuuid = _resparentuuid;
    }


    public String getResparentuuid() {
        return resparentuuid;
    }

    public void setResourcelevelcode(String _resourcelevelcode) {
        firePropertyChange("resourcelevelcode", this.resourcelevelcode, _resourcelevelcode);
        this.resourcelevelcode = _resourcelevelcode;
    }


    public String getResourcelevelcode() {
        return resourcelevelcode;
    }

    public void setClasscode(String _classcode) {
        firePropertyChange("classcode", this.classcode, _classcode);
        this.classcode = _classcode;
    }

    public String getClasscode() {
        return classcode;
    }

    public void setRightid(Integer _rightid) {
        firePropertyChange("rightid", this.rightid, _rightid);
        this.rightid = _rightid;
    }


    public Integer getRightid() {
        return rightid;
    }

    public void setResuuid(String _resuuid) {
        firePropertyChange("resuuid", this.resuuid, _resuuid);
        this.resuuid = _resuuid;
    }

    public String getResuuid() {
        return resuuid;
    }

    public void setRoleid(Integer _roleid) {
        firePropertyChange("roleid", this.roleid, _roleid);
        this.roleid = _roleid;
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setToproleid(Integer _toproleid) {
        firePropertyChange("toproleid", this.toproleid, _toproleid);
        this.toproleid = _toproleid;
    }


    public Integer getToproleid() {
        return toproleid;
    }

    public String getCondition() {
        return condition;
    }

    /**
     * Stored without firePropertyChange, as roleRightTable below is too.
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getRoleRightTable() {
        return roleRightTable;
    }

    public void setRoleRightTable(String roleRightTable) {
        this.roleRightTable = roleRightTable;
    }

    /**
     * The qualifiers name the alias RO_ROLERIGHT and the two joined tables exactly as getSearchSQL
     * writes them.
     */
    protected void setupFields() throws DAOException {
        addField("appuuid", "RO_APPMODULE.APPUUID");

        addField("prototype", "RO_APPMODULE.PROTOTYPE");

        addField("muuid", "RO_MODULERES.MUUID");

        addField("resourcecode", "RO_MODULERES.RESOURCECODE");

        addField("resourceName", "RO_MODULERES.RESOURCE_NAME");

        addField("resparentuuid", "RO_MODULERES.RESPARENTUUID");

        addField("resourcelevelcode", "RO_MODULERES.RESOURCELEVELCODE");

        addField("classcode", "RO_MODULERES.CLASSCODE");

        addField("rightid", "RO_ROLERIGHT.RIGHTID");

        addField("resuuid", "RO_ROLERIGHT.RESUUID");

        addField("roleid", "RO_ROLERIGHT.ROLEID");

        addField("toproleid", "RO_ROLERIGHT.TOPROLEID");

    }


    /**
     * Selects twelve columns without DISTINCT, in the same order as setupFields. It then
     * inner-joins grant to resource on RESUUID and resource to module on MUUID, and appends the
     * optional role filters and ordering.
     */
    protected String getSearchSQL() {

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");

        sql.append("RO_APPMODULE.APPUUID,RO_APPMODULE.PROTOTYPE,RO_MODULERES.MUUID,RO_MODULERES.RESOURCECODE,RO_MODULERES.RESOURCE_NAME,RO_MODULERES.RESPARENTUUID,RO_MODULERES.RESOURCELEVELCODE,RO_MODULERES.CLASSCODE,RO_ROLERIGHT.RIGHTID,RO_ROLERIGHT.RESUUID,RO_ROLERIGHT.ROLEID,RO_ROLERIGHT.TOPROLEID ");

        sql.append(" FROM ");
        sql.append(roleRightTable + " RO_ROLERIGHT" + ", RO_APPMODULE,RO_MODULERES ");
        // A grant whose resource has no row in RO_MODULERES, or whose module has no row in
        // RO_APPMODULE, yields no row.
        sql.append(" WHERE RO_ROLERIGHT.RESUUID= RO_MODULERES.RESUUID");
        sql.append(" AND RO_MODULERES.MUUID= RO_APPMODULE.MUUID");
        // Both role filters may apply at once and are ANDed. Roleid 5 with condition "(5,7)" gives
        // "ROLEID = 5 AND ROLEID IN (5,7)", which only role 5 satisfies; with condition "(7,8)"
        // nothing matches.
        if (roleid != null) {
            sql.append(" AND RO_ROLERIGHT.ROLEID = " + roleid);
        }
        if (condition != null && !condition.equals("")) {
            sql.append(" AND RO_ROLERIGHT.ROLEID IN " + condition);
        }

        // _orderByFields is inherited from SearchDAO and appended verbatim. For example,
        // "RO_MODULERES.RESOURCECODE" sorts by resource code, while null adds no ORDER BY clause.
        if (_orderByFields != null) {

            sql.append(" ORDER BY ");

            sql.append(_orderByFields);

        }

        return sql.toString();

    }


}
