package com.bralalio.resourceone.sso.server.db.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

/**
 * The Class DBSSOUserSearchDAO.
 */
public class DBSSOUserSearchDAO extends SearchDAO {

    /** The password known as userPassword*/
    private String password;

    /** The userid known as userid */
    private String userid;

    /** The personuuid known as personUUID */
    private String personuuid;

    /**
     * Gets the search sql.
     *
     * @return the search sql
     */
    protected String getSearchSQL() {
        // The user id is written into the SQL text rather than bound as a parameter.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT RO_PERSONACCOUNT.PASSWORD ");
        sql.append(",RO_PERSONACCOUNT.PERSONUUID ");
        sql.append(" FROM RO_PERSONACCOUNT ");
        // quotes in the user id are doubled so it stays inside the SQL literal
        sql.append("WHERE RO_PERSONACCOUNT.USERID='").append(userid == null ? null : userid.replace("'", "''")).append("' ");
        // Same row filter as DBSSOHandler.find: only rows whose DELTAG is '0'.
        sql.append("AND RO_PERSONACCOUNT.DELTAG='").append("0").append("'");
        return sql.toString();
    }

    /**
     * Gets the password.
     *
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the password.
     *
     * @param password the password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Gets the userid.
     *
     * @return the userid
     */
    public String getUserid() {
        return userid;
    }

    /**
     * Sets the userid.
     *
     * @param userid the userid
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Gets the personuuid.
     *
     * @return the personuuid
     */
    public String getPersonuuid() {
        return personuuid;
    }

    /**
     * Sets the personuuid.
     *
     * @param personuuid the personuuid
     */
    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
    }

    /**
     * Setup fields.
     *
     * @throws DAOException the DAO exception
     */
    protected void setupFields() throws DAOException {
        // The two fields registered here are the two columns selected in getSearchSQL, in the same
        // order.
        addField("password", "RO_PERSONACCOUNT.PASSWORD");
        addField("personuuid", "RO_PERSONACCOUNT.PERSONUUID");
        addKey("RO_PERSONACCOUNT.personuuid");
    }
}
