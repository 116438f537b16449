/*
 * Holds a group's role assignment plus the role's name and code, and renders them as text through
 * toJson and toString; it only stores values.
 */
package com.bralalio.ro.framework.usergroup.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class GrpRoleSearchVO extends ValueObject {
	// 用户组
	private Integer grpid;

	// 角色
	private Integer roleid;

	/**
	 * rolename and rolecode are the only fields beyond those of GrproleVO, which holds the same
	 * grpid, roleid, createtime and sysid.
	 */
	private String rolename;

	private String rolecode;

	// 创建时间
	private Timestamp createtime;

	// 目标系统id
	private Integer sysid;

	/**
	 * Every field starts null.
	 */
	public GrpRoleSearchVO() {

	}

	/**
	 * get the grpid
	 *
	 */
	public Integer getGrpid() {
		return grpid;
	}

	/**
	 * set the grpid
	 *
	 */
	public void setGrpid(Integer _grpid) {
		this.grpid = _grpid;
	}

	/**
	 * get the roleid
	 * 
	 */
	public Integer getRoleid() {
		return roleid;
	}

	/**
	 * set the roleid
	 * 
	 */
	public void setRoleid(Integer _roleid) {
		this.roleid = _roleid;
	}

	/**
	 * get the createtime
	 *
	 */
	public Timestamp getCreatetime() {
		return createtime;
	}

	/**
	 * set the createtime
	 *
	 */
	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	/**
	 * get the sysid
	 *
	 */
	public Integer getSysid() {
		return sysid;
	}

	/**
	 * set the sysid
	 *
	 */
	public void setSysid(Integer _sysid) {
		this.sysid = _sysid;
	}

	public String getRolename() {
		return rolename;
	}

	/**
	 * The value is stored as given, so toJson writes an empty string and null alike as empty
	 * quotes.
	 */
	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getRolecode() {
		return rolecode;
	}

	public void setRolecode(String rolecode) {
		this.rolecode = rolecode;
	}

	/**
	 * Emits six single-quoted pairs in the order grpid, roleid, rolename, rolecode, createtime,
	 * sysid; null values become '' and sysid has no trailing comma. Example: roleid 12 gives
	 * 'roleid':'12'.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");

		json.append("'grpid':'");
		if (grpid != null) {
			json.append(grpid);
		}
		json.append("',");

		json.append("'roleid':'");
		if (roleid != null) {
			json.append(roleid);
		}
		json.append("',");

		json.append("'rolename':'");
		if (rolename != null) {
			json.append(rolename);
		}
		json.append("',");

		json.append("'rolecode':'");
		if (rolecode != null) {
			json.append(rolecode);
		}
		json.append("',");

		json.append("'createtime':'");
		if (createtime != null) {
			json.append(createtime);
		}
		json.append("',");

		json.append("'sysid':'");
		if (sysid != null) {
			json.append(sysid);
		}
		json.append("'");

		json.append("}");
		return json.toString();
	}

	/**
	 * Prints one name = value line each for grpid, roleid, createtime and sysid, with null shown
	 * as null.
	 */
	public String toString() {

		StringBuffer voString = new StringBuffer();
		voString.append("grpid = ").append(grpid).append("\n");
		voString.append("roleid = ").append(roleid).append("\n");
		voString.append("createtime = ").append(createtime).append("\n");
		voString.append("sysid = ").append(sysid).append("\n");
		return voString.toString();
	}
}
