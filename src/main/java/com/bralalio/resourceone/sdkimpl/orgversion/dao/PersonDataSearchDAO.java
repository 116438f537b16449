/*
 * Builds the text of a read-only query that joins a person table with an account table on
 * PERSONUUID, returning 50 columns for each matching pair, and holds the search criteria as bean
 * properties. Callers give the two physical table names through setPersonTable and setAccountTable
 * and fill in any criteria through the property setters. getSearchSQL then turns the current
 * criteria into query text. setupFields ties each property to a column qualified by the aliases
 * RO_PERSON and RO_PERSONACCOUNT, the same aliases getSearchSQL assigns in its FROM clause, so
 * column references stay fixed whatever the physical table names are.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Only seven properties act as filters (personuuid, deltag, fullName, userid, personcode, idnum
 * and accountstat); every other property only mirrors a result column and never changes the WHERE
 * clause.
 */
public class PersonDataSearchDAO extends SearchDAO{

    private String fullName;
    private String aliasname;
    private String personcode;
    private String firstname;
    private String lastname;
    private String idnum;
    private String cardtypeid;
    private String sex;
    private String nationality;
    private Date birthdate;
    private String nativePlace;
    private String marriageid;
    private String hometel;
    private String officetel;
    private String homefax;
    private String officefax;
    private String mobile;
    private String homepage;
    private String email;
    private String msnQq;
    private String countryid;
    private String provinceid;
    private String cityid;
    private String connectaddr;
    private String zip;
    private String eduid;
    private String degreeid;
    private String position;
    private String positiongrade;
    private String otherinfo;
    private Integer sequenceno;
    private String job;
    /**
     * Typed as a stream to mirror the SIGNATURE column; the setter keeps the reference it is
     * given, and nothing in this class reads from it.
     */
    private InputStream signature;
    private Timestamp updatetime;
    private String updateuser;
    private Timestamp createtime;
    private String createuser;
    /**
     * Matched exactly against RO_PERSON.PERSONUUID; the join makes that equal to
     * RO_PERSONACCOUNT.PERSONUUID, so filtering either side gives the same rows.
     */
    private String personuuid;
    private Integer flag;
    private String userid;
    private String password;
    /**
     * Null or -1 leaves account state unfiltered; any other number is appended unquoted, so 3
     * produces ACCOUNTSTAT =3.
     */
    private Integer accountstat;
    private Integer loginfailnum;
    private String lastloginip;
    private Timestamp lastlogindate;
    private String passquestion;
    private String passanswer;
    private Integer ttlflag;
    private Integer accountttl;
    private String deltag;
	/**
	 * Physical table names copied into the FROM clause as given, each followed by its fixed alias;
	 * StringBuffer appends a null String as the text null, so both must be set before getSearchSQL
	 * runs.
	 */
	private String personTable;
	private String accountTable;

    /**
     * Both table names start as null here, so setPersonTable and setAccountTable must be called
     * before a query is built.
     */
    public PersonDataSearchDAO() {
		super();
	}

	/**
	 * firePropertyChange runs before the assignment so it still sees the previous value as the old
	 * value; every property setter in this class uses this order, and only the two table-name
	 * setters skip the event.
	 */
	public void setFullName(String _fullName) {
        firePropertyChange("fullName", fullName, _fullName);
        this.fullName = _fullName;
    }

    public String getFullName() {
        return this.fullName;
    }

    public void setAliasname(String _aliasname) {
        firePropertyChange("aliasname", aliasname, _aliasname);
        this.aliasname = _aliasname;
    }

    public String getAliasname() {
        return this.aliasname;
    }
	
	
	public void setPersoncode(String _personcode) {
        firePropertyChange("personcode", personcode, _personcode);
        this.personcode = _personcode;
    }

    public String getPersoncode() {
        return this.personcode;
    }

    public void setFirstname(String _firstname) {
        firePropertyChange("firstname", firstname, _firstname);
        this.firstname = _firstname;
    }

    public String getFirstname() {
        return this.firstname;
    }

