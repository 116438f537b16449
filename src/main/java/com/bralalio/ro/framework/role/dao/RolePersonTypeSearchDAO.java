/*
 * Describes a search for employees who hold a given role, where the rights-shortcut and user-group
 * tables are named at run time. A caller sets roleid, optionally isbelong, and both table-name
 * properties. getSearchSQL then builds one SELECT DISTINCT over organisation, membership, person,
 * account and rights-shortcut rows, and left-joins the user-group rows. setupFields pairs property
 * names with the same alias-qualified columns that query returns. Every property setter except the
 * two table-name setters passes the old and new value to firePropertyChange before storing the new
 * one.
 */
package com.bralalio.ro.framework.role.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * <p><strong>RolePersonTypeSearchDAO</strong></p>
 * <li>根据授权的角色进行查询员工</li>
 * <li>支持动态分表</li>
 */
public class RolePersonTypeSearchDAO extends SearchDAO {

	//~ Instance variables ===================================================

    private String cnname;

	private String orgcode;

	private String enname;

	private String contact;

	private String orggrade;

	private String orgprop;

	private Integer orglevel;

	private Integer serialindex;

	private String memo;

	private String parentorguuid;

	private Integer status;

	private String orglevelcode;

	private String extend1;

	private String extend2;

	private String extend3;

    /**
     * Read back from RO_ORGPERSON.ORGUUID; the query links this column to RO_ORG.ORGUUID, so each
     * row's org is the one named in cnname.
     */
    private String orguuid;

    /**
     * Mapped to RO_ORGPERSON.PERSONUUID, which the WHERE clause requires to equal the account's
     * and, through it, the person's PERSONUUID.
     */
    private String personuuid;

    /**
     * Optional filter: when non-null, getSearchSQL adds an equality test on RO_ORGPERSON.ISBELONG;
     * when null, memberships of every ISBELONG value are returned.
     */
    private String isbelong;

	/**
	 * The property is camel-cased but maps to the underscored column RO_PERSON.FULL_NAME in
	 * setupFields.
	 */
	private String fullName;

	private String aliasname;

	private String personcode;

	private String firstname;

	private String lastname;

	private String idnum;

	private String cardtypeid;

	/**
	 * Held as Integer and mapped to RO_PERSON.SEX, so a null column value can be kept as null
	 * rather than forced to zero.
	 */
	private Integer sex;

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

	private String politicalid;

	private String otherinfo;

	private Integer sequenceno;

	private String job;

	private String personext1;

	private String personext2;

	private Timestamp updatetime;

	private String updateuser;

	private Timestamp createtime;

	private String createuser;

	private Integer flag;

	/**
	 * Filled from RO_PERSONACCOUNT.USERID, the account row joined to the person by PERSONUUID.
	 */
	private String userid;

	/**
	 * Mapped to RO_PERSONACCOUNT.PASSWORD and named in the select list, so each result row carries
	 * the stored account value as read from the table.
	 */
	private String password;

	private Integer accountstat;

	private Integer loginfailnum;

	private String lastloginip;

	private Timestamp lastlogindate;

	private String passquestion;

	private String passanswer;

	/**
	 * This and accountttl both come from RO_PERSONACCOUNT and are read back as Integer values.
	 */
	private Integer ttlflag;

	private Integer accountttl;

	/**
	 * Maps to the account table's DELTAG column, not to RO_ORG.DELTAG, which is the one the
	 * query's WHERE clause tests.
	 */
	private String deltag;

	/**
	 * Filled from the rights-shortcut row selected for roleid, through the RO_RIGHTSHORTCUT alias
	 * whatever physical table was named.
	 */
	private Integer rscid;

	/**
	 * Input as well as output: getSearchSQL writes this value straight into the WHERE clause as an
	 * unquoted number, so it must be set before the SQL is built.
	 */
	private Integer roleid;

	/**
	 * This and stoped come from the same rights-shortcut row as roleid, so they describe how that
	 * particular grant was made.
	 */
	private String isfromgroup;

	private String stoped;

	/**
	 * Join key: RO_RIGHTSHORTCUT.GRPID is matched against RO_USERGROUP.GRPID in the left join.
	 */
	private Integer grpid;

	private Integer sysid;

	/**
	 * The group properties from here to grpdesc come from the left-joined RO_USERGROUP alias. By
	 * standard left-join rules they are null on any row whose GRPID finds no group.
	 */
	private String grpcode;

	private String grpname;

	private String grpstate;

	private String createdtype;

	private String grpfrom;

	private String grpdesc;

	public static final String PROP_CNNAME = "cnname";

	public static final String PROP_ORGCODE = "orgcode";

	public static final String PROP_ENNAME = "enname";

	public static final String PROP_CONTACT = "contact";

	public static final String PROP_ORGGRADE = "orggrade";

	public static final String PROP_ORGPROP = "orgprop";

