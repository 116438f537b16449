/*
 * Searches person records joined to their account rows, on top of SearchDAO. setupFields maps each
 * bean property to a qualified column, and getSearchSQL builds the SELECT, ending with the ORDER
 * BY text held in the inherited _orderByFields. In the SQL built here, only condiction, deltag,
 * accountstat and flag add filters. The other properties are only mapped to columns. Every setter
 * except setCondiction calls firePropertyChange with the old and new values before storing the new
 * one.
 */
package com.bralalio.ro.framework.org.person.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.sql.Date;
import java.sql.Timestamp;

public class PersonCondictionSearchDAO extends SearchDAO{
    //RO_PERSON
    private String fullName;
    private String aliasname;
    private String personcode;
    private String firstname;
    private String lastname;
    private Integer sex;
    private String nationality;
    private Date birthdate;
    private String nativePlace;
    private String hometel;
    private String officetel;
    private String homefax;
    private String officefax;
    private String mobile;
    private String homepage;
    private String email;
    private String msnQq;
    private String connectaddr;
    private String zip;
    private Integer sequenceno;
    private String job;

    //RO_PERSONACCOUNT
    private String personuuid;
    private Integer flag;
    private String userid;
    private Integer accountstat;
    private Integer ttlflag;
    private Integer accountttl;
    private String deltag;
    
    /**
     * Raw SQL fragment added after " AND " exactly as given; it is not escaped, so it must be
     * valid SQL over the two joined tables.
     */
    private String condiction;
    
    /**
     * Mapped to RO_PERSON.CREATETIME, although it is declared among the account fields.
     */
    public Timestamp createtime;
    
    private Integer loginfailnum;
    
    private String lastloginip;
    
    private Timestamp lastlogindate;

    /**
     * Fires the change before assigning, so listeners receive the previous value as the old value.
     * The other setters follow the same order.
     */
    public void setLoginfailnum(Integer _loginfailnum) {
        this.firePropertyChange("loginfailnum", this.loginfailnum, _loginfailnum);
        this.loginfailnum = _loginfailnum;
    }

    public Integer getLoginfailnum() {
        return this.loginfailnum;
    }
    
    public void setLastloginip(String _lastloginip) {
        this.firePropertyChange("lastloginip", this.lastloginip, _lastloginip);
        this.lastloginip = _lastloginip;
    }

    public String getLastloginip() {
        return this.lastloginip;
    }
    
    public void setLastlogindate(Timestamp _lastlogindate) {
        this.firePropertyChange("lastlogindate", this.lastlogindate, _lastlogindate);
        this.lastlogindate = _lastlogindate;
    }

    public Timestamp getLastlogindate() {
        return this.lastlogindate;
    }
    
    public void setFullName(String _fullName) {
        this.firePropertyChange("fullName", this.fullName, _fullName);
        this.fullName = _fullName;
    }

    public String getFullName() {
        return this.fullName;
    }
    public void setAliasname(String _aliasname) {
        this.firePropertyChange("aliasname", this.aliasname, _aliasname);
        this.aliasname = _aliasname;
    }

    public String getAliasname() {
        return this.aliasname;
    }
    public void setPersoncode(String _personcode) {
        this.firePropertyChange("personcode", this.personcode, _personcode);
        this.personcode = _personcode;
    }

    public String getPersoncode() {
        return this.personcode;
    }
    public void setFirstname(String _firstname) {
        this.firePropertyChange("firstname", this.firstname, _firstname);
        this.firstname = _firstname;
    }

    public String getFirstname() {
        return this.firstname;
    }
    public void setLastname(String _lastname) {
        this.firePropertyChange("lastname", this.lastname, _lastname);
        this.lastname = _lastname;
    }

    public String getLastname() {
        return this.lastname;
    }
    public void setSex(Integer _sex) {
        this.firePropertyChange("sex", this.sex, _sex);
        this.sex = _sex;
    }

    public Integer getSex() {
        return this.sex;
    }
    public void setNationality(String _nationality) {
        this.firePropertyChange("nationality", this.nationality, _nationality);
        this.nationality = _nationality;
    }

    public String getNationality() {
        return this.nationality;
    }
    public void setBirthdate(Date _birthdate) {
        this.firePropertyChange("birthdate", this.birthdate, _birthdate);
        this.birthdate = _birthdate;
    }

    public Date getBirthdate() {
        return this.birthdate;
    }
    public void setNativePlace(String _nativePlace) {
        this.firePropertyChange("nativePlace", this.nativePlace, _nativePlace);
        this.nativePlace = _nativePlace;
    }

    public String getNativePlace() {
        return this.nativePlace;
    }
    public void setHometel(String _hometel) {
        this.firePropertyChange("hometel", this.hometel, _hometel);
        this.hometel = _hometel;
    }

    public String getHometel() {
        return this.hometel;
    }
    public void setOfficetel(String _officetel) {
        this.firePropertyChange("officetel", this.officetel, _officetel);
        this.officetel = _officetel;
    }

