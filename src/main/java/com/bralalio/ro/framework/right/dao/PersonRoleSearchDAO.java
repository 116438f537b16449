/*
 * Builds a search that returns the roles one person holds through right shortcuts, with the
 * shortcut's STOPED flag and the role's descriptive and audit columns. Unlike the other search
 * DAOs here, it does not resolve table names itself. Before getSearchSQL is called, the caller
 * must set table_RO_RIGHTSHORTCUT, table_RO_ROLE and personuuid. An optional isfromgroup value
 * adds a filter, and the inherited _orderByFields, when set, supplies the sort.
 */
package com.bralalio.ro.framework.right.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.sql.Timestamp;

public class PersonRoleSearchDAO extends SearchDAO {
	private String personuuid;
	/**
	 * isfromgroup only filters the query; it has no addField mapping, so it is not one of the
	 * selected columns.
	 */
	private String isfromgroup;
	private String stoped;
	private Integer roleid;
	private Integer sysid;
	private String roledesc;
	private String status;
	private Timestamp createtime;
	private Integer sequenceno;
	private String rolecode;
	private Timestamp updatetime;
	private String createuser;
	private String createby;
	private String updateuser;
	private Timestamp starttime;
	private Timestamp endtime;
	private String cnname;
	/**
	 * These hold full table names chosen by the caller; getSearchSQL aliases them so the WHERE
	 * clause can use the fixed names RO_RIGHTSHORTCUT and RO_ROLE.
	 */
	private String table_RO_RIGHTSHORTCUT;
	private String table_RO_ROLE;

