/*
 * Builds one SQL SELECT that searches people by joining RO_PERSON to RO_PERSONACCOUNT and returns
 * every person column together with the account columns. Callers set search values through the
 * bean setters; many of those setters append an " AND ..." condition to the shared suitClause
 * buffer as soon as they are called. The plain setters (orguuid, levelcode, roleid and so on) only
 * store values. getSearchSQL reads those stored values later, according to searchway. getSearchSQL
 * joins the fixed join, the custom-field filter, the searchway sub-select, the accumulated
 * suitClause text and an ORDER BY, in that order. Literal values pass through escapeSql, which
 * doubles single quotes.
 */
package com.bralalio.ro.framework.org.person.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.sdk.extension.ExtendedAttribute;
import com.bralalio.resourceone.sdk.extension.ExtendedAttributeList;
import com.bralalio.ro.framework.util.TableUtil;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

public class SdkPersonSearchDAO extends SearchDAO{

	/**
	 * Used only inside getSearchSQL: once to log the finished SQL at debug level, and in the two
	 * role branches to log a failed table-name lookup.
	 */
	private static final Log logger=LogFactory.getFactory().getInstance(SdkPersonSearchDAO.class);

	/**
	 * Each underscore field holds one search value whose property name matches an addField entry
	 * in setupFields. Only some of their setters also turn the value into a WHERE condition; the
	 * others just store it.
	 */
	private String _personuuid;
	private String _fullName;
	private String _aliasname;
	private String _personcode;
	private String _firstname;
	private String _lastname;
	private String _idnum;
	private String _cardtypeid;
	private Integer _sex;
	private String _nationality;
	private java.sql.Date _birthdate;
	private String _nativePlace;
	private String _marriageid;
	private String _hometel;
	private String _officetel;
	private String _homefax;
	private String _officefax;
	private String _mobile;
	private String _homepage;
	private String _email;
	private String _msnQq;
	private String _countryid;
	private String _provinceid;
	private String _cityid;
	private String _connectaddr;
	private String _zip;
	private String _eduid;
	private String _degreeid;
	private String _politicalid;
	private String _otherinfo;
	private Integer _sequenceno;
	private String _job;
	private java.io.InputStream _signature;
	private String _personext1;
	private String _personext2;
	private Integer _flag;
	private String _userid;
	private String _password;
	private Integer _accountstat;
	private Integer _loginfailnum;
	private String _lastloginip;
	private java.sql.Timestamp _lastlogindate;
	private String _passquestion;
	private String _passanswer;
	private Integer _ttlflag;
	private Integer _accountttl;
	private java.sql.Timestamp _createtime;
	private String _deltag;
	/**
	 * 搜索方式：==0 基本搜索 ==1 根据主责岗位UUID搜索 ==2 根据组搜索 ==3 根据岗位级别搜索 ==4 根据systemid搜索
	 * ==5 根据levelcode搜索 ==6 根据岗位代码搜索 ==7~12 见FIND_*常量
	 */
	private int searchway = 0;
	/**
	 * 主责岗位UUID
	 */
	private String orguuid;
	/**
	 * 主责岗位的Name
	 */
	private String orgName;
	/**
	 * 主责岗位的Code
	 */
	private String orgCode;
	/**
	 * 岗位级别
	 */
	private String pGGrade;
	/**
	 *	 自定义组ID
	 */
	private Integer personGroupId;
	/**
	 * 岗位级别ID
	 */
	private Integer positionGradeId;
	/**
	 * 岗位代码
	 */
	private String pCode;
	/**
	 * 系统ID
	 */
	private Integer systemId;
	/**
	 * 用来存放附加条件 如：AND ORGNAME LIKE,...Etc
	 */
	private StringBuffer suitClause = new StringBuffer();
	/**
	 * 角色代码
	 */
	private String rolecode;
	/**
	 * 角色ID
	 */
	private Integer roleid;
	/**
	 * 责任组的levelcode
	 */
	private String levelcode;
	/**
	 * When this list is non-null and non-empty, getSearchSQL keeps only persons that have at least
	 * one matching custom-field code/value pair. A null list and an empty list both skip the
	 * filter.
	 */
	private ExtendedAttributeList extendedAttributes;


	public ExtendedAttributeList getExtendedAttributes() {
		return extendedAttributes;
	}

	public void setExtendedAttributes(
			ExtendedAttributeList extendedAttributes) {
		this.extendedAttributes = extendedAttributes;
	}
	
