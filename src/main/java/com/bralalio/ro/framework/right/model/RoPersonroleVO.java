/*
 * Holds one person-to-role assignment within a system, along with its creation time. It renders
 * itself either as a single-quoted key/value string or as one line per field.
 */
package com.bralalio.ro.framework.right.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class RoPersonroleVO extends ValueObject{

	private Integer roleid;
	private String personuuid;
	private Timestamp createtime;
	private Integer sysid;

	public Integer getRoleid() {
		return roleid;
	}

	public void setRoleid(Integer _roleid) {
		this.roleid = _roleid;
	}

	public String getPersonuuid() {
		return personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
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
		// Writes roleid, personuuid, createtime and sysid in that order, and a null field leaves
		// empty quotes, so roleid 2 with nothing else set gives
		// {'roleid':'2','personuuid':'','createtime':'','sysid':''}.
		StringBuffer json = new StringBuffer();

		json.append("{");
		json.append("'roleid':'");
		if (roleid != null) {
			json.append(roleid);
		}
		json.append("',");
		json.append("'personuuid':'");
		if (personuuid != null) {
			json.append(personuuid);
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
		// sysid is the last pair, so it takes no trailing comma.
		json.append("'");
		json.append("}");

		return json.toString();
	}

	public String toString(){
		// Shows nulls as null, one newline-ended 'name = value' line per field.
		StringBuffer voString=new StringBuffer();
		voString.append("roleid = ").append(roleid).append("\n");
		voString.append("personuuid = ").append(personuuid).append("\n");
		voString.append("createtime = ").append(createtime).append("\n");
		voString.append("sysid = ").append(sysid).append("\n");
		return voString.toString();
	}
}
