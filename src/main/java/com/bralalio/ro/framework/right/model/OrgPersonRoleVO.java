/*
 * Holds one row linking a person, an organisation, a system, a role and a group as unchecked
 * get/set properties. Besides storage it only renders itself two ways: toJson builds a
 * single-quoted key/value string, and toString builds a dump with one line per field.
 */
package com.bralalio.ro.framework.right.model;

import com.bralalio.j2ee.vo.ValueObject;

public class OrgPersonRoleVO extends ValueObject{

    private String personuuid;
	private String personname;
	private String sysname;
	private Integer roleid;
	private Integer sysid;
	private String rolecode;
	private String rolename;
	private String orguuid;
	private Integer grpid;
	private String userid;
	private String grpname;
	private String grpfrom;
	private String createdtype;
	/**
	 * appuuid is declared after the other fields but is emitted just before createdtype in both
	 * toJson and toString.
	 */
	private String appuuid;
    /**
     * @return the appuuid
     */
    public String getAppuuid() {
        return appuuid;
    }
    /**
     * @param appuuid the appuuid to set
     */
    public void setAppuuid(String appuuid) {
        this.appuuid = appuuid;
    }

	public String getPersonuuid() {
		return personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	public String getPersonname() {
		return personname;
	}

	public void setPersonname(String _personname) {
		this.personname = _personname;
	}

	public String getSysname() {
		return sysname;
	}

	public void setSysname(String _sysname) {
		this.sysname = _sysname;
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

	public String getRolecode() {
		return rolecode;
	}

	public void setRolecode(String _rolecode) {
		this.rolecode = _rolecode;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String _rolename) {
		this.rolename = _rolename;
	}

	public String getOrguuid() {
		return orguuid;
	}

	public void setOrguuid(String _orguuid) {
		this.orguuid = _orguuid;
	}

	public Integer getGrpid() {
		return grpid;
	}

	public void setGrpid(Integer _grpid) {
		this.grpid = _grpid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String _userid) {
		this.userid = _userid;
	}

	public String getGrpname() {
		return grpname;
	}

	public void setGrpname(String _grpname) {
		this.grpname = _grpname;
	}

	public String getGrpfrom() {
		return grpfrom;
	}

	public void setGrpfrom(String _grpfrom) {
		this.grpfrom = _grpfrom;
	}

	public String getCreatedtype() {
		return createdtype;
	}

	public void setCreatedtype(String _createdtype) {
		this.createdtype = _createdtype;
	}

	/**
	 *
	 * <p/>
	 * 方法描述:输出成json格式
	 * @return
	 * String
	 */
	public String toJson() {
		// Writes all fourteen fields in a fixed order as 'key':'value' pairs, with commas between
		// pairs and none after the last. Values are appended directly, so a null field shows as
		// the text null, unlike the other value objects here, which leave the quotes empty; for
		// example roleid 7 and grpid null give 'roleid':'7' and 'grpid':'null'.
		StringBuffer json = new StringBuffer();

		// Keys and values are wrapped in single quotes rather than the double quotes strict JSON
		// requires, so whatever reads this output must accept that form.
		json.append("{");
		json.append("'personuuid':'").append(personuuid).append("',");
		json.append("'personname':'").append(personname).append("',");
		json.append("'sysname':'").append(sysname).append("',");
		json.append("'roleid':'").append(roleid).append("',");
		json.append("'sysid':'").append(sysid).append("',");
		json.append("'rolecode':'").append(rolecode).append("',");
		json.append("'rolename':'").append(rolename).append("',");
		json.append("'orguuid':'").append(orguuid).append("',");
		json.append("'grpid':'").append(grpid).append("',");
		json.append("'userid':'").append(userid).append("',");
		json.append("'grpname':'").append(grpname).append("',");
		json.append("'grpfrom':'").append(grpfrom).append("',");
        json.append("'appuuid':'").append(appuuid).append("',");
		// createdtype closes the object, so it takes no trailing comma; any pair appended after it
		// needs a comma added here.
		json.append("'createdtype':'").append(createdtype).append("'");
		json.append("}");

		return json.toString();
	}

	public String toString(){
		// Produces one 'name = value' line per field, each ending in a newline, in the same field
		// order as toJson, with nulls shown as null.
		StringBuffer voString=new StringBuffer();
		voString.append("personuuid = ").append(personuuid).append("\n");
		voString.append("personname = ").append(personname).append("\n");
		voString.append("sysname = ").append(sysname).append("\n");
		voString.append("roleid = ").append(roleid).append("\n");
		voString.append("sysid = ").append(sysid).append("\n");
		voString.append("rolecode = ").append(rolecode).append("\n");
		voString.append("rolename = ").append(rolename).append("\n");
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("grpid = ").append(grpid).append("\n");
		voString.append("userid = ").append(userid).append("\n");
		voString.append("grpname = ").append(grpname).append("\n");
		voString.append("grpfrom = ").append(grpfrom).append("\n");
        voString.append("appuuid = ").append(appuuid).append("\n");
		voString.append("createdtype = ").append(createdtype).append("\n");
		return voString.toString();
	}
}