	/**
	 * 模式: 用于查询符合条件人员
	 */
	public void setPersonuuid(String _personuuid) {
		// The old value is read from the field before the assignment on the next line, so
		// firePropertyChange receives the previous value and then the new one. Every underscore
		// setter keeps this order.
		this.firePropertyChange("personuuid", this._personuuid, _personuuid);
		this._personuuid = _personuuid;
		// Only null is skipped here, so an empty string still adds PERSONUUID = ''. Conditions
		// only accumulate: calling this twice with "a" and then "b" leaves both = 'a' and = 'b'
		// ANDed into suitClause. Setting null later removes neither condition.
		if(_personuuid != null)
			appendSuitedClause("RO_PERSONACCOUNT.PERSONUUID = '"+escapeSql(_personuuid)+"'");		
	}
	/**获取人Uuid
	 * 模式 查询符合条件人员
	 */
	public String getPersonuuid() {
		return _personuuid;
	}
	/**人员全名
	 * 模式:模糊查询条件或空
	 */
	public void setFullName(String _fullName) {
		this.firePropertyChange("fullName", this._fullName, _fullName);
		this._fullName = _fullName;
		// Null and "" add nothing. Any other value becomes a contains match with % on both sides;
		// for example, "Li" gives RO_PERSON.FULL_NAME like '%Li%'. In "O'Hara" the quote is
		// doubled by escapeSql before the value is wrapped in quotes.
		if(_fullName!=null && !_fullName.equals(""))
			appendSuitedClause("RO_PERSON.FULL_NAME like '%" + escapeSql(_fullName) + "%'");
	}
	/**人员全名
	 * 模式:模糊查询条件或空
	 */
	public String getFullName() {
		return _fullName;
	}
	/**别名
	 * 模式：模糊查询条件或空
	 */
	public void setAliasname(String _aliasname) {
		this.firePropertyChange("aliasname", this._aliasname, _aliasname);
		this._aliasname = _aliasname;
		if(_aliasname!=null && !_aliasname.equals(""))
			appendSuitedClause("RO_PERSON.ALIASNAME like '%" + escapeSql(_aliasname) + "%'");		
	}
	/**别名
	 * 模式：模糊查询条件或空
	 */
	public String getAliasname() {
		return _aliasname;
	}
	/**人员编号
	 * 模式：模糊查询条件或空
	 */
	public void setPersoncode(String _personcode) {
		this.firePropertyChange("personcode", this._personcode, _personcode);
		this._personcode = _personcode;
		// Same contains rule as setFullName, so "12" also matches codes such as "3120". A later
		// call adds a second like condition rather than replacing the first.
		if(_personcode!=null && !_personcode.equals(""))
			appendSuitedClause("RO_PERSON.PERSONCODE like '%" + escapeSql(_personcode) + "%'");
	}
	/**人员编号
	 * 模式：模糊查询条件或空
	 */
	public String getPersoncode() {
		return _personcode;
	}
	/**姓
	 * 模式：模糊查询条件或空
	 */
	public void setFirstname(String _firstname) {
		this.firePropertyChange("firstname", this._firstname, _firstname);
		this._firstname = _firstname;
		if(_firstname!=null && !_firstname.equals(""))
			appendSuitedClause("RO_PERSON.FIRSTNAME like '%" + escapeSql(_firstname) + "%'");
	}
	/**姓
	 * 模式：模糊查询条件或空
	 */
	public String getFirstname() {
		return _firstname;
	}
	/**名
	 * 模式：模糊查询条件或空
	 */
	public void setLastname(String _lastname) {
		this.firePropertyChange("lastname", this._lastname, _lastname);
		this._lastname = _lastname;
		if(_lastname!=null && !_lastname.equals(""))
			appendSuitedClause("RO_PERSON.LASTNAME like '%" + escapeSql(_lastname) + "%'");
	}
	/**名
	 * 模式：模糊查询条件或空
	 */
	public String getLastname() {
		return _lastname;
	}
	/**证件ID
	 * 模式：模糊查询条件或空
	 */
	public void setIdnum(String _idnum) {
		this.firePropertyChange("idnum", this._idnum, _idnum);
		this._idnum = _idnum;
		if(_idnum!=null && !_idnum.equals(""))
			appendSuitedClause("RO_PERSON.IDNUM like '%" + escapeSql(_idnum) + "%'");
	}
	/**证件ID
	 * 模式：模糊查询条件或空
	 */
	public String getIdnum() {
		return _idnum;
	}
	/**证件类型
	 * 模式：精确查询条件或空
	 */
	public void setCardtypeid(String _cardtypeid) {
		this.firePropertyChange("cardtypeid", this._cardtypeid, _cardtypeid);
		// Only stores the value and fires the change. No condition is appended, so this field does
		// not narrow the search that getSearchSQL builds.
		this._cardtypeid = _cardtypeid;
	}
	/**证件类型
	 * 模式：精确查询条件或空
	 */
	public String getCardtypeid() {
		return _cardtypeid;
	}
	/**性别
	 * 模式：精确查询条件或空
	 */
	public void setSex(Integer _sex) {
		this.firePropertyChange("sex", this._sex, _sex);
		this._sex = _sex;
		// The Integer is concatenated without quotes or escaping; for example, 1 gives
		// RO_PERSON.SEX = 1. Null adds nothing.
		if(_sex!=null)
			appendSuitedClause("RO_PERSON.SEX = " + _sex);		
	}
	/**性别
	 * 模式：精确查询条件或空
	 */
	public Integer getSex() {
		return _sex;
	}
	/**民族
	 * 模式:模糊查询条件或空
	 */
	public void setNationality(String _nationality) {
		this.firePropertyChange("nationality", this._nationality, _nationality);
		this._nationality = _nationality;
		if(_nationality!=null && !_nationality.equals(""))
			appendSuitedClause("RO_PERSON.NATIONALITY like '%" + escapeSql(_nationality) + "%'");		
	}
	/**民族
	 * 模式:模糊查询条件或空
	 */
	public String getNationality() {
		return _nationality;
	}
	/**出生日期
	 * 模式:精确查询条件或空
	 */
	public void setBirthdate(java.sql.Date _birthdate) {
		this.firePropertyChange("birthdate", this._birthdate, _birthdate);
		// Like setCardtypeid, the date is only stored; no birth-date condition reaches the SQL.
		this._birthdate = _birthdate;
	}
	/**出生日期
	 * 模式:精确查询条件或空
	 */
	public java.sql.Date getBirthdate() {
		return _birthdate;
	}
	/**籍贯
	 * 模式:模糊查询条件或空
	 */
	public void setNativePlace(String _nativePlace) {
		this.firePropertyChange("nativePlace", this._nativePlace, _nativePlace);
		this._nativePlace = _nativePlace;
		if(_nativePlace!=null && !_nativePlace.equals(""))
			appendSuitedClause("RO_PERSON.NATIVE_PLACE like '%" + escapeSql(_nativePlace) + "%'");		
	}
	/**籍贯
	 * 模式:模糊查询条件或空
	 */
	public String getNativePlace() {
		return _nativePlace;
	}
	/**婚姻状况
	 * 模式:精确查询条件或空
	 */
	public void setMarriageid(String _marriageid) {
		this.firePropertyChange("marriageid", this._marriageid, _marriageid);
		this._marriageid = _marriageid;
	}
	/**婚姻状况
	 * 模式:精确查询条件或空
	 */
	public String getMarriageid() {
		return _marriageid;
	}
	/**家庭电话
	 * 模式:模糊查询条件或空
	 */
	public void setHometel(String _hometel) {
		this.firePropertyChange("hometel", this._hometel, _hometel);
		this._hometel = _hometel;
		if(_hometel!=null && !_hometel.equals(""))
			appendSuitedClause("RO_PERSON.HOMETEL like '%" + escapeSql(_hometel) + "%'");
	}
	/**家庭电话
	 * 模式:模糊查询条件或空
	 */
	public String getHometel() {
		return _hometel;
	}
	/**办公电话
	 * 模式:模糊查询条件或空
	 */
	public void setOfficetel(String _officetel) {
		this.firePropertyChange("officetel", this._officetel, _officetel);
		this._officetel = _officetel;
		if(_officetel!=null && !_officetel.equals(""))
			appendSuitedClause("RO_PERSON.OFFICETEL like '%" + escapeSql(_officetel) + "%'");		   
	}
	/**办公电话
	 * 模式:模糊查询条件或空
	 */
	public String getOfficetel() {
		return _officetel;
	}
	/**家庭传真
	 * 模式:模糊查询条件或空
	 */
	public void setHomefax(String _homefax) {
		this.firePropertyChange("homefax", this._homefax, _homefax);
		this._homefax = _homefax;
		if(_homefax!=null && !_homefax.equals(""))
			appendSuitedClause("RO_PERSON.HOMEFAX like '%" + escapeSql(_homefax) + "%'");		   
	}
	/**家庭传真
	 * 模式:模糊查询条件或空
	 */
	public String getHomefax() {
		return _homefax;
	}
	/**办公室传真
	 * 模式:模糊查询条件或空
	 */
	public void setOfficefax(String _officefax) {
		this.firePropertyChange("officefax", this._officefax, _officefax);
		this._officefax = _officefax;
		if(_officefax!=null && !_officefax.equals(""))
			appendSuitedClause("RO_PERSON.OFFICEFAX like '%" + escapeSql(_officefax) + "%'");		   
	}
	/**办公室传真
	 * 模式:模糊查询条件或空
	 */
	public String getOfficefax() {
		return _officefax;
	}
	/**移动电话
	 * 模式:模糊查询
	 */
	public void setMobile(String _mobile) {
		this.firePropertyChange("mobile", this._mobile, _mobile);
		this._mobile = _mobile;
		if(_mobile!=null && !_mobile.equals(""))
			appendSuitedClause("RO_PERSON.MOBILE like '%" + escapeSql(_mobile) + "%'");		   
	}
	/**移动电话
	 * 模式:模糊查询
	 */
	public String getMobile() {
		return _mobile;
	}
	/**个人主页
	 * 模式:模糊查询
	 */
	public void setHomepage(String _homepage) {
		this.firePropertyChange("homepage", this._homepage, _homepage);
		this._homepage = _homepage;
		if(_homepage!=null && !_homepage.equals(""))
			appendSuitedClause("RO_PERSON.HOMEPAGE like '%" + escapeSql(_homepage) + "%'");		   
	}
	/**个人主页
	 * 模式:模糊查询
	 */
	public String getHomepage() {
		return _homepage;
	}
	/**电子邮件
	 * 模式:模糊查询
	 */
	public void setEmail(String _email) {
		this.firePropertyChange("email", this._email, _email);
		this._email = _email;
		if(_email!=null && !_email.equals(""))
			appendSuitedClause("RO_PERSON.EMAIL like '%" + escapeSql(_email) + "%'");		   
	}
	/**电子邮件
	 * 模式:模糊查询
	 */
	public String getEmail() {
		return _email;
	}
	/**MSN/QQ
	 * 模式:模糊查询
	 */
	public void setMsnQq(String _msnQq) {
		this.firePropertyChange("msnQq", this._msnQq, _msnQq);
		this._msnQq = _msnQq;
		if(_msnQq!=null && !_msnQq.equals(""))
			appendSuitedClause("RO_PERSON.MSN_QQ like '%" + escapeSql(_msnQq) + "%'");		   
	}
	/**MSN/QQ
	 * 模式:模糊查询
	 */
	public String getMsnQq() {
		return _msnQq;
	}
	/**国家
	 * 模式:精确查询
	 */
	public void setCountryid(String _countryid) {
		this.firePropertyChange("countryid", this._countryid, _countryid);
		// Country, province and city ids are only stored and fired as changes; none of them adds a
		// condition.
		this._countryid = _countryid;
	}
	/**国家
	 * 模式:精确查询
	 */
	public String getCountryid() {
		return _countryid;
	}
	/**省份
	 * 模式:精确查询
	 */
	public void setProvinceid(String _provinceid) {
		this.firePropertyChange("provinceid", this._provinceid, _provinceid);
		this._provinceid = _provinceid;
	}
	/**省份
	 * 模式:精确查询
	 */
	public String getProvinceid() {
		return _provinceid;
	}
	/**城市
	 * 模式:精确查询
	 */
	public void setCityid(String _cityid) {
		this.firePropertyChange("cityid", this._cityid, _cityid);
		this._cityid = _cityid;
	}
	/**城市
	 * 模式:精确查询
	 */
	public String getCityid() {
		return _cityid;
	}
	/**联系地址
	 * 模式:模糊查询
	 */
	public void setConnectaddr(String _connectaddr) {
		this.firePropertyChange("connectaddr", this._connectaddr, _connectaddr);
		this._connectaddr = _connectaddr;
		if(_connectaddr!=null && !_connectaddr.equals(""))
			appendSuitedClause("RO_PERSON.CONNECTADDR like '%" + escapeSql(_connectaddr) + "%'");		   
	}
	/**联系地址
	 * 模式:模糊查询
	 */
	public String getConnectaddr() {
		return _connectaddr;
	}
	/**邮编
	 * 模式:模糊查询
	 */
	public void setZip(String _zip) {
		this.firePropertyChange("zip", this._zip, _zip);
		this._zip = _zip;
		if(_zip!=null && !_zip.equals(""))
			appendSuitedClause("RO_PERSON.ZIP like '%" + escapeSql(_zip) + "%'");		   
	}
	/**邮编
	 * 模式:模糊查询
	 */
	public String getZip() {
		return _zip;
	}
	/**教育程度
	 * 模式: 精确查询
	 */
	public void setEduid(String _eduid) {
		this.firePropertyChange("eduid", this._eduid, _eduid);
		this._eduid = _eduid;
	}
	/**教育程度
	 * 模式: 精确查询
	 */
	public String getEduid() {
		return _eduid;
	}
	/**学位
	 * 模式:精确查询
	 */
	public void setDegreeid(String _degreeid) {
		this.firePropertyChange("degreeid", this._degreeid, _degreeid);
		this._degreeid = _degreeid;
	}
	/**学位
	 * 模式:精确查询
	 */
	public String getDegreeid() {
		return _degreeid;
	}
	/**政治面貌
	 * 模式:精确查询
	 */
	public void setPoliticalid(String _politicalid) {
		this.firePropertyChange("politicalid", this._politicalid, _politicalid);
		this._politicalid = _politicalid;
	}
	/**政治面貌
	 * 模式:精确查询
	 */
	public String getPoliticalid() {
		return _politicalid;
	}
	/**其他说明
	 * 模式:模糊查询
	 */
	public void setOtherinfo(String _otherinfo) {
		this.firePropertyChange("otherinfo", this._otherinfo, _otherinfo);
		this._otherinfo = _otherinfo;
		if(_otherinfo!=null && !_otherinfo.equals(""))
			appendSuitedClause("RO_PERSON.OTHERINFO like '%" + escapeSql(_otherinfo) + "%'");		   
	}
	/**其他说明
	 * 模式:模糊查询
	 */
	public String getOtherinfo() {
		return _otherinfo;
	}
	/**显示顺序
	 * 模式: 精确查询
	 */
	public void setSequenceno(Integer _sequenceno) {
		this.firePropertyChange("sequenceno", this._sequenceno, _sequenceno);
		this._sequenceno = _sequenceno;
		if(_sequenceno!=null)
			appendSuitedClause("RO_PERSON.SEQUENCENO ="+new Integer(_sequenceno).toString());		
	}
	/**显示顺序
	 * 模式: 精确查询
	 */
	public Integer getSequenceno() {
		return _sequenceno;
	}
	/**职务
	 * 模式:精确查询
	 */
	public void setJob(String _job) {
		this.firePropertyChange("job", this._job, _job);
		this._job = _job;
	}
	/**职务
	 * 模式:精确查询
	 */
	public String getJob() {
		return _job;
	}
	/**签名
	 * 模式:精确查询
	 */
	public void setSignature(java.io.InputStream _signature) {
		this.firePropertyChange("signature", this._signature, _signature);
		// The stream is only held and handed back by getSignature; nothing in this class reads or
		// closes it.
		this._signature = _signature;
	}
	/**签名
	 * 模式:精确查询
	 */
	public java.io.InputStream getSignature() {
		return _signature;
	}
	/**
	 *个人扩展属性1
	 * 模式:模糊查询
	 */
	public void setPersonext1(String _personext1) {
		this.firePropertyChange("personext1", this._personext1, _personext1);
		this._personext1 = _personext1;
		if(_personext1!=null && !_personext1.equals(""))
			appendSuitedClause("RO_PERSON.PERSONEXT1 like '%" + escapeSql(_personext1) + "%'");		   
	}
	/**
	 *个人扩展属性1
	 * 模式:模糊查询
	 */
	public String getPersonext1() {
		return _personext1;
	}
	/**
	 *个人扩展属性2
	 * 模式:模糊查询
	 */
	public void setPersonext2(String _personext2) {
		this.firePropertyChange("personext2", this._personext2, _personext2);
		this._personext2 = _personext2;
		if(_personext2!=null && !_personext2.equals(""))
			appendSuitedClause("RO_PERSON.PERSONEXT2 like '%" + escapeSql(_personext2) + "%'");		   
	}
	/**
	 *个人扩展属性2
	 * 模式:模糊查询
	 */
	public String getPersonext2() {
		return _personext2;
	}
	/**人员标志
	 * 模式:精确查询
	 */
	public void setFlag(Integer _flag) {
		this.firePropertyChange("flag", this._flag, _flag);
		this._flag = _flag;
	}
	/**人员标志
	 * 模式:精确查询
	 */
	public Integer getFlag() {
		return _flag;
	}
	/**用户ID
	 * 模式:精确查询
	 */
	public void setUserid(String _userid) {
		this.firePropertyChange("userid", this._userid, _userid);
		this._userid = _userid;
		// Tests the field just assigned, which equals the parameter. As with setPersonuuid, only
		// null is skipped, so "" still produces USERID =''.
		if(this._userid!=null)
			appendSuitedClause("RO_PERSONACCOUNT.USERID ='"+escapeSql(this._userid)+"'");		
	}
	/**用户ID
	 * 模式:精确查询
	 */
	public String getUserid() {
		return _userid;
	}
	/**用户密码
	 * 模式:精确查询
	 */
	public void setPassword(String _password) {
		this.firePropertyChange("password", this._password, _password);
		// The password is stored and fired as a change but never appended to suitClause.
		this._password = _password;
	}
	/**用户密码
	 * 模式:精确查询
	 */
	public String getPassword() {
		return _password;
	}
	/**用户状态
	 * 模式:精确查询
	 */
	public void setAccountstat(Integer _accountstat) {
		this.firePropertyChange("accountstat", this._accountstat, _accountstat);
		this._accountstat = _accountstat;
		if(_accountstat != null)
			appendSuitedClause("RO_PERSONACCOUNT.ACCOUNTSTAT =" +new Integer(_accountstat).toString());		
	}
	/**用户状态
	 * 模式:精确查询
	 */
	public Integer getAccountstat() {
		return _accountstat;
	}
	/**登录失败次数
	 * 模式:精确查询
	 */
	public void setLoginfailnum(Integer _loginfailnum) {
		this.firePropertyChange("loginfailnum", this._loginfailnum, _loginfailnum);
		this._loginfailnum = _loginfailnum;
	}
	/**登录失败次数
	 * 模式:精确查询
	 */
	public Integer getLoginfailnum() {
		return _loginfailnum;
	}
	/**登录IP
	 * 模式:精确查询
	 */
	public void setLastloginip(String _lastloginip) {
		this.firePropertyChange("lastloginip", this._lastloginip, _lastloginip);
		this._lastloginip = _lastloginip;
	}
	/**登录IP
	 * 模式:精确查询
	 */
	public String getLastloginip() {
		return _lastloginip;
	}
	/**登录时间
	 * 模式:精确查询
	 */
	public void setLastlogindate(java.sql.Timestamp _lastlogindate) {
		this.firePropertyChange("lastlogindate", this._lastlogindate, _lastlogindate);
		this._lastlogindate = _lastlogindate;
	}
	/**登录时间
	 * 模式:精确查询
	 */
	public java.sql.Timestamp getLastlogindate() {
		return _lastlogindate;
	}
	/**密码提示问题
	 * 模式:精确查询
	 */
	public void setPassquestion(String _passquestion) {
		this.firePropertyChange("passquestion", this._passquestion, _passquestion);
		this._passquestion = _passquestion;
	}
	/**密码提示问题
	 * 模式:精确查询
	 */
	public String getPassquestion() {
		return _passquestion;
	}
	/**密码提示答案
	 * 模式:精确查询
	 */
	public void setPassanswer(String _passanswer) {
		this.firePropertyChange("passanswer", this._passanswer, _passanswer);
		this._passanswer = _passanswer;
	}
	/**密码提示答案
	 * 模式:精确查询
	 */
	public String getPassanswer() {
		return _passanswer;
	}
	/**用户是否具有生命周期
	 * 模式:精确查询
	 */
	public void setTtlflag(Integer _ttlflag) {
		this.firePropertyChange("ttlflag", this._ttlflag, _ttlflag);
		this._ttlflag = _ttlflag;
		// Exact numeric TTLFLAG match. This is independent of the FIND_NOMALPERSON branch, which
		// separately excludes TTLFLAG 2 and 3, so both conditions can apply at once.
		if(_ttlflag != null)
			appendSuitedClause("RO_PERSONACCOUNT.TTLFLAG =" +new Integer(_ttlflag).toString());		
	}
	/**用户是否具有生命周期
	 * 模式:精确查询
	 */
	public Integer getTtlflag() {
		return _ttlflag;
	}
	/**账户生命周期
	 * 模式:精确查询
	 */
	public void setAccountttl(Integer _accountttl) {
		this.firePropertyChange("accountttl", this._accountttl, _accountttl);
		this._accountttl = _accountttl;
		if(_accountttl != null)
			appendSuitedClause("RO_PERSONACCOUNT.ACCOUNTTTL = " +new Integer(_accountttl).toString());		
	}
	/**账户生命周期
	 * 模式:精确查询
	 */
	public Integer getAccountttl() {
		return _accountttl;
	}
	/**创建时间
	 * 模式:精确查询
	 */
	public void setCreatetime(java.sql.Timestamp _createtime) {
		this.firePropertyChange("createtime", this._createtime, _createtime);
		this._createtime = _createtime;
	}
	/**创建时间
	 * 模式:精确查询
	 */
	public java.sql.Timestamp getCreatetime() {
		return _createtime;
	}
	/**delete标志
	 * 模式:精确查询
	 */
	public void setDeltag(String _deltag) {
		this.firePropertyChange("deltag", this._deltag, _deltag);
		// Storing a delete tag adds no condition. getSearchSQL always requires
		// RO_PERSONACCOUNT.DELTAG = '0' whatever is set here.
		this._deltag = _deltag;
	}
	/**delete标志
	 * 模式:精确查询
	 */
	public String getDeltag() {
		return _deltag;
	}
	
