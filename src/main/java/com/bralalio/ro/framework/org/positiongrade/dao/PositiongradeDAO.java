/*
 * Holds one row of the RO_POSITIONGRADE table as bean properties and describes that table to the
 * DAO base class. Each setter reports the property name with its old and new value through
 * firePropertyChange, then stores the value. setupFields maps every property to its column, names
 * the table and marks PGID as the auto-incremented key. The handlers in this package build
 * instances with the no-argument constructor and pass them to generic create, update, delete and
 * find routines.
 */
package com.bralalio.ro.framework.org.positiongrade.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Timestamp;

public class PositiongradeDAO extends DAO {
    /**
     * Binds the instance to a JDBC connection from the moment it is constructed; the handlers
     * shown here use the no-argument form below instead.
     */
    public PositiongradeDAO(java.sql.Connection pconn) //CONNECTION CONSTRUCTOR
    {
        super(pconn);
    }

    public PositiongradeDAO() {
        super();
    }

    /**
     * Fields mirror the registered columns one to one, and the Integer and Timestamp wrappers
     * allow each of them to be null.
     */
    private Integer pgid;
    private String pgname;
    private String pgcode;
    private Integer grade;
    private String memo;
    private Integer sequenceno;
    private Timestamp updatetime;
    private String updateuser;
    private Timestamp createtime;
    private String createuser;

    public void setPgid(Integer _pgid) {
        // The change is reported before the assignment, so the old value passed is still the
        // stored one. The property name string is the same one registered with addField in
        // setupFields, and every setter below follows this pattern.
        this.firePropertyChange("pgid", this.pgid, _pgid);
        this.pgid = _pgid;
    }

    public Integer getPgid() {
        return this.pgid;
    }

    public void setPgname(String _pgname) {
        this.firePropertyChange("pgname", this.pgname, _pgname);
        this.pgname = _pgname;
    }

    public String getPgname() {
        return this.pgname;
    }

    public void setPgcode(String _pgcode) {
        this.firePropertyChange("pgcode", this.pgcode, _pgcode);
        this.pgcode = _pgcode;
    }

    public String getPgcode() {
        return this.pgcode;
    }

    public void setGrade(Integer _grade) {
        this.firePropertyChange("grade", this.grade, _grade);
        this.grade = _grade;
    }

    public Integer getGrade() {
        return this.grade;
    }

    public void setMemo(String _memo) {
        this.firePropertyChange("memo", this.memo, _memo);
        this.memo = _memo;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setSequenceno(Integer _sequenceno) {
        this.firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
        this.sequenceno = _sequenceno;
    }

    public Integer getSequenceno() {
        return this.sequenceno;
    }

    public void setUpdatetime(Timestamp _updatetime) {
        this.firePropertyChange("updatetime", this.updatetime, _updatetime);
        this.updatetime = _updatetime;
    }

    public Timestamp getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdateuser(String _updateuser) {
        this.firePropertyChange("updateuser", this.updateuser, _updateuser);
        this.updateuser = _updateuser;
    }

    public String getUpdateuser() {
        return this.updateuser;
    }

    public void setCreatetime(Timestamp _createtime) {
        this.firePropertyChange("createtime", this.createtime, _createtime);
        this.createtime = _createtime;
    }

    public Timestamp getCreatetime() {
        return this.createtime;
    }

    public void setCreateuser(String _createuser) {
        this.firePropertyChange("createuser", this.createuser, _createuser);
        this.createuser = _createuser;
    }

    public String getCreateuser() {
        return this.createuser;
    }

    /**
     * Maps each bean property (the first argument) to its column name (the second). The first
     * argument matches the name that the property's setter passes to firePropertyChange.
     */
    protected void setupFields() throws DAOException {
        this.addField("pgid", "PGID");
        this.addField("pgname", "PGNAME");
        this.addField("pgcode", "PGCODE");
        this.addField("grade", "GRADE");
        this.addField("memo", "MEMO");
        this.addField("sequenceno", "SEQUENCENO");
        this.addField("updatetime", "UPDATETIME");
        this.addField("updateuser", "UPDATEUSER");
        this.addField("createtime", "CREATETIME");
        this.addField("createuser", "CREATEUSER");
        // After all the columns are registered, this names the table and marks PGID as both the
        // key and the auto-incremented column.
        this.setTableName("RO_POSITIONGRADE");
        this.addKey("PGID");
        this.setAutoIncremented("PGID");
    }
}