	public static final String PROP_ORGLEVEL = "orglevel";

	public static final String PROP_SERIALINDEX = "serialindex";

	public static final String PROP_MEMO = "memo";

	public static final String PROP_PARENTORGUUID = "parentorguuid";

	public static final String PROP_STATUS = "status";

	public static final String PROP_ORGLEVELCODE = "orglevelcode";

	public static final String PROP_EXTEND1 = "extend1";

	public static final String PROP_EXTEND2 = "extend2";

	public static final String PROP_EXTEND3 = "extend3";

	public static final String PROP_ORGUUID = "orguuid";

	public static final String PROP_PERSONUUID = "personuuid";

	public static final String PROP_ISBELONG = "isbelong";

	public static final String PROP_FULLNAME = "fullName";

	public static final String PROP_ALIASNAME = "aliasname";

	public static final String PROP_PERSONCODE = "personcode";

	public static final String PROP_FIRSTNAME = "firstname";

	public static final String PROP_LASTNAME = "lastname";

	public static final String PROP_IDNUM = "idnum";

	public static final String PROP_CARDTYPEID = "cardtypeid";

	public static final String PROP_SEX = "sex";

	public static final String PROP_NATIONALITY = "nationality";

	public static final String PROP_BIRTHDATE = "birthdate";

	public static final String PROP_NATIVEPLACE = "nativePlace";

	public static final String PROP_MARRIAGEID = "marriageid";

	public static final String PROP_HOMETEL = "hometel";

	public static final String PROP_OFFICETEL = "officetel";

	public static final String PROP_HOMEFAX = "homefax";

	public static final String PROP_OFFICEFAX = "officefax";

	public static final String PROP_MOBILE = "mobile";

	public static final String PROP_HOMEPAGE = "homepage";

	public static final String PROP_EMAIL = "email";

	public static final String PROP_MSNQQ = "msnQq";

	public static final String PROP_COUNTRYID = "countryid";

	public static final String PROP_PROVINCEID = "provinceid";

	public static final String PROP_CITYID = "cityid";

	public static final String PROP_CONNECTADDR = "connectaddr";

	public static final String PROP_ZIP = "zip";

	public static final String PROP_EDUID = "eduid";

	public static final String PROP_DEGREEID = "degreeid";

	public static final String PROP_POLITICALID = "politicalid";

	public static final String PROP_OTHERINFO = "otherinfo";

	public static final String PROP_SEQUENCENO = "sequenceno";

	public static final String PROP_JOB = "job";

	public static final String PROP_PERSONEXT1 = "personext1";

	public static final String PROP_PERSONEXT2 = "personext2";

	public static final String PROP_UPDATETIME = "updatetime";

	public static final String PROP_UPDATEUSER = "updateuser";

	public static final String PROP_CREATETIME = "createtime";

	public static final String PROP_CREATEUSER = "createuser";

	public static final String PROP_FLAG = "flag";

	public static final String PROP_USERID = "userid";

	public static final String PROP_PASSWORD = "password";

	public static final String PROP_ACCOUNTSTAT = "accountstat";

	public static final String PROP_LOGINFAILNUM = "loginfailnum";

	public static final String PROP_LASTLOGINIP = "lastloginip";

	public static final String PROP_LASTLOGINDATE = "lastlogindate";

	public static final String PROP_PASSQUESTION = "passquestion";

	public static final String PROP_PASSANSWER = "passanswer";

	public static final String PROP_TTLFLAG = "ttlflag";

	public static final String PROP_ACCOUNTTTL = "accountttl";

	public static final String PROP_DELTAG = "deltag";

	public static final String PROP_RSCID = "rscid";

	public static final String PROP_ROLEID = "roleid";

	public static final String PROP_ISFROMGROUP = "isfromgroup";

	public static final String PROP_STOPED = "stoped";

	public static final String PROP_GRPID = "grpid";

	public static final String PROP_SYSID = "sysid";

	public static final String PROP_GRPCODE = "grpcode";

	public static final String PROP_GRPNAME = "grpname";

	public static final String PROP_GRPSTATE = "grpstate";

	public static final String PROP_CREATEDTYPE = "createdtype";

	public static final String PROP_GRPFROM = "grpfrom";

	public static final String PROP_GRPDESC = "grpdesc";
    
    
    /** 
     * 辅助数据,用于处理分表 
     */
    private String table_RO_RIGHTSHORTCUT;

    /**
     * 用户组表名,用于处理分表
     */
    private String table_RO_USERGROUP;
    
    /**
     * @return the table_RO_RIGHTSHORTCUT
     */
    public String getTable_RO_RIGHTSHORTCUT() {
        // Null until the setter is called. StringBuffer.append would then write the text null into
        // the FROM clause, so callers must set it before the search runs.
        return table_RO_RIGHTSHORTCUT;
    }


