/*
 * Builds the SQL that searches for people together with their organisation membership, account and
 * position-grade rows. Callers set filter values through the setters, each of which passes the old
 * and new value to firePropertyChange before storing it. setupFields pairs property names with
 * table-qualified columns. getSearchSQL reads the filter fields at call time and assembles one
 * SELECT DISTINCT statement from them. String filters are skipped when null or empty and Integer
 * filters when null or -1, so an untouched instance yields only the join predicates plus the
 * DELTAG = '0' condition.
 */
package com.bralalio.ro.framework.org.positiongrade.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

public class PersonInfoOrgPgSearchDAO extends SearchDAO {

	/**
	 * Position-grade filter. Null or -1 leaves RO_PERSONPOSITIONGRADE.PGID unconstrained, and any
	 * other value is appended as an unquoted equality.
	 */
	private Integer pgid;

	public String orguuid;

	public String cnname;

	public String personuuid;

	/**
	 * Only whether this is empty matters. Any non-empty value, whatever its text, adds
	 * ISBELONG='1' to the query.
	 */
	public String isbelong;

	public String fullName;

	public String aliasname;

	public String personcode;

	public String firstname;

	public String lastname;

	public String idnum;

	/**
	 * Filter on RO_PERSON.SEX where -1 stands for no filter. For example, 2 adds SEX =2 while -1
	 * adds nothing.
	 */
	public Integer sex;

	public String nationality;

	public Date birthdate;

	public String nativePlace;

	public String hometel;

	public String officetel;

	public String homefax;

	public String officefax;

	public String mobile;

	public String homepage;

	public String email;

	public String msnQq;

	public String countryid;

	public String provinceid;

	public String cityid;

	public String connectaddr;

	public String zip;

	public String otherinfo;

	public Integer sequenceno;

	public String job;

	public InputStream signature;

	public String createuser;

	public java.sql.Timestamp createtime;

	public String updateuser;

	public java.sql.Timestamp updatetime;

	public Integer flag;

	public String userid;

	public String password;

	/**
	 * Same sentinel rule as sex: null or -1 leaves ACCOUNTSTAT out of the WHERE clause.
	 */
	public Integer accountstat;

	public Integer loginfailnum;

	public String lastloginip;

	public java.sql.Timestamp lastlogindate;

	public String passquestion;

	public String passanswer;

	public Integer ttlflag;

	public Integer accountttl;

	public String deltag;
	
	public String personuuids;
	
	/**
	 * Limits results to organisations linked through RO_SYSORGSHORTCUT. Null or -1 keeps that
	 * table out of both the FROM list and the WHERE conditions.
	 */
	public Integer sysid;

	public PersonInfoOrgPgSearchDAO() {
	}
	
	/**
	 * Every setter in this class except setCnname follows this order: the event is fired while the
	 * field still holds the old value, so swapping the two statements would report the new value
	 * as the old one.
	 */
	public void setSysid(Integer _sysid) {
		firePropertyChange("sysid", this.sysid, _sysid);
	
		this.sysid = _sysid;
	}
	
	public Integer getSysid() {
		return this.sysid;
	}

	public void setPgid(Integer _pgid) {
		firePropertyChange("pgid", this.pgid, _pgid);

		this.pgid = _pgid;
	}

	public Integer getPgid() {
		return this.pgid;
	}

	public void setOrguuid(String _orguuid) {
		firePropertyChange("orguuid", this.orguuid, _orguuid);

		this.orguuid = _orguuid;
	}

	public String getOrguuid() {
		return this.orguuid;
	}
	
	public void setPersonuuids(String _personuuids) {
		firePropertyChange("personuuids", this.personuuids, _personuuids);

		this.personuuids = _personuuids;
	}

	public String getPersonuuids() {
		return this.personuuids;
	}

	public void setPersonuuid(String _personuuid) {
		firePropertyChange("personuuid", this.personuuid, _personuuid);

		this.personuuid = _personuuid;
	}

	public String getPersonuuid() {
		return this.personuuid;
	}

	public void setIsbelong(String _isbelong) {
		firePropertyChange("isbelong", this.isbelong, _isbelong);

		this.isbelong = _isbelong;
	}

	public String getIsbelong() {
		return this.isbelong;
	}

	public void setFullName(String _fullName) {
		firePropertyChange("fullName", this.fullName, _fullName);

		this.fullName = _fullName;
	}

	public String getFullName() {
		return this.fullName;
	}

	public void setAliasname(String _aliasname) {
		firePropertyChange("aliasname", this.aliasname, _aliasname);

		this.aliasname = _aliasname;
	}

