/*
 * Links a person identifier to a position code under a numeric pid, with get/set pairs that store
 * values unchecked. toJson writes pid, pcode and personuuid as single-quoted pairs, leaving null
 * values empty and appending the Strings without escaping. toString prints one "name = value" line
 * each.
 */
package com.bralalio.ro.framework.org.position.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * 人员职务关联关系表VO
 */
public class PersonPositionVO extends ValueObject {

	/**
			 * 1流水号
			 * 
			 */
	private Integer pid;
	/**
			 * 主组织对应的职务代码
			 * 
			 */
	private String pcode;
	/**
			 * 唯一标识
			 * 
			 */
	private String personuuid;

	/**
	 *  * 1流水号  *         *
	 */
	public Integer getPid() {
		return this.pid;
	}

	/**
	 *  * 1流水号  *
	 */
	public void setPid(Integer _pid) {
		this.pid = _pid;
	}

	/**
	 *  * 主组织对应的职务代码  *         *
	 */
	public String getPcode() {
		return this.pcode;
	}

	/**
	 *  * 主组织对应的职务代码  *
	 */
	public void setPcode(String _pcode) {
		this.pcode = _pcode;
	}

	/**
	 *  * 唯一标识  *         *
	 */
	public String getPersonuuid() {
		return this.personuuid;
	}

	/**
	 *  * 唯一标识  *
	 */
	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	/**
	 * Get Json data
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'pid':'");
		if (pid != null) {
			json.append(pid);
		}
		json.append("',");
		json.append("'pcode':'");
		if (pcode != null) {
			json.append(pcode);
		}
		json.append("',");
		json.append("'personuuid':'");
		if (personuuid != null) {
			json.append(personuuid);
		}
		// The final pair closes with a bare quote and no comma, so pid 7 with the other fields
		// null yields {'pid':'7','pcode':'','personuuid':''}.
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * Override the toString
	 * 
	 * @return a String object
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("pid = ").append(pid).append("\n");
		voString.append("pcode = ").append(pcode).append("\n");
		voString.append("personuuid = ").append(personuuid).append("\n");
		return voString.toString();
	}
}