	/**
	 * Read by getSearchSQL in FIND_ORGALL and FIND_NOMALPERSON as a prefix for ORGLEVELCODE LIKE.
	 * Like the other plain accessors below, its setter fires no change and appends nothing to
	 * suitClause.
	 */
	public String getLevelcode() {
		return levelcode;
	}
	public void setLevelcode(String levelcode) {
		this.levelcode = levelcode;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	/**
	 * Read by the FIND_ORGUUID and FIND_LEADER branches. If it is unset there, escapeSql returns
	 * null and the SQL contains the text 'null'.
	 */
	public String getOrguuid() {
		return orguuid;
	}
	public void setOrguuid(String orguuid) {
		this.orguuid = orguuid;
	}
	/**
	 * Read by FIND_PERSONGRPID and appended unquoted as GRPID = value. A null id is appended as
	 * the text null.
	 */
	public Integer getPersonGroupId() {
		return personGroupId;
	}
	public void setPersonGroupId(Integer personGroupId) {
		this.personGroupId = personGroupId;
	}
	/**
	 * Read by FIND_PGLEADER and appended raw after "b.grade ", so the stored text must carry its
	 * own operator and operand.
	 */
	public String getPGGrade() {
		return pGGrade;
	}
	public void setPGGrade(String grade) {
		pGGrade = grade;
	}
	/**
	 * FIND_POSITIONGRADEID calls toString() on this value, so it must be non-null before
	 * getSearchSQL runs with that searchway.
	 */
	public Integer getPositionGradeId() {
		return positionGradeId;
	}
	public void setPositionGradeId(Integer positionGradeId) {
		this.positionGradeId = positionGradeId;
	}
	/**
	 * Read by FIND_APPROLE_ALL and FIND_SYSROLE as the quoted ROLECODE value.
	 */
	public String getRolecode() {
		return rolecode;
	}
	public void setRolecode(String rolecode) {
		this.rolecode = rolecode;
	}
	/**
	 * Read only by FIND_ROLE, where it is appended unquoted as ROLEID =value.
	 */
	public Integer getRoleid() {
		return roleid;
	}
	public void setRoleid(Integer roleid) {
		this.roleid = roleid;
	}
	/**
	 * getSearchSQL switches on this value. Any number without a case label, such as 13 or -1, adds
	 * no sub-select, just like 0.
	 */
	public int getSearchway() {
		return searchway;
	}
	public void setSearchway(int searchway) {
		this.searchway = searchway;
	}	
 
	/**
	 * Returns the live buffer, not a copy. Text appended to it directly goes into the SQL
	 * verbatim, so it must start with " AND " like the entries added by appendSuitedClause.
	 */
	public StringBuffer getSuitClause() {
		return suitClause;
	}
	/**
	 * Replacing the buffer drops every condition already added by setters. After setting null,
	 * getSuitedClause returns "", but any filtering setter then throws NullPointerException
	 * because appendSuitedClause appends to this field.
	 */
	public void setSuitClause(StringBuffer suitClause) {
		this.suitClause = suitClause;
	}
	/**
	 * Used by FIND_SYSID and FIND_SYSROLE through toString(), which requires a non-null value, and
	 * by both role branches for the table-name lookup.
	 */
	public Integer getSystemId() {
		return systemId;
	}
	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}	
	/**
	 * Backs the pCode field. Read by FIND_POSITION as the quoted PCODE value.
	 */
	public String getPositionCode() {
		return pCode;
	}
	public void setPositionCode(String pCode) {
		this.pCode = pCode;
	}
	/**
	 * Values for searchway, matched by the case labels in getSearchSQL; the basic search 0 has no
	 * constant and is written as a literal case.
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
	 * Maps each bean property name to its qualified column, in the same order as the SELECT list
	 * in getSearchSQL. Properties on RO_PERSONACCOUNT start at flag.
	 */
	protected void setupFields() throws DAOException {
		addField("personuuid","RO_PERSON.PERSONUUID");
		addField("fullName","RO_PERSON.FULL_NAME");
		addField("aliasname","RO_PERSON.ALIASNAME");
		addField("personcode","RO_PERSON.PERSONCODE");
		addField("firstname","RO_PERSON.FIRSTNAME");
		addField("lastname","RO_PERSON.LASTNAME");
		addField("idnum","RO_PERSON.IDNUM");
		addField("cardtypeid","RO_PERSON.CARDTYPEID");
		addField("sex","RO_PERSON.SEX");
		addField("nationality","RO_PERSON.NATIONALITY");
		addField("birthdate","RO_PERSON.BIRTHDATE");
		addField("nativePlace","RO_PERSON.NATIVE_PLACE");
		addField("marriageid","RO_PERSON.MARRIAGEID");
		addField("hometel","RO_PERSON.HOMETEL");
		addField("officetel","RO_PERSON.OFFICETEL");
		addField("homefax","RO_PERSON.HOMEFAX");
		addField("officefax","RO_PERSON.OFFICEFAX");
		addField("mobile","RO_PERSON.MOBILE");
		addField("homepage","RO_PERSON.HOMEPAGE");
		addField("email","RO_PERSON.EMAIL");
		addField("msnQq","RO_PERSON.MSN_QQ");
		addField("countryid","RO_PERSON.COUNTRYID");
		addField("provinceid","RO_PERSON.PROVINCEID");
		addField("cityid","RO_PERSON.CITYID");
		addField("connectaddr","RO_PERSON.CONNECTADDR");
		addField("zip","RO_PERSON.ZIP");
		addField("eduid","RO_PERSON.EDUID");
		addField("degreeid","RO_PERSON.DEGREEID");
		addField("politicalid","RO_PERSON.POLITICALID");
		addField("otherinfo","RO_PERSON.OTHERINFO");
		addField("sequenceno","RO_PERSON.SEQUENCENO");
		addField("job","RO_PERSON.JOB");
		addField("signature","RO_PERSON.SIGNATURE");
		addField("personext1","RO_PERSON.PERSONEXT1");
		addField("personext2","RO_PERSON.PERSONEXT2");
		addField("flag","RO_PERSONACCOUNT.FLAG");
		addField("userid","RO_PERSONACCOUNT.USERID");
		addField("password","RO_PERSONACCOUNT.PASSWORD");
		addField("accountstat","RO_PERSONACCOUNT.ACCOUNTSTAT");
		addField("loginfailnum","RO_PERSONACCOUNT.LOGINFAILNUM");
		addField("lastloginip","RO_PERSONACCOUNT.LASTLOGINIP");
		addField("lastlogindate","RO_PERSONACCOUNT.LASTLOGINDATE");
		addField("passquestion","RO_PERSONACCOUNT.PASSQUESTION");
		addField("passanswer","RO_PERSONACCOUNT.PASSANSWER");
		addField("ttlflag","RO_PERSONACCOUNT.TTLFLAG");
		addField("accountttl","RO_PERSONACCOUNT.ACCOUNTTTL");
		addField("createtime","RO_PERSONACCOUNT.CREATETIME");
		addField("deltag","RO_PERSONACCOUNT.DELTAG");
	}