	public String getAliasname() {
		return this.aliasname;
	}

	public void setPersoncode(String _personcode) {
		firePropertyChange("personcode", this.personcode, _personcode);

		this.personcode = _personcode;
	}

	public String getPersoncode() {
		return this.personcode;
	}

	public void setFirstname(String _firstname) {
		firePropertyChange("firstname", this.firstname, _firstname);

		this.firstname = _firstname;
	}

	public String getFirstname() {
		return this.firstname;
	}

	public void setLastname(String _lastname) {
		firePropertyChange("lastname", this.lastname, _lastname);

		this.lastname = _lastname;
	}

	public String getLastname() {
		return this.lastname;
	}

	public void setIdnum(String _idnum) {
		firePropertyChange("idnum", this.idnum, _idnum);

		this.idnum = _idnum;
	}

	public String getIdnum() {
		return this.idnum;
	}

	public void setSex(Integer _sex) {
		firePropertyChange("sex", this.sex, _sex);

		this.sex = _sex;
	}

	public Integer getSex() {
		return this.sex;
	}

	public void setNationality(String _nationality) {
		firePropertyChange("nationality", this.nationality, _nationality);

		this.nationality = _nationality;
	}

	public String getNationality() {
		return this.nationality;
	}

	public void setBirthdate(Date _birthdate) {
		firePropertyChange("birthdate", this.birthdate, _birthdate);

		this.birthdate = _birthdate;
	}

	public Date getBirthdate() {
		return this.birthdate;
	}

	public void setNativePlace(String _nativePlace) {
		firePropertyChange("nativePlace", this.nativePlace, _nativePlace);

		this.nativePlace = _nativePlace;
	}

	public String getNativePlace() {
		return this.nativePlace;
	}

	public void setHometel(String _hometel) {
		firePropertyChange("hometel", this.hometel, _hometel);

		this.hometel = _hometel;
	}

	public String getHometel() {
		return this.hometel;
	}

	public void setOfficetel(String _officetel) {
		firePropertyChange("officetel", this.officetel, _officetel);

		this.officetel = _officetel;
	}

	public String getOfficetel() {
		return this.officetel;
	}

	public void setHomefax(String _homefax) {
		firePropertyChange("homefax", this.homefax, _homefax);

		this.homefax = _homefax;
	}

	public String getHomefax() {
		return this.homefax;
	}

	public void setOfficefax(String _officefax) {
		firePropertyChange("officefax", this.officefax, _officefax);

		this.officefax = _officefax;
	}

	public String getOfficefax() {
		return this.officefax;
	}