    /**
     * @param table_RO_RIGHTSHORTCUT the table_RO_RIGHTSHORTCUT to set
     */
    public void setTable_RO_RIGHTSHORTCUT(String table_RO_RIGHTSHORTCUT) {
        // Unlike the property setters, this fires no property-change event. The name is stored as
        // given and later spliced into the FROM clause, followed by the fixed alias
        // RO_RIGHTSHORTCUT.
        this.table_RO_RIGHTSHORTCUT = table_RO_RIGHTSHORTCUT;
    }


    /**
     * @return the table_RO_USERGROUP
     */
    public String getTable_RO_USERGROUP() {
        // Returns whatever name was last stored, or null if none was set.
        return table_RO_USERGROUP;
    }


    /**
     * @param table_ro_usergroup the table_RO_USERGROUP to set
     */
    public void setTable_RO_USERGROUP(String table_ro_usergroup) {
        // The parameter name differs from the field only in case, so the bare assignment reaches
        // the field. If the parameter were renamed to match the field exactly, the assignment
        // would need this.
        table_RO_USERGROUP = table_ro_usergroup;
    }

	/**
	 * Sets nothing. roleid, isbelong and both table names stay null until their setters are
	 * called.
	 */
	public RolePersonTypeSearchDAO() {
	}

    public void setCnname(String _cnname) {
		// The event is fired before the assignment so the field still holds the previous value
		// passed as the old one. Swapping the two lines would report the new value as both old and
		// new.
		this.firePropertyChange(PROP_CNNAME, this.cnname, _cnname);
		this.cnname = _cnname;
	}

	public String getCnname() {
		return this.cnname;
	}

	public void setOrgcode(String _orgcode) {
		// Same fire-then-assign order as every property setter in this class.
		this.firePropertyChange(PROP_ORGCODE, this.orgcode, _orgcode);
		this.orgcode = _orgcode;
	}

	public String getOrgcode() {
		return this.orgcode;
	}

	public void setEnname(String _enname) {
		this.firePropertyChange(PROP_ENNAME, this.enname, _enname);
		this.enname = _enname;
	}

	public String getEnname() {
		return this.enname;
	}

	public void setContact(String _contact) {
		this.firePropertyChange(PROP_CONTACT, this.contact, _contact);
		this.contact = _contact;
	}

	public String getContact() {
		return this.contact;
	}

	public void setOrggrade(String _orggrade) {
		this.firePropertyChange(PROP_ORGGRADE, this.orggrade, _orggrade);
		this.orggrade = _orggrade;
	}

	public String getOrggrade() {
		return this.orggrade;
	}

	public void setOrgprop(String _orgprop) {
		this.firePropertyChange(PROP_ORGPROP, this.orgprop, _orgprop);
		this.orgprop = _orgprop;
	}

	public String getOrgprop() {
		return this.orgprop;
	}

	public void setOrglevel(Integer _orglevel) {
		// Integer values travel to firePropertyChange boxed, so null is a legal old or new value.
		this.firePropertyChange(PROP_ORGLEVEL, this.orglevel, _orglevel);
		this.orglevel = _orglevel;
	}

	public Integer getOrglevel() {
		return this.orglevel;
	}

	public void setSerialindex(Integer _serialindex) {
		this.firePropertyChange(PROP_SERIALINDEX, this.serialindex,
				_serialindex);
		this.serialindex = _serialindex;
	}

	public Integer getSerialindex() {
		return this.serialindex;
	}

