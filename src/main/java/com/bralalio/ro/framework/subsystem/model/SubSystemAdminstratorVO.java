/*
 * Gathers the display details of one person in an administrator role: name, sex code, user id,
 * organization name, person identifier, role id and name, and email. The only behaviour beyond
 * getters and setters is toJson. There is no toString override here, so string conversion comes
 * from ValueObject or above.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;

public class SubSystemAdminstratorVO extends ValueObject{

    private String fullName;

    private Integer sex;

    private String userid;

    private String orgname;

    private String personuuid;

    /**
     * roleid is a String here, unlike the Integer role id in RoleLimitVO, so a caller holding a
     * numeric id must convert it before calling setRoleid.
     */
    private String roleid;

    private String roleName;

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Emits all eight fields with single-quoted keys, but not in declaration order: fullName,
     * email, orgname, personuuid, roleid, roleName, sex, userid. Each null field becomes an empty
     * value, so the output cannot tell a null from an empty string.
     */
    public String toJson() {

        StringBuffer json = new StringBuffer();
        json.append("{");
        json.append("'fullName':'");
        if (fullName != null) {
            json.append(fullName);
        }
        json.append("',");
        json.append("'email':'");
        if (email != null) {
            json.append(email);
        }
        json.append("',");
        json.append("'orgname':'");
        if (orgname != null) {
            json.append(orgname);
        }
        json.append("',");
        json.append("'personuuid':'");
        if (personuuid != null) {
            json.append(personuuid);
        }
        json.append("',");
        json.append("'roleid':'");
        if (roleid != null) {
            json.append(roleid);
        }
        json.append("',");
        json.append("'roleName':'");
        if (roleName != null) {
            json.append(roleName);
        }
        json.append("',");
        json.append("'sex':'");
        // sex is an Integer and is appended as its decimal digits, so 1 gives 'sex':'1'.
        if (sex != null) {
            json.append(sex);
        }

        json.append("',");
        json.append("'userid':'");
        if (userid != null) {
            json.append(userid);
        }
        json.append("'}");

        return json.toString();
    }
}
