/*
 * Holds one person-and-account row with person id, code, email, login user id, delete tag and full
 * name. It serves both as the search criteria given to DeletedPersonHandler.find and as the type
 * of each result. Its setters only assign and fire no change events, unlike those of the search
 * DAO. toJson renders the fields as a single-quoted object literal, and toString lists them one
 * per line.
 */
package com.bralalio.ro.framework.org.deletedperson.model;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.ro.framework.util.StringUtil;

public class RepeatPersonVO extends ValueObject {
    /**
     * 人员ID 数据库字段 ：java.lang.String
     */
    private String personuuid;
    /**
     * 人员编号 数据库字段 ：java.lang.String
     */
    private String personcode;
    /**
     * 电子邮件 数据库字段 ：java.lang.String
     */
    private String email;
    /**
     * 登录用户名 数据库字段 ：java.lang.String
     */
    private String userid;
    /**
     * Account delete tag read from RO_PERSONACCOUNT.DELTAG; when the object is used as search
     * criteria, it also filters on that column.
     */
    private String deltag;
    private String fullName;

    public String getDeltag() {
        return deltag;
    }

    public void setDeltag(String deltag) {
        this.deltag = deltag;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public void setPersonuuid(String _personuuid) {
        this.personuuid = _personuuid;
    }

    public String getPersoncode() {
        return personcode;
    }

    public void setPersoncode(String _personcode) {
        this.personcode = _personcode;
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

    /**
     * @return 取得相应的 JSON 对象
     */
    public String toJson() {
        StringBuffer json = new StringBuffer();
        json.append("{");
        json.append("'personuuid':");
        json.append("'");
        if (personuuid!=null) {
            json.append(personuuid);
        }
        json.append("',");
        json.append("'personcode':");
        json.append("'");
        if (personcode!=null) {
            json.append(personcode);
        }
        json.append("',");
        json.append("'email':");
        json.append("'");
        if (email!=null) {
            json.append(StringUtil.escapeQuoted(email));
        }
        json.append("',");
        json.append("'userid':");
        json.append("'");
        if (userid!=null) {
            json.append(userid);
        }
        json.append("',");
        json.append("'deltag':");
        json.append("'");
        if (deltag!=null) {
            json.append(deltag);
        }
        json.append("',");
        json.append("'fullName':");
        json.append("'");
        if (fullName!=null) {
            json.append(StringUtil.escapeQuoted(fullName));
        }
        // The last pair has no trailing comma, so the literal closes right after it.
        json.append("'");
        json.append("}");
        return json.toString();
    }

    /**
     * @return 取得相应 VO 对象的属性
     */
    public String toString() {
        StringBuffer voString = new StringBuffer();
        voString.append("personuuid = ").append(this.personuuid).append("\n");
        voString.append("personcode = ").append(this.personcode).append("\n");
        voString.append("email = ").append(this.email).append("\n");
        voString.append("deltag = ").append(this.deltag).append("\n");
        voString.append("fullName = ").append(this.fullName).append("\n");
        voString.append("userid = ").append(this.userid).append("\n");
        return voString.toString();
    }
}
