/*
 * Builds a search query that pairs each person with the roles linked to them through
 * RO_RIGHTSHORTCUT joined to RO_ROLE, and drops the pairs recorded in RO_ROLEDISABLE. The SQL
 * dialect for that exclusion is chosen from the connection's database type at call time, so
 * getSearchSQL needs a connection. setupFields ties the three selected columns to the bean
 * properties. Each setter fires a property change before it stores the value.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.j2ee.services.MutiDBSupportUtil;

/**
 * <p>Title: RightCacheSearchDAO</p>
 * <p>Description: 查询人员的角色记录，并排除已禁用的角色</p>
 */


public class RightCacheSearchDAO extends SearchDAO {
    private String personuuid;
    private Integer roleid;
    private Integer sysid;

    public String getPersonuuid() {
        return personuuid;
    }

    public void setPersonuuid(String personuuid) {
        firePropertyChange("personuuid", this.personuuid, personuuid);
        this.personuuid = personuuid;
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setRoleid(Integer roleid) {
        firePropertyChange("roleid", this.roleid, roleid);
        this.roleid = roleid;
    }

    public Integer getSysid() {
        return sysid;
    }

    public void setSysid(Integer sysid) {
        firePropertyChange("sysid", this.sysid, sysid);
        this.sysid = sysid;
    }


    /**
     * The qualified column names here must match the SELECT list that getSearchSQL builds.
     */
    protected void setupFields() throws DAOException {
        addField("sysid", "RO_ROLE.SYSID");
        addField("personuuid", "RO_RIGHTSHORTCUT.PERSONUUID");
        addField("roleid", "RO_ROLE.ROLEID");
    }

    /**
     * At most one flag ends up true because the type checks form an else-if chain. A type that
     * matches none of the three strings gets the plain join, with no exclusion of disabled roles.
     */
    protected String getSearchSQL() {
        StringBuffer sb = new StringBuffer();
        boolean DB2Flag = false;
        boolean oracleFlag = false;
        boolean SQLServerFlag = false;
        String dbType = MutiDBSupportUtil.getConnectionDBType(this.getConnection());
        if (dbType.equals("IBMDB2")) {
            DB2Flag = true;
        } else if (dbType.equals("ORACLE")) {
            oracleFlag = true;
        } else if (dbType.equals("MSSQLSERVER")) { //sqlserver
            SQLServerFlag = true;
        }
        sb.append("SELECT ");
        sb.append("RO_ROLE.SYSID,RO_RIGHTSHORTCUT.PERSONUUID,RO_ROLE.ROLEID ")
                .append("FROM ")
                .append("RO_RIGHTSHORTCUT,RO_ROLE ")
                .append(" WHERE ")
                .append("RO_ROLE.ROLEID = RO_RIGHTSHORTCUT.ROLEID ");
        // EXCEPT and MINUS compare whole rows and drop duplicates. The second SELECT must
        // therefore keep the column order SYSID, PERSONUUID, ROLEID to line up with the first.
        if (DB2Flag) {
            sb.append("EXCEPT");
            sb.append(" SELECT RO_ROLEDISABLE.SYSID,RO_ROLEDISABLE.PERSONUUID,RO_ROLEDISABLE.ROLEID")
              .append(" FROM  RO_ROLEDISABLE ");
        } else if (oracleFlag) {
            sb.append("MINUS");
            sb.append(" SELECT RO_ROLEDISABLE.SYSID,RO_ROLEDISABLE.PERSONUUID,RO_ROLEDISABLE.ROLEID")
              .append(" FROM  RO_ROLEDISABLE ");
        } else if (SQLServerFlag) {
            // SQL Server instead uses NOT IN over a string key made of the person id followed by
            // the role id cast to CHAR. Unlike the other two branches, this key leaves SYSID out.
            sb.append(" AND (RO_RIGHTSHORTCUT.PERSONUUID + CAST(RO_ROLE.ROLEID as CHAR)) NOT IN ")
              .append("(SELECT ")
              .append("RO_ROLEDISABLE.PERSONUUID + CAST(RO_ROLEDISABLE.ROLEID as CHAR) ")
              .append("FROM ")
              .append("RO_ROLEDISABLE,RO_RIGHTSHORTCUT ")
              .append(" WHERE ")
              .append("RO_ROLEDISABLE.ROLEID = RO_RIGHTSHORTCUT.ROLEID AND RO_RIGHTSHORTCUT.PERSONUUID = RO_ROLEDISABLE.PERSONUUID)");
        }
        // This clause comes after the exclusion, so for EXCEPT and MINUS it sorts the result of
        // the whole set operation rather than the first SELECT alone.
        sb.append(" ORDER BY ")
                .append(" SYSID,PERSONUUID ");
        return sb.toString();
    }
}
