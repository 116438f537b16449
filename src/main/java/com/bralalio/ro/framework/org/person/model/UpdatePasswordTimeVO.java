/*
 * Carries a person key together with the time and the user of that person's latest password
 * change, through plain accessors. It renders the three values either as single-quoted object text
 * or as "name = value" lines.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class UpdatePasswordTimeVO extends ValueObject {

	/**
	 * 主健
	 */
	private String personuuid;

	/**
	 * 最新一次密码修改时间
	 */
	private Timestamp updatetime;
	
	/**
	 * 修改密码用户
	 */
	private String updateuser;

	public String getPersonuuid() {
		return personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	public Timestamp getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
	}
	
	public String getUpdateuser() {
		return updateuser;
	}

	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	/**
	 * Each value is appended as is, with no escaping, between single quotes; a null leaves the
	 * quotes empty. An all-null object gives {'personuuid':'','updatetime':'','updateuser':''},
	 * and updatetime prints in Timestamp's yyyy-mm-dd hh:mm:ss form with fractional seconds.
	 */
	public String toJson(){
		StringBuffer json = new StringBuffer();
		json.append("{");

		json.append("'personuuid':'");
		if(this.personuuid != null)
			json.append(this.personuuid);
		json.append("',");

		json.append("'updatetime':'");
		if(this.updatetime != null)
			json.append(this.updatetime);
		json.append("'");
		
		json.append(",");

		json.append("'updateuser':'");
		if(this.updateuser != null)
			json.append(this.updateuser);
		json.append("'");
		
		json.append("}");
		return json.toString();
	}
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("personuuid = ").append(this.personuuid).append("\n");
		voString.append("updatetime = ").append(this.updatetime).append("\n");
		voString.append("updateuser = ").append(this.updateuser).append("\n");
	
	return voString.toString();
	}
}
