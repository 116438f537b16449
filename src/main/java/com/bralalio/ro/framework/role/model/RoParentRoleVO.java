/*
 * Value object linking a role to its parent role within a system, with a creation time, and
 * rendered as JSON-like text or as one line per field.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class RoParentRoleVO extends ValueObject {
	/**
	 * 角色ID
	 */
	private Integer roleid;
	/**
	 * 父角色ID
	 */
	private Integer parentId;
	/**
	 * 创建时间
	 */
	private Timestamp createTime;
	/**
	 * 系统ID
	 */
	private Integer sysid;

	public Integer getRoleid() {
		return this.roleid;
	}

	public void setRoleid(Integer _roleid) {
		this.roleid = _roleid;
	}

	public Integer getParentId() {
		return this.parentId;
	}

	public void setParentId(Integer _parentId) {
		this.parentId = _parentId;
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
	 * Every field is quoted as a string, and a null field becomes ''. Example: roleid 5 and
	 * parentId 2 with the rest null give {'roleid':'5','parentId':'2','createTime':'','sysid':''}.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'roleid':'");
		if (roleid != null) {
			json.append(roleid);
		}
		json.append("',");
		json.append("'parentId':'");
		if (parentId != null) {
			json.append(parentId);
		}
		json.append("',");
		json.append("'createTime':'");
		if (createTime != null) {
			// Timestamp.toString supplies the text, so the time appears in its yyyy-mm-dd
			// hh:mm:ss.fffffffff form.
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
	 * Null fields print as "null" here, not as the empty strings toJson uses.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("roleid").append(" = ").append(this.roleid)
				.append("\n");
		voString.append("parentId").append(" = ").append(this.parentId).append("\n");
		voString.append("createTime").append(" = ").append(this.createTime).append("\n");
		voString.append("sysid").append(" = ").append(this.sysid).append("\n");
		return voString.toString();
	}

}
