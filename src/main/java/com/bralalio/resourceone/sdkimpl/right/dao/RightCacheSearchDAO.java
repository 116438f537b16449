/*
 * Finds role assignments for the rights cache by joining RO_RIGHTSHORTCUT to RO_ROLE on ROLEID,
 * removing pairs recorded in RO_ROLEDISABLE, and ordering the rows by SYSID and then PERSONUUID.
 * setupFields binds the three properties to the same qualified columns that getSearchSQL selects.
 * Each setter passes the old and new value to firePropertyChange before storing the new one. The
 * exclusion clause depends on the database type reported for the current connection.
 */
package com.bralalio.resourceone.sdkimpl.right.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.j2ee.services.MutiDBSupportUtil;

public class RightCacheSearchDAO extends SearchDAO {
    private String personuuid;
    private Integer roleid;
    private Integer sysid;

    public RightCacheSearchDAO() {
    }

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
     * Property names map to table-qualified columns because the query joins two tables that both
     * have a ROLEID column.
     */
    protected void setupFields() throws DAOException {
        addField("sysid", "RO_ROLE.SYSID");
        addField("personuuid", "RO_RIGHTSHORTCUT.PERSONUUID");
        addField("roleid", "RO_ROLE.ROLEID");
    }


    protected String getSearchSQL() {
        StringBuffer strSql = new StringBuffer();
        boolean db2 = false;
        boolean dm = false;
        boolean mssql = false;

        // Only the three recognised types set a flag. For any other type all flags stay false, so
        // no disabled-role filter is appended and every joined row is returned.
        String connectionDBType = MutiDBSupportUtil.getConnectionDBType(getConnection());
        if (connectionDBType.equals("IBMDB2")) {
            //db2
            db2 = true;
        } else if (connectionDBType.equals("ORACLE")) {
            //Oracle
            dm = true;
        } else if (connectionDBType.equals("MSSQLSERVER")) {
            //MS SQL Server
            mssql = true;
        }
        strSql.append("SELECT ");
        strSql.append("RO_ROLE.SYSID,RO_RIGHTSHORTCUT.PERSONUUID,RO_ROLE.ROLEID ");
        strSql.append("FROM ");
        strSql.append("RO_RIGHTSHORTCUT,RO_ROLE ");
        strSql.append(" WHERE ");
        strSql.append("RO_ROLE.ROLEID = RO_RIGHTSHORTCUT.ROLEID ");
        // exclude disabled roles, using the set operation each database supports
        if (db2) {
            // EXCEPT removes joined rows whose SYSID, PERSONUUID and ROLEID all match a disabled
            // row, so the column order here must match the select list.
            strSql.append("EXCEPT");
            strSql.append(" SELECT RO_ROLEDISABLE.SYSID,RO_ROLEDISABLE.PERSONUUID,RO_ROLEDISABLE.ROLEID");
            strSql.append(" FROM  RO_ROLEDISABLE ");
        } else if (dm) {
            // Oracle takes the same three-column subtraction, written with MINUS.
            strSql.append("MINUS");
            strSql.append(" SELECT RO_ROLEDISABLE.SYSID,RO_ROLEDISABLE.PERSONUUID,RO_ROLEDISABLE.ROLEID");
            strSql.append(" FROM  RO_ROLEDISABLE ");
        } else if (mssql) {
            // SQL Server builds a key from PERSONUUID followed by ROLEID cast to CHAR and drops
            // rows whose key appears among disabled entries. Unlike the other branches, SYSID is
            // not compared here.
            strSql.append(" AND (RO_RIGHTSHORTCUT.PERSONUUID + CAST(RO_ROLE.ROLEID as CHAR)) NOT IN ");
            strSql.append("(SELECT ");
            strSql.append("RO_ROLEDISABLE.PERSONUUID + CAST(RO_ROLEDISABLE.ROLEID as CHAR) ");
            strSql.append("FROM ");
            strSql.append("RO_ROLEDISABLE,RO_RIGHTSHORTCUT ");
            strSql.append(" WHERE ");
            strSql.append("RO_ROLEDISABLE.ROLEID = RO_RIGHTSHORTCUT.ROLEID AND RO_RIGHTSHORTCUT.PERSONUUID = RO_ROLEDISABLE.PERSONUUID)");
        }
        // After EXCEPT or MINUS, the ordering applies to the whole combined result, so it uses the
        // unqualified output column names.
        strSql.append(" ORDER BY ");
        strSql.append(" SYSID,PERSONUUID ");

        return strSql.toString();
    }
}
