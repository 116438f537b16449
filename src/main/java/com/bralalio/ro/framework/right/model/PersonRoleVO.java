/*
 * Carries one person-role record of ids, role text, string flags, audit user names and four
 * Timestamps as unchecked get/set properties. Besides storage it only formats itself: toJson
 * builds a single-quoted key/value string that writes null fields as empty quotes, and toString
 * builds one line per field that shows them as null.
 */
package com.bralalio.ro.framework.right.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class PersonRoleVO extends ValueObject{

	private String personuuid;
	/**
	 * isfromgroup and stoped are free-form strings; nothing here checks or converts their values.
	 */
	private String isfromgroup;
	private String stoped;
	private Integer roleid;
	private Integer sysid;
	private String roledesc;
	private String status;
	private Timestamp createtime;
	private Integer sequenceno;
	private String rolecode;
	private Timestamp updatetime;
	private String createuser;
	private String createby;
	private String updateuser;
	/**
	 * starttime and endtime are stored independently; nothing here checks that one comes before
	 * the other.
	 */
	private Timestamp starttime;
	private Timestamp endtime;
	private String cnname;

	public String getPersonuuid() {
		return personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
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

	public Integer getRoleid() {
		return roleid;
	}

	public void setRoleid(Integer _roleid) {
		this.roleid = _roleid;
	}

	public Integer getSysid() {
		return sysid;
	}

	public void setSysid(Integer _sysid) {
		this.sysid = _sysid;
	}

	public String getRoledesc() {
		return roledesc;
	}

	public void setRoledesc(String _roledesc) {
		this.roledesc = _roledesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String _status) {
		this.status = _status;
	}

	public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	public void setSequenceno(Integer _sequenceno) {
		this.sequenceno = _sequenceno;
	}

	public String getRolecode() {
		return rolecode;
	}

	public void setRolecode(String _rolecode) {
		this.rolecode = _rolecode;
	}

	public Timestamp getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String _createuser) {
		this.createuser = _createuser;
	}

	public String getCreateby() {
		return createby;
	}

	public void setCreateby(String _createby) {
		this.createby = _createby;
	}

	public String getUpdateuser() {
		return updateuser;
	}

	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	public Timestamp getStarttime() {
		return starttime;
	}

	public void setStarttime(Timestamp _starttime) {
		this.starttime = _starttime;
	}

	public Timestamp getEndtime() {
		return endtime;
	}

	public void setEndtime(Timestamp _endtime) {
		this.endtime = _endtime;
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String _cnname) {
		this.cnname = _cnname;
	}

	/**
	 *
	 * <p/>
	 * 方法描述:输出成json格式
	 * @return
	 * String
	 */
	public String toJson() {
		// Emits all seventeen fields in declaration order as 'key':'value' pairs, with commas
		// between pairs and none after the last.
		StringBuffer json = new StringBuffer();

		// Keys and values use single quotes, not the double quotes strict JSON requires, so
		// consumers must accept that form.
		json.append("{");
		json.append("'personuuid':'");
		// Every field is guarded this way, so a null leaves the quotes empty instead of printing
		// null; for example roleid 5 and sysid null give 'roleid':'5','sysid':''. An empty string
		// and a null field therefore produce the same output.
		if (personuuid != null) {
			json.append(personuuid);
		}
		json.append("',");
		json.append("'isfromgroup':'");
		if (isfromgroup != null) {
			json.append(isfromgroup);
		}
		json.append("',");
		json.append("'stoped':'");
		if (stoped != null) {
			json.append(stoped);
		}
		json.append("',");
		// Integer fields are written as decimal text inside quotes, so a reader receives strings
		// rather than numbers.
		json.append("'roleid':'");
		if (roleid != null) {
			json.append(roleid);
		}
		json.append("',");
		json.append("'sysid':'");
		if (sysid != null) {
			json.append(sysid);
		}
		json.append("',");
		json.append("'roledesc':'");
		if (roledesc != null) {
			json.append(roledesc);
		}
		json.append("',");
		json.append("'status':'");
		if (status != null) {
			json.append(status);
		}
		json.append("',");
		// The Timestamp fields print through Timestamp.toString, in the form yyyy-mm-dd
		// hh:mm:ss.fffffffff; toString below uses the same form.
		json.append("'createtime':'");
		if (createtime != null) {
			json.append(createtime);
		}
		json.append("',");
		json.append("'sequenceno':'");
		if (sequenceno != null) {
			json.append(sequenceno);
		}
		json.append("',");
		json.append("'rolecode':'");
		if (rolecode != null) {
			json.append(rolecode);
		}
		json.append("',");
		json.append("'updatetime':'");
		if (updatetime != null) {
			json.append(updatetime);
		}
		json.append("',");
		json.append("'createuser':'");
		if (createuser != null) {
			json.append(createuser);
		}
		json.append("',");
		json.append("'createby':'");
		if (createby != null) {
			json.append(createby);
		}
		json.append("',");
		json.append("'updateuser':'");
		if (updateuser != null) {
			json.append(updateuser);
		}
		json.append("',");
		json.append("'starttime':'");
		if (starttime != null) {
			json.append(starttime);
		}
		json.append("',");
		json.append("'endtime':'");
		if (endtime != null) {
			json.append(endtime);
		}
		json.append("',");
		// cnname is the final pair, so only a closing quote follows it; a field added after it
		// needs a comma here.
		json.append("'cnname':'");
		if (cnname != null) {
			json.append(cnname);
		}
		json.append("'");
		json.append("}");

		return json.toString();
	}

	public String toString(){
		// Unlike toJson, nulls are not filtered here and print as null; every line, including the
		// last, ends with a newline.
		StringBuffer voString=new StringBuffer();
		voString.append("personuuid = ").append(personuuid).append("\n");
		voString.append("isfromgroup = ").append(isfromgroup).append("\n");
		voString.append("stoped = ").append(stoped).append("\n");
		voString.append("roleid = ").append(roleid).append("\n");
		voString.append("sysid = ").append(sysid).append("\n");
		voString.append("roledesc = ").append(roledesc).append("\n");
		voString.append("status = ").append(status).append("\n");
		voString.append("createtime = ").append(createtime).append("\n");
		voString.append("sequenceno = ").append(sequenceno).append("\n");
		voString.append("rolecode = ").append(rolecode).append("\n");
		voString.append("updatetime = ").append(updatetime).append("\n");
		voString.append("createuser = ").append(createuser).append("\n");
		voString.append("createby = ").append(createby).append("\n");
		voString.append("updateuser = ").append(updateuser).append("\n");
		voString.append("starttime = ").append(starttime).append("\n");
		voString.append("endtime = ").append(endtime).append("\n");
		voString.append("cnname = ").append(cnname).append("\n");
		return voString.toString();
	}
}
