package com.bralalio.resourceone.sso.server.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * The TYPE DBSSOUserVO
 *
 * @description Encapsules user's infomation that used to check user
 * @see com.bralalio.j2ee.vo.ValueObject
 */
public class DBSSOUserVO extends ValueObject {

    /** The password known as userPassword*/
    private String password;

    /** The userid known as userid */
    private String userid;

    /** The personuuid known as personUUID */
    private String personuuid;

    /**
     * Default constructor
     */
    public DBSSOUserVO() {
        // All fields start null. DBSSOHandler.find sets only password and personuuid, so userid
        // stays null on those objects.
        super();
    }

    /**
     * Gets the password.
     *
     * @description get user login in password
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the password.
     *
     * @param _password user login in password
     */
    public void setPassword(String _password) {
        password = _password;
    }

    /**
     * Gets the userid.
     *
     * @description get user login in name
     * @return the userid
     */
    public String getUserid() {
        return userid;
    }

    /**
     * Sets the userid.
     *
     * @param _userid user login in name
     */
    public void setUserid(String _userid) {
        userid = _userid;
    }

    /**
     * Gets the personuuid.
     *
     * @description get user's corresponding personuuid
     * @return the personuuid
     */
    public String getPersonuuid() {
        return personuuid;
    }

    /**
     * Sets the personuuid.
     *
     * @param _personuuid user's corresponding personuuid
     */
    public void setPersonuuid(String _personuuid) {
        personuuid = _personuuid;
    }

    /**
     * To json.
     *
     * @return the string
     */
    public String toJson() {
        // Values are wrapped in single quotes with no escaping, and a null field is written as
        // 'null'. All three fields, password included, are written. Example: password x, userid
        // null, personuuid u gives {'password':'x','userid':'null','personuuid':'u'}.
        StringBuffer json = new StringBuffer();
        json.append("{");
        json.append("\'password\':\'").append(password).append("\',");
        json.append("\'userid\':\'").append(userid).append("\',");
        json.append("\'personuuid\':\'").append(personuuid).append("\'");
        json.append("}");
        return json.toString();
    }

    /**
     * To string.
     *
     * @return the string
     */
    public String toString() {
        // One "name = value" line per field, each ending in a newline. A null field is printed as
        // null. Example: "password = x\nuserid = null\npersonuuid = u\n".
        StringBuffer voString = new StringBuffer();
        voString.append("password = ").append(password).append("\n");
        voString.append("userid = ").append(userid).append("\n");
        voString.append("personuuid = ").append(personuuid).append("\n");
        return voString.toString();
    }
}