	public void setMemo(String _memo) {
		this.firePropertyChange(PROP_MEMO, this.memo, _memo);
		this.memo = _memo;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setParentorguuid(String _parentorguuid) {
		this.firePropertyChange(PROP_PARENTORGUUID, this.parentorguuid,
				_parentorguuid);
		this.parentorguuid = _parentorguuid;
	}

	public String getParentorguuid() {
		return this.parentorguuid;
	}

	public void setStatus(Integer _status) {
		// Follows the same pattern; the value is neither checked nor converted before storing.
		this.firePropertyChange(PROP_STATUS, this.status, _status);
		this.status = _status;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setOrglevelcode(String _orglevelcode) {
		this.firePropertyChange(PROP_ORGLEVELCODE, this.orglevelcode,
				_orglevelcode);
		this.orglevelcode = _orglevelcode;
	}

	public String getOrglevelcode() {
		return this.orglevelcode;
	}

	public void setExtend1(String _extend1) {
		this.firePropertyChange(PROP_EXTEND1, this.extend1, _extend1);
		this.extend1 = _extend1;
	}

	public String getExtend1() {
		return this.extend1;
	}

	public void setExtend2(String _extend2) {
		this.firePropertyChange(PROP_EXTEND2, this.extend2, _extend2);
		this.extend2 = _extend2;
	}

	public String getExtend2() {
		return this.extend2;
	}

	public void setExtend3(String _extend3) {
		this.firePropertyChange(PROP_EXTEND3, this.extend3, _extend3);
		this.extend3 = _extend3;
	}

	public String getExtend3() {
		return this.extend3;
	}

    public void setOrguuid(String _orguuid) {
        // Stores the org key that setupFields maps to RO_ORGPERSON.ORGUUID.
        this.firePropertyChange(PROP_ORGUUID, this.orguuid, _orguuid);
        this.orguuid = _orguuid;
    }

    public String getOrguuid() {
        return this.orguuid;
    }

    public void setPersonuuid(String _personuuid) {
        this.firePropertyChange(PROP_PERSONUUID, this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }
    
    public String getPersonuuid() {
        return this.personuuid;
    }

    public void setIsbelong(String _isbelong) {
        // The value set here decides whether getSearchSQL adds an ISBELONG clause. Passing null
        // removes the filter, while an empty string keeps it and compares against an empty
        // literal.
        this.firePropertyChange(PROP_ISBELONG, this.isbelong, _isbelong);
        this.isbelong = _isbelong;
    }

    public String getIsbelong() {
        return this.isbelong;
    }

    public void setFullName(String _fullName) {
		// The event uses PROP_FULLNAME, whose value is the camel-cased name fullName.
		this.firePropertyChange(PROP_FULLNAME, this.fullName, _fullName);
		this.fullName = _fullName;
	}

	public String getFullName() {
		return this.fullName;
	}

	public void setAliasname(String _aliasname) {
		this.firePropertyChange(PROP_ALIASNAME, this.aliasname, _aliasname);
		this.aliasname = _aliasname;
	}

	public String getAliasname() {
		return this.aliasname;
	}

	public void setPersoncode(String _personcode) {
		this.firePropertyChange(PROP_PERSONCODE, this.personcode, _personcode);
		this.personcode = _personcode;
	}

	public String getPersoncode() {
		return this.personcode;
	}

	public void setFirstname(String _firstname) {
		this.firePropertyChange(PROP_FIRSTNAME, this.firstname, _firstname);
		this.firstname = _firstname;
	}

	public String getFirstname() {
		return this.firstname;
	}

	public void setLastname(String _lastname) {
		this.firePropertyChange(PROP_LASTNAME, this.lastname, _lastname);
		this.lastname = _lastname;
	}

	public String getLastname() {
		return this.lastname;
	}

	public void setIdnum(String _idnum) {
		this.firePropertyChange(PROP_IDNUM, this.idnum, _idnum);
		this.idnum = _idnum;
	}

	public String getIdnum() {
		return this.idnum;
	}

	public void setCardtypeid(String _cardtypeid) {
		this.firePropertyChange(PROP_CARDTYPEID, this.cardtypeid, _cardtypeid);
		this.cardtypeid = _cardtypeid;
	}

	public String getCardtypeid() {
		return this.cardtypeid;
	}

	public void setSex(Integer _sex) {
		this.firePropertyChange(PROP_SEX, this.sex, _sex);
		this.sex = _sex;
	}

	public Integer getSex() {
		return this.sex;
	}

	public void setNationality(String _nationality) {
		this.firePropertyChange(PROP_NATIONALITY, this.nationality,
				_nationality);
		this.nationality = _nationality;
	}

	public String getNationality() {
		return this.nationality;
	}

	public void setBirthdate(Date _birthdate) {
		// Takes java.sql.Date, the date-only SQL type, not java.util.Date.
		this.firePropertyChange(PROP_BIRTHDATE, this.birthdate, _birthdate);
		this.birthdate = _birthdate;
	}

	public Date getBirthdate() {
		return this.birthdate;
	}

	public void setNativePlace(String _nativePlace) {
		this.firePropertyChange(PROP_NATIVEPLACE, this.nativePlace,
				_nativePlace);
		this.nativePlace = _nativePlace;
	}

	public String getNativePlace() {
		return this.nativePlace;
	}

	public void setMarriageid(String _marriageid) {
		this.firePropertyChange(PROP_MARRIAGEID, this.marriageid, _marriageid);
		this.marriageid = _marriageid;
	}

	public String getMarriageid() {
		return this.marriageid;
	}

	public void setHometel(String _hometel) {
		this.firePropertyChange(PROP_HOMETEL, this.hometel, _hometel);
		this.hometel = _hometel;
	}

	public String getHometel() {
		return this.hometel;
	}

	public void setOfficetel(String _officetel) {
		this.firePropertyChange(PROP_OFFICETEL, this.officetel, _officetel);
		this.officetel = _officetel;
	}

	public String getOfficetel() {
		return this.officetel;
	}

	public void setHomefax(String _homefax) {
		this.firePropertyChange(PROP_HOMEFAX, this.homefax, _homefax);
		this.homefax = _homefax;
	}

	public String getHomefax() {
		return this.homefax;
	}

	public void setOfficefax(String _officefax) {
		this.firePropertyChange(PROP_OFFICEFAX, this.officefax, _officefax);
		this.officefax = _officefax;
	}

	public String getOfficefax() {
		return this.officefax;
	}

	public void setMobile(String _mobile) {
		this.firePropertyChange(PROP_MOBILE, this.mobile, _mobile);
		this.mobile = _mobile;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setHomepage(String _homepage) {
		this.firePropertyChange(PROP_HOMEPAGE, this.homepage, _homepage);
		this.homepage = _homepage;
	}

	public String getHomepage() {
		return this.homepage;
	}

	public void setEmail(String _email) {
		this.firePropertyChange(PROP_EMAIL, this.email, _email);
		this.email = _email;
	}

	public String getEmail() {
		return this.email;
	}

	public void setMsnQq(String _msnQq) {
		this.firePropertyChange(PROP_MSNQQ, this.msnQq, _msnQq);
		this.msnQq = _msnQq;
	}

	public String getMsnQq() {
		return this.msnQq;
	}

	public void setCountryid(String _countryid) {
		this.firePropertyChange(PROP_COUNTRYID, this.countryid, _countryid);
		this.countryid = _countryid;
	}

	public String getCountryid() {
		return this.countryid;
	}

	public void setProvinceid(String _provinceid) {
		this.firePropertyChange(PROP_PROVINCEID, this.provinceid, _provinceid);
		this.provinceid = _provinceid;
	}

	public String getProvinceid() {
		return this.provinceid;
	}

	public void setCityid(String _cityid) {
		this.firePropertyChange(PROP_CITYID, this.cityid, _cityid);
		this.cityid = _cityid;
	}

	public String getCityid() {
		return this.cityid;
	}

	public void setConnectaddr(String _connectaddr) {
		this.firePropertyChange(PROP_CONNECTADDR, this.connectaddr,
				_connectaddr);
		this.connectaddr = _connectaddr;
	}

	public String getConnectaddr() {
		return this.connectaddr;
	}

	public void setZip(String _zip) {
		this.firePropertyChange(PROP_ZIP, this.zip, _zip);
		this.zip = _zip;
	}

	public String getZip() {
		return this.zip;
	}

	public void setEduid(String _eduid) {
		this.firePropertyChange(PROP_EDUID, this.eduid, _eduid);
		this.eduid = _eduid;
	}

	public String getEduid() {
		return this.eduid;
	}

	public void setDegreeid(String _degreeid) {
		this.firePropertyChange(PROP_DEGREEID, this.degreeid, _degreeid);
		this.degreeid = _degreeid;
	}

	public String getDegreeid() {
		return this.degreeid;
	}

	public void setPoliticalid(String _politicalid) {
		this.firePropertyChange(PROP_POLITICALID, this.politicalid,
				_politicalid);
		this.politicalid = _politicalid;
	}

	public String getPoliticalid() {
		return this.politicalid;
	}

	public void setOtherinfo(String _otherinfo) {
		this.firePropertyChange(PROP_OTHERINFO, this.otherinfo, _otherinfo);
		this.otherinfo = _otherinfo;
	}

	public String getOtherinfo() {
		return this.otherinfo;
	}

	public void setSequenceno(Integer _sequenceno) {
		this.firePropertyChange(PROP_SEQUENCENO, this.sequenceno, _sequenceno);
		this.sequenceno = _sequenceno;
	}

	public Integer getSequenceno() {
		return this.sequenceno;
	}

	public void setJob(String _job) {
		this.firePropertyChange(PROP_JOB, this.job, _job);
		this.job = _job;
	}

	public String getJob() {
		return this.job;
	}

	public void setPersonext1(String _personext1) {
		this.firePropertyChange(PROP_PERSONEXT1, this.personext1, _personext1);
		this.personext1 = _personext1;
	}

	public String getPersonext1() {
		return this.personext1;
	}

	public void setPersonext2(String _personext2) {
		this.firePropertyChange(PROP_PERSONEXT2, this.personext2, _personext2);
		this.personext2 = _personext2;
	}

	public String getPersonext2() {
		return this.personext2;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		// One firePropertyChange call on this, split across lines; its order relative to the
		// assignment matches the other setters.
		this
				.firePropertyChange(PROP_UPDATETIME, this.updatetime,
						_updatetime);
		this.updatetime = _updatetime;
	}

	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	public void setUpdateuser(String _updateuser) {
		this
				.firePropertyChange(PROP_UPDATEUSER, this.updateuser,
						_updateuser);
		this.updateuser = _updateuser;
	}

	public String getUpdateuser() {
		return this.updateuser;
	}

	public void setCreatetime(Timestamp _createtime) {
		this
				.firePropertyChange(PROP_CREATETIME, this.createtime,
						_createtime);
		this.createtime = _createtime;
	}

	public Timestamp getCreatetime() {
		return this.createtime;
	}

	public void setCreateuser(String _createuser) {
		this
				.firePropertyChange(PROP_CREATEUSER, this.createuser,
						_createuser);
		this.createuser = _createuser;
	}

	public String getCreateuser() {
		return this.createuser;
	}

	public void setFlag(Integer _flag) {
		this.firePropertyChange(PROP_FLAG, this.flag, _flag);
		this.flag = _flag;
	}

	public Integer getFlag() {
		return this.flag;
	}

	public void setUserid(String _userid) {
		this.firePropertyChange(PROP_USERID, this.userid, _userid);
		this.userid = _userid;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setPassword(String _password) {
		// Fires the change event with the old and new password values like any other property
		// before storing.
		this.firePropertyChange(PROP_PASSWORD, this.password, _password);
		this.password = _password;
	}

	public String getPassword() {
		return this.password;
	}

	public void setAccountstat(Integer _accountstat) {
		this.firePropertyChange(PROP_ACCOUNTSTAT, this.accountstat,
				_accountstat);
		this.accountstat = _accountstat;
	}

	public Integer getAccountstat() {
		return this.accountstat;
	}

	public void setLoginfailnum(Integer _loginfailnum) {
		this.firePropertyChange(PROP_LOGINFAILNUM, this.loginfailnum,
				_loginfailnum);
		this.loginfailnum = _loginfailnum;
	}

	public Integer getLoginfailnum() {
		return this.loginfailnum;
	}

	public void setLastloginip(String _lastloginip) {
		this.firePropertyChange(PROP_LASTLOGINIP, this.lastloginip,
				_lastloginip);
		this.lastloginip = _lastloginip;
	}

	public String getLastloginip() {
		return this.lastloginip;
	}

	public void setLastlogindate(Timestamp _lastlogindate) {
		this.firePropertyChange(PROP_LASTLOGINDATE, this.lastlogindate,
				_lastlogindate);
		this.lastlogindate = _lastlogindate;
	}

	public Timestamp getLastlogindate() {
		return this.lastlogindate;
	}

	public void setPassquestion(String _passquestion) {
		this.firePropertyChange(PROP_PASSQUESTION, this.passquestion,
				_passquestion);
		this.passquestion = _passquestion;
	}

	public String getPassquestion() {
		return this.passquestion;
	}

	public void setPassanswer(String _passanswer) {
		this.firePropertyChange(PROP_PASSANSWER, this.passanswer, _passanswer);
		this.passanswer = _passanswer;
	}

	public String getPassanswer() {
		return this.passanswer;
	}

	public void setTtlflag(Integer _ttlflag) {
		this.firePropertyChange(PROP_TTLFLAG, this.ttlflag, _ttlflag);
		this.ttlflag = _ttlflag;
	}

	public Integer getTtlflag() {
		return this.ttlflag;
	}

	public void setAccountttl(Integer _accountttl) {
		this.firePropertyChange(PROP_ACCOUNTTTL, this.accountttl, _accountttl);
		this.accountttl = _accountttl;
	}

	public Integer getAccountttl() {
		return this.accountttl;
	}

	public void setDeltag(String _deltag) {
		this.firePropertyChange(PROP_DELTAG, this.deltag, _deltag);
		this.deltag = _deltag;
	}

	public String getDeltag() {
		return this.deltag;
	}

    public void setRscid(Integer _rscid) {
        this.firePropertyChange(PROP_RSCID, this.rscid,
                _rscid);
        this.rscid = _rscid;
    }

    public Integer getRscid() {
        return this.rscid;
    }

	public void setRoleid(Integer _roleid) {
		// Changing the role after a search means getSearchSQL must be called again, because the
		// value is copied into the SQL text each time it is built.
		this.firePropertyChange(PROP_ROLEID, this.roleid, _roleid);
		this.roleid = _roleid;
	}

	public Integer getRoleid() {
		// The same value getSearchSQL appends after RO_RIGHTSHORTCUT.ROLEID=.
		return this.roleid;
	}

	public void setIsfromgroup(String _isfromgroup) {
		this.firePropertyChange(PROP_ISFROMGROUP, this.isfromgroup,
				_isfromgroup);
		this.isfromgroup = _isfromgroup;
	}

	public String getIsfromgroup() {
		return this.isfromgroup;
	}

	public void setStoped(String _stoped) {
		this.firePropertyChange(PROP_STOPED, this.stoped, _stoped);
		this.stoped = _stoped;
	}

	public String getStoped() {
		return this.stoped;
	}

	public void setGrpid(Integer _grpid) {
		// Stores the group key that the left join uses to find a user-group row.
		this.firePropertyChange(PROP_GRPID, this.grpid, _grpid);
		this.grpid = _grpid;
	}

	public Integer getGrpid() {
		return this.grpid;
	}

	public void setSysid(Integer _sysid) {
		// Maps to RO_RIGHTSHORTCUT.SYSID, read from the rights-shortcut row.
		this.firePropertyChange(PROP_SYSID, this.sysid, _sysid);
		this.sysid = _sysid;
	}

	public Integer getSysid() {
		return this.sysid;
	}

	public void setGrpcode(String _grpcode) {
		this.firePropertyChange(PROP_GRPCODE, this.grpcode, _grpcode);
		this.grpcode = _grpcode;
	}

	public String getGrpcode() {
		return this.grpcode;
	}

	public void setGrpname(String _grpname) {
		this.firePropertyChange(PROP_GRPNAME, this.grpname, _grpname);
		this.grpname = _grpname;
	}

	public String getGrpname() {
		return this.grpname;
	}

	public void setGrpstate(String _grpstate) {
		this.firePropertyChange(PROP_GRPSTATE, this.grpstate, _grpstate);
		this.grpstate = _grpstate;
	}

	public String getGrpstate() {
		return this.grpstate;
	}

	public void setCreatedtype(String _createdtype) {
		this.firePropertyChange(PROP_CREATEDTYPE, this.createdtype,
				_createdtype);
		this.createdtype = _createdtype;
	}

	public String getCreatedtype() {
		return this.createdtype;
	}

	public void setGrpfrom(String _grpfrom) {
		this.firePropertyChange(PROP_GRPFROM, this.grpfrom, _grpfrom);
		this.grpfrom = _grpfrom;
	}

	public String getGrpfrom() {
		return this.grpfrom;
	}

	public void setGrpdesc(String _grpdesc) {
		// Last of the group properties; like the others it maps to the left-joined alias and may
		// be null on rows without a group.
		this.firePropertyChange(PROP_GRPDESC, this.grpdesc, _grpdesc);
		this.grpdesc = _grpdesc;
	}

	public String getGrpdesc() {
		return this.grpdesc;
	}

	/**
	 * Pairs 24 property names with columns written as alias.COLUMN. Because getSearchSQL always
	 * aliases the dynamic tables as RO_RIGHTSHORTCUT and RO_USERGROUP, these names stay valid
	 * whichever physical tables are configured. Renaming an alias in the SQL means renaming it
	 * here too.
	 */
	protected void setupFields() throws DAOException {
        addField(RolePersonTypeSearchDAO.PROP_CNNAME, "RO_ORG.CNNAME");
        addField(RolePersonTypeSearchDAO.PROP_ORGUUID, "RO_ORGPERSON.ORGUUID");
        addField(RolePersonTypeSearchDAO.PROP_PERSONUUID, "RO_ORGPERSON.PERSONUUID");
        addField(RolePersonTypeSearchDAO.PROP_ISBELONG, "RO_ORGPERSON.ISBELONG");
        addField(RolePersonTypeSearchDAO.PROP_FULLNAME, "RO_PERSON.FULL_NAME");
        addField(RolePersonTypeSearchDAO.PROP_SEX, "RO_PERSON.SEX");
        addField(RolePersonTypeSearchDAO.PROP_EMAIL, "RO_PERSON.EMAIL");
        addField(RolePersonTypeSearchDAO.PROP_USERID, "RO_PERSONACCOUNT.USERID");
        addField(RolePersonTypeSearchDAO.PROP_PASSWORD, "RO_PERSONACCOUNT.PASSWORD");
        addField(RolePersonTypeSearchDAO.PROP_TTLFLAG, "RO_PERSONACCOUNT.TTLFLAG");
        addField(RolePersonTypeSearchDAO.PROP_ACCOUNTTTL, "RO_PERSONACCOUNT.ACCOUNTTTL");
        addField(RolePersonTypeSearchDAO.PROP_DELTAG, "RO_PERSONACCOUNT.DELTAG");
        addField(RolePersonTypeSearchDAO.PROP_RSCID, "RO_RIGHTSHORTCUT.RSCID");
        addField(RolePersonTypeSearchDAO.PROP_ROLEID, "RO_RIGHTSHORTCUT.ROLEID");
        addField(RolePersonTypeSearchDAO.PROP_ISFROMGROUP, "RO_RIGHTSHORTCUT.ISFROMGROUP");
        addField(RolePersonTypeSearchDAO.PROP_STOPED, "RO_RIGHTSHORTCUT.STOPED");
        addField(RolePersonTypeSearchDAO.PROP_GRPID, "RO_RIGHTSHORTCUT.GRPID");
        addField(RolePersonTypeSearchDAO.PROP_SYSID, "RO_RIGHTSHORTCUT.SYSID");
        addField(RolePersonTypeSearchDAO.PROP_GRPCODE, "RO_USERGROUP.GRPCODE");
        addField(RolePersonTypeSearchDAO.PROP_GRPNAME, "RO_USERGROUP.GRPNAME");
        addField(RolePersonTypeSearchDAO.PROP_GRPSTATE, "RO_USERGROUP.GRPSTATE");
        addField(RolePersonTypeSearchDAO.PROP_CREATEDTYPE, "RO_USERGROUP.CREATEDTYPE");
        addField(RolePersonTypeSearchDAO.PROP_GRPFROM, "RO_USERGROUP.GRPFROM");
        addField(RolePersonTypeSearchDAO.PROP_GRPDESC, "RO_USERGROUP.GRPDESC");
	}

	/**
	 * Builds the query text anew on each call from the current roleid, isbelong and table-name
	 * fields. A missing table name or roleid shows up as the word null in the SQL rather than as
	 * an exception here.
	 */
	protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        // DISTINCT drops rows that are identical in every selected column. Such duplicates can
        // arise from the multi-table join, for example the same grant reached through two
        // identical paths.
        sql.append("SELECT DISTINCT ");
        // Column order here is the order of the result set; setupFields refers to these columns by
        // alias.COLUMN, not by position.
        sql.append("RO_ORG.CNNAME,RO_ORGPERSON.ORGUUID,RO_ORGPERSON.PERSONUUID,RO_ORGPERSON.ISBELONG,RO_PERSON.FULL_NAME,RO_PERSON.SEX,RO_PERSON.EMAIL,RO_PERSONACCOUNT.FLAG,");
        sql.append("RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.PASSWORD,RO_PERSONACCOUNT.ACCOUNTSTAT,");
        sql.append("RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.DELTAG,RO_RIGHTSHORTCUT.RSCID,RO_RIGHTSHORTCUT.ROLEID,RO_RIGHTSHORTCUT.ISFROMGROUP,RO_RIGHTSHORTCUT.STOPED,RO_RIGHTSHORTCUT.GRPID,");
        sql.append("RO_RIGHTSHORTCUT.SYSID,RO_USERGROUP.GRPCODE,RO_USERGROUP.GRPNAME,RO_USERGROUP.GRPSTATE,RO_USERGROUP.CREATEDTYPE,RO_USERGROUP.GRPFROM,RO_USERGROUP.GRPDESC ");
        // FROM mixes comma-listed tables, whose join conditions sit in WHERE, with one explicit
        // left join.
        sql.append(" FROM ");
        sql.append("RO_ORG,RO_ORGPERSON,RO_PERSON,RO_PERSONACCOUNT,");
        // The configured rights-shortcut table name is inserted verbatim and given the alias
        // RO_RIGHTSHORTCUT. With a table name of RO_RIGHTSHORTCUT_2, for example, this yields
        // "RO_RIGHTSHORTCUT_2 RO_RIGHTSHORTCUT".
        sql.append(this.table_RO_RIGHTSHORTCUT);
        // A left join keeps every rights-shortcut row even when its GRPID matches no group row.
        // Those rows still appear, with the group columns set to null.
        sql.append(" RO_RIGHTSHORTCUT left join ");
        // The configured user-group name is aliased RO_USERGROUP, so the ON clause and setupFields
        // can use the fixed alias.
        sql.append(this.table_RO_USERGROUP);
        sql.append(" RO_USERGROUP on RO_RIGHTSHORTCUT.GRPID=RO_USERGROUP.GRPID");
        // Only organisations whose DELTAG column equals the string '0' pass.
        sql.append(" WHERE RO_ORG.DELTAG = '0' ");
        // Chains org to membership by ORGUUID and membership to account to person by PERSONUUID.
        // Dropping any of these conditions would turn that pair of tables into a cross product.
        sql.append(" AND RO_ORGPERSON.ORGUUID=RO_ORG.ORGUUID AND RO_ORGPERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID AND RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID ");
        // roleid is appended without quotes. A roleid of 12, for example, gives
        // "RO_RIGHTSHORTCUT.ROLEID=12".
        sql.append(" AND RO_RIGHTSHORTCUT.ROLEID=");
        sql.append(this.roleid);
        // Ties the rights-shortcut row to the same person as the membership and account, so each
        // row pairs a person with their own grant of the role.
        sql.append(" AND RO_RIGHTSHORTCUT.PERSONUUID=RO_PERSON.PERSONUUID");
        // The filter is added only when isbelong is non-null. Null means no restriction on
        // membership type.
        if (this.isbelong != null) {
            sql.append(" AND RO_ORGPERSON.ISBELONG=\'");
            // escape single quotes so the value stays inside the literal
            sql.append(this.isbelong.replace("'", "''"));
            // Closes the quoted literal. With isbelong "1", the clause becomes " AND
            // RO_ORGPERSON.ISBELONG='1' ".
            sql.append("\' ");
        }
        // The returned SQL has no ORDER BY, so row order is whatever the database produces.
        return sql.toString();
	}
}
