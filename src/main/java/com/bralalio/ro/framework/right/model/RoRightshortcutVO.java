/*
 * Holds one row, keyed by rscid, that ties a person to a role and a group within a system, with
 * the string flags isfromgroup and stoped. Beyond get/set it only renders itself as a
 * single-quoted key/value string or as one line per field.
 */
package com.bralalio.ro.framework.right.model;

import com.bralalio.j2ee.vo.ValueObject;

public class RoRightshortcutVO extends ValueObject{

	/**
	 * rscid comes first in both output methods; nothing here assigns it, so it stays null until it
	 * is set.
	 */
	private Integer rscid;
	private String personuuid;
	private Integer roleid;
	private String isfromgroup;
	private String stoped;
	private Integer grpid;
	private Integer sysid;

	public Integer getRscid() {
		return rscid;
	}

	public void setRscid(Integer _rscid) {
		this.rscid = _rscid;
	}

	public String getPersonuuid() {
		return personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	public Integer getRoleid() {
		return roleid;
	}

	public void setRoleid(Integer _roleid) {
		this.roleid = _roleid;
	}

	public String getIsfromgroup() {
		return isfromgroup;
	}

	public void setIsfromgroup(String _isfromgroup) {
		this.isfromgroup = _isfromgroup;
	}

	public String getStoped() {
		return stoped;
	}

	public void setStoped(String _stoped) {
		this.stoped = _stoped;
	}

	public Integer getGrpid() {
		return grpid;
	}

	public void setGrpid(Integer _grpid) {
		this.grpid = _grpid;
	}

	public Integer getSysid() {
		return sysid;
	}

	public void setSysid(Integer _sysid) {
		this.sysid = _sysid;
	}

	/**
	 *
	 * <p/>
	 * 方法描述:输出成json格式
	 * @return
	 * String
	 */
	public String toJson() {
		// Emits the seven fields in declaration order as 'key':'value' pairs, and a null field
		// leaves empty quotes; for example rscid 10 with grpid null gives 'rscid':'10' and
		// 'grpid':''.
		StringBuffer json = new StringBuffer();

		json.append("{");
		json.append("'rscid':'");
		if (rscid != null) {
			json.append(rscid);
		}
		json.append("',");
		json.append("'personuuid':'");
		if (personuuid != null) {
			json.append(personuuid);
		}
		json.append("',");
		json.append("'roleid':'");
		if (roleid != null) {
			json.append(roleid);
		}
		json.append("',");
		json.append("'isfromgroup':'");
		if (isfromgroup != null) {
			// isfromgroup and stoped are copied as they are; no value is checked or mapped.
			json.append(isfromgroup);
		}
		json.append("',");
		json.append("'stoped':'");
		if (stoped != null) {
			json.append(stoped);
		}
		json.append("',");
		json.append("'grpid':'");
		if (grpid != null) {
			json.append(grpid);
		}
		json.append("',");
		json.append("'sysid':'");
		if (sysid != null) {
			json.append(sysid);
		}
		// sysid closes the object without a trailing comma; a field added after it needs one here.
		json.append("'");
		json.append("}");

		return json.toString();
	}

	public String toString(){
		// Unlike toJson, null fields print as null, on one newline-ended line each.
		StringBuffer voString=new StringBuffer();
		voString.append("rscid = ").append(rscid).append("\n");
		voString.append("personuuid = ").append(personuuid).append("\n");
		voString.append("roleid = ").append(roleid).append("\n");
		voString.append("isfromgroup = ").append(isfromgroup).append("\n");
		voString.append("stoped = ").append(stoped).append("\n");
		voString.append("grpid = ").append(grpid).append("\n");
		voString.append("sysid = ").append(sysid).append("\n");
		return voString.toString();
	}
}
