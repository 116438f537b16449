/*
 * Holds one RO_GRPUSER membership row of group id, person UUID and system id; completeGroup reuses
 * one instance for every row it adds or deletes, changing only personuuid.
 */
package com.bralalio.ro.framework.usergroup.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * <p>
 * Title: GrpuserVO
 * </p>
 * <p>
 * Description:用户分配的组信息
 * </p>
 */
public class GrpuserVO extends ValueObject {

	// 用户组
	private Integer grpid;

	// 人员UUID
	private String personuuid;

	// 目标系统id
	private Integer sysid;

	/**
	 * All three fields start null.
	 */
	public GrpuserVO() {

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
	 * get the personuuid
	 * 
	 */
	public String getPersonuuid() {
		return personuuid;
	}

	/**
	 * set the personuuid
	 * 
	 */
	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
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
		// UserGroupByUserImp.create sets this just before each insert.
		this.sysid = _sysid;
	}

	/**
	 * Example: grpid 3, personuuid abc and sysid null give
	 * {'grpid':'3','personuuid':'abc','sysid':''}.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");

		json.append("'grpid':'");
		if (grpid != null) {
			json.append(grpid);
		}
		json.append("',");

		json.append("'personuuid':'");
		if (personuuid != null) {
			json.append(personuuid);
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
	 * Three name = value lines, with null printed as null.
	 */
	public String toString() {

		StringBuffer voString = new StringBuffer();
		voString.append("grpid = ").append(grpid).append("\n");
		voString.append("personuuid = ").append(personuuid).append("\n");
		voString.append("sysid = ").append(sysid).append("\n");
		return voString.toString();
	}
}
