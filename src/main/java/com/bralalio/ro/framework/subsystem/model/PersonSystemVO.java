/*
 * Carries a person identifier together with a system's numeric id and name, held as mutable fields
 * set through setters. toJson and toString list the same three fields in the same order but treat
 * null differently: toJson leaves the quotes empty, while toString prints the word null.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * Value Object PersonSystemVO.
 */
public class PersonSystemVO extends ValueObject {

    private String personuuid;

    private Integer sysid;

    private String sysname;

    public String getPersonuuid() {
        return personuuid;
    }

    public void setPersonuuid(final String _personuuid) {
        this.personuuid = _personuuid;
    }

    public Integer getSysid() {
        return sysid;
    }

    public void setSysid(final Integer _sysid) {
        this.sysid = _sysid;
    }

 
    public String getSysname() {
        return sysname;
    }

    public void setSysname(final String _sysname) {
        this.sysname = _sysname;
    }

 
    /**
     * Returns a JSON representation for object PersonSystemVO
     */
    public String toJson() {
        StringBuffer json = new StringBuffer();
        json.append("{");
        json.append("'personuuid':'");
        // Each field is guarded, so a null value yields an empty pair of quotes: sysid null gives
        // 'sysid':'' rather than 'sysid':'null'. The closing quote and comma are written either
        // way, so every key is always present in the output.
        if (personuuid != null) {
            json.append(personuuid);
        }
        json.append("',");
        json.append("'sysid':'");
        if (sysid != null) {
            json.append(sysid);
        }
        json.append("',");
        json.append("'sysname':'");
        if (sysname != null) {
            json.append(sysname);
        }
        json.append("'");
        json.append("}");

        return json.toString();
    }

    /**
     *  Format like this:
     * personuuid = b1a8c858947e4c4885bf07be5fa0a2c7
     * sysid = 1
     * sysname = 系统管理
     */
    public String toString() {
        StringBuffer voString = new StringBuffer();
        voString.append("personuuid = ").append(personuuid).append("\n");
        voString.append("sysid = ").append(sysid).append("\n");
        voString.append("sysname = ").append(sysname).append("\n");
        return voString.toString();
    }
}