	/**
	 * Takes no arguments and reads only instance state, so every setter and searchway value must
	 * be in place before it is called. Each call rebuilds the whole string, but suitClause keeps
	 * growing across setter calls.
	 */
	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append(
            "RO_PERSON.PERSONUUID,RO_PERSON.FULL_NAME,RO_PERSON.ALIASNAME,RO_PERSON.PERSONCODE,RO_PERSON.FIRSTNAME,"
            + "RO_PERSON.LASTNAME,RO_PERSON.IDNUM,RO_PERSON.CARDTYPEID,RO_PERSON.SEX,RO_PERSON.NATIONALITY,"
            + "RO_PERSON.BIRTHDATE,RO_PERSON.NATIVE_PLACE,RO_PERSON.MARRIAGEID,RO_PERSON.HOMETEL,"
            + "RO_PERSON.OFFICETEL,RO_PERSON.HOMEFAX,RO_PERSON.OFFICEFAX,RO_PERSON.MOBILE,"
            + "RO_PERSON.HOMEPAGE,RO_PERSON.EMAIL,RO_PERSON.MSN_QQ,RO_PERSON.COUNTRYID,"
            + "RO_PERSON.PROVINCEID,RO_PERSON.CITYID,RO_PERSON.CONNECTADDR,RO_PERSON.ZIP,"
            + "RO_PERSON.EDUID,RO_PERSON.DEGREEID,RO_PERSON.POLITICALID,RO_PERSON.OTHERINFO,"
            + "RO_PERSON.SEQUENCENO,RO_PERSON.JOB,RO_PERSON.SIGNATURE,RO_PERSON.PERSONEXT1,"
            + "RO_PERSON.PERSONEXT2,RO_PERSONACCOUNT.FLAG,RO_PERSONACCOUNT.USERID,"
            + "RO_PERSONACCOUNT.PASSWORD,RO_PERSONACCOUNT.ACCOUNTSTAT,RO_PERSONACCOUNT.LOGINFAILNUM,"
            + "RO_PERSONACCOUNT.LASTLOGINIP,RO_PERSONACCOUNT.LASTLOGINDATE,RO_PERSONACCOUNT.PASSQUESTION,"
            + "RO_PERSONACCOUNT.PASSANSWER,RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,"
            + "RO_PERSONACCOUNT.CREATETIME,RO_PERSONACCOUNT.DELTAG "
        );
		sql.append(" FROM ");
		// Comma join with the join condition in WHERE. Because the base WHERE always has a
		// condition, every later fragment can safely start with AND.
		sql.append("RO_PERSON,RO_PERSONACCOUNT ");
		sql.append(" WHERE ");
		// Accounts whose DELTAG is not '0' are always excluded, regardless of any setter.
		sql.append("RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID AND RO_PERSONACCOUNT.DELTAG = '0'");

