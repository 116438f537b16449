/*
 * Mutable bean that joins the cnname, enname, orgcode, orglevelcode, parentorguuid, sequenceno and
 * deltag fields with orguuid, personuuid and isbelong in one flat record. It starts empty from the
 * no-arg constructor, setters store values unchanged, and toString prints all ten fields one per
 * line.
 */
package com.bralalio.ro.framework.org.version.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

public class OrgpersonVO extends ValueObjectBase {

	/**
	 * The setters for these seven fields take a parameter with the same name as the field, so the
	 * this. prefix on each assignment is required; without it the parameter would be assigned to
	 * itself.
	 */
	private String cnname;
	private String orgcode;
	private String enname;
	private String orglevelcode;
	private String parentorguuid;
	private Integer sequenceno;
	private String deltag;
	
	private String orguuid;

	private String personuuid;

	private String isbelong;

	/**
	 * Leaves all ten fields null; a filled instance needs one setter call per field.
	 */
	public OrgpersonVO() {

	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String cnname) {
		this.cnname = cnname;
	}

	public String getOrgcode() {
		return orgcode;
	}

	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}

	public String getEnname() {
		return enname;
	}

	public void setEnname(String enname) {
		this.enname = enname;
	}

	public String getOrglevelcode() {
		return orglevelcode;
	}

	public void setOrglevelcode(String orglevelcode) {
		this.orglevelcode = orglevelcode;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	public void setSequenceno(Integer sequenceno) {
		this.sequenceno = sequenceno;
	}

	public String getDeltag() {
		return deltag;
	}

	public void setDeltag(String deltag) {
		this.deltag = deltag;
	}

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
	 * Prints ten "label = value" lines, each ending in a newline, in an order that differs from
	 * declaration: orguuid comes first, then the name, code and level fields, parentorguuid,
	 * sequenceno, deltag, personuuid and isbelong; unset fields print as null.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("orguuid").append(" = ").append(orguuid).append("\n");
		// cnname and enname are printed under the labels orgcnname and orgenname, so text searches
		// on this output must use those labels rather than the field names.
		voString.append("orgcnname").append(" = ").append(cnname).append("\n");
		voString.append("orgenname").append(" = ").append(enname).append("\n");
		voString.append("orgcode").append(" = ").append(orgcode).append("\n");
		voString.append("orglevelcode").append(" = ").append(orglevelcode)
				.append("\n");
		voString.append("parentorguuid").append(" = ").append(parentorguuid).append("\n");
		voString.append("sequenceno").append(" = ").append(sequenceno)
				.append("\n");
		voString.append("deltag").append(" = ").append(deltag).append("\n");
		voString.append("personuuid").append(" = ").append(personuuid).append(
				"\n");
		voString.append("isbelong").append(" = ").append(isbelong).append("\n");
		return voString.toString();
	}

	/**
	 * The parentorguuid accessors sit after toString but work like the rest: the setter stores the
	 * given value unchanged and the getter returns it.
	 */
	public String getParentorguuid() {
		return parentorguuid;
	}

	public void setParentorguuid(String parentorguuid) {
		this.parentorguuid = parentorguuid;
	}
}
