/*
 * Records one person's tie to one organization as orguuid, personuuid and an isbelong string, with
 * plain accessors and two text renderings of the same three values.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

public class RoOrgpersonVO extends ValueObject {
	private String orguuid;
	
	private String personuuid;
	
	private String isbelong;
	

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

	public String getIsbelong() {
		return this.isbelong;
	}

	public void setIsbelong(String _isbelong) {
		this.isbelong = _isbelong;
	}


	/**
	 * Each key is always written and a null value becomes ''. isbelong closes the object without a
	 * trailing comma, so with only orguuid set to a, the output is
	 * {'orguuid':'a','personuuid':'','isbelong':''}.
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

				json.append("'isbelong':'");
		if (this.isbelong != null) {
			json.append(this.isbelong);
		}
		json.append("'");
		json.append("}");
		return json.toString();
	}

	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("orguuid = ").append(this.orguuid).append("\n");
			voString.append("personuuid = ").append(this.personuuid).append("\n");
			voString.append("isbelong = ").append(this.isbelong).append("\n");
			return voString.toString();
	}
}