		StringBuffer sqlWhere = new StringBuffer();
		// Both tables of the sub-select are joined on CUSTOMFIELD_ID, and the pairs are ORed, so a
		// person qualifies when any one pair matches.
		if(extendedAttributes!=null && !extendedAttributes.isEmpty()){
			sqlWhere.append(" AND RO_PERSON.PERSONUUID IN (SELECT a.PERSONUUID FROM RO_CUSTOMFIELD_PERSON_VALUE a,RO_CUSTOMFIELD b WHERE");
			sqlWhere.append(" a.CUSTOMFIELD_ID=b.CUSTOMFIELD_ID AND (");
			for(int i=0;i<extendedAttributes.size();i++){
				ExtendedAttribute ext=extendedAttributes.get(i);
				// Only the last pair omits the trailing " OR ". With pairs (A,x) and (B,y) the
				// fragment is ( (b.CUSTOMFIELD_CODE='A' AND a.CUSTOMFIELD_VALUE='x') OR
				// (b.CUSTOMFIELD_CODE='B' AND a.CUSTOMFIELD_VALUE='y')). String.valueOf turns a
				// null code or value into the text "null".
				if(i == extendedAttributes.size()-1)		
					sqlWhere.append(" (b.CUSTOMFIELD_CODE='").append(escapeSql(String.valueOf(ext.getCode()))).append("' AND a.CUSTOMFIELD_VALUE='").append(escapeSql(String.valueOf(ext.getValue()))+"')");
				else
					sqlWhere.append(" (b.CUSTOMFIELD_CODE='").append(escapeSql(String.valueOf(ext.getCode()))).append("' AND a.CUSTOMFIELD_VALUE='").append(escapeSql(String.valueOf(ext.getValue()))+"') OR ");
			}
			// One parenthesis closes the OR group and the other closes the IN sub-select opened at
			// the start of this block.
			sqlWhere.append("))");
		}
		// Passed to logger as the location of every message from this method.
		final String method="SdkPersonSearchDAO.getSearchSQL()";
    	switch (this.searchway) {
    	 	case 0:
    	 		// A basic search adds only a space; filtering then comes from suitClause and the
    	 		// extended attributes alone.
    	 		sqlWhere.append(" ");
    			break;
			case FIND_ORGUUID:
				// Keeps persons that have any RO_ORGPERSON row for the given orguuid, compared as
				// a quoted string.
				sqlWhere.append(" AND RO_PERSONACCOUNT.PERSONUUID ")
				.append("IN(select PERSONUUID from RO_ORGPERSON where ORGUUID = '")
				.append(escapeSql(getOrguuid()))
				.append("')");
				break;
			case FIND_PERSONGRPID:
				sqlWhere.append(" AND RO_PERSONACCOUNT.PERSONUUID IN(")
				.append("select PERSONUUID from RO_GRPUSER_ALL")
				.append(" where GRPID = ")
				.append(getPersonGroupId())
				.append(")");
				break;
			case FIND_POSITIONGRADEID:
				// Throws NullPointerException here if positionGradeId was never set, because
				// toString() is called on it.
				sqlWhere.append(" AND RO_PERSONACCOUNT.PERSONUUID IN(")
				.append("select PERSONUUID from RO_PERSONPOSITIONGRADE")
				.append(" where PGID =")
				.append(getPositionGradeId().toString())
				.append(")");
				break;
			case FIND_SYSID:
				// Persons linked to any org that RO_SYSORGSHORTCUT lists for systemId. SYSID is
				// unqualified and is resolved inside the sub-select.
				sqlWhere.append(" AND RO_PERSONACCOUNT.PERSONUUID IN")
				.append("(SELECT ORGP.PERSONUUID FROM RO_ORGPERSON ORGP")
				.append(", RO_SYSORGSHORTCUT SORG where ORGP.ORGUUID = SORG.ORGUUID AND SYSID =")
				.append(getSystemId().toString()).append(")");
				break;
			case FIND_ORGALL:
				// Prefix match on the org level code: levelcode "001" matches orgs with codes
				// "001" and "001002" but not "0021". An empty levelcode matches every org.
				sqlWhere.append(" AND RO_PERSONACCOUNT.PERSONUUID ")
				.append("IN(SELECT PERSONUUID from RO_ORGPERSON ORGP, RO_ORG ORG where ORG.ORGUUID =  ORGP.ORGUUID")
				.append(" AND ORG.ORGLEVELCODE  LIKE '")
				.append(escapeSql(getLevelcode()))
				.append("%')");
				break;
			case FIND_POSITION:
				sqlWhere.append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID")
				.append(" from RO_PERSON_POSITION a,RO_POSITION b ")
				.append(" where a.PID=b.PID AND b.PCODE = '")
				.append(escapeSql(getPositionCode()))
				.append("')");
				break;
			case FIND_LEADER:
				// The position code is formed by gluing "leader" to the org name; for example,
				// orgName "sales" gives a.pcode='salesleader', restricted further to positions of
				// orguuid.
				sqlWhere.append(" AND RO_PERSONACCOUNT.PERSONUUID ")
				.append("IN(select PERSONUUID from RO_PERSON_POSITION a,RO_POSITION b")
				.append(" where a.pid = b.pid AND a.pcode='")
				.append(escapeSql(getOrgName())).append("leader'")
				.append(" AND b.orguuid='")
				.append(escapeSql(getOrguuid())).append("')");
				break;
			case FIND_PGLEADER:
				// The grade text completes the comparison; for example, "= 3" gives b.grade = 3
				// and ">= 2" gives b.grade >= 2.
				sqlWhere.append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID")
				.append(" from RO_PERSONPOSITIONGRADE a,ro_positiongrade b")
				.append(" where a.PGID=b.PGID AND b.grade ")
				.append(getPGGrade())
				.append(")");
				break;
			case FIND_NOMALPERSON:
			       sqlWhere.append("AND RO_PERSONACCOUNT.TTLFLAG NOT IN (")
			               .append(2)
			               .append(",")
			               .append(3).append(") ")
			               .append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select a.PERSONUUID from RO_ORGPERSON a, RO_ORG b")
		                   .append(" where a.ORGUUID = b.ORGUUID and b.ORGLEVELCODE LIKE '")
			               .append(escapeSql(getLevelcode())).append("%')");
			       break;
			case FIND_APPROLE_ALL:
				// Unlike FIND_SYSROLE, this branch does not filter by system. It matches the role
				// code in RO_ROLE_ALL and RO_RIGHTSHORTCUT_ALL.
				sqlWhere.append(" AND RO_PERSONACCOUNT.PERSONUUID IN( ")
    			.append("select PERSONUUID from RO_RIGHTSHORTCUT_ALL")
    			.append(" where ROLEID IN(select ROLEID from RO_ROLE_ALL")
    			.append(" where ROLECODE ='")
    			.append(escapeSql(getRolecode()))
    			.append("'))");
				break;
			case FIND_SYSROLE:
				// Default table names, used whenever the TableUtil lookup below throws.
				String tblRole = "RO_ROLE";
				String tblRightshortcut = "RO_RIGHTSHORTCUT";
				try {
				   // Each name is resolved for this.systemId through the DAO's own connection. The
				   // sub-select is then built from whatever names are returned.
				   tblRole = TableUtil.getTableName("RO_ROLE",this.systemId, this.getConnection())	;
				   tblRightshortcut = TableUtil.getTableName("RO_RIGHTSHORTCUT",this.systemId, this.getConnection());
			    } catch (Exception e) {
				    // The failure is only logged. The query is still built with the default names,
				    // and getSearchSQL returns normally.
				    logger.error("TableUtil.getTableName() error::"+e.getMessage(),method);
					 
			     }
				sqlWhere.append(" AND RO_PERSONACCOUNT.PERSONUUID IN")
				.append("(select PERSONUUID from ").append(tblRightshortcut)
				.append(" where ROLEID IN(select ROLEID from ").append(tblRole)
				.append(" where SYSID = ").append(getSystemId().toString()).append(" AND ROLECODE ='")
				.append(escapeSql(getRolecode()))
				.append("'))");
				break;
			case FIND_ROLE:
				// Same lookup-and-fallback pattern as FIND_SYSROLE, for the shortcut table only.
				String tblRightShortCut="RO_RIGHTSHORTCUT";
				try {
				tblRightShortCut=TableUtil.getTableName("RO_RIGHTSHORTCUT",systemId, this.getConnection());
			    } catch (Exception e) {
				    logger.error("TableUtil.getTableName() error::"+e.getMessage(),method);
				 }
				sqlWhere.append(" AND RO_PERSONACCOUNT.PERSONUUID IN(select PERSONUUID from ").append(tblRightShortCut);
				// roleid is appended unquoted; a null value becomes the text null.
				sqlWhere.append(" where ROLEID =").append(getRoleid()).append(")");
				break;
	    }  // End of switch		
		// The leading space separates the base WHERE from the first AND, even when the fragment
		// itself starts with AND.
		sql.append(" "+sqlWhere.toString());
		// Setter conditions come after the searchway sub-select. Because every fragment is ANDed,
		// their order does not change the result set.
		sql.append(getSuitedClause());
		// _orderByFields comes from SearchDAO and is appended verbatim. When it is null, results
		// are ordered by the unqualified sequenceno column.
		if(_orderByFields!=null){
			sql.append(" ORDER BY ");
			sql.append(_orderByFields);
		}else{
			sql.append(" ORDER BY  sequenceno ");
		}
		// Logs the complete statement, including every literal value, before it is returned.
		logger.debug(sql.toString(),method);
		return sql.toString();
	}
	
	/**
	 * 功能 取得当前动态写入的字段查询语句 
	 * */  
	public String getSuitedClause()
	{
		// Converts the accumulated conditions to a string, or returns "" when the buffer has been
		// set to null. An untouched buffer also yields "".
		String clause;
		if(suitClause != null)
			clause = suitClause.toString();
		else
			clause = "";
		
		return clause;
	}
	/**
	 * 功能:动态生成SQL where条件中的字段
	 * */  
	private void appendSuitedClause(String _tmpClause){
		// The " AND " prefix lets each condition follow the base WHERE directly. Nothing here
		// checks for duplicates, so repeated setter calls add repeated conditions.
		StringBuffer tmpClause = new StringBuffer();
		tmpClause.append(_tmpClause);
		suitClause.append(" AND ").append(tmpClause);
	}

	/**
	 * 将SQL字符串字面量中的单引号转义为两个单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so a value stays inside its SQL string literal; for example,
		// O'Hara becomes O''Hara. Null comes back as null and is then concatenated as the text
		// "null".
		return value == null ? null : value.replace("'", "''");
	}
}
