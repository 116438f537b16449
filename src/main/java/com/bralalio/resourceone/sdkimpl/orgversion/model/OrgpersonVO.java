/*
 * Holds three text properties, an org uuid, a person uuid and an isbelong value, which are stored
 * and returned as given without checks. toJson builds a single-quoted key/value text of the three
 * and toString gives one line per field, both reading the current values in declaration order.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.model;

import com.bralalio.j2ee.vo.ValueObject;

public class OrgpersonVO extends ValueObject {
	private String orguuid;
	private String personuuid;
	private String isbelong;

	
	public String getOrguuid() {
		return orguuid;
	}

	public void setOrguuid(String _orguuid) {
		this.orguuid = _orguuid;
	}

	
	public String getPersonuuid() {
		return personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	
	public String getIsbelong() {
		return isbelong;
	}

	public void setIsbelong(String _isbelong) {
		this.isbelong = _isbelong;
	}



	
	/**
	 * Values are appended as they are, so a null field shows as the text null inside its quotes,
	 * e.g. 'isbelong':'null'.
	 */
	public String toJson() {
		return (new StringBuffer())
				.append("{")
				.append("'orguuid':'").append(orguuid).append("', ")
				.append("'personuuid':'").append(personuuid).append("', ")
				.append("'isbelong':'").append(isbelong).append("'")
				.append(" }").toString();
	}

	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("personuuid = ").append(personuuid).append("\n");
		voString.append("isbelong = ").append(isbelong).append("\n");
		return voString.toString();
	}
}