    public void setLastname(String _lastname) {
        firePropertyChange("lastname", lastname, _lastname);
        this.lastname = _lastname;
    }

    public String getLastname() {
        return this.lastname;
    }

    public void setIdnum(String _idnum) {
        firePropertyChange("idnum", idnum, _idnum);
        this.idnum = _idnum;
    }

    public String getIdnum() {
        return this.idnum;
    }

    public void setCardtypeid(String _cardtypeid) {
        firePropertyChange("cardtypeid", cardtypeid, _cardtypeid);
        this.cardtypeid = _cardtypeid;
    }

    public String getCardtypeid() {
        return this.cardtypeid;
    }

    public void setSex(String _sex) {
        firePropertyChange("sex", sex, _sex);
        this.sex = _sex;
    }

    public String getSex() {
        return this.sex;
    }

    public void setNationality(String _nationality) {
        firePropertyChange("nationality", nationality, _nationality);
        this.nationality = _nationality;
    }

    public String getNationality() {
        return this.nationality;
    }

    /**
     * Takes java.sql.Date to match BIRTHDATE; it is mapped as a result column but getSearchSQL
     * never filters on it.
     */
    public void setBirthdate(Date _birthdate) {
        firePropertyChange("birthdate", birthdate, _birthdate);
        this.birthdate = _birthdate;
    }

    public Date getBirthdate() {
        return this.birthdate;
    }

    public void setNativePlace(String _nativePlace) {
        firePropertyChange("nativePlace", nativePlace, _nativePlace);
        this.nativePlace = _nativePlace;
    }

    public String getNativePlace() {
        return this.nativePlace;
    }

    public void setMarriageid(String _marriageid) {
        firePropertyChange("marriageid", marriageid, _marriageid);
        this.marriageid = _marriageid;
    }

    public String getMarriageid() {
        return this.marriageid;
    }

    public void setHometel(String _hometel) {
        firePropertyChange("hometel", hometel, _hometel);
        this.hometel = _hometel;
    }

    public String getHometel() {
        return this.hometel;
    }

    public void setOfficetel(String _officetel) {
        firePropertyChange("officetel", officetel, _officetel);
        this.officetel = _officetel;
    }

    public String getOfficetel() {
        return this.officetel;
    }

    public void setHomefax(String _homefax) {
        firePropertyChange("homefax", homefax, _homefax);
        this.homefax = _homefax;
    }

    public String getHomefax() {
        return this.homefax;
    }

    public void setOfficefax(String _officefax) {
        firePropertyChange("officefax", officefax, _officefax);
        this.officefax = _officefax;
    }

    public String getOfficefax() {
        return this.officefax;
    }

