/*
 * Builds the WHERE clause that picks one person's right-shortcut rows in one system. The rows map
 * RSCID as key plus group, role and flag columns. In the default mode it drops rows whose RESUUID
 * is disabled for that person and system. In the app-role mode it keeps only rows whose role has
 * the given role code in the per-system role table and is not disabled for that person. Set
 * personuuid, sysid, searchMode and, for app-role mode, rolecode before getWhereClause is called.
 */
package com.bralalio.ro.framework.right.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.util.TableUtil;

public class SdkRightshortcutDAO extends DAO{
    private static final Log logger = LogFactory.getFactory().getInstance(
            SdkRightshortcutDAO.class);

    /**
     * Matched with equals against searchMode, so callers should pass these constants or strings
     * equal to them.
     */
    public static final String SEARCH_DEFAULT="searchBydefault";
    public static final String SEARCH_APPROLE="searchByAppRole";
    /**
     * Starts in default mode; any value other than the two constants makes getWhereClause return
     * an empty string.
     */
    private String searchMode=SEARCH_DEFAULT;
    /**
     * Defaults to 0 and is put into the SQL text and the fallback table name; setting it to null
     * makes sysid.toString() in getWhereClause throw NullPointerException.
     */
    private Integer sysid = new Integer(0);
    private String rolecode;
    private Integer rscid;
    private String personuuid;
    private Integer roleid;
    private String isfromgroup;
    private String stoped;
    private Integer grpid;

    /**
     * Only these six properties map to columns, so sysid, rolecode and searchMode are query inputs
     * only and are never read from or written to a row.
     */
    protected void setupFields() throws DAOException {
        addField("grpid","GRPID");
        addField("rscid","RSCID");
        addField("personuuid","PERSONUUID");
        addField("roleid","ROLEID");
        addField("isfromgroup","ISFROMGROUP");
        addField("stoped","STOPED");
        addKey("RSCID");
    }

    public String getWhereClause(){
    // Fallback name used when the lookup below throws, e.g. sysid 3 gives "RO_ROLE3"; the error is
    // only logged, so the clause is still built. The lookup runs in both modes, though only
    // app-role mode uses the name.
    String tblRole = "RO_ROLE" + sysid.toString();
    try{
        tblRole = TableUtil.getTableName("RO_ROLE",sysid,this.getConnection());
    }catch(Exception ee){
        logger.error("Get TableName error::"+ee.getMessage(), "SdkRightshortcutDAO.getWhereClause()");
    }
    StringBuffer sqlWhere=new StringBuffer();
        // A null searchMode throws NullPointerException here.
        if(this.getSearchMode().equals(SEARCH_DEFAULT)) {
            // For personuuid "it's" and sysid 5 this gives " RESUUID NOT IN(SELECT RESUUID FROM
            // RO_RIGHTDISABLE WHERE PERSONUUID = 'it''s' AND SYSID = 5) AND PERSONUUID ='it''s'".
            sqlWhere.append(" RESUUID NOT IN(SELECT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '")
                    .append( escapeSql(this.getPersonuuid())).append("' AND SYSID = ")
                    .append(this.getSysid())
                    .append(") AND PERSONUUID ='")
                    .append(escapeSql(this.getPersonuuid()))
                    .append("'");
        }else if(this.getSearchMode().equals(SEARCH_APPROLE)){
            // Three conditions: the role belongs to rolecode in this system's role table, the row
            // is the person's, and the role is not in RO_ROLEDISABLE for that person and system.
            sqlWhere.append(" ROLEID IN(SELECT ROLEID FROM ")
                        .append(tblRole)
                    .append(" WHERE ROLECODE = '")
                        .append(escapeSql(rolecode))
                    .append("' AND SYSID = ")
                        .append(sysid.toString())
                    .append(")")
                    .append(" AND PERSONUUID ='")
                        .append(escapeSql(this.getPersonuuid()))
                    .append("'")
                    .append(" AND ROLEID NOT IN(SELECT ROLEID FROM RO_ROLEDISABLE WHERE PERSONUUID ='")
                        .append(escapeSql(this.getPersonuuid()))
                    .append("' AND SYSID =").append(sysid.toString()).append(")");
        }
    logger.debug("sql:   "+sqlWhere.toString(),"SdkRightshortcutDAO.getWhereClause()");
      return sqlWhere.toString();
    }

    // doubles single quotes so a value can sit inside an SQL string literal
    private static String escapeSql(String value) {
        // A null value stays null, and StringBuffer.append writes it as the text null, so the
        // literal becomes 'null'.
        if (value == null) {
            return null;
        }
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each quote is written twice, e.g. it's becomes it''s, so the value cannot end the
            // literal early.
            if (c == '\'') {
                escaped.append('\'');
            }
            escaped.append(c);
        }
        return escaped.toString();
    }

    public Integer getSysid() {
        return sysid;
    }
    /**
     * Unlike the mapped-field setters below, this setter and those for rolecode and searchMode
     * fire no property change.
     */
    public void setSysid(Integer sysid) {
        this.sysid = sysid;
    }

    public String getRolecode() {
        return rolecode;
    }
    public void setRolecode(String rolecode) {
        this.rolecode = rolecode;
    }

    public String getSearchMode() {
        return searchMode;
    }
    public void setSearchMode(String searchMode) {
        this.searchMode = searchMode;
    }

    public void setRscid(Integer _rscid) {
        // The change event gets the old value, since it fires before the field is assigned.
        firePropertyChange("rscid", this.rscid, _rscid);
        this.rscid = _rscid;
    }
    public Integer getRscid() {
        return this.rscid;
    }

    public void setPersonuuid(String _personuuid) {
        firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }
    public String getPersonuuid() {
        return this.personuuid;
    }

    public void setGrpid(Integer _grpid) {
        firePropertyChange("grpid", this.grpid, _grpid);
        this.grpid = _grpid;
    }
    public Integer getGrpid() {
        return this.grpid;
    }

    public void setRoleid(Integer _roleid) {
        firePropertyChange("roleid", this.roleid, _roleid);
        this.roleid = _roleid;
    }
    public Integer getRoleid() {
        return this.roleid;
    }

    public void setIsfromgroup(String _isfromgroup) {
        firePropertyChange("isfromgroup", this.isfromgroup, _isfromgroup);
        this.isfromgroup = _isfromgroup;
    }
    public String getIsfromgroup() {
        return this.isfromgroup;
    }

    public void setStoped(String _stoped) {
        firePropertyChange("stoped", this.stoped, _stoped);
        this.stoped = _stoped;
    }
    public String getStoped() {
        return this.stoped;
    }

}
