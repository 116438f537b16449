/*
 * Maps one row of RO_USERCA_MAP to bean properties for the DAO base class. setupFields binds ten
 * properties to unqualified column names, names the table, marks MAPUUID as the key and registers
 * it with addUUID. Like the search DAO, each setter calls firePropertyChange with the old and the
 * new value before storing the new one.
 */
package com.bralalio.ro.framework.org.camap.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class UsercaMapDAO extends DAO {

	/**
	 * Hands the given JDBC connection to the DAO base class; the no-argument form below passes
	 * nothing on.
	 */
	public UsercaMapDAO(Connection dbconn) {
		super(dbconn);
	}

	public UsercaMapDAO() {
	}

	private String mapuuid;

	private String dnmd5;

	private String personuuid;

	private String dnsc;

	private String remark;
	
	private String logintype;

	private java.sql.Timestamp createtime;

	private String createuser;

	private java.sql.Timestamp updatetime;

	private String updateuser;

	/**
	 * Fires the change before the assignment so the old value is still in the field when it is
	 * reported.
	 */
	public void setMapuuid(String _mapuuid) {
		firePropertyChange("mapuuid", this.mapuuid, _mapuuid);
		this.mapuuid = _mapuuid;
	}

	public String getMapuuid() {
		return this.mapuuid;
	}

	public void setDnmd5(String _dnmd5) {
		firePropertyChange("dnmd5", this.dnmd5, _dnmd5);
		this.dnmd5 = _dnmd5;
	}

	public String getDnmd5() {
		return this.dnmd5;
	}

	public void setPersonuuid(String _personuuid) {
		firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	public String getPersonuuid() {
		return this.personuuid;
	}

	public void setDnsc(String _dnsc) {
		firePropertyChange("dnsc", this.dnsc, _dnsc);
		this.dnsc = _dnsc;
	}

	public String getDnsc() {
		return this.dnsc;
	}

	public void setRemark(String _remark) {
		firePropertyChange("remark", this.remark, _remark);
		this.remark = _remark;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setLogintype(String _logintype) {
		firePropertyChange("logintype", this.logintype, _logintype);
		this.logintype = _logintype;
	}

	public String getLogintype() {
		return this.logintype;
	}

	public void setCreatetime(java.sql.Timestamp _createtime) {
		firePropertyChange("createtime", this.createtime, _createtime);
		this.createtime = _createtime;
	}

	public java.sql.Timestamp getCreatetime() {
		return this.createtime;
	}

	public void setCreateuser(String _createuser) {
		firePropertyChange("createuser", this.createuser, _createuser);
		this.createuser = _createuser;
	}

	public String getCreateuser() {
		return this.createuser;
	}

	public void setUpdatetime(java.sql.Timestamp _updatetime) {
		firePropertyChange("updatetime", this.updatetime, _updatetime);
		this.updatetime = _updatetime;
	}

	public java.sql.Timestamp getUpdatetime() {
		return this.updatetime;
	}

	public void setUpdateuser(String _updateuser) {
		firePropertyChange("updateuser", this.updateuser, _updateuser);
		this.updateuser = _updateuser;
	}

	public String getUpdateuser() {
		return this.updateuser;
	}

	/**
	 * Column names are unqualified here because the query runs against the single table named
	 * below, unlike the joined search DAO.
	 */
	protected void setupFields() throws DAOException {
		addField("mapuuid", "MAPUUID");
		addField("dnmd5", "DNMD5");
		addField("personuuid", "PERSONUUID");
		addField("dnsc", "DNSC");
		addField("remark", "REMARK");
		addField("logintype", "LOGINTYPE");
		addField("createtime", "CREATETIME");
		addField("createuser", "CREATEUSER");
		addField("updatetime", "UPDATETIME");
		addField("updateuser", "UPDATEUSER");

		setTableName("RO_USERCA_MAP");
		// MAPUUID serves both as the key column and as the column registered with addUUID.
		addKey("MAPUUID");
		addUUID("MAPUUID");
	}

}
