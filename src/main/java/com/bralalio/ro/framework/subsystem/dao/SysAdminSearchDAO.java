/*
 * Builds a read-only query that lists people who have both an account row and a system-admin row
 * for one system id, and exposes each column as a bean property. Every setter fires a property
 * change with the old and new values before storing the field. setupFields pairs each property
 * with a table-qualified column, because the three joined tables share column names such as
 * PERSONUUID. getSearchSQL reads sysid and ttlflag when it runs, so both must be set before the
 * query text is built.
 */
package com.bralalio.ro.framework.subsystem.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class SysAdminSearchDAO extends SearchDAO {

    private String personuuid;
    private String fullName;
    private String aliasname;
    private String personcode;
    private String firstname;
    private String lastname;
    private String officetel;
    private String email;
    private String userid;
    private String deltag;
    /**
     * Required filter: getSearchSQL appends it to the WHERE clause with no null check, unlike
     * ttlflag.
     */
    private Integer sysid;
    /**
     * Acts as an on/off switch for the TTLFLAG condition in getSearchSQL.
     */
    private Integer ttlflag;

    public SysAdminSearchDAO() {
    }
    public void setPersonuuid(String personuuid) {
        // The change event goes out before the assignment, so this.personuuid still holds the old
        // value when it is passed; the other setters follow the same order.
        firePropertyChange("personuuid", this.personuuid, personuuid);
        this.personuuid = personuuid;
    }
    public String getPersonuuid() {
        return personuuid;
    }
    public void setFullName(String fullName) {
        firePropertyChange("fullName", this.fullName, fullName);
        this.fullName = fullName;
    }
    public String getFullName() {
        return fullName;
    }
    public void setAliasname(String aliasname) {
        firePropertyChange("aliasname", this.aliasname, aliasname);
        this.aliasname = aliasname;
    }
    public String getAliasname() {
        return aliasname;
    }
    public void setPersoncode(String personcode) {
        firePropertyChange("personcode", this.personcode, personcode);
        this.personcode = personcode;
    }
    public String getPersoncode() {
        return personcode;
    }
    public void setFirstname(String firstname) {
        firePropertyChange("firstname", this.firstname, firstname);
        this.firstname = firstname;
    }
    public String getFirstname() {
        return firstname;
    }
    public void setLastname(String lastname) {
        firePropertyChange("lastname", this.lastname, lastname);
        this.lastname = lastname;
    }
    public String getLastname() {
        return lastname;
    }
    public void setOfficetel(String officetel) {
        firePropertyChange("officetel", this.officetel, officetel);
        this.officetel = officetel;
    }
    public String getOfficetel() {
        return officetel;
    }
    public void setEmail(String email) {
        firePropertyChange("email", this.email, email);
        this.email = email;
    }
    public String getEmail() {
        return email;
    }
    public void setUserid(String userid) {
        firePropertyChange("userid", this.userid, userid);
        this.userid = userid;
    }
    public String getUserid() {
        return userid;
    }
    public void setDeltag(String deltag) {
        firePropertyChange("deltag", this.deltag, deltag);
        this.deltag = deltag;
    }
    public String getDeltag() {
        return deltag;
    }
    public void setSysid(Integer sysid) {
        firePropertyChange("sysid", this.sysid, sysid);
        this.sysid = sysid;
    }
    public Integer getSysid() {
        return sysid;
    }
    
    public Integer getTtlflag() {
		return ttlflag;
	}
	public void setTtlflag(Integer ttlflag) {
		 firePropertyChange("ttlflag", this.ttlflag, ttlflag);
		this.ttlflag = ttlflag;
	}
	/**
	 * Qualified names are needed because PERSONUUID exists in all three joined tables, and an
	 * unqualified name would be ambiguous.
	 */
	protected void setupFields() throws DAOException {
        addField("personuuid", "RO_PERSON.PERSONUUID");
        addField("fullName", "RO_PERSON.FULL_NAME");
        addField("aliasname", "RO_PERSON.ALIASNAME");
        addField("personcode", "RO_PERSON.PERSONCODE");
        addField("firstname", "RO_PERSON.FIRSTNAME");
        addField("lastname", "RO_PERSON.LASTNAME");
        addField("officetel", "RO_PERSON.OFFICETEL");
        addField("email", "RO_PERSON.EMAIL");
        addField("userid", "RO_PERSONACCOUNT.USERID");
        addField("deltag", "RO_PERSONACCOUNT.DELTAG");
        addField("sysid", "RO_SYS_ADMIN.SYSID");
        addField("ttlflag", "RO_PERSONACCOUNT.TTLFLAG");
    }
    /**
     * Joins person to account and account to admin on PERSONUUID. A person missing either row is
     * dropped, and the result is limited to one system.
     */
    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append("RO_PERSON.PERSONUUID,RO_PERSON.FULL_NAME,RO_PERSON.ALIASNAME,RO_PERSON.PERSONCODE,RO_PERSON.FIRSTNAME,RO_PERSON.LASTNAME,RO_PERSON.OFFICETEL,RO_PERSON.EMAIL,RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.DELTAG,RO_SYS_ADMIN.SYSID ");
        sql.append(" FROM ");
        // The tables are listed with commas, and the join conditions live in the WHERE clause that
        // follows.
        sql.append("RO_PERSON,RO_PERSONACCOUNT,RO_SYS_ADMIN ");
        sql.append(" WHERE ");
        // sysid is joined to the text as it stands, so with sysid 5 the clause ends in "SYSID =5".
        // Any later condition must begin with a space, as the TTLFLAG one does.
        sql.append("RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID AND RO_SYS_ADMIN.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID AND RO_SYS_ADMIN.SYSID =" + sysid);
        
        // Any set flag filters on the fixed value 2; the flag's own value is not used
        if(ttlflag!=null)
        {
        	sql.append(" AND RO_PERSONACCOUNT.TTLFLAG = ");
            sql.append(2);
        }
        
        return sql.toString();
    }

}
