/*
 * Holds ten string attributes describing a person and one Integer system id. Every field has a
 * plain getter and setter with no checks. toJson and toString both cover all eleven fields, in
 * declaration order.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;

public class SysAdminSearchVO extends ValueObject{
    /**
     * personuuid
     */
    private String personuuid;
    /**
     * fullname
     */
    private String fullName;
    /**
     * aliasname
     */
    private String aliasname;
    /**
     * personcode
     */
    private String personcode;
    /**
     * firstname
     */
    private String firstname;
    /**
     * lastname
     */
    private String lastname;
    /**
     * officetel
     */
    private String officetel;
    /**
     * email
     */
    private String email;
    /**
     * userid
     */
    private String userid;
    /**
     * deltag
     */
    private String deltag;
    /**
     * sysid
     */
    private Integer sysid;

    public String getPersonuuid() {
        return personuuid;
    }

    /**
     * Setters store the argument as given, with no trimming or conversion, so a field set to an
     * empty string stays distinct from one left null.
     */
    public void setPersonuuid(String _personuuid) {
        this.personuuid = _personuuid;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String _fullName) {
        this.fullName = _fullName;
    }

    public String getAliasname() {
        return aliasname;
    }

    public void setAliasname(String _aliasname) {
        this.aliasname = _aliasname;
    }

    public String getPersoncode() {
        return personcode;
    }

    public void setPersoncode(String _personcode) {
        this.personcode = _personcode;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String _firstname) {
        this.firstname = _firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String _lastname) {
        this.lastname = _lastname;
    }

    public String getOfficetel() {
        return officetel;
    }

    public void setOfficetel(String _officetel) {
        this.officetel = _officetel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String _email) {
        this.email = _email;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String _userid) {
        this.userid = _userid;
    }

    public String getDeltag() {
        return deltag;
    }

    public void setDeltag(String _deltag) {
        this.deltag = _deltag;
    }

    public Integer getSysid() {
        return sysid;
    }

    public void setSysid(Integer _sysid) {
        this.sysid = _sysid;
    }

    /**
     * Every value is appended unguarded, so a null field becomes the text null inside quotes. With
     * only sysid 3 set, the output starts {'personuuid':'null','fullName':'null', and ends
     * 'sysid':'3'}. PersonSystemVO and SubSystemVO behave differently: they leave such values
     * empty.
     */
    public String toJson() {
        StringBuffer json = new StringBuffer();
        json.append("{");
        json.append("'personuuid':'").append(personuuid).append("',");
        json.append("'fullName':'").append(fullName).append("',");
        json.append("'aliasname':'").append(aliasname).append("',");
        json.append("'personcode':'").append(personcode).append("',");
        json.append("'firstname':'").append(firstname).append("',");
        json.append("'lastname':'").append(lastname).append("',");
        json.append("'officetel':'").append(officetel).append("',");
        json.append("'email':'").append(email).append("',");
        json.append("'userid':'").append(userid).append("',");
        json.append("'deltag':'").append(deltag).append("',");
        // The last pair has no trailing comma, so the closing brace follows its value directly.
        json.append("'sysid':'").append(sysid).append("'");
        json.append("}");

        return json.toString();
    }

    /**
     * Writes one line per field, in the same order as toJson, and each line ends in a newline;
     * nulls print as null.
     */
    public String toString() {
        StringBuffer voString = new StringBuffer();
        voString.append("personuuid = ").append(personuuid).append("\n");
        voString.append("fullName = ").append(fullName).append("\n");
        voString.append("aliasname = ").append(aliasname).append("\n");
        voString.append("personcode = ").append(personcode).append("\n");
        voString.append("firstname = ").append(firstname).append("\n");
        voString.append("lastname = ").append(lastname).append("\n");
        voString.append("officetel = ").append(officetel).append("\n");
        voString.append("email = ").append(email).append("\n");
        voString.append("userid = ").append(userid).append("\n");
        voString.append("deltag = ").append(deltag).append("\n");
        voString.append("sysid = ").append(sysid).append("\n");
        return voString.toString();
    }
}
