/*
 * Maps RO_SYS_ADMIN rows pairing a subsystem id with a person uuid, and runs four read queries on
 * the inherited _connection. The queries return a subsystem's administrators with name, sex, email
 * and org name; a person's role in a subsystem from per-system role tables; whether a person is an
 * admin, optionally of one system; and the systems a person administers. Each method closes its
 * ResultSet and then its Statement in finally. It never closes the connection.
 */
package com.bralalio.ro.framework.subsystem.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.subsystem.model.SubSystemAdminstratorVO;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.subsystem.model.SysAdminVO;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统管理员<br> 除系统管理员以外，其他各级管理员自身只是一个岗位（角色），所以，逻辑上系统管理员的数据维护放到
 * 子系统和子系统的人员维护模块中，而其他各角色的数据维护安排在岗位（角色）维护模块中。
 *
 */
public class SysAdminDAO extends DAO {

    private Integer sysid; //子系统的ID号。
    private String personuuid; //人员的uuid号。

    public SysAdminDAO(Connection conn) {
        super(conn);
    }

    public SysAdminDAO() {
    }

    /**
     * 设置: 子系统的ID号。
     */
    public void setSysid(Integer _sysid) {
        firePropertyChange("sysid", sysid, _sysid);
        sysid = _sysid;
    }

    /**
     * 获取: 子系统的ID号。
     */
    public Integer getSysid() {
        return sysid;
    }

    /**
     * 设置: 人员的uuid号。
     */
    public void setPersonuuid(String _personuuid) {
        firePropertyChange("personuuid", personuuid, _personuuid);
        personuuid = _personuuid;
    }

    /**
     * 获取: 人员的uuid号。
     */
    public String getPersonuuid() {
        return personuuid;
    }

    protected void setupFields() throws DAOException {
        addField("sysid", "SYSID");
        addField("personuuid", "PERSONUUID");
        setTableName("RO_SYS_ADMIN");
    }

    /**
     * 获取一个子系统下所有的系统管理员
     * @param systemid
     * @return
     * @throws SQLException
     */
    public List getSubSystemAdministrators(int systemid) throws SQLException {
        // Builds one SubSystemAdminstratorVO per joined row. An empty list, not null, means the
        // system has no administrators.
        List result = new ArrayList();
        Statement stmt = null;
        ResultSet rs = null;
        try {
            // The int systemid is appended straight into the SQL text. The join runs admin to
            // account, account to person and to orgperson, and orgperson to org. A person linked
            // to several orgs therefore appears once per org.
            String sql = new StringBuffer().append(
                    "select USERID,RO_PERSONACCOUNT.PERSONUUID,FULL_NAME,SEX,EMAIL,RO_ORG.CNNAME ORGNAME ").
                    append(
                    "FROM RO_SYS_ADMIN,RO_PERSONACCOUNT,RO_PERSON,RO_ORGPERSON,RO_ORG ").
                    append(" WHERE ").
                    append(
                            "  RO_SYS_ADMIN.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID AND RO_PERSONACCOUNT.PERSONUUID=RO_PERSON.PERSONUUID AND RO_PERSONACCOUNT.PERSONUUID=RO_ORGPERSON.PERSONUUID AND RO_ORGPERSON.ORGUUID = RO_ORG.ORGUUID AND RO_SYS_ADMIN.SYSID=").
                    append(systemid).toString();
            stmt = _connection.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()){
              SubSystemAdminstratorVO vo = new SubSystemAdminstratorVO();
                vo.setFullName(rs.getString("FULL_NAME"));
                vo.setUserid(rs.getString("USERID"));
                // getInt returns 0 for SQL NULL, so a missing SEX comes back as Integer 0.
                vo.setSex(new Integer(rs.getInt("SEX")));
                vo.setOrgname(rs.getString("ORGNAME"));
                vo.setPersonuuid(rs.getString("PERSONUUID"));
                vo.setEmail(rs.getString("EMAIL"));
                result.add(vo);
            }

        } finally {
            // The result set is closed before its statement. Both are closed even when the query
            // throws, and the exception still propagates.
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return result;

    }

