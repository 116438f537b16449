/*
 * Holds one user-and-subsystem cache marker made of a person UUID, a subsystem ID and a change
 * tag. Per the field comments, 0 means current and 1 means modified. Plain getters and setters
 * carry the values, and toJson and toString render them as text.
 */
package com.bralalio.ro.framework.login.assistant.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * 实体类：用户子系统缓存标识
 * 
 */
public class UserSysShortcutVO extends ValueObject {

	/**用户UUID*/
	private String personuuid;

	/**子系统ID*/
	private Integer sysid;

	/**修改标识0:当前1:修改*/
	private String changetag;

	/**
	 * get用户UUID
	 * @return 用户UUID
	 */
	public String getPersonuuid() {
		return personuuid;
	}
	/**
	 * set用户UUID
	 * @param _personuuid 用户UUID
	 */
	public void setPersonuuid(String _personuuid) {
		personuuid = _personuuid;
	}
	/**
	 * get子系统ID
	 * @return 子系统ID
	 */
	public Integer getSysid() {
		return sysid;
	}
	/**
	 * set子系统ID
	 * @param _sysid 子系统ID
	 */
	public void setSysid(Integer _sysid) {
		sysid = _sysid;
	}
	/**
	 * get修改标识0:当前1:修改
	 * @return 修改标识0:当前1:修改
	 */
	public String getChangetag() {
		return changetag;
	}
	/**
	 * set修改标识0:当前1:修改
	 * @param _changetag 修改标识0:当前1:修改
	 */
	public void setChangetag(String _changetag) {
		changetag = _changetag;
	}

	/**
	 * Builds a single-quoted, JSON-like string in which every value, sysid included, is wrapped in
	 * quotes and a null field prints as 'null', e.g.
	 * {'personuuid':'u1','sysid':'3','changetag':'1'}.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'personuuid':'").append(this.personuuid).append("',");
		json.append("'sysid':'").append(this.sysid).append("',");
		json.append("'changetag':'").append(this.changetag).append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * Writes one name = value pair per line, each ending in a newline.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("personuuid = ").append(this.personuuid).append("\n");
		voString.append("sysid = ").append(this.sysid).append("\n");
		voString.append("changetag = ").append(this.changetag).append("\n");
		return voString.toString();
	}
}
