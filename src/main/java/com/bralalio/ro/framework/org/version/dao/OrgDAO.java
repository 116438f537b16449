/*
 * Holds one row of the organization table as a bean whose properties mirror its columns. Each
 * setter reports the change through firePropertyChange with the old and new value, then stores the
 * new value. setupFields pairs each property name with its upper-case column name and marks
 * ORGUUID as the key column. Adding a column therefore needs a field, a getter and setter, and an
 * addField call, with the same property string in the setter and in setupFields.
 */
package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * DAO Bean of RO_ORG <br>
 * 
 */
public class OrgDAO extends DAO {

	// ----------------------------------------------------------- Private
	private String orguuid;
	private String cnname;
	private String orgcode;
	private String enname;
	private String contact;
	private String orggrade;
	private String orgprop;
	/**
	 * The numeric columns use Integer rather than int, so an unset value stays null instead of
	 * defaulting to 0.
	 */
	private Integer orglevel;
	private Integer serialindex;
	private String memo;
	private String parentorguuid;
	private Integer status;
	private String orglevelcode;
	private Integer sequenceno;
	/**
	 * Held as a String, not a Boolean; the setter stores whatever value it is given.
	 */
	private String deltag;
	private String extend1;
	private String extend2;
	private String extend3;
	/**
	 * The time columns use java.sql.Timestamp, which keeps the date, the time of day and
	 * fractional seconds together as a JDBC timestamp value.
	 */
	private Timestamp createtime;
	private String createuser;
	private String updateuser;
	private Timestamp updatetime;


	// ----------------------------------------------------------- Constructors
	public OrgDAO(Connection conn) {
		// Passes the given JDBC Connection to the DAO base constructor; the no-argument form below
		// calls the base constructor without one.
		super(conn);
	}

	public OrgDAO() {
	}


	// ----------------------------------------------------------- Properties
	public void setOrguuid(String _orguuid) {
		// firePropertyChange runs before the assignment so that orguuid still holds the old value
		// when it is passed. Swapping the two lines would report the new value as both old and
		// new. Every setter in this class keeps the same order.
		firePropertyChange("orguuid", orguuid, _orguuid);
		this.orguuid = _orguuid;
	}

	public String getOrguuid() {
		return this.orguuid;
	}

	public void setCnname(String _cnname) {
		firePropertyChange("cnname", cnname, _cnname);
		this.cnname = _cnname;
	}

	public String getCnname() {
		return this.cnname;
	}

	public void setOrgcode(String _orgcode) {
		firePropertyChange("orgcode", orgcode, _orgcode);
		this.orgcode = _orgcode;
	}

	public String getOrgcode() {
		return this.orgcode;
	}

	public void setEnname(String _enname) {
		firePropertyChange("enname", enname, _enname);
		this.enname = _enname;
	}

	public String getEnname() {
		return this.enname;
	}

	public void setContact(String _contact) {
		firePropertyChange("contact", contact, _contact);
		this.contact = _contact;
	}

	public String getContact() {
		return this.contact;
	}

	public void setOrggrade(String _orggrade) {
		firePropertyChange("orggrade", orggrade, _orggrade);
		this.orggrade = _orggrade;
	}

	public String getOrggrade() {
		return this.orggrade;
	}

	public void setOrgprop(String _orgprop) {
		firePropertyChange("orgprop", orgprop, _orgprop);
		this.orgprop = _orgprop;
	}

	public String getOrgprop() {
		return this.orgprop;
	}

	public void setOrglevel(Integer _orglevel) {
		firePropertyChange("orglevel", orglevel, _orglevel);
		this.orglevel = _orglevel;
	}

	public Integer getOrglevel() {
		return this.orglevel;
	}

	public void setSerialindex(Integer _serialindex) {
		firePropertyChange("serialindex", serialindex, _serialindex);
		this.serialindex = _serialindex;
	}

	public Integer getSerialindex() {
		return this.serialindex;
	}

