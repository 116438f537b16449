/*
 * Holds one group-to-role assignment: group id, role id, creation time and target system id, with
 * two text renderings built field by field.
 */
package com.bralalio.ro.framework.usergroup.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * <p>
 * Title: GrproleVO
 * </p>
 * <p>
 * Description:用户组分配的角色信息
 * </p>
 */
public class GrproleVO extends ValueObject {

	// 用户组
	private Integer grpid;

	// 角色
	private Integer roleid;

	// 创建时间
	private Timestamp createtime;

	// 目标系统id
	private Integer sysid;

	/**
	 * Fields start null; nothing here sets createtime, so it stays null unless a caller sets it.
	 */
	public GrproleVO() {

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

	/**
	 * Writes four single-quoted pairs in field order, null as '', createtime through
	 * Timestamp.toString. Example: grpid 2, roleid 9, rest null gives
	 * {'grpid':'2','roleid':'9','createtime':'','sysid':''}.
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

		json.append("'createtime':'");
		if (createtime != null) {
			json.append(createtime);
		}
		json.append("',");

		json.append("'sysid':'");
		if (sysid != null) {
			json.append(sysid);
		}
		// sysid is the last pair, so its closing quote is followed directly by the brace.
		json.append("'");

		json.append("}");
		return json.toString();
	}

	/**
	 * Prints each of the four fields on its own line, showing null as null rather than empty.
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