    public String getOfficetel() {
        return this.officetel;
    }
    public void setHomefax(String _homefax) {
        this.firePropertyChange("homefax", this.homefax, _homefax);
        this.homefax = _homefax;
    }

    public String getHomefax() {
        return this.homefax;
    }
    public void setOfficefax(String _officefax) {
        this.firePropertyChange("officefax", this.officefax, _officefax);
        this.officefax = _officefax;
    }

    public String getOfficefax() {
        return this.officefax;
    }
    public void setMobile(String _mobile) {
        this.firePropertyChange("mobile", this.mobile, _mobile);
        this.mobile = _mobile;
    }

    public String getMobile() {
        return this.mobile;
    }
    public void setHomepage(String _homepage) {
        this.firePropertyChange("homepage", this.homepage, _homepage);
        this.homepage = _homepage;
    }

    public String getHomepage() {
        return this.homepage;
    }
    public void setEmail(String _email) {
        this.firePropertyChange("email", this.email, _email);
        this.email = _email;
    }

    public String getEmail() {
        return this.email;
    }
    public void setMsnQq(String _msnQq) {
        this.firePropertyChange("msnQq", this.msnQq, _msnQq);
        this.msnQq = _msnQq;
    }

    public String getMsnQq() {
        return this.msnQq;
    }
    public void setConnectaddr(String _connectaddr) {
        this.firePropertyChange("connectaddr", this.connectaddr, _connectaddr);
        this.connectaddr = _connectaddr;
    }

    public String getConnectaddr() {
        return this.connectaddr;
    }
    public void setZip(String _zip) {
        this.firePropertyChange("zip", this.zip, _zip);
        this.zip = _zip;
    }

    public String getZip() {
        return this.zip;
    }
    public void setSequenceno(Integer _sequenceno) {
        this.firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
        this.sequenceno = _sequenceno;
    }

    public Integer getSequenceno() {
        return this.sequenceno;
    }
    public void setJob(String _job) {
        this.firePropertyChange("job", this.job, _job);
        this.job = _job;
    }

    public String getJob() {
        return this.job;
    }
    public void setPersonuuid(String _personuuid) {
        this.firePropertyChange("personuuid", this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }

    public String getPersonuuid() {
        return this.personuuid;
    }
    public void setFlag(Integer _flag) {
        this.firePropertyChange("flag", this.flag, _flag);
        this.flag = _flag;
    }

    public Integer getFlag() {
        return this.flag;
    }
    /**
     * Unlike the other properties, this getter comes before its setter, but the setter still fires
     * a change the same way.
     */
    public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
	    this.firePropertyChange("createtime", this.createtime, _createtime);
		this.createtime = _createtime;
	}
    public void setUserid(String _userid) {
        this.firePropertyChange("userid", this.userid, _userid);
        this.userid = _userid;
    }

    public String getUserid() {
        return this.userid;
    }
    public void setAccountstat(Integer _accountstat) {
        this.firePropertyChange("accountstat", this.accountstat, _accountstat);
        this.accountstat = _accountstat;
    }

    public Integer getAccountstat() {
        return this.accountstat;
    }
    public void setTtlflag(Integer _ttlflag) {
        this.firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
        this.ttlflag = _ttlflag;
    }

    public Integer getTtlflag() {
        return this.ttlflag;
    }
    public void setAccountttl(Integer _accountttl) {
        this.firePropertyChange("accountttl", this.accountttl, _accountttl);
        this.accountttl = _accountttl;
    }

    public Integer getAccountttl() {
        return this.accountttl;
    }
    public void setDeltag(String _deltag) {
        this.firePropertyChange("deltag", this.deltag, _deltag);
        this.deltag = _deltag;
    }

    public String getDeltag() {
        return this.deltag;
    }
    
    public String getCondiction() {
        return condiction;
    }
	
    /**
     * 设置附加的SQL条件片段
     */
    public void setCondiction(String condiction) {
        this.condiction = condiction;
    }
    
