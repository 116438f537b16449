/*
 * Search bean for the roles granted to one user group. Its setters hold the query values, and
 * getSearchSQL splices them with two table names into a join of a group-role table and a role
 * table. The SQL aliases those tables as RO_GRPROLE and RO_ROLE, which is why setupFields
 * qualifies every column with those aliases. Both table-name setters must be called before
 * getSearchSQL, since their values go straight into the FROM clause.
 */
package com.bralalio.ro.framework.usergroup.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class GroupRoleSearchDAO extends SearchDAO {
	private Integer sysid;
	private Integer grpid;
	private Integer roleid;
	private String rolename;
	private String rolecode;
	private String grprole_table;
	private String role_table;


	/**
	 * 返回sysid
	 */
	public Integer getSysid() {
		return sysid;
	}

	/**
	 * 设置sysid
	 */
	public void setSysid(Integer _sysid) {
		// The old value goes to firePropertyChange before the field is overwritten, and the
		// property name matches the one addField uses in setupFields.
		this.firePropertyChange("sysid", this.sysid, _sysid);
		this.sysid = _sysid;
	}

	/**
	 * 设置grpid
	 */
	public void setGrpid(Integer _grpid) {
		this.firePropertyChange("grpid", this.grpid, _grpid);
		this.grpid = _grpid;
	}

	/**
	 * 返回grpid
	 */
	public Integer getGrpid() {
		return grpid;
	}

	/**
	 * 返回roleid
	 */
	public Integer getRoleid() {
		return roleid;
	}

	/**
	 * 设置roleid
	 */
	public void setRoleid(Integer _roleid) {
		this.firePropertyChange("roleid", this.roleid, _roleid);
		this.roleid = _roleid;
	}

	/**
	 * 返回角色名称
	 */
	public String getRolename() {
		return rolename;
	}

	/**
	 * 设置角色名称
	 */
	public void setRolename(String _rolename) {
		this.firePropertyChange("rolename", this.rolename, _rolename);
		this.rolename = _rolename;
	}

	/**
	 * 返回角色编码
	 */
	public String getRolecode() {
		return rolecode;
	}

	/**
	 * 设置角色编码
	 */
	public void setRolecode(String _rolecode) {
		this.firePropertyChange("rolecode", this.rolecode, _rolecode);
		this.rolecode = _rolecode;
	}

	/**
	 * 用户组角色关系表
	 */
	public String getGrprole_table() {
		return grprole_table;
	}

	/**
	 * Unlike the bean setters above, this setter and setRole_table fire no property change.
	 */
	public void setGrprole_table(String grprole_table) {
		this.grprole_table = grprole_table;
	}
	/**
	 * 角色表
	 */
	public String getRole_table() {
		return role_table;
	}

	public void setRole_table(String role_table) {
		this.role_table = role_table;
	}

	protected void setupFields() throws DAOException {
		this.addField("sysid",		"RO_GRPROLE.sysid");
		this.addField("grpid",		"RO_GRPROLE.GRPID");
		this.addField("roleid",		"RO_GRPROLE.ROLEID");
		this.addField("rolecode",	"RO_ROLE.rolecode");
		this.addField("rolename",	"RO_ROLE.cnname");
	}


	/**
	 * For sysid 3 and grpid 7 the text ends with "where RO_GRPROLE.roleid = RO_ROLE.roleid and
	 * RO_GRPROLE.sysid =3 and RO_GRPROLE.grpid=7". Both values are appended with no null check, so
	 * set them before calling.
	 */
	protected String getSearchSQL() {
		 StringBuffer sql = new StringBuffer("select RO_GRPROLE.GRPID,RO_GRPROLE.ROLEID,RO_ROLE.rolecode,RO_ROLE.cnname ");
		 sql.append(new StringBuffer()
		 .append(" from ").append(this.grprole_table)
		 .append("  RO_GRPROLE,").append(this.role_table)
		 .append(" RO_ROLE where RO_GRPROLE.roleid = RO_ROLE.roleid").toString());
         sql.append(new StringBuffer().append(" and RO_GRPROLE.sysid =").append(this.sysid).toString());
         sql.append(new StringBuffer().append(" and RO_GRPROLE.grpid=").append(this.grpid).toString());
		return sql.toString();
	}

}