	public void setMobile(String _mobile) {
		firePropertyChange("mobile", this.mobile, _mobile);

		this.mobile = _mobile;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setHomepage(String _homepage) {
		firePropertyChange("homepage", this.homepage, _homepage);

		this.homepage = _homepage;
	}

	public String getHomepage() {
		return this.homepage;
	}

	public void setEmail(String _email) {
		firePropertyChange("email", this.email, _email);

		this.email = _email;
	}

	public String getEmail() {
		return this.email;
	}

	public void setMsnQq(String _msnQq) {
		firePropertyChange("msnQq", this.msnQq, _msnQq);

		this.msnQq = _msnQq;
	}

	public String getMsnQq() {
		return this.msnQq;
	}

	public void setCountryid(String _countryid) {
		firePropertyChange("countryid", this.countryid, _countryid);

		this.countryid = _countryid;
	}

	public String getCountryid() {
		return this.countryid;
	}

	public void setProvinceid(String _provinceid) {
		firePropertyChange("provinceid", this.provinceid, _provinceid);

		this.provinceid = _provinceid;
	}

	public String getProvinceid() {
		return this.provinceid;
	}

	public void setCityid(String _cityid) {
		firePropertyChange("cityid", this.cityid, _cityid);

		this.cityid = _cityid;
	}

	public String getCityid() {
		return this.cityid;
	}

	public void setConnectaddr(String _connectaddr) {
		firePropertyChange("connectaddr", this.connectaddr, _connectaddr);

		this.connectaddr = _connectaddr;
	}

	public String getConnectaddr() {
		return this.connectaddr;
	}

	public void setZip(String _zip) {
		firePropertyChange("zip", this.zip, _zip);

		this.zip = _zip;
	}

	public String getZip() {
		return this.zip;
	}

	public void setOtherinfo(String _otherinfo) {
		firePropertyChange("otherinfo", this.otherinfo, _otherinfo);

		this.otherinfo = _otherinfo;
	}

	public String getOtherinfo() {
		return this.otherinfo;
	}

	public void setSequenceno(Integer _sequenceno) {
		firePropertyChange("sequenceno", this.sequenceno, _sequenceno);

		this.sequenceno = _sequenceno;
	}

	public Integer getSequenceno() {
		return this.sequenceno;
	}

	public void setJob(String _job) {
		firePropertyChange("job", this.job, _job);

		this.job = _job;
	}

	public String getJob() {
		return this.job;
	}

	public void setSignature(InputStream _signature) {
		firePropertyChange("signature", this.signature, _signature);

		this.signature = _signature;
	}

	public InputStream getSignature() {
		return this.signature;
	}

	public void setCreateuser(String _createuser) {
		firePropertyChange("createuser", this.createuser, _createuser);

		this.createuser = _createuser;
	}

	public String getCreateuser() {
		return this.createuser;
	}

	public void setCreatetime(Timestamp _createtime) {
		firePropertyChange("createtime", this.createtime, _createtime);

		this.createtime = _createtime;
	}

	public Timestamp getCreatetime() {
		return this.createtime;
	}

	public void setUpdateuser(String _updateuser) {
		firePropertyChange("updateuser", this.updateuser, _updateuser);

		this.updateuser = _updateuser;
	}

	public String getUpdateuser() {
		return this.updateuser;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		firePropertyChange("updatetime", this.updatetime, _updatetime);

		this.updatetime = _updatetime;
	}

	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	public void setFlag(Integer _flag) {
		firePropertyChange("flag", this.flag, _flag);

		this.flag = _flag;
	}

	public Integer getFlag() {
		return this.flag;
	}

	public void setUserid(String _userid) {
		firePropertyChange("userid", this.userid, _userid);

		this.userid = _userid;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setPassword(String _password) {
		firePropertyChange("password", this.password, _password);

		this.password = _password;
	}

	public String getPassword() {
		return this.password;
	}

	public void setAccountstat(Integer _accountstat) {
		firePropertyChange("accountstat", this.accountstat, _accountstat);

		this.accountstat = _accountstat;
	}

	public Integer getAccountstat() {
		return this.accountstat;
	}

	public void setLoginfailnum(Integer _loginfailnum) {
		firePropertyChange("loginfailnum", this.loginfailnum, _loginfailnum);

		this.loginfailnum = _loginfailnum;
	}

	public Integer getLoginfailnum() {
		return this.loginfailnum;
	}

	public void setLastloginip(String _lastloginip) {
		firePropertyChange("lastloginip", this.lastloginip, _lastloginip);

		this.lastloginip = _lastloginip;
	}

	public String getLastloginip() {
		return this.lastloginip;
	}

	public void setLastlogindate(Timestamp _lastlogindate) {
		firePropertyChange("lastlogindate", this.lastlogindate, _lastlogindate);

		this.lastlogindate = _lastlogindate;
	}

	public Timestamp getLastlogindate() {
		return this.lastlogindate;
	}

	public void setPassquestion(String _passquestion) {
		firePropertyChange("passquestion", this.passquestion, _passquestion);

		this.passquestion = _passquestion;
	}

	public String getPassquestion() {
		return this.passquestion;
	}

	public void setPassanswer(String _passanswer) {
		firePropertyChange("passanswer", this.passanswer, _passanswer);

		this.passanswer = _passanswer;
	}

	public String getPassanswer() {
		return this.passanswer;
	}

	public void setTtlflag(Integer _ttlflag) {
		firePropertyChange("ttlflag", this.ttlflag, _ttlflag);

		this.ttlflag = _ttlflag;
	}

	public Integer getTtlflag() {
		return this.ttlflag;
	}

	public void setAccountttl(Integer _accountttl) {
		firePropertyChange("accountttl", this.accountttl, _accountttl);

		this.accountttl = _accountttl;
	}

	public Integer getAccountttl() {
		return this.accountttl;
	}

	public void setDeltag(String _deltag) {
		firePropertyChange("deltag", this.deltag, _deltag);

		this.deltag = _deltag;
	}

	public String getDeltag() {
		return this.deltag;
	}

	/**
	 * Passes each bean property name with a table-qualified column from one of the six tables the
	 * search reads. The property names match those given to firePropertyChange in the setters.
	 */
	protected void setupFields() throws DAOException {
		addField("pgid", "RO_PERSONPOSITIONGRADE.PGID");
		addField("orguuid", "RO_ORGPERSON.ORGUUID");
		addField("cnname", "RO_ORG.CNNAME");
		addField("personuuid", "RO_ORGPERSON.PERSONUUID");
		addField("isbelong", "RO_ORGPERSON.ISBELONG");
		addField("fullName", "RO_PERSON.FULL_NAME");
		addField("aliasname", "RO_PERSON.ALIASNAME");
		addField("personcode", "RO_PERSON.PERSONCODE");
		addField("firstname", "RO_PERSON.FIRSTNAME");
		addField("lastname", "RO_PERSON.LASTNAME");
		addField("idnum", "RO_PERSON.IDNUM");
		addField("sex", "RO_PERSON.SEX");
		addField("nationality", "RO_PERSON.NATIONALITY");
		addField("birthdate", "RO_PERSON.BIRTHDATE");
		addField("nativePlace", "RO_PERSON.NATIVE_PLACE");
		addField("hometel", "RO_PERSON.HOMETEL");
		addField("officetel", "RO_PERSON.OFFICETEL");
		addField("homefax", "RO_PERSON.HOMEFAX");
		addField("officefax", "RO_PERSON.OFFICEFAX");
		addField("mobile", "RO_PERSON.MOBILE");
		addField("homepage", "RO_PERSON.HOMEPAGE");
		addField("email", "RO_PERSON.EMAIL");
		addField("msnQq", "RO_PERSON.MSN_QQ");
		addField("countryid", "RO_PERSON.COUNTRYID");
		addField("provinceid", "RO_PERSON.PROVINCEID");
		addField("cityid", "RO_PERSON.CITYID");
		addField("connectaddr", "RO_PERSON.CONNECTADDR");
		addField("zip", "RO_PERSON.ZIP");
		addField("otherinfo", "RO_PERSON.OTHERINFO");
		addField("sequenceno", "RO_PERSON.SEQUENCENO");
		addField("job", "RO_PERSON.JOB");
		addField("signature", "RO_PERSON.SIGNATURE");
		addField("createuser", "RO_PERSON.CREATEUSER");
		addField("createtime", "RO_PERSON.CREATETIME");
		addField("updateuser", "RO_PERSON.UPDATEUSER");
		addField("updatetime", "RO_PERSON.UPDATETIME");
		addField("flag", "RO_PERSONACCOUNT.FLAG");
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
		addField("deltag", "RO_PERSONACCOUNT.DELTAG");
		addField("sysid", "RO_SYSORGSHORTCUT.SYSID");
	}

	/**
	 * Doubles single quotes so a value can sit safely inside an SQL string literal.
	 */
	private static String escapeSql(String value) {
		return value.replace("'", "''");
	}

	/**
	 * Assembles the query from the current filter fields on every call, so it reflects whatever
	 * setters ran before. Optional conditions follow the fixed join predicates in a fixed order,
	 * and each begins with AND so it can be appended without checking whether another clause came
	 * first.
	 */
	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		// DISTINCT collapses rows that differ only in columns not selected. For example, a person
		// holding two position grades in one organisation yields two joined rows but one result
		// row, because PGID is not in the select list.
		sql.append("SELECT DISTINCT ");
		// The select list is narrower than setupFields. Columns such as PERSONCODE, IDNUM,
		// ISBELONG and PGID can be filtered on but are not returned.
		sql.append("RO_ORGPERSON.ORGUUID,RO_ORG.CNNAME,RO_ORGPERSON.PERSONUUID,");
		sql.append("RO_PERSON.FULL_NAME,RO_PERSON.ALIASNAME,");
		sql.append("RO_PERSON.FIRSTNAME,RO_PERSON.LASTNAME,RO_PERSON.SEX,");
		sql.append("RO_PERSON.EMAIL,RO_PERSON.CREATEUSER,");
		sql.append("RO_PERSON.CREATETIME,RO_PERSON.UPDATEUSER,RO_PERSON.UPDATETIME,");
		sql.append("RO_PERSONACCOUNT.FLAG,RO_PERSONACCOUNT.USERID,");
		sql.append("RO_PERSONACCOUNT.ACCOUNTSTAT,RO_PERSONACCOUNT.LOGINFAILNUM,");
		sql.append("RO_PERSONACCOUNT.LASTLOGINIP,RO_PERSONACCOUNT.LASTLOGINDATE,");
		sql.append("RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,");
		sql.append("RO_PERSONACCOUNT.DELTAG ");
		
		sql.append(" FROM ");
		// The tables are listed comma-separated and joined only through the WHERE predicates
		// below, not through JOIN clauses.
		sql.append("RO_ORGPERSON,RO_PERSON,RO_PERSONACCOUNT,RO_ORG,RO_PERSONPOSITIONGRADE ");
		
		// RO_SYSORGSHORTCUT is added here under the same test used for its WHERE conditions
		// further down. If the two tests diverged, the query would either name a column of an
		// absent table or cross-join an unconstrained one.
		if (sysid != null && !new Integer("-1").equals(sysid)) {
			sql.append(",RO_SYSORGSHORTCUT");
		}
		
		sql.append(" WHERE ");
		
		// Every person table is tied to RO_PERSONACCOUNT by PERSONUUID, and RO_ORG to the
		// membership row by ORGUUID. Because these are inner joins, a person missing any one of
		// these rows is left out of the results.
		sql.append("RO_PERSONPOSITIONGRADE.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID AND ");
		sql.append("RO_ORGPERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID AND ");
		sql.append("RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID AND ");
		sql.append("RO_ORG.ORGUUID=RO_ORGPERSON.ORGUUID ");
		
		// Exact-match filter: the value is quoted and passed through escapeSql. For example, a'b
		// becomes 'a''b'.
		if (personuuid != null && !personuuid.equals("")) {
			sql.append("AND RO_PERSONACCOUNT.PERSONUUID='").append(escapeSql(personuuid)).append("' ");
		}
        
        // Restricts results to memberships in one organisation, quoted and escaped the same way as
        // personuuid.
        if (orguuid != null && !orguuid.equals("")) {
            sql.append("AND RO_ORGPERSON.ORGUUID='").append(escapeSql(orguuid)).append("' ");
        }
        
        // Substring match: a fullName of abc yields LIKE  '%abc%'. Only quotes are doubled by
        // escapeSql, so any % or _ in the input keeps its LIKE wildcard meaning.
        if (fullName != null && !fullName.equals("")) {
            sql.append("AND RO_PERSON.FULL_NAME ").append(" LIKE ").append(" '%").append(escapeSql(fullName)).append("%'");
        }
        // Same substring rule, applied to the account's USERID rather than the person table.
        if (userid != null && !userid.equals("")) {
            sql.append("AND RO_PERSONACCOUNT.USERID ").append(" LIKE ").append(" '%").append(escapeSql(userid)).append("%'");
        }
        if (personcode != null && !personcode.equals("")) {
            sql.append("AND RO_PERSON.PERSONCODE ").append(" LIKE ").append(" '%").append(escapeSql(personcode)).append("%'");
        }
        if (idnum != null && !idnum.equals("")) {
            sql.append("AND RO_PERSON.IDNUM ").append(" LIKE ").append(" '%").append(escapeSql(idnum)).append("%'");
        }
        // Integer filters skip quoting and escaping because the value is appended through its
        // toString, as in SEX =2.
        if (sex != null && !sex.equals(new Integer("-1"))) {
            sql.append("AND RO_PERSON.SEX ").append("=").append(sex).append(" ");
        }
        if (accountstat != null && !accountstat.equals(new Integer("-1"))) {
            sql.append("AND RO_PERSONACCOUNT.ACCOUNTSTAT ").append("=").append(accountstat).append(" ");
        }
        // No trailing space is appended after the number here; the clauses that can follow each
        // begin with a space.
        if (pgid != null && !pgid.equals(new Integer("-1"))) {
            sql.append("AND RO_PERSONPOSITIONGRADE.PGID ").append("=").append(pgid);
        }
        // The stored isbelong text never reaches the SQL; a fixed '1' is used instead.
        if (isbelong != null && !isbelong.equals("")) {
        	sql.append(" AND RO_ORGPERSON.ISBELONG='1' ");
        }
		// These two conditions pair with the FROM-list entry above: they fix the system id and tie
		// each shortcut row to the joined organisation.
		if (sysid != null && !new Integer("-1").equals(sysid)) {
			sql.append(" AND RO_SYSORGSHORTCUT.SYSID = ").append(sysid);
			sql.append(" AND RO_SYSORGSHORTCUT.ORGUUID = RO_ORG.ORGUUID ");
		}
		// Always appended, so accounts whose DELTAG is anything other than '0' never appear,
		// whatever the other filters are.
		sql.append(" AND RO_PERSONACCOUNT.DELTAG = '0' ");
        
        // _orderByFields comes from the superclass and is appended unchanged after all WHERE
        // conditions.
        if (_orderByFields != null) {
            sql.append(" ORDER BY ");
            sql.append(_orderByFields);
        }
        
		// Writes the complete statement to standard output on every call before returning it.
		System.out.println(sql.toString());
		return sql.toString();
	}
	public String getCnname() {
		return cnname;
	}
	/**
	 * Unlike the other setters, this one assigns directly with no firePropertyChange call. cnname
	 * is selected in the query but never used as a WHERE filter.
	 */
	public void setCnname(String cnName) {
		cnname = cnName;
	}
}
