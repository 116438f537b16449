/*
 * Builds and runs searches for person accounts joined with person details, each narrowed by at
 * most one membership mode and any number of field filters. Filter setters store their value and,
 * when it is present, append an AND condition to the shared suitClause buffer. getSearchSQL then
 * puts together the base join, the subquery chosen by searchway, the buffered filters and the
 * ordering. setupFields maps each property to its qualified column so the SearchDAO base can fill
 * results, keyed on PERSONUUID. The mode inputs and filters must all be set before getSearchSQL is
 * called, since it reads them only at that point.
 */
package com.bralalio.resourceone.sdkimpl.framework.dao;

import com.bralalio.j2ee.dao.AutoSuitable;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.resourceone.sdkimpl.right.SdkRightCache;

import java.io.InputStream;
import java.sql.Timestamp;

public class PersonDAO extends SearchDAO implements AutoSuitable {

	/**
	 * Column-backed properties; setupFields pairs each one with the RO_PERSONACCOUNT or RO_PERSON
	 * column of the same name.
	 */
	private String personuuid;
    private String userid;
    private String password;
    private Integer accountstat;
    private Integer loginfailnum;
    private String lastloginip;
    private Timestamp lastlogindate;
    private String passquestion;
    private String passanswer;
    private Integer ttlflag;
    private Integer accountttl;
    private Timestamp createtime;
    private String cnname;
    private String enname;
    private String firstname;
    private String lastname;
    private Integer sequenceno;
    /**
     * Search-mode codes for setSearchway; each picks one membership subquery in getSearchSQL, and
     * 0 or any code outside 1..12 adds none.
     */
    public static final int FIND_ORGUUID = 1;
    public static final int FIND_PERSONGRPID = 2;
    public static final int FIND_POSITIONGRADEID = 3;
    public static final int FIND_SYSID = 4;
    public static final int FIND_ORGALL = 5;
    public static final int FIND_POSITION = 6;
    public static final int FIND_LEADER = 7;
    public static final int FIND_PGLEADER = 8;
    public static final int FIND_NOMALPERSON = 9;
    public static final int FIND_APPROLE_ALL = 10;
    public static final int FIND_SYSROLE = 11;
    public static final int FIND_ROLE = 12;
    /**
     * Starts at 0, so a search returns every account with DELTAG '0' (less any buffered filters)
     * unless a mode is chosen.
     */
    private int searchway = 0;
    /**
     * Inputs read only by the matching case in getSearchSQL; setting them adds nothing to
     * suitClause.
     */
    private String orguuid;
    private String orgName;
    private String pGGrade;
    private Integer personGroupId;
    private Integer positionGradeId;
    private Integer systemId;
    private String levelcode;
    private String pcode;

    /**
     * Holds " AND cond" fragments added by the filter setters; nothing in this class clears it, so
     * calling a filter setter twice adds two conditions to every later query.
     */
    private StringBuffer suitClause = new StringBuffer();
    private String personcode;

    /**
     * Plain result properties; their setters only store the value and add no filter.
     */
    private String idnum;
    private String cardcode;
    private String marrycode;
    private String hometel;
    private String officetel;
    private String officefax;
    private String mobile;
    private String email1;
    private String educode;
    private String degreecode;
    private Integer sex;
    private String job;
    private InputStream signature;
    private String rolecode;
    private Integer roleid;

    public Integer getRoleid() {
        return roleid;
    }

    /**
     * Used only by the FIND_ROLE mode, either passed to the right cache or appended as a number.
     */
    public void setRoleid(Integer roleid) {
        this.roleid = roleid;
    }

