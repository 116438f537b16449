/*
 * Value object holding an incompatible-role record for a role within a system, plus its creation
 * time, with JSON-like and line-per-field renderings.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class RoIncompatibilityRoleVO extends ValueObject {
	/**
	 * 不相容角色主键
	 */
	private Integer incompatibilityRoleId;
	/**
	 * 角色ID
	 */
	private Integer roleid;
	/**
	 * 创建时间
	 */
	private Timestamp createTime;
	/**
	 * 系统ID
	 */
	private Integer sysid;

	public Integer getIncompatibilityRoleId() {
		return this.incompatibilityRoleId;
	}

	public void setIncompatibilityRoleId(Integer _incompatibilityRoleId) {
		this.incompatibilityRoleId = _incompatibilityRoleId;
	}

	public Integer getRoleid() {
		return this.roleid;
	}

	public void setRoleid(Integer _roleid) {
		this.roleid = _roleid;
	}

	public Timestamp getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Timestamp _createTime) {
		this.createTime = _createTime;
	}

	public Integer getSysid() {
		return this.sysid;
	}

	public void setSysid(Integer _sysid) {
		this.sysid = _sysid;
	}

	/**
	 * Every field is written as a single-quoted string, and a null field becomes ''. Example:
	 * roleid 5 with all other fields null gives
	 * {'incompatibilityRoleId':'','roleid':'5','createTime':'','sysid':''}.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'incompatibilityRoleId':'");
		if (incompatibilityRoleId != null) {
			json.append(incompatibilityRoleId);
		}
		json.append("',");
		json.append("'roleid':'");
		if (roleid != null) {
			json.append(roleid);
		}
		json.append("',");
		json.append("'createTime':'");
		if (createTime != null) {
			// The value is appended through Timestamp.toString, so the JSON holds its yyyy-mm-dd
			// hh:mm:ss.fffffffff text, not a number.
			json.append(createTime);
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
	 * Null fields print as "null" here, unlike the empty strings in toJson.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("incompatibilityRoleId").append(" = ").append(
				this.incompatibilityRoleId).append("\n");
		voString.append("roleid").append(" = ").append(this.roleid).append("\n");
		voString.append("createTime").append(" = ").append(this.createTime)
				.append("\n");
		voString.append("sysid").append(" = ").append(this.sysid).append("\n");
		return voString.toString();
	}

}