    /**
     * 定义字段 
     */
    protected void setupFields() throws DAOException {
        this.addField("fullName","RO_PERSON.FULL_NAME");
        this.addField("aliasname","RO_PERSON.ALIASNAME");
        this.addField("personcode","RO_PERSON.PERSONCODE");
        this.addField("firstname","RO_PERSON.FIRSTNAME");
        this.addField("lastname","RO_PERSON.LASTNAME");
        this.addField("sex","RO_PERSON.SEX");
        this.addField("nationality","RO_PERSON.NATIONALITY");
        this.addField("birthdate","RO_PERSON.BIRTHDATE");
        this.addField("nativePlace","RO_PERSON.NATIVE_PLACE");
        this.addField("hometel","RO_PERSON.HOMETEL");
        this.addField("officetel","RO_PERSON.OFFICETEL");
        this.addField("homefax","RO_PERSON.HOMEFAX");
        this.addField("officefax","RO_PERSON.OFFICEFAX");
        this.addField("mobile","RO_PERSON.MOBILE");
        this.addField("homepage","RO_PERSON.HOMEPAGE");
        this.addField("email","RO_PERSON.EMAIL");
        this.addField("msnQq","RO_PERSON.MSN_QQ");
        this.addField("connectaddr","RO_PERSON.CONNECTADDR");
        this.addField("zip","RO_PERSON.ZIP");
        this.addField("sequenceno","RO_PERSON.SEQUENCENO");
        this.addField("job","RO_PERSON.JOB");
        this.addField("personuuid","RO_PERSONACCOUNT.PERSONUUID");
        this.addField("flag","RO_PERSONACCOUNT.FLAG");
        this.addField("userid","RO_PERSONACCOUNT.USERID");
        this.addField("accountstat","RO_PERSONACCOUNT.ACCOUNTSTAT");
        this.addField("ttlflag","RO_PERSONACCOUNT.TTLFLAG");
        this.addField("accountttl","RO_PERSONACCOUNT.ACCOUNTTTL");
        this.addField("loginfailnum","RO_PERSONACCOUNT.LOGINFAILNUM");
        this.addField("lastloginip","RO_PERSONACCOUNT.LASTLOGINIP");
        this.addField("lastlogindate","RO_PERSONACCOUNT.LASTLOGINDATE");
        this.addField("deltag","RO_PERSONACCOUNT.DELTAG");
        this.addField("createtime","RO_PERSON.CREATETIME");
    }
    /**
     * 数据查询语句 
     */
    protected String getSearchSQL() {
		// The order of steps matters. The join condition comes first, so every later filter can
		// begin with " AND ". ORDER BY must be added last, after all filters.
		StringBuffer sql = new StringBuffer();
		
		// DISTINCT removes rows that are identical in every selected column.
		sql.append("SELECT DISTINCT ");
		sql
				.append("RO_PERSON.FULL_NAME,RO_PERSON.ALIASNAME,RO_PERSON.PERSONCODE,RO_PERSON.FIRSTNAME,")
				.append(
						"RO_PERSON.LASTNAME,RO_PERSON.SEX,RO_PERSON.NATIONALITY,RO_PERSON.BIRTHDATE,RO_PERSON.NATIVE_PLACE,")
				.append(
						"RO_PERSON.HOMETEL,RO_PERSON.OFFICETEL,RO_PERSON.HOMEFAX,RO_PERSON.OFFICEFAX,RO_PERSON.MOBILE,RO_PERSON.HOMEPAGE,")
				.append(
						"RO_PERSON.EMAIL,RO_PERSON.MSN_QQ,RO_PERSON.CONNECTADDR,RO_PERSON.ZIP,RO_PERSON.SEQUENCENO,RO_PERSON.JOB,")
				.append(
						"RO_PERSONACCOUNT.PERSONUUID,RO_PERSONACCOUNT.FLAG,RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.ACCOUNTSTAT")
				.append(
						",RO_PERSONACCOUNT.LOGINFAILNUM,RO_PERSONACCOUNT.LASTLOGINIP,RO_PERSONACCOUNT.LASTLOGINDATE,")
				.append(
						"RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.DELTAG,RO_PERSON.CREATETIME ");

		// The join is written as a comma join with its condition in WHERE. A person without a
		// matching account row is left out of the results.
		sql.append(" FROM ");
		sql.append("RO_PERSON,RO_PERSONACCOUNT ");

		sql.append(" WHERE ");
		sql
				.append(
						" RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID ");

		// An empty string is treated like null, and no fragment is added.
		if (condiction != null && !condiction.equals("")) {
			sql.append(new StringBuffer().append(" AND ").append(condiction)
					.toString());
		}
		// The DELTAG column name is unqualified here. With deltag "1" this adds " AND DELTAG=
		// '1'". A value such as a'b becomes 'a''b', because each single quote is doubled.
		if (deltag != null && !deltag.equals("")) {
			// 单引号转义，防止SQL注入
			sql.append(
							new StringBuffer()
									.append(" AND DELTAG= '").append(deltag.replaceAll("'", "''"))
									.toString()).append("'");
		}
		// The Integer is added without quotes. For example, -1 (the locked state in
		// PersonConstant) gives " AND ACCOUNTSTAT = -1".
		if (accountstat != null) {
			sql.append(
							new StringBuffer().append(" AND ACCOUNTSTAT = ")
									.append(accountstat).toString());
		}
		// There is no space after "=", so flag 1 gives " AND FLAG =1", which is still valid SQL.
		if (flag != null) {
			sql.append(
							new StringBuffer()
									.append(" AND FLAG =").append(flag)
									.toString());
		}
		// _orderByFields is inherited from SearchDAO and is added verbatim. When it is null, rows
		// come back in whatever order the database returns them.
		if (_orderByFields != null) {
			sql.append(" ORDER BY ");
			sql.append(_orderByFields);
		}

		return sql.toString();
	}
}