    // Doubles single quotes so a value can sit inside an SQL string literal.
    private static String quote(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds the query in a fixed order (base join, mode subquery, buffered filters, ORDER BY).
     * Example: FIND_ORGUUID with orguuid "A1" and setUserid("u") gives "... DELTAG = '0'  AND
     * RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_ORGPERSON where ORGUUID = 'A1') AND
     * RO_PERSONACCOUNT.USERID ='u' ORDER BY SEQUENCENO , CNNAME".
     */
    protected String getSearchSQL() {
        String where = "";
        String sql = "";
        String innerSQL = "";

        // Joins account to person on PERSONUUID and keeps only rows with DELTAG '0'; the column
        // list follows the setupFields order, and the trailing space lets every later fragment be
        // appended directly.
        sql = (new StringBuffer()).append("SELECT RO_PERSONACCOUNT.PERSONUUID,RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.PASSWORD,RO_PERSONACCOUNT.ACCOUNTSTAT,RO_PERSONACCOUNT.LOGINFAILNUM,RO_PERSONACCOUNT.LASTLOGINIP,RO_PERSONACCOUNT.LASTLOGINDATE,RO_PERSONACCOUNT.PASSQUESTION,RO_PERSONACCOUNT.PASSANSWER,RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.CREATETIME,RO_PERSON.CNNAME,RO_PERSON.ENNAME,RO_PERSON.FIRSTNAME,RO_PERSON.LASTNAME,RO_PERSON.SEQUENCENO,RO_PERSON.PERSONCODE,RO_PERSON.IDNUM,RO_PERSON.CARDCODE,RO_PERSON.PCODE,RO_PERSON.MARRYCODE,RO_PERSON.HOMETEL,RO_PERSON.OFFICETEL,RO_PERSON.OFFICEFAX,RO_PERSON.MOBILE,RO_PERSON.EMAIL1,RO_PERSON.EDUCODE,RO_PERSON.DEGREECODE,RO_PERSON.SEX,RO_PERSON.JOB,RO_PERSON.SIGNATURE FROM RO_PERSONACCOUNT,RO_PERSON").append(" WHERE RO_PERSONACCOUNT.PERSONUUID = RO_PERSON.PERSONUUID AND RO_PERSONACCOUNT.DELTAG = '0' ").toString();

        // Exactly one branch runs, so only one membership restriction can apply per query.
        switch (searchway) {
        case 0:
            innerSQL = "";
            break;

        // Persons linked directly to one organization in RO_ORGPERSON.
        case FIND_ORGUUID:
            innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_ORGPERSON where ORGUUID = '").append(quote(getOrguuid())).append("')").toString();
            break;

        // The group id is appended as a bare number; a null personGroupId throws
        // NullPointerException here, so it must be set before this mode is used.
        case FIND_PERSONGRPID:
            innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_GRPUSER where GRPID = ").append(getPersonGroupId().toString()).append(")").toString();
            break;

