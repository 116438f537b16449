/*
 * Builds a search over right shortcuts that lists the roles each person holds and the system each
 * role belongs to, with the person's full name and account user id joined in. Callers set sysid,
 * orguuid and personuuid before getSearchSQL is called. sysid picks which physical tables
 * TableUtil names, orguuid limits rows to one organisation's members, and personuuid limits them
 * to one person. setupFields pairs each result property with a column that getSearchSQL selects,
 * so the two lists must change together.
 */
package com.bralalio.ro.framework.right.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.ro.framework.util.TableUtil;

public class OrgPersonRoleSearchDAO extends SearchDAO {
	private String personuuid;
	private String personname;
	private String sysname;
	private Integer roleid;
	private Integer sysid;
	private String rolecode;
	private String rolename;
	private String orguuid;
	private Integer grpid;
	private String userid;
	private String grpname;
	private String grpfrom;
	private String createdtype;
	
	public String getCreatedtype() {
		return createdtype;
	}

	public void setCreatedtype(String createdtype) {
		this.createdtype = createdtype;
	}

	public String getGrpfrom() {
		return grpfrom;
	}

	public void setGrpfrom(String grpfrom) {
		this.grpfrom = grpfrom;
	}

	public String getGrpname() {
		return grpname;
	}

	public void setGrpname(String grpname) {
		this.grpname = grpname;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setPersonuuid(String _personuuid) {
		// The old value is passed to firePropertyChange before the field is overwritten, so the
		// event carries both values; setters without this call, such as setOrguuid, change the
		// field silently.
		firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	public String getPersonuuid() {
		return this.personuuid;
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

	public void setRolecode(String _rolecode) {
		firePropertyChange("rolecode", this.rolecode, _rolecode);
		this.rolecode = _rolecode;
	}

	public String getRolecode() {
		return this.rolecode;
	}

	public void setRolename(String _rolename) {
		firePropertyChange("rolename", this.rolename, _rolename);
		this.rolename = _rolename;
	}

	public String getRolename() {
		return this.rolename;
	}

	public Integer getGrpid() {
		return this.grpid;
	}

	public void setGrpid(Integer grpid) {
		this.grpid = grpid;
	}

	public String getOrguuid() {
		return this.orguuid;
	}

	public void setOrguuid(String orguuid) {
		this.orguuid = orguuid;
	}

	public String getPersonname() {
		return this.personname;
	}

	public void setPersonname(String personname) {
		this.personname = personname;
	}

	public String getSysname() {
		return this.sysname;
	}

	public void setSysname(String sysname) {
		this.sysname = sysname;
	}

	/**
	 * Eight properties map to the eight columns in getSearchSQL's SELECT list; createdtype reads
	 * RO_RIGHTSHORTCUT.ISFROMGROUP and rolename reads RO_ROLE.CNNAME, so property names and column
	 * names differ.
	 */
	protected void setupFields() throws DAOException {
		addField("personuuid", "RO_RIGHTSHORTCUT.PERSONUUID");
		addField("personname", "RO_PERSON.FULL_NAME");
		addField("sysname", "RO_SYSTEM.SYSNAME");
		addField("roleid", "RO_ROLE.ROLEID");
		addField("rolecode", "RO_ROLE.ROLECODE");
		addField("rolename", "RO_ROLE.CNNAME");
		addField("userid", "RO_PERSONACCOUNT.USERID");
		addField("createdtype", "RO_RIGHTSHORTCUT.ISFROMGROUP");
	}

	protected String getSearchSQL() {
		String RO_RIGHTSHORTCUT_TABLE = null;
		String RO_ROLE_TABLE = null;
		String RO_UGRP_UNIT_TABLE = null;
		String RO_USERGROUP_TABLE = null;
		// With a sysid the table names come from TableUtil.getTableName for that system, for
		// example sysid 3 yields getTableName("RO_RIGHTSHORTCUT", 3); without one,
		// getUnitTableName supplies them.
		if (this.sysid != null) {
			RO_RIGHTSHORTCUT_TABLE = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysid);
			RO_ROLE_TABLE = TableUtil.getTableName("RO_ROLE", sysid);
			RO_UGRP_UNIT_TABLE = TableUtil.getTableName("RO_UGRP_UNIT", sysid);
			RO_USERGROUP_TABLE = TableUtil.getTableName("RO_USERGROUP", sysid);
		} else {
			RO_RIGHTSHORTCUT_TABLE = TableUtil.getUnitTableName("RO_RIGHTSHORTCUT");
			RO_ROLE_TABLE = TableUtil.getUnitTableName("RO_ROLE");
			RO_UGRP_UNIT_TABLE = TableUtil.getUnitTableName("RO_UGRP_UNIT");
			RO_USERGROUP_TABLE = TableUtil.getUnitTableName("RO_USERGROUP");
		}

		StringBuffer sql = new StringBuffer();
		sql.append("SELECT DISTINCT ");
		sql.append(" RO_RIGHTSHORTCUT.PERSONUUID,RO_RIGHTSHORTCUT.ISFROMGROUP,RO_PERSON.FULL_NAME,RO_PERSONACCOUNT.USERID,RO_ROLE.ROLEID,RO_ROLE.ROLECODE,RO_ROLE.CNNAME,RO_SYSTEM.SYSNAME ");
		sql.append(" FROM ");
		// Each resolved table name is given the plain table name as alias, so the WHERE clause can
		// refer to RO_RIGHTSHORTCUT and RO_ROLE whichever physical table was chosen.
		sql.append(RO_RIGHTSHORTCUT_TABLE);
		sql.append(" RO_RIGHTSHORTCUT,");
		sql.append(RO_ROLE_TABLE);
		sql.append(" RO_ROLE,");
		sql.append(" RO_PERSON,RO_SYSTEM,RO_PERSONACCOUNT ");
		// RO_ORGPERSON is listed only when orguuid is non-null, and the organisation condition
		// below depends on it being in the FROM list.
		if(this.orguuid!=null)
		{
			sql.append(" ,RO_ORGPERSON");
		}
		sql.append(" WHERE RO_RIGHTSHORTCUT.ROLEID = RO_ROLE.ROLEID ");
		sql.append(" AND RO_PERSONACCOUNT.PERSONUUID = RO_PERSON.PERSONUUID ");
		sql.append(" AND RO_RIGHTSHORTCUT.PERSONUUID = RO_PERSON.PERSONUUID ");
		sql.append(" AND RO_SYSTEM.SYSID = RO_RIGHTSHORTCUT.SYSID ");
		// ORDER BY must come last, so it is written here only when no person filter will follow;
		// for orguuid "O1" and no personuuid the query ends with RO_ORGPERSON.PERSONUUID =
		// RO_RIGHTSHORTCUT.PERSONUUID ORDER BY RO_PERSON.FULL_NAME.
		if(this.orguuid!=null&&!this.orguuid.equals(""))
		{
			sql.append(" AND RO_ORGPERSON.ORGUUID = '");
			sql.append(quoteValue(this.orguuid));
			sql.append("' AND RO_ORGPERSON.PERSONUUID = RO_RIGHTSHORTCUT.PERSONUUID ");
			if(this.personuuid==null||this.personuuid.equals(""))
			{
				sql.append(" ORDER BY ");
				sql.append(" RO_PERSON.FULL_NAME");
			}
		}
		// With a person filter the rows are sorted by system name instead, and when neither
		// orguuid nor personuuid is set no ORDER BY is written at all.
		if(this.personuuid!=null&&!this.personuuid.equals(""))
		{
			sql.append(" AND RO_RIGHTSHORTCUT.PERSONUUID = '");
			sql.append(quoteValue(this.personuuid));
			sql.append("'");
			sql.append(" ORDER BY ");
			sql.append(" RO_SYSTEM.SYSNAME");
		}
		return sql.toString();
	}

	// Doubles single quotes so the value stays inside its SQL string literal.
	private static String quoteValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
