/*
 * Holds one organization-to-person link and the person's full name as three nullable strings, set
 * and read through accessors and rendered either as single-quoted key/value text or as name =
 * value lines.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

public class PersonOrgVO extends ValueObject{
	
	private String orguuid;
	
	private String personuuid;


	public String getOrguuid() {
		return this.orguuid;
	}

	public void setOrguuid(String _orguuid) {
		this.orguuid = _orguuid;
	}

	public String getPersonuuid() {
		return this.personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}
	
	private String fullName;
	
	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/**
	 * Writes orguuid, personuuid and fullName in that order and appends each value as it stands. A
	 * null value becomes '' with its key kept, and only the last pair has no trailing comma.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");
		
				json.append("'orguuid':'");
		if (this.orguuid != null) {
			json.append(this.orguuid);
		}
		json.append("',");

				json.append("'personuuid':'");
		if (this.personuuid != null) {
			json.append(this.personuuid);
		}
		json.append("',");

				json.append("'fullName':'");
		if (this.fullName != null) {
			json.append(this.fullName);
		}
		json.append("'");
		json.append("}");
		return json.toString();
	}

	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("orguuid = ").append(this.orguuid).append("\n");
			voString.append("personuuid = ").append(this.personuuid).append("\n");
			voString.append("fullName = ").append(this.fullName).append("\n");
			return voString.toString();
	}
}
