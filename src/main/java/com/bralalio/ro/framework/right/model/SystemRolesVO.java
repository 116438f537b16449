/*
 * Value object for one role held in one system: system name, role name and role code, each a plain
 * String set without checks. toString prints one "name = value" line per property.
 */
package com.bralalio.ro.framework.right.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * 人员在某一系统中拥有的一个角色
 */
public class SystemRolesVO extends ValueObject {

	/** 系统名称 **/
	private String systemName;

	/** 角色名称 **/
	private String roleName;

	/** 角色编码 **/
	private String roleCode;

	public SystemRolesVO() {
	}

	public String getSystemName() {
		return this.systemName;
	}

	public void setSystemName(String _systemName) {
		this.systemName = _systemName;
	}

	public String getRoleName() {
		return this.roleName;
	}

	public void setRoleName(String _roleName) {
		this.roleName = _roleName;
	}

	public String getRoleCode() {
		return this.roleCode;
	}

	public void setRoleCode(String _roleCode) {
		this.roleCode = _roleCode;
	}


	/**
	 * Properties print in declaration order, and an unset one appears as, for example, "roleCode =
	 * null".
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("systemName = ").append(systemName).append("\n");
		voString.append("roleName = ").append(roleName).append("\n");
		voString.append("roleCode = ").append(roleCode).append("\n");
		return voString.toString();
	}
}