	public void setMemo(String _memo) {
		firePropertyChange("memo", memo, _memo);
		this.memo = _memo;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setParentorguuid(String _parentorguuid) {
		firePropertyChange("parentorguuid", parentorguuid, _parentorguuid);
		this.parentorguuid = _parentorguuid;
	}

	public String getParentorguuid() {
		return this.parentorguuid;
	}

	public void setStatus(Integer _status) {
		firePropertyChange("status", status, _status);
		this.status = _status;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setOrglevelcode(String _orglevelcode) {
		firePropertyChange("orglevelcode", orglevelcode, _orglevelcode);
		this.orglevelcode = _orglevelcode;
	}

	public String getOrglevelcode() {
		return this.orglevelcode;
	}

	public void setSequenceno(Integer _sequenceno) {
		firePropertyChange("sequenceno", sequenceno, _sequenceno);
		this.sequenceno = _sequenceno;
	}

	public Integer getSequenceno() {
		return this.sequenceno;
	}

	public void setDeltag(String _deltag) {
		firePropertyChange("deltag", deltag, _deltag);
		this.deltag = _deltag;
	}

	public String getDeltag() {
		return this.deltag;
	}

	public void setExtend1(String _extend1) {
		firePropertyChange("extend1", extend1, _extend1);
		this.extend1 = _extend1;
	}

	public String getExtend1() {
		return this.extend1;
	}

	public void setExtend2(String _extend2) {
		firePropertyChange("extend2", extend2, _extend2);
		this.extend2 = _extend2;
	}

	public String getExtend2() {
		return this.extend2;
	}

	public void setExtend3(String _extend3) {
		firePropertyChange("extend3", extend3, _extend3);
		this.extend3 = _extend3;
	}

	public String getExtend3() {
		return this.extend3;
	}

	public void setCreatetime(Timestamp _createtime) {
		firePropertyChange("createtime", createtime, _createtime);
		this.createtime = _createtime;
	}

	public Timestamp getCreatetime() {
		return this.createtime;
	}

	public void setCreateuser(String _createuser) {
		firePropertyChange("createuser", createuser, _createuser);
		this.createuser = _createuser;
	}

	public String getCreateuser() {
		return this.createuser;
	}

	public void setUpdateuser(String _updateuser) {
		firePropertyChange("updateuser", updateuser, _updateuser);
		this.updateuser = _updateuser;
	}

	public String getUpdateuser() {
		return this.updateuser;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		firePropertyChange("updatetime", updatetime, _updatetime);
		this.updatetime = _updatetime;
	}

	public Timestamp getUpdatetime() {
		return this.updatetime;
	}


	/**
	 * Builds the property-to-column mapping. Each addField call takes the bean property name used
	 * in the matching setter and the column name in the organization table.
	 */
	protected void setupFields() throws DAOException {
		addField("orguuid", "ORGUUID");
		addField("cnname", "CNNAME");
		addField("orgcode", "ORGCODE");
		addField("enname", "ENNAME");
		addField("contact", "CONTACT");
		addField("orggrade", "ORGGRADE");
		addField("orgprop", "ORGPROP");
		addField("orglevel", "ORGLEVEL");
		addField("serialindex", "SERIALINDEX");
		addField("memo", "MEMO");
		addField("parentorguuid", "PARENTORGUUID");
		addField("status", "STATUS");
		addField("orglevelcode", "ORGLEVELCODE");
		addField("sequenceno", "SEQUENCENO");
		addField("deltag", "DELTAG");
		addField("extend1", "EXTEND1");
		addField("extend2", "EXTEND2");
		addField("extend3", "EXTEND3");
		// The addField calls follow the order in which the fields are declared, so the time and
		// user columns come last.
		addField("createtime", "CREATETIME");
		addField("createuser", "CREATEUSER");
		addField("updateuser", "UPDATEUSER");
		addField("updatetime", "UPDATETIME");
		// addKey is given the column name ORGUUID, not the property name orguuid, matching the
		// second argument of the first addField call.
		addKey("ORGUUID");
	}

}