	/**
	 * The old value is passed to firePropertyChange before the field changes; swapping the two
	 * lines would report the new value as both old and new.
	 */
	public void setPersonuuid(String _personuuid) {
		firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	public String getPersonuuid() {
		return this.personuuid;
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

	public void setRoleid(Integer _roleid) {
		firePropertyChange("roleid", this.roleid, _roleid);
		this.roleid = _roleid;
	}

	public Integer getRoleid() {
		return this.roleid;
	}

	public void setSysid(Integer _sysid) {
		firePropertyChange("sysid", this.sysid, _sysid);
		this.sysid = _sysid;
	}

	public Integer getSysid() {
		return this.sysid;
	}

	public void setRoledesc(String _roledesc) {
		firePropertyChange("roledesc", this.roledesc, _roledesc);
		this.roledesc = _roledesc;
	}

	public String getRoledesc() {
		return this.roledesc;
	}

	public void setStatus(String _status) {
		firePropertyChange("status", this.status, _status);
		this.status = _status;
	}

	public String getStatus() {
		return this.status;
	}

	public void setCreatetime(Timestamp _createtime) {
		firePropertyChange("createtime", this.createtime, _createtime);
		this.createtime = _createtime;
	}

	public Timestamp getCreatetime() {
		return this.createtime;
	}

	public void setSequenceno(Integer _sequenceno) {
		firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
		this.sequenceno = _sequenceno;
	}

	public Integer getSequenceno() {
		return this.sequenceno;
	}

	public void setRolecode(String _rolecode) {
		firePropertyChange("rolecode", this.rolecode, _rolecode);
		this.rolecode = _rolecode;
	}

	public String getRolecode() {
		return this.rolecode;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		firePropertyChange("updatetime", this.updatetime, _updatetime);
		this.updatetime = _updatetime;
	}

	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	public void setCreateuser(String _createuser) {
		firePropertyChange("createuser", this.createuser, _createuser);
		this.createuser = _createuser;
	}

	public String getCreateuser() {
		return this.createuser;
	}

	public void setCreateby(String _createby) {
		firePropertyChange("createby", this.createby, _createby);
		this.createby = _createby;
	}

	public String getCreateby() {
		return this.createby;
	}

	public void setUpdateuser(String _updateuser) {
		firePropertyChange("updateuser", this.updateuser, _updateuser);
		this.updateuser = _updateuser;
	}

	public String getUpdateuser() {
		return this.updateuser;
	}

	public void setStarttime(Timestamp _starttime) {
		firePropertyChange("starttime", this.starttime, _starttime);
		this.starttime = _starttime;
	}

	public Timestamp getStarttime() {
		return this.starttime;
	}

	public void setEndtime(Timestamp _endtime) {
		firePropertyChange("endtime", this.endtime, _endtime);
		this.endtime = _endtime;
	}

	public Timestamp getEndtime() {
		return this.endtime;
	}

	public void setCnname(String _cnname) {
		firePropertyChange("cnname", this.cnname, _cnname);
		this.cnname = _cnname;
	}

	public String getCnname() {
		return this.cnname;
	}

	/**
	 * Sixteen properties map one-to-one to the sixteen columns in getSearchSQL's SELECT list;
	 * sysid comes from RO_ROLE.SYSID and cnname from RO_ROLE.CNNAME.
	 */
	protected void setupFields() throws DAOException {
		addField("personuuid", "RO_RIGHTSHORTCUT.PERSONUUID");
		addField("stoped", "RO_RIGHTSHORTCUT.STOPED");
		addField("roleid", "RO_ROLE.ROLEID");
		addField("sysid", "RO_ROLE.SYSID");
		addField("roledesc", "RO_ROLE.ROLEDESC");
		addField("status", "RO_ROLE.STATUS");
		addField("createtime", "RO_ROLE.CREATETIME");
		addField("sequenceno", "RO_ROLE.SEQUENCENO");
		addField("rolecode", "RO_ROLE.ROLECODE");
		addField("updatetime", "RO_ROLE.UPDATETIME");
		addField("createuser", "RO_ROLE.CREATEUSER");
		addField("createby", "RO_ROLE.CREATEBY");
		addField("updateuser", "RO_ROLE.UPDATEUSER");
		addField("starttime", "RO_ROLE.STARTTIME");
		addField("endtime", "RO_ROLE.ENDTIME");
		addField("cnname", "RO_ROLE.CNNAME");
	}

	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT DISTINCT ");
		sql.append("RO_RIGHTSHORTCUT.PERSONUUID,RO_RIGHTSHORTCUT.STOPED,RO_ROLE.ROLEID,RO_ROLE.SYSID,RO_ROLE.ROLEDESC,RO_ROLE.STATUS,RO_ROLE.CREATETIME,RO_ROLE.SEQUENCENO,RO_ROLE.ROLECODE,RO_ROLE.UPDATETIME,RO_ROLE.CREATEUSER,RO_ROLE.CREATEBY,RO_ROLE.UPDATEUSER,RO_ROLE.STARTTIME,RO_ROLE.ENDTIME,RO_ROLE.CNNAME ");
		sql.append(" FROM ");
		// If either table name was never set, StringBuffer.append writes the text null in its
		// place, as in FROM null RO_RIGHTSHORTCUT; with names T1 and T2 the clause reads FROM T1
		// RO_RIGHTSHORTCUT,T2 RO_ROLE.
		sql.append(new StringBuffer().append(this.table_RO_RIGHTSHORTCUT)
		                             .append(" RO_RIGHTSHORTCUT,")
		                             .append(this.table_RO_ROLE)
		                             .append(" RO_ROLE ")
		                             .toString());

		// WHERE has no leading space; it relies on the trailing space after RO_ROLE in the FROM
		// part just built.
		sql.append("WHERE RO_RIGHTSHORTCUT.ROLEID = RO_ROLE.ROLEID AND RO_RIGHTSHORTCUT.PERSONUUID = '");

		// personuuid is always compared, so an unset value yields PERSONUUID = 'null' after
		// quoteValue returns null.
		sql.append(quoteValue(this.personuuid));
		sql.append("'");

		// The group filter is added only when isfromgroup is non-null; an empty string still adds
		// the condition ISFROMGROUP=''.
		if (this.isfromgroup != null) {
			sql.append(" AND RO_RIGHTSHORTCUT.ISFROMGROUP='");
			sql.append(quoteValue(this.isfromgroup));
			sql.append("'");
		}

		// _orderByFields comes from SearchDAO and is appended as written, without quoteValue, so
		// it must hold column expressions such as RO_ROLE.SEQUENCENO; when it is null, the rows
		// come back in no set order.
		if (this._orderByFields != null) {
			sql.append(" ORDER BY ");
			sql.append(this._orderByFields);
		}

		return sql.toString();
	}

	// Doubles single quotes so the value stays inside its SQL string literal.
	private static String quoteValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public String getTable_RO_RIGHTSHORTCUT() {
		return this.table_RO_RIGHTSHORTCUT;
	}

	/**
	 * This is a plain setter with no property change, unlike the setters of mapped properties.
	 */
	public void setTable_RO_RIGHTSHORTCUT(String table_RO_RIGHTSHORTCUT) {
		this.table_RO_RIGHTSHORTCUT = table_RO_RIGHTSHORTCUT;
	}

	public String getTable_RO_ROLE() {
		return this.table_RO_ROLE;
	}

	public void setTable_RO_ROLE(String table_RO_ROLE) {
		this.table_RO_ROLE = table_RO_ROLE;
	}
}
