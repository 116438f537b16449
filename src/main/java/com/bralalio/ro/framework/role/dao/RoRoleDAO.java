/*
 * Maps a role row onto bean properties for the base DAO, fourteen columns from role id to creator
 * code, and adjusts identity handling on SQL Server when a role is inserted. setupFields declares
 * ROLEID as key and also as auto-incremented unless SubsystemTableNameConstant.ToMutilTable is
 * set. The beforeCreate and afterCreate hooks surround the insert. They mark ROLEID as identity
 * when the target table is RO_ROLE, and otherwise run the dialect's identity statement for RO_ROLE
 * with the role id already set. The parentid and parentname properties travel with the bean but
 * are not part of the column mapping.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.subsystem.util.SubsystemTableNameConstant;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class RoRoleDAO extends DAO
{
    /**
     * Location string used when logging failures in afterCreate.
     */
    private String module = "RoRoleDAO";

    private Integer roleid;

    private Integer sysid;

    private String roledesc;

    /**
     * Defaults to "0", the value of RoleConstant.STATUS_NORMAL, so a new role is in normal status
     * unless set otherwise.
     */
    private String status = "0";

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

    private Integer parentroleid;

    private String rolelevelcode;

    private String parentname;

    /**
     * Not passed to addField and set without a change event, so it is not part of the column
     * mapping; the same holds for parentname.
     */
    private Integer parentid;

    public Integer getParentid() {
        return parentid;
    }

    public void setParentid(Integer parentid) {
        this.parentid = parentid;
    }

    public RoRoleDAO() {

        super();
    }

    public RoRoleDAO(Connection conn) {

        super(conn);
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public void setRoleid(Integer _roleid) {

        firePropertyChange("roleid", roleid, _roleid);

        roleid = _roleid;
    }

    public Integer getRoleid() {

        return roleid;
    }

    public void setSysid(Integer _sysid) {

        firePropertyChange("sysid", sysid, _sysid);

        sysid = _sysid;
    }

    public Integer getSysid() {

        return sysid;
    }


    public void setRoledesc(String _roledesc) {

        firePropertyChange("roledesc", roledesc, _roledesc);

        roledesc = _roledesc;
    }

    public String getRoledesc() {

        return roledesc;
    }

    public void setStatus(String _status) {

        firePropertyChange("status", status, _status);

        status = _status;
    }

    public String getStatus() {

        return status;
    }

    public void setCreatetime(Timestamp _createtime) {

        firePropertyChange("createtime", createtime, _createtime);

        createtime = _createtime;
    }

    public Timestamp getCreatetime() {

        return createtime;
    }

    public void setSequenceno(Integer _sequenceno) {

        firePropertyChange("sequenceno", sequenceno, _sequenceno);

        sequenceno = _sequenceno;
    }

    public Integer getSequenceno() {

        return sequenceno;
    }

    public void setRolecode(String _rolecode) {

        firePropertyChange("rolecode", rolecode, _rolecode);

        rolecode = _rolecode;
    }

    public String getRolecode() {

        return rolecode;
    }


    public void setUpdatetime(Timestamp _updatetime) {

        firePropertyChange("updatetime", updatetime, _updatetime);

        updatetime = _updatetime;
    }

    public Timestamp getUpdatetime() {

        return updatetime;
    }

    public void setCreateuser(String _createuser) {

        firePropertyChange("createuser", createuser, _createuser);

        createuser = _createuser;
    }

    public String getCreateuser() {

        return createuser;
    }

    public void setUpdateuser(String _updateuser) {

        firePropertyChange("updateuser", updateuser, _updateuser);

        updateuser = _updateuser;
    }

    public String getUpdateuser() {

        return updateuser;
    }

    public void setStarttime(Timestamp _starttime) {

        firePropertyChange("starttime", starttime, _starttime);

        starttime = _starttime;
    }

    public Timestamp getStarttime() {

        return starttime;
    }

    public void setEndtime(Timestamp _endtime) {

        firePropertyChange("endtime", endtime, _endtime);

        endtime = _endtime;
    }

    public Timestamp getEndtime() {

        return endtime;
    }

    public void setCnname(String _cnname) {

        firePropertyChange("cnname", cnname, _cnname);

        cnname = _cnname;
    }

    public String getCnname() {

        return cnname;
    }

    public void setCreateby(String _createby) {

        firePropertyChange("createby", createby, _createby);

        createby = _createby;
    }

    public String getCreateby() {

        return createby;
    }

    /**
     * Acts only for the MSSQLSERVER database type, matched ignoring case, and only when the table
     * name is RO_ROLE; there ROLEID is marked auto-incremented before the insert, even if
     * setupFields skipped it.
     */
    protected void beforeCreate() {
        if (_dbtype.equalsIgnoreCase("MSSQLSERVER")) {
            if (getTableName().equalsIgnoreCase("RO_ROLE")) {
                setAutoIncremented("ROLEID");
            }
        }
    }

    /**
     * Handles the reverse case on SQL Server: when the table name is not RO_ROLE, it executes the
     * dialect's identity statement for RO_ROLE using the roleid just inserted, so roleid must be
     * set before create.
     */
    protected void afterCreate() throws DAOException {
        PreparedStatement psmt = null;
        try {
            if (_dbtype.equalsIgnoreCase("MSSQLSERVER")) {
                if (!getTableName().equalsIgnoreCase("RO_ROLE")) {
                    psmt = getConnection().prepareStatement(_dbDialect.getAlterIdentityString("RO_ROLE", roleid.longValue()));
                    psmt.executeUpdate();
                }
            }
        } catch (Exception e) {
            logger.error("Alter IDENTITY_INSERT ON:RO_ROLE", e, module + ".afterCreate");
        } finally {
            // The statement is closed whether or not it ran; an error while closing is ignored.
            if (psmt != null) {
                try {
                    psmt.close();
                } catch (SQLException ex) {
                }
            }
        }
    }
    protected void setupFields() throws DAOException
    {

        addField("roleid", "ROLEID");

        addField("sysid", "SYSID");

        addField("roledesc", "ROLEDESC");

        addField("status", "STATUS");

        addField("createtime", "CREATETIME");

        addField("sequenceno", "SEQUENCENO");

        addField("rolecode", "ROLECODE");

        addField("updatetime", "UPDATETIME");

        addField("createuser", "CREATEUSER");

        addField("updateuser", "UPDATEUSER");

        addField("starttime", "STARTTIME");

        addField("endtime", "ENDTIME");

        addField("cnname", "CNNAME");

        addField("createby", "CREATEBY");


        addKey( "ROLEID" );

        // With ToMutilTable false every insert relies on ROLEID being generated; with it true, no
        // auto-increment is declared here and beforeCreate decides per table on SQL Server.
        if(!SubsystemTableNameConstant.ToMutilTable)
            setAutoIncremented( "ROLEID" );
    }

}