    /**
     * 获取某人在某一子系统身份
     * @param personuuid
     * @param systemId
     * @return
     * @throws SQLException
     */
    public RoRoleVO getSubsystemRole(String personuuid, Integer systemId) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
          // The role and person-role table names come from TableUtil for the given systemId. The
          // join below is written against those names rather than fixed ones.
          String table_RO_ROLE = TableUtil.getTableName("RO_ROLE",systemId) ;
          String table_RO_PERSONROLE = TableUtil.getTableName("RO_PERSONROLE",systemId);
            // Only roles whose CREATEBY is the string '4' match. The person uuid is bound as a
            // parameter, not concatenated.
            String sql = new StringBuffer().append(
                    "select ROLEID,SYSID,ROLEDESC,STATUS,CREATETIME,SEQUENCENO,ROLECODE,UPDATETIME,CREATEUSER,CREATEBY,UPDATEUSER,STARTTIME,ENDTIME,CNNAME ").
                    append(
                    "FROM ").append(table_RO_ROLE).append(",").append(table_RO_PERSONROLE).
                    append(" WHERE CREATEBY='").append("4").
                    append("' AND ").
                    append(table_RO_ROLE).
                    append(".ROLEID=").
                    append(table_RO_PERSONROLE).
                    append(".ROLEID AND ").
                    append(table_RO_PERSONROLE).
                    append(".PERSONUUID=?").
                    toString();
            stmt = _connection.prepareStatement(sql);
            stmt.setString(1, personuuid);
            rs = stmt.executeQuery();
            // The VO is created before the loop. With no rows the method returns an empty
            // RoRoleVO, not null, and its sysid is left unset. With several rows each one
            // overwrites the fields, so the last row wins.
            RoRoleVO vo = new RoRoleVO();
            while (rs.next()) {

                vo.setCnname(rs.getString("CNNAME"));
                vo.setCreateby(rs.getString("CREATEBY"));
                vo.setCreatetime(rs.getTimestamp("CREATETIME"));
                vo.setCreateuser(rs.getString("CREATEUSER"));
                vo.setEndtime(rs.getTimestamp("ENDTIME"));

                vo.setRolecode(rs.getString("ROLECODE"));
                vo.setRoledesc(rs.getString("ROLEDESC"));

                vo.setStatus(rs.getString("STATUS"));
                vo.setSysid(systemId);
            }
            return vo;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    public boolean isAdminstrator(SysAdminVO sysAdminVO) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // By default the query counts the person's admin rows in every system.
        String sql = new StringBuffer().append(
                "select count(*) from  RO_SYS_ADMIN WHERE PERSONUUID=? ").toString();
        if (sysAdminVO.getSysid() != null) {
            // A non-null sysid is appended as a literal and narrows the count to that system. The
            // person uuid is still bound as parameter 1.
            sql = new StringBuffer().append(sql).append(" AND SYSID=").append(
                    sysAdminVO.getSysid()).toString();
        }
        try {
            stmt = _connection.prepareStatement(sql);
            stmt.setString(1, sysAdminVO.getPersonuuid());
            rs = stmt.executeQuery();
            // count(*) always yields exactly one row, so the boolean returned by next() is not
            // needed. The method answers true when that count is 1 or more.
            rs.next();
            return rs.getInt(1) > 0;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    public List getManagedSys(String personuuid) throws SQLException {
        PreparedStatement stmt = null;
        List sysList = new ArrayList();
        ResultSet rs = null;
        try {
            String sql = new StringBuffer().append(
                    "SELECT RO_SYSTEM.SYSID,SYSNAME,SYSDESC,PARENTSYSID,SYSLEVELCODE,SYSLEVEL FROM RO_SYSTEM,RO_SYS_ADMIN WHERE RO_SYS_ADMIN.SYSID=RO_SYSTEM.SYSID AND RO_SYS_ADMIN.PERSONUUID=?").toString();
            // A person administering no system gets an empty list back.
            stmt = _connection.prepareStatement(sql);
            stmt.setString(1, personuuid);
            rs = stmt.executeQuery();
            while (rs.next()) {
                SubSystemVO vo = new SubSystemVO();
                vo.setSysid(new Integer(rs.getInt("SYSID")));
                vo.setSysname(rs.getString("SYSNAME"));
                vo.setSysdesc(rs.getString("SYSDESC"));
                // getInt turns a NULL PARENTSYSID or SYSLEVEL into 0, so a system without a parent
                // gets parent id 0 rather than null.
                vo.setParentSysId(new Integer(rs.getInt("PARENTSYSID")));
                vo.setSysLevelCode(rs.getString("SYSLEVELCODE"));
                vo.setSysLevel(new Integer(rs.getInt("SYSLEVEL")));
                sysList.add(vo);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return sysList;
    }

}
