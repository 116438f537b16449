/*
 * Maps RO_RIGHTSHORTCUT rows keyed by RSCID. It also builds a where clause that keeps one person's
 * rows while excluding resources listed for that person and system in RO_RIGHTDISABLE. sysid has
 * no column mapping and only feeds that clause.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

/**
 * <p>Title: RightShortCutDAO</p>
 */


public class RightShortCutDAO extends DAO {
    //RightShortCut table name : RO_RIGHTSHORTCUT
    private Integer rscid;
    private String personuuid;
    private Integer sysid;
    private Integer roleid;

    public Integer getRscid() {
        return rscid;
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public void setRscid(Integer rscid) {
        firePropertyChange("rscid", this.rscid, rscid);
        this.rscid = rscid;
    }

    public void setPersonuuid(String personuuid) {
        firePropertyChange("personuuid", this.personuuid, personuuid);
        this.personuuid = personuuid;
    }


    /**
     * roleid and personuuid are mapped, but sysid has no entry here.
     */
    protected void setupFields() throws DAOException {
        addField("rscid", "RSCID");
        addField("roleid", "ROLEID");
        addField("personuuid", "PERSONUUID");
        this.setTableName("RO_RIGHTSHORTCUT");
        this.addKey("RSCID");
    }


    public Integer getSysid() {
        return sysid;
    }

    /**
     * Unlike the mapped setters, this one fires no property change.
     */
    public void setSysid(Integer sysid) {
        this.sysid = sysid;
    }

    //排除该人员在本系统中已禁用的资源
    public String getWhereClause() {
        StringBuffer sb = new StringBuffer();
        // The person id is escaped and quoted in two places, while sysid goes in unquoted. With
        // person "p1" and sysid 12, the clause reads RESUUID NOT IN(SELECT RESUUID FROM
        // RO_RIGHTDISABLE WHERE PERSONUUID = 'p1' AND SYSID = 12) AND PERSONUUID ='p1'. A null
        // sysid appends the text null.
        sb.append(" RESUUID NOT IN(SELECT RESUUID FROM RO_RIGHTDISABLE WHERE PERSONUUID = '")
          .append(escapeSql(getPersonuuid())).append("' AND SYSID = ")
          .append(getSysid()).append(") AND PERSONUUID ='").append(escapeSql(getPersonuuid())).append("'");
        return sb.toString();
    }

    //转义单引号，防止SQL注入
    private static String escapeSql(String value) {
        // Doubling each quote keeps the value inside its literal, so a'b becomes a''b. A null
        // passes through unchanged, and StringBuffer.append then writes the text null.
        return value == null ? null : value.replace("'", "''");
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setRoleid(Integer roleid) {
        firePropertyChange("roleid", this.roleid, roleid);
        this.roleid = roleid;
    }
}