        // Same bare-number rule as the group case; positionGradeId must be non-null.
        case FIND_POSITIONGRADEID:
            innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_PERSONPOSITIONGRADE where PGID =").append(getPositionGradeId().toString()).append(")").toString();
            break;

        // Two-step lookup: the system's organizations from RO_SYSORGSHORTCUT, then the persons in
        // those organizations; systemId must be non-null.
        case FIND_SYSID:
            innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_ORGPERSON where ORGUUID IN(select ORGUUID from RO_SYSORGSHORTCUT where SYSID =").append(getSystemId().toString()).append("))").toString();
            break;

        // Prefix match on ORGLEVELCODE, e.g. levelcode "001" matches organizations coded "001" and
        // "00102", and all their persons are returned.
        case FIND_ORGALL:
            innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_ORGPERSON where ORGUUID IN(select ORGUUID from RO_ORG where ORGLEVELCODE LIKE '").append(quote(getLevelcode())).append("%'))").toString();
            break;

        // Persons holding exactly the position code pcode.
        case FIND_POSITION:
            innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_PERSON_POSITION where PCODE = '").append(quote(getPcode())).append("')").toString();
            break;

        // The position code is orgName followed by the literal "leader", e.g. orgName "sales"
        // matches pcode 'salesleader'.
        case FIND_LEADER:
            innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_PERSON_POSITION where  pcode='").append(quote(getOrgName())).append("leader')").toString();
            break;

        case FIND_PGLEADER:
            // The grade text is inserted right after "grade " as it stands, so it must carry its
            // own operator and value, e.g. "> 3" gives "grade > 3".
            innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_PERSONPOSITIONGRADE where  RO_PERSONPOSITIONGRADE.PGID in (select pgid from ro_positiongrade where grade ").append(getPGGrade()).append("))").toString();
            break;

        case FIND_NOMALPERSON:
            // Same level-code prefix match as FIND_ORGALL, also excluding accounts whose TTLFLAG
            // is 2 or 3; the fragment has no leading space and relies on the base query's trailing
            // one.
            innerSQL = (new StringBuffer()).append("AND RO_PERSONACCOUNT.TTLFLAG NOT IN (2,3) AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_ORGPERSON where ORGUUID IN(select ORGUUID from RO_ORG where ORGLEVELCODE LIKE '").append(quote(getLevelcode())).append("%'))").toString();
            break;

        case FIND_APPROLE_ALL:
            // With the right cache enabled, the cache's result for the role code is placed inside
            // IN( ) as is, using this DAO's connection; otherwise persons are found through
            // RO_RIGHTSHORTCUT for any role with that code.
            if(SdkRightCache.IsCachedEnable()) {
                innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN( ").append(SdkRightCache.getUsersByAppRole(getRolecode(), getConnection())).append(")").toString();
            } else {
                innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_RIGHTSHORTCUT where ROLEID IN(select ROLEID from RO_ROLE where ROLECODE ='").append(quote(getRolecode())).append("'))").toString();
            }
            break;

        case FIND_SYSROLE:
            // As FIND_APPROLE_ALL, but the role code is limited to one system, so both systemId
            // and rolecode are needed on either path.
            if(SdkRightCache.IsCachedEnable()) {
                innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN( ").append(SdkRightCache.getUsersBySysRole(getRolecode(), getSystemId(), getConnection())).append(")").toString();
            } else {
                innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_RIGHTSHORTCUT where ROLEID IN(select ROLEID from RO_ROLE where SYSID = ").append(getSystemId().toString()).append(" AND ROLECODE ='").append(quote(getRolecode())).append("'))").toString();
            }
            break;

        case FIND_ROLE:
        	// Looks up by numeric role id rather than code; on the uncached path a null roleid
        	// throws NullPointerException.
        	if(SdkRightCache.IsCachedEnable()) {
        		innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN( ").append(SdkRightCache.getUsersByRole(getRoleid(), getConnection())).append(")").toString();
        	} else {
        		innerSQL = (new StringBuffer()).append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from RO_RIGHTSHORTCUT where ROLEID =").append(getRoleid().toString()).append(")").toString();        	}
            break;
        // Unknown codes leave innerSQL empty, giving the same result as mode 0.
        default:
          break;
        }
        // The mode subquery goes before the buffered filters, and the ORDER BY must stay last.
        sql = (new StringBuffer()).append(sql).append(innerSQL).toString();
        sql = (new StringBuffer()).append(sql).append(getSuitedClause()).toString();
        sql = (new StringBuffer()).append(sql).append(" ORDER BY SEQUENCENO , CNNAME").toString();
        return sql;
    }

    /**
     * Returns the buffered conditions or an empty string, so a search with no filters adds nothing
     * after the mode subquery.
     */
    public String getSuitedClause() {
        String suited = "";
        if (suitClause != null)
            suited = suitClause.toString();
        return suited;
    }

    /**
     * The leading " AND " lets each condition chain onto the base WHERE in whatever order the
     * setters were called.
     */
    private void appendSuitedClause(String condition) {
        suitClause.append(" AND ").append(condition);
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public String getUserid() {
        return userid;
    }

    public String getPassword() {
        return password;
    }

    public Integer getAccountstat() {
        return accountstat;
    }

    public Integer getLoginfailnum() {
        return loginfailnum;
    }

    public String getLastloginip() {
        return lastloginip;
    }

    public Timestamp getLastlogindate() {
        return lastlogindate;
    }

    public String getPassquestion() {
        return passquestion;
    }

    public String getPassanswer() {
        return passanswer;
    }

    public Integer getTtlflag() {
        return ttlflag;
    }

    public Integer getAccountttl() {
        return accountttl;
    }

    public Timestamp getCreatetime() {
        return createtime;
    }

    public String getCnname() {
        return cnname;
    }

    public String getEnname() {
        return enname;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public Integer getSequenceno() {
        return sequenceno;
    }

    /**
     * A null value stores the field but adds no condition; any other value, including "", adds an
     * exact-match filter.
     */
    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
        if (personuuid != null)
            appendSuitedClause((new StringBuffer()).append("RO_PERSONACCOUNT.PERSONUUID = '").append(quote(personuuid)).append("'").toString());
    }

    /**
     * Exact match on the login id; only null is skipped.
     */
    public void setUserid(String userid) {
        this.userid = userid;
        if (userid != null)
            appendSuitedClause((new StringBuffer()).append("RO_PERSONACCOUNT.USERID ='").append(quote(userid)).append("'").toString());
    }

    /**
     * Stored only; the password is never a search condition here.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Numeric equality filter, skipped when null.
     */
    public void setAccountstat(Integer accountstat) {
        this.accountstat = accountstat;
        if (accountstat != null)
            appendSuitedClause((new StringBuffer()).append("RO_PERSONACCOUNT.ACCOUNTSTAT =").append(accountstat.toString()).toString());
    }

    public void setLoginfailnum(Integer loginfailnum) {
        this.loginfailnum = loginfailnum;
    }

    public void setLastloginip(String lastloginip) {
        this.lastloginip = lastloginip;
    }

    public void setLastlogindate(Timestamp lastlogindate) {
        this.lastlogindate = lastlogindate;
    }

    public void setPassquestion(String passquestion) {
        this.passquestion = passquestion;
    }

    public void setPassanswer(String passanswer) {
        this.passanswer = passanswer;
    }

    /**
     * Numeric equality filter, skipped when null.
     */
    public void setTtlflag(Integer ttlflag) {
        this.ttlflag = ttlflag;
        if (ttlflag != null)
            appendSuitedClause((new StringBuffer()).append("RO_PERSONACCOUNT.TTLFLAG =").append(ttlflag.toString()).toString());
    }

    /**
     * Numeric equality filter, skipped when null.
     */
    public void setAccountttl(Integer accountttl) {
        this.accountttl = accountttl;
        if (accountttl != null)
            appendSuitedClause((new StringBuffer()).append("RO_PERSONACCOUNT.ACCOUNTTTL = ").append(accountttl.toString()).toString());
    }

    public void setCreatetime(Timestamp createtime) {
        this.createtime = createtime;
    }

    /**
     * Unlike the exact-match setters, both null and "" are skipped, and any other value becomes a
     * substring match, e.g. "O'Ne" gives CNNAME like '%O''Ne%'.
     */
    public void setCnname(String cnname) {
        this.cnname = cnname;
        if (cnname != null && !cnname.equals(""))
            appendSuitedClause((new StringBuffer()).append("RO_PERSON.CNNAME like '%").append(quote(cnname)).append("%'").toString());
    }

    /**
     * Substring filter; null and "" are skipped.
     */
    public void setEnname(String enname) {
        this.enname = enname;
        if (enname != null && !enname.equals(""))
            appendSuitedClause((new StringBuffer()).append("RO_PERSON.ENNAME like '%").append(quote(enname)).append("%'").toString());
    }

    /**
     * Substring filter; null and "" are skipped.
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
        if (firstname != null && !firstname.equals(""))
            appendSuitedClause((new StringBuffer()).append("RO_PERSON.FIRSTNAME like '%").append(quote(firstname)).append("%'").toString());
    }

    /**
     * Substring filter; null and "" are skipped.
     */
    public void setLastname(String lastname) {
        this.lastname = lastname;
        if (lastname != null && !lastname.equals(""))
            appendSuitedClause((new StringBuffer()).append("RO_PERSON.LASTNAME like '%").append(quote(lastname)).append("%'").toString());
    }

    /**
     * Numeric equality filter, skipped when null.
     */
    public void setSequenceno(Integer sequenceno) {
        this.sequenceno = sequenceno;
        if (sequenceno != null)
            appendSuitedClause((new StringBuffer()).append("RO_PERSON.SEQUENCENO =").append(sequenceno.toString()).toString());
    }

    /**
     * Registers property-to-column pairs in the same order as the SELECT list, marks PERSONUUID as
     * the key and turns off scrollable result sets.
     */
    protected void setupFields()
            throws DAOException {
        addField("personuuid", "RO_PERSONACCOUNT.PERSONUUID");
        addField("userid", "RO_PERSONACCOUNT.USERID");
        addField("password", "RO_PERSONACCOUNT.PASSWORD");
        addField("accountstat", "RO_PERSONACCOUNT.ACCOUNTSTAT");
        addField("loginfailnum", "RO_PERSONACCOUNT.LOGINFAILNUM");
        addField("lastloginip", "RO_PERSONACCOUNT.LASTLOGINIP");
        addField("lastlogindate", "RO_PERSONACCOUNT.LASTLOGINDATE");
        addField("passquestion", "RO_PERSONACCOUNT.PASSQUESTION");
        addField("passanswer", "RO_PERSONACCOUNT.PASSANSWER");
        addField("ttlflag", "RO_PERSONACCOUNT.TTLFLAG");
        addField("accountttl", "RO_PERSONACCOUNT.ACCOUNTTTL");
        addField("createtime", "RO_PERSONACCOUNT.CREATETIME");
        addField("cnname", "RO_PERSON.CNNAME");
        addField("enname", "RO_PERSON.ENNAME");
        addField("firstname", "RO_PERSON.FIRSTNAME");
        addField("lastname", "RO_PERSON.LASTNAME");
        addField("sequenceno", "RO_PERSON.SEQUENCENO");
        addField("personcode", "RO_PERSON.PERSONCODE");
        addField("idnum", "RO_PERSON.IDNUM");
        addField("cardcode", "RO_PERSON.CARDCODE");
        addField("pcode", "RO_PERSON.PCODE");
        addField("marrycode", "RO_PERSON.MARRYCODE");
        addField("hometel", "RO_PERSON.HOMETEL");
        addField("officetel", "RO_PERSON.OFFICETEL");
        addField("officefax", "RO_PERSON.OFFICEFAX");
        addField("mobile", "RO_PERSON.MOBILE");
        addField("email1", "RO_PERSON.EMAIL1");
        addField("educode", "RO_PERSON.EDUCODE");
        addField("degreecode", "RO_PERSON.DEGREECODE");
        addField("sex", "RO_PERSON.SEX");
        addField("job", "RO_PERSON.JOB");
        addField("signature", "RO_PERSON.SIGNATURE");

        addKey("RO_PERSONACCOUNT.PERSONUUID");
        setUseScrollableResultSet(false);
    }

    public int getSearchway() {
        return searchway;
    }

    /**
     * Takes one of the FIND_* codes; the inputs that code reads should be set before getSearchSQL
     * runs.
     */
    public void setSearchway(int searchway) {
        this.searchway = searchway;
    }

    public String getOrguuid() {
        return orguuid;
    }

    /**
     * Read by FIND_ORGUUID only.
     */
    public void setOrguuid(String orguuid) {
        this.orguuid = orguuid;
    }

    public Integer getPersonGroupId() {
        return personGroupId;
    }

    /**
     * Read by FIND_PERSONGRPID only.
     */
    public void setPersonGroupId(Integer personGroupId) {
        this.personGroupId = personGroupId;
    }

    public Integer getPositionGradeId() {
        return positionGradeId;
    }

    /**
     * Read by FIND_POSITIONGRADEID only.
     */
    public void setPositionGradeId(Integer positionGradeId) {
        this.positionGradeId = positionGradeId;
    }

    public Integer getSystemId() {
        return systemId;
    }

    /**
     * Read by FIND_SYSID and FIND_SYSROLE.
     */
    public void setSystemId(Integer systemId) {
        this.systemId = systemId;
    }

    public String getLevelcode() {
        return levelcode;
    }

    /**
     * Used as a prefix by FIND_ORGALL and FIND_NOMALPERSON.
     */
    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
    }

    public String getPcode() {
        return pcode;
    }

    /**
     * Read by FIND_POSITION only; it also shares its name with the mapped RO_PERSON.PCODE column.
     */
    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getPersoncode() {
        return personcode;
    }

    /**
     * Substring filter on person code; null and "" are skipped.
     */
    public void setPersoncode(String personcode) {
        this.personcode = personcode;
        if (personcode != null && !personcode.equals(""))
            appendSuitedClause((new StringBuffer()).append("RO_PERSON.PERSONCODE like '%").append(quote(personcode)).append("%'").toString());
    }

    public Integer getSex() {
        return sex;
    }

    /**
     * Stored only; sex adds no search condition even though it is a mapped column.
     */
    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getOfficetel() {
        return officetel;
    }

    public String getOfficefax() {
        return officefax;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMarrycode() {
        return marrycode;
    }

    public void setMarrycode(String marrycode) {
        this.marrycode = marrycode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOfficefax(String officefax) {
        this.officefax = officefax;
    }

    public void setOfficetel(String officetel) {
        this.officetel = officetel;
    }

    public String getIdnum() {
        return idnum;
    }

    public String getHometel() {
        return hometel;
    }

    public void setHometel(String hometel) {
        this.hometel = hometel;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getEmail1() {
        return email1;
    }

    public void setEmail1(String email1) {
        this.email1 = email1;
    }

    public String getEducode() {
        return educode;
    }

    public void setEducode(String educode) {
        this.educode = educode;
    }

    public String getDegreecode() {
        return degreecode;
    }

    public void setDegreecode(String degreecode) {
        this.degreecode = degreecode;
    }

    public String getCardcode() {
        return cardcode;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * Read by FIND_LEADER, where "leader" is appended to form the position code.
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPGGrade() {
        return pGGrade;
    }

    /**
     * Read by FIND_PGLEADER and inserted after "grade " with no quoting.
     */
    public void setPGGrade(String grade) {
        pGGrade = grade;
    }

   
    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public InputStream getSignature() {
        return signature;
    }

    /**
     * Stream bound to the SIGNATURE column.
     */
    public void setSignature(InputStream signature) {
        this.signature = signature;
    }

	public String getRolecode() {
		return rolecode;
	}

	/**
	 * Read by FIND_APPROLE_ALL and FIND_SYSROLE, on both the cached and uncached paths.
	 */
	public void setRolecode(String rolecode) {
		this.rolecode = rolecode;
	}
}