    public void setMobile(String _mobile) {
        firePropertyChange("mobile", mobile, _mobile);
        this.mobile = _mobile;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setHomepage(String _homepage) {
        firePropertyChange("homepage", homepage, _homepage);
        this.homepage = _homepage;
    }

    public String getHomepage() {
        return this.homepage;
    }

    public void setEmail(String _email) {
        firePropertyChange("email", email, _email);
        this.email = _email;
    }

    public String getEmail() {
        return this.email;
    }

    public void setMsnQq(String _msnQq) {
        firePropertyChange("msnQq", msnQq, _msnQq);
        this.msnQq = _msnQq;
    }

    public String getMsnQq() {
        return this.msnQq;
    }

    public void setCountryid(String _countryid) {
        firePropertyChange("countryid", countryid, _countryid);
        this.countryid = _countryid;
    }

    public String getCountryid() {
        return this.countryid;
    }

    public void setProvinceid(String _provinceid) {
        firePropertyChange("provinceid", provinceid, _provinceid);
        this.provinceid = _provinceid;
    }

    public String getProvinceid() {
        return this.provinceid;
    }

    public void setCityid(String _cityid) {
        firePropertyChange("cityid", cityid, _cityid);
        this.cityid = _cityid;
    }

    public String getCityid() {
        return this.cityid;
    }

    public void setConnectaddr(String _connectaddr) {
        firePropertyChange("connectaddr", connectaddr, _connectaddr);
        this.connectaddr = _connectaddr;
    }

    public String getConnectaddr() {
        return this.connectaddr;
    }

    public void setZip(String _zip) {
        firePropertyChange("zip", zip, _zip);
        this.zip = _zip;
    }

    public String getZip() {
        return this.zip;
    }

    public void setEduid(String _eduid) {
        firePropertyChange("eduid", eduid, _eduid);
        this.eduid = _eduid;
    }

    public String getEduid() {
        return this.eduid;
    }

    public void setDegreeid(String _degreeid) {
        firePropertyChange("degreeid", degreeid, _degreeid);
        this.degreeid = _degreeid;
    }

    public String getDegreeid() {
        return this.degreeid;
    }

    public void setPosition(String _position) {
        firePropertyChange("position", position, _position);
        this.position = _position;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPositiongrade(String _positiongrade) {
        firePropertyChange("positiongrade", positiongrade, _positiongrade);
        this.positiongrade = _positiongrade;
    }

    public String getPositiongrade() {
        return this.positiongrade;
    }

    public void setOtherinfo(String _otherinfo) {
        firePropertyChange("otherinfo", otherinfo, _otherinfo);
        this.otherinfo = _otherinfo;
    }

    public String getOtherinfo() {
        return this.otherinfo;
    }

    public void setSequenceno(Integer _sequenceno) {
        firePropertyChange("sequenceno", sequenceno, _sequenceno);
        this.sequenceno = _sequenceno;
    }

    public Integer getSequenceno() {
        return this.sequenceno;
    }

    public void setJob(String _job) {
        firePropertyChange("job", job, _job);
        this.job = _job;
    }

    public String getJob() {
        return this.job;
    }

    public void setSignature(InputStream _signature) {
        firePropertyChange("signature", signature, _signature);
        this.signature = _signature;
    }

    public InputStream getSignature() {
        return this.signature;
    }

    public void setUpdatetime(Timestamp _updatetime) {
        firePropertyChange("updatetime", updatetime, _updatetime);
        this.updatetime = _updatetime;
    }

    public Timestamp getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdateuser(String _updateuser) {
        firePropertyChange("updateuser", updateuser, _updateuser);
        this.updateuser = _updateuser;
    }

    public String getUpdateuser() {
        return this.updateuser;
    }

    public void setCreatetime(Timestamp _createtime) {
        firePropertyChange("createtime", createtime, _createtime);
        this.createtime = _createtime;
    }

    public Timestamp getCreatetime() {
        return this.createtime;
    }

    public void setCreateuser(String _createuser) {
        firePropertyChange("createuser", createuser, _createuser);
        this.createuser = _createuser;
    }

    public String getCreateuser() {
        return this.createuser;
    }

    /**
     * An empty string is treated like null here: getSearchSQL adds no PERSONUUID condition for
     * either.
     */
    public void setPersonuuid(String _personuuid) {
        firePropertyChange("personuuid", personuuid, _personuuid);
        this.personuuid = _personuuid;
    }

    public String getPersonuuid() {
        return this.personuuid;
    }

    public void setFlag(Integer _flag) {
        firePropertyChange("flag", flag, _flag);
        this.flag = _flag;
    }

    public Integer getFlag() {
        return this.flag;
    }

    public void setUserid(String _userid) {
        firePropertyChange("userid", userid, _userid);
        this.userid = _userid;
    }

    public String getUserid() {
        return this.userid;
    }

    /**
     * Mapped to the account PASSWORD column for results only; getSearchSQL has no condition on it.
     */
    public void setPassword(String _password) {
        firePropertyChange("password", password, _password);
        this.password = _password;
    }

    public String getPassword() {
        return this.password;
    }

    public void setAccountstat(Integer _accountstat) {
        firePropertyChange("accountstat", accountstat, _accountstat);
        this.accountstat = _accountstat;
    }

    public Integer getAccountstat() {
        return this.accountstat;
    }

    public void setLoginfailnum(Integer _loginfailnum) {
        firePropertyChange("loginfailnum", loginfailnum, _loginfailnum);
        this.loginfailnum = _loginfailnum;
    }

    public Integer getLoginfailnum() {
        return this.loginfailnum;
    }

    public void setLastloginip(String _lastloginip) {
        firePropertyChange("lastloginip", lastloginip, _lastloginip);
        this.lastloginip = _lastloginip;
    }

    public String getLastloginip() {
        return this.lastloginip;
    }

    public void setLastlogindate(Timestamp _lastlogindate) {
        firePropertyChange("lastlogindate", lastlogindate, _lastlogindate);
        this.lastlogindate = _lastlogindate;
    }

    public Timestamp getLastlogindate() {
        return this.lastlogindate;
    }

    public void setPassquestion(String _passquestion) {
        firePropertyChange("passquestion", passquestion, _passquestion);
        this.passquestion = _passquestion;
    }

    public String getPassquestion() {
        return this.passquestion;
    }

    public void setPassanswer(String _passanswer) {
        firePropertyChange("passanswer", passanswer, _passanswer);
        this.passanswer = _passanswer;
    }

    public String getPassanswer() {
        return this.passanswer;
    }

    public void setTtlflag(Integer _ttlflag) {
        firePropertyChange("ttlflag", ttlflag, _ttlflag);
        this.ttlflag = _ttlflag;
    }

    public Integer getTtlflag() {
        return this.ttlflag;
    }

    public void setAccountttl(Integer _accountttl) {
        firePropertyChange("accountttl", accountttl, _accountttl);
        this.accountttl = _accountttl;
    }

    public Integer getAccountttl() {
        return this.accountttl;
    }

    /**
     * When non-empty, compared exactly against RO_PERSONACCOUNT.DELTAG; left null, rows are
     * returned whatever their DELTAG value.
     */
    public void setDeltag(String _deltag) {
        firePropertyChange("deltag", deltag, _deltag);
        this.deltag = _deltag;
    }

    public String getDeltag() {
        return this.deltag;
    }

    /**
     * Registers 50 property-to-column pairs, 37 from RO_PERSON and then 13 from RO_PERSONACCOUNT,
     * in the same order as the SELECT list in getSearchSQL. A column mapped here but missing from
     * that hard-coded SELECT list would not be fetched by this query, so both lists must change
     * together. The names carry the alias, not a physical table name, so they stay valid for any
     * table names passed to the two table setters.
     */
    protected void setupFields() throws DAOException {
    	// RO_PERSON
        addField("fullName", "RO_PERSON." + "FULL_NAME");
        addField("aliasname", "RO_PERSON." + "ALIASNAME");
        addField("personcode", "RO_PERSON." + "PERSONCODE");
        addField("firstname", "RO_PERSON." + "FIRSTNAME");
        addField("lastname", "RO_PERSON." + "LASTNAME");
        addField("idnum", "RO_PERSON." + "IDNUM");
        addField("cardtypeid", "RO_PERSON." + "CARDTYPEID");
        addField("sex", "RO_PERSON." + "SEX");
        addField("nationality", "RO_PERSON." + "NATIONALITY");
        addField("birthdate", "RO_PERSON." + "BIRTHDATE");
        addField("nativePlace", "RO_PERSON." + "NATIVE_PLACE");
        addField("marriageid", "RO_PERSON." + "MARRIAGEID");
        addField("hometel", "RO_PERSON." + "HOMETEL");
        addField("officetel", "RO_PERSON." + "OFFICETEL");
        addField("homefax", "RO_PERSON." + "HOMEFAX");
        addField("officefax", "RO_PERSON." + "OFFICEFAX");
        addField("mobile", "RO_PERSON." + "MOBILE");
        addField("homepage", "RO_PERSON." + "HOMEPAGE");
        addField("email", "RO_PERSON." + "EMAIL");
        addField("msnQq", "RO_PERSON." + "MSN_QQ");
        addField("countryid", "RO_PERSON." + "COUNTRYID");
        addField("provinceid", "RO_PERSON." + "PROVINCEID");
        addField("cityid", "RO_PERSON." + "CITYID");
        addField("connectaddr", "RO_PERSON." + "CONNECTADDR");
        addField("zip", "RO_PERSON." + "ZIP");
        addField("eduid", "RO_PERSON." + "EDUID");
        addField("degreeid", "RO_PERSON." + "DEGREEID");
        addField("position", "RO_PERSON." + "POSITION");
        addField("positiongrade", "RO_PERSON." + "POSITIONGRADE");
        addField("otherinfo", "RO_PERSON." + "OTHERINFO");
        addField("sequenceno", "RO_PERSON." + "SEQUENCENO");
        addField("job", "RO_PERSON." + "JOB");
        addField("signature", "RO_PERSON." + "SIGNATURE");
        // The update and create audit columns are read from RO_PERSON, not the account table,
        // although PersonaccountDAO maps account columns with the same names.
        addField("updatetime", "RO_PERSON." + "UPDATETIME");
        addField("updateuser", "RO_PERSON." + "UPDATEUSER");
        addField("createtime", "RO_PERSON." + "CREATETIME");
        addField("createuser", "RO_PERSON." + "CREATEUSER");
        // RO_PERSONACCOUNT
        addField("personuuid", "RO_PERSONACCOUNT." + "PERSONUUID");
        addField("flag", "RO_PERSONACCOUNT." + "FLAG");
        addField("userid", "RO_PERSONACCOUNT." + "USERID");
        addField("password", "RO_PERSONACCOUNT." + "PASSWORD");
        addField("accountstat", "RO_PERSONACCOUNT." + "ACCOUNTSTAT");
        addField("loginfailnum", "RO_PERSONACCOUNT." + "LOGINFAILNUM");
        addField("lastloginip", "RO_PERSONACCOUNT." + "LASTLOGINIP");
        addField("lastlogindate", "RO_PERSONACCOUNT." + "LASTLOGINDATE");
        addField("passquestion", "RO_PERSONACCOUNT." + "PASSQUESTION");
        addField("passanswer", "RO_PERSONACCOUNT." + "PASSANSWER");
        addField("ttlflag", "RO_PERSONACCOUNT." + "TTLFLAG");
        addField("accountttl", "RO_PERSONACCOUNT." + "ACCOUNTTTL");
        addField("deltag", "RO_PERSONACCOUNT." + "DELTAG");
       
    }

  
	 /**
	  * Starts from a fixed SELECT of 50 alias-qualified columns, a comma join of the two tables
	  * and a WHERE clause holding only the join condition, so with no criteria set it returns
	  * every person that has a matching account row. Each set criterion then adds one AND clause,
	  * in the fixed order personuuid, deltag, fullName, userid, personcode, idnum, accountstat.
	  */
	 protected String getSearchSQL() {
		 StringBuffer sql = new StringBuffer();
		 sql.append("SELECT ");
		 // The column order matches the addField calls in setupFields: the RO_PERSON columns
		 // first, then the RO_PERSONACCOUNT columns.
		 sql.append("RO_PERSON.FULL_NAME,RO_PERSON.ALIASNAME,RO_PERSON.PERSONCODE,RO_PERSON.FIRSTNAME,RO_PERSON.LASTNAME,RO_PERSON.IDNUM,RO_PERSON.CARDTYPEID," +
		 			"RO_PERSON.SEX,RO_PERSON.NATIONALITY,RO_PERSON.BIRTHDATE,RO_PERSON.NATIVE_PLACE,RO_PERSON.MARRIAGEID,RO_PERSON.HOMETEL," +
		 			"RO_PERSON.OFFICETEL,RO_PERSON.HOMEFAX,RO_PERSON.OFFICEFAX,RO_PERSON.MOBILE,RO_PERSON.HOMEPAGE,RO_PERSON.EMAIL," +
		 			"RO_PERSON.MSN_QQ,RO_PERSON.COUNTRYID,RO_PERSON.PROVINCEID,RO_PERSON.CITYID,RO_PERSON.CONNECTADDR,RO_PERSON.ZIP," +
		 			"RO_PERSON.EDUID,RO_PERSON.DEGREEID,RO_PERSON.POSITION,RO_PERSON.POSITIONGRADE,RO_PERSON.OTHERINFO,RO_PERSON.SEQUENCENO," +
		 			"RO_PERSON.JOB,RO_PERSON.SIGNATURE,RO_PERSON.UPDATETIME,RO_PERSON.UPDATEUSER,RO_PERSON.CREATETIME,RO_PERSON.CREATEUSER," +
		 			"RO_PERSONACCOUNT.PERSONUUID,RO_PERSONACCOUNT.FLAG,RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.PASSWORD,RO_PERSONACCOUNT.ACCOUNTSTAT," +
		 			"RO_PERSONACCOUNT.LOGINFAILNUM,RO_PERSONACCOUNT.LASTLOGINIP,RO_PERSONACCOUNT.LASTLOGINDATE,RO_PERSONACCOUNT.PASSQUESTION,RO_PERSONACCOUNT.PASSANSWER,RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.DELTAG ");
		 // Assigns the aliases RO_PERSON and RO_PERSONACCOUNT; every column reference in this
		 // query and in setupFields depends on these two alias names.
		 sql.append(" FROM ").append(personTable).append(" RO_PERSON,");
		 sql.append(accountTable).append(" RO_PERSONACCOUNT ");
		 sql.append(" WHERE ");
		 // Inner join condition: a person without an account row, or an account without a person
		 // row, never appears in the results.
		 sql.append("RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID ");
	        
		 
		 // String criteria are skipped when null or empty, so an empty string cannot be used to
		 // search for blank values.
		 if (personuuid != null && !personuuid.equals("")) {
			 sql.append(" AND RO_PERSON.PERSONUUID='").append(escapeSql(personuuid)).append("'");
		 }
		 if (deltag != null && !deltag.equals("")) {
			 sql.append("AND RO_PERSONACCOUNT.DELTAG='").append(escapeSql(deltag)).append("' ");
		 }
		 // Substring match: fullName O'Neil passes through escapeSql as O''Neil and becomes LIKE
		 // '%O''Neil%', which matches any full name containing O'Neil.
		 if (fullName != null && !fullName.equals("")) {
	            sql.append("AND RO_PERSON.FULL_NAME ").append(" LIKE ").append(" '%").append(escapeSql(fullName)).append("%'");
	     }
		 // userid, personcode and idnum are exact equality matches on the escaped value, not
		 // substring matches like fullName.
		 if (userid != null && !userid.equals("")) {
	            sql.append("AND RO_PERSONACCOUNT.USERID ='").append(escapeSql(userid)).append("'");
	     }
		 if (personcode != null && !personcode.equals("")) {
	            sql.append("AND RO_PERSON.PERSONCODE ='").append(escapeSql(personcode)).append("'");
	     }
		 if (idnum!= null && !idnum.equals("")) {
	            sql.append("AND RO_PERSON.IDNUM ='").append(escapeSql(idnum)).append("'");
	     }
		 // a status of -1 leaves the account state unfiltered
		 if (accountstat != null && !accountstat.equals(Integer.valueOf("-1"))) {
			 sql.append("AND RO_PERSONACCOUNT.ACCOUNTSTAT ").append("=")
	             .append(accountstat);
		 }
		 return sql.toString();
	 }

	// doubles single quotes so a value cannot close its SQL string literal
	private static String escapeSql(String value) {
		// For example ab'c becomes ab''c. The value must not be null because replace is called on
		// it; each call site in getSearchSQL checks for null first.
		return value.replace("'", "''");
	}

	/**
	 * Unlike the property setters, this fires no property change and has no mapping in
	 * setupFields; the value goes straight into the FROM clause.
	 */
	public void setAccountTable(String accountTable) {
		this.accountTable = accountTable;
	}

	public void setPersonTable(String personTable) {
		this.personTable = personTable;
	}

    
}
