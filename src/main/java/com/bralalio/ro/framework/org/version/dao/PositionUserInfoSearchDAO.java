/*
 * Searches four version-specific tables, joining each person to their login account and to the
 * positions they hold. It returns one row for each matching combination of person, account and
 * position, with the person's details, the account fields and the position name. The bean
 * properties mirror those columns: setupFields pairs each property with an alias-qualified column,
 * and getSearchSQL builds a SELECT that lists the same columns in the same order. The four
 * table-name properties supply the real table names, which the FROM clause binds to fixed aliases,
 * so callers set them before building the query. When deltag, pid and personuuid are set they add
 * WHERE filters, and the inherited _orderByFields adds ordering.
 */
package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

/**
 * Relies on SearchDAO for addField, firePropertyChange and _orderByFields. It declares no
 * constructor, so instances come from the implicit no-argument one, as main does.
 */
public class PositionUserInfoSearchDAO extends SearchDAO
{
  // 人员的属性
  private java.lang.String fullName; // 详细名称
  private java.lang.String aliasname; // 别名
  private java.lang.String personcode; // 标识
  private java.lang.String firstname; // 姓.
  private java.lang.String lastname; // 名.
  private java.lang.String idnum; // 证件号码
  private java.lang.String cardtypeid; // 证件类型
  private java.lang.Integer sex; // 性别.
  private java.lang.String nationality; // 民族
  /**
   * java.sql.Date carries only the calendar date, while lastlogindate below uses Timestamp, which
   * keeps the time of day as well.
   */
  private java.sql.Date birthdate; // 出生日期
  private java.lang.String nativePlace; // 籍贯
  private java.lang.String marriageid; // 婚姻状况
  private java.lang.String hometel; // 家庭电话.
  private java.lang.String officetel; // 办公电话
  private java.lang.String homefax; // 家庭传真.
  private java.lang.String officefax; // 办公传真
  private java.lang.String mobile; // 手机
  private java.lang.String homepage; // 个人主页
  private java.lang.String email; // 电子邮件.
  private java.lang.String msnQq; // MSN/QQ.
  private java.lang.String countryid; // 国籍
  private java.lang.String provinceid; // 所在省
  private java.lang.String cityid; // 所在地市
  private java.lang.String connectaddr; // 联系地址.
  private java.lang.String zip; // 邮编
  private java.lang.String eduid; // 学历
  private java.lang.String degreeid; // 学位
  private java.lang.String politicalid; // 政治面貌
  private java.lang.String otherinfo; // 其它参考信息
  private java.lang.Integer sequenceno; // 排序号
  private java.lang.String job; // 工作年限，用于指明到服务器起开始工作的年限，如果不是主属人员的，该项目无效。
  private java.io.InputStream signature; // 签名数据
  private java.lang.String personext1; // 人员扩展属性1
  private java.lang.String personext2; // 人员扩展属性2
  // 人员职位属性
  private java.lang.Integer pid; // 职位标识，关联Position
  /**
   * Besides holding a result column, a non-empty value limits the search to the position rows of
   * that one person.
   */
  private java.lang.String personuuid; // 该对关联的人员(子)标识，关连Person_Position
  private java.lang.String pname; // 职位名称
  // 账号属性
  private java.lang.Integer flag; // 账号人员关系属性。0：同一人、1：副属人员、2：代表人员、3：借调人员
  private java.lang.String userid; // 用户登录帐号
  private java.lang.String password; // 用户登录密码
  private java.lang.Integer accountstat; // 账号状态 0：正常、1：冻结
  private java.lang.Integer loginfailnum; // 记录登录失败的次数
  private java.lang.String lastloginip; // 最后一次登录IP
  private java.sql.Timestamp lastlogindate; // 最后一次登录时间
  private java.lang.String passquestion; // 登录密码找回的问题
  private java.lang.String passanswer; // 登录密码找回的答案
  private java.lang.Integer ttlflag; // 使用时限标志。0：不限时间,1:定时
  private java.lang.Integer accountttl; // 使用时限，单位为分钟
  /**
   * A non-empty value restricts accounts to that exact DELTAG text; null or an empty string leaves
   * the column unfiltered.
   */
  private java.lang.String deltag; // 删除标志
  /**
   * None of these four table-name properties is registered in setupFields. They feed only the FROM
   * clause, where each one is followed by the alias the column mappings use.
   */
  private String personTable; // 动态配置地址和版本相关的人员表名称
  private String positionPersonTable; // 动态配置地址和版本相关的人员职位表名称
  private String personAccountTable; // 动态配置地址和版本相关的人员账号表名称
  private String positionTable; // 动态配置地址和版本相关的职位表名称
  
  /**
   * 详细名称
   */
  public void setFullName(java.lang.String _fullName)
  {
    // firePropertyChange runs before the assignment so that it receives the value being replaced;
    // every column setter below keeps this same order.
    firePropertyChange("fullName", this.fullName, _fullName);
    this.fullName = _fullName;
  }

  public java.lang.String getFullName()
  {
    return fullName;
  }

  /**
   * 别名
   */
  public void setAliasname(java.lang.String _aliasname)
  {
    firePropertyChange("aliasname", this.aliasname, _aliasname);
    this.aliasname = _aliasname;
  }

  public java.lang.String getAliasname()
  {
    return aliasname;
  }

  /**
   * 标识
   */
  public void setPersoncode(java.lang.String _personcode)
  {
    firePropertyChange("personcode", this.personcode, _personcode);
    this.personcode = _personcode;
  }

  public java.lang.String getPersoncode()
  {
    return personcode;
  }

  /**
   * 姓.
   */
  public void setFirstname(java.lang.String _firstname)
  {
    firePropertyChange("firstname", this.firstname, _firstname);
    this.firstname = _firstname;
  }

  public java.lang.String getFirstname()
  {
    return firstname;
  }

  /**
   * 名.
   */
  public void setLastname(java.lang.String _lastname)
  {
    firePropertyChange("lastname", this.lastname, _lastname);
    this.lastname = _lastname;
  }

  public java.lang.String getLastname()
  {
    return lastname;
  }

  /**
   * 证件号码
   */
  public void setIdnum(java.lang.String _idnum)
  {
    firePropertyChange("idnum", this.idnum, _idnum);
    this.idnum = _idnum;
  }

  public java.lang.String getIdnum()
  {
    return idnum;
  }

  /**
   * 证件类型
   */
  public void setCardtypeid(java.lang.String _cardtypeid)
  {
    firePropertyChange("cardtypeid", this.cardtypeid, _cardtypeid);
    this.cardtypeid = _cardtypeid;
  }

  public java.lang.String getCardtypeid()
  {
    return cardtypeid;
  }

  /**
   * 性别.
   */
  public void setSex(java.lang.Integer _sex)
  {
    firePropertyChange("sex", this.sex, _sex);
    this.sex = _sex;
  }

  public java.lang.Integer getSex()
  {
    return sex;
  }

  /**
   * 民族
   */
  public void setNationality(java.lang.String _nationality)
  {
    firePropertyChange("nationality", this.nationality, _nationality);
    this.nationality = _nationality;
  }

  public java.lang.String getNationality()
  {
    return nationality;
  }

  /**
   * 出生日期
   */
  public void setBirthdate(java.sql.Date _birthdate)
  {
    firePropertyChange("birthdate", this.birthdate, _birthdate);
    this.birthdate = _birthdate;
  }

  public java.sql.Date getBirthdate()
  {
    return birthdate;
  }

  /**
   * 籍贯
   */
  public void setNativePlace(java.lang.String _nativePlace)
  {
    firePropertyChange("nativePlace", this.nativePlace, _nativePlace);
    this.nativePlace = _nativePlace;
  }

  public java.lang.String getNativePlace()
  {
    return nativePlace;
  }

  /**
   * 婚姻状况
   */
  public void setMarriageid(java.lang.String _marriageid)
  {
    firePropertyChange("marriageid", this.marriageid, _marriageid);
    this.marriageid = _marriageid;
  }

  public java.lang.String getMarriageid()
  {
    return marriageid;
  }

  /**
   * 家庭电话.
   */
  public void setHometel(java.lang.String _hometel)
  {
    firePropertyChange("hometel", this.hometel, _hometel);
    this.hometel = _hometel;
  }

  public java.lang.String getHometel()
  {
    return hometel;
  }

  /**
   * 办公电话
   */
  public void setOfficetel(java.lang.String _officetel)
  {
    firePropertyChange("officetel", this.officetel, _officetel);
    this.officetel = _officetel;
  }

  public java.lang.String getOfficetel()
  {
    return officetel;
  }

  /**
   * 家庭传真.
   */
  public void setHomefax(java.lang.String _homefax)
  {
    firePropertyChange("homefax", this.homefax, _homefax);
    this.homefax = _homefax;
  }

  public java.lang.String getHomefax()
  {
    return homefax;
  }

  /**
   * 办公传真
   */
  public void setOfficefax(java.lang.String _officefax)
  {
    firePropertyChange("officefax", this.officefax, _officefax);
    this.officefax = _officefax;
  }

  public java.lang.String getOfficefax()
  {
    return officefax;
  }

  /**
   * 手机
   */
  public void setMobile(java.lang.String _mobile)
  {
    firePropertyChange("mobile", this.mobile, _mobile);
    this.mobile = _mobile;
  }

  public java.lang.String getMobile()
  {
    return mobile;
  }

  /**
   * 个人主页
   */
  public void setHomepage(java.lang.String _homepage)
  {
    firePropertyChange("homepage", this.homepage, _homepage);
    this.homepage = _homepage;
  }

  public java.lang.String getHomepage()
  {
    return homepage;
  }

  /**
   * 电子邮件.
   */
  public void setEmail(java.lang.String _email)
  {
    firePropertyChange("email", this.email, _email);
    this.email = _email;
  }

  public java.lang.String getEmail()
  {
    return email;
  }

  /**
   * MSN/QQ.
   */
  public void setMsnQq(java.lang.String _msnQq)
  {
    firePropertyChange("msnQq", this.msnQq, _msnQq);
    this.msnQq = _msnQq;
  }

  public java.lang.String getMsnQq()
  {
    return msnQq;
  }

  /**
   * 国籍
   */
  public void setCountryid(java.lang.String _countryid)
  {
    firePropertyChange("countryid", this.countryid, _countryid);
    this.countryid = _countryid;
  }

  public java.lang.String getCountryid()
  {
    return countryid;
  }

  /**
   * 所在省
   */
  public void setProvinceid(java.lang.String _provinceid)
  {
    firePropertyChange("provinceid", this.provinceid, _provinceid);
    this.provinceid = _provinceid;
  }

  public java.lang.String getProvinceid()
  {
    return provinceid;
  }

  /**
   * 所在地市
   */
  public void setCityid(java.lang.String _cityid)
  {
    firePropertyChange("cityid", this.cityid, _cityid);
    this.cityid = _cityid;
  }

  public java.lang.String getCityid()
  {
    return cityid;
  }

  /**
   * 联系地址.
   */
  public void setConnectaddr(java.lang.String _connectaddr)
  {
    firePropertyChange("connectaddr", this.connectaddr, _connectaddr);
    this.connectaddr = _connectaddr;
  }

  public java.lang.String getConnectaddr()
  {
    return connectaddr;
  }

  /**
   * 邮编
   */
  public void setZip(java.lang.String _zip)
  {
    firePropertyChange("zip", this.zip, _zip);
    this.zip = _zip;
  }

  public java.lang.String getZip()
  {
    return zip;
  }

  /**
   * 学历
   */
  public void setEduid(java.lang.String _eduid)
  {
    firePropertyChange("eduid", this.eduid, _eduid);
    this.eduid = _eduid;
  }

  public java.lang.String getEduid()
  {
    return eduid;
  }

  /**
   * 学位
   */
  public void setDegreeid(java.lang.String _degreeid)
  {
    firePropertyChange("degreeid", this.degreeid, _degreeid);
    this.degreeid = _degreeid;
  }

  public java.lang.String getDegreeid()
  {
    return degreeid;
  }

  /**
   * 政治面貌
   */
  public void setPoliticalid(java.lang.String _politicalid)
  {
    firePropertyChange("politicalid", this.politicalid, _politicalid);
    this.politicalid = _politicalid;
  }

  public java.lang.String getPoliticalid()
  {
    return politicalid;
  }

  /**
   * 其它参考信息
   */
  public void setOtherinfo(java.lang.String _otherinfo)
  {
    firePropertyChange("otherinfo", this.otherinfo, _otherinfo);
    this.otherinfo = _otherinfo;
  }

  public java.lang.String getOtherinfo()
  {
    return otherinfo;
  }

  /**
   * 排序号
   */
  public void setSequenceno(java.lang.Integer _sequenceno)
  {
    firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
    this.sequenceno = _sequenceno;
  }

  public java.lang.Integer getSequenceno()
  {
    return sequenceno;
  }

  /**
   * 工作年限，用于指明到服务器起开始工作的年限，如果不是主属人员的，该项目无效。
   */
  public void setJob(java.lang.String _job)
  {
    firePropertyChange("job", this.job, _job);
    this.job = _job;
  }

  public java.lang.String getJob()
  {
    return job;
  }

  /**
   * 签名数据
   */
  public void setSignature(java.io.InputStream _signature)
  {
    // The stream reference is stored as passed in and maps to RO_PERSON.SIGNATURE, like the text
    // properties.
    firePropertyChange("signature", this.signature, _signature);
    this.signature = _signature;
  }

  public java.io.InputStream getSignature()
  {
    return signature;
  }

  /**
   * 人员扩展属性1
   */
  public void setPersonext1(java.lang.String _personext1)
  {
    firePropertyChange("personext1", this.personext1, _personext1);
    this.personext1 = _personext1;
  }

  public java.lang.String getPersonext1()
  {
    return personext1;
  }

  /**
   * 人员扩展属性2
   */
  public void setPersonext2(java.lang.String _personext2)
  {
    firePropertyChange("personext2", this.personext2, _personext2);
    this.personext2 = _personext2;
  }

  public java.lang.String getPersonext2()
  {
    return personext2;
  }

  /**
   * 职位标识，关联Position
   */
  public void setPid(java.lang.Integer _pid)
  {
    firePropertyChange("pid", this.pid, _pid);
    this.pid = _pid;
  }

  public java.lang.Integer getPid()
  {
    return pid;
  }

  /**
   * 该对关联的人员(子)标识，关连Person_Position
   */
  public void setPersonuuid(java.lang.String _personuuid)
  {
    firePropertyChange("personuuid", this.personuuid, _personuuid);
    this.personuuid = _personuuid;
  }

  public java.lang.String getPersonuuid()
  {
    return personuuid;
  }

  /**
   * 账号人员关系属性。0：同一人、1：副属人员、2：代表人员、3：借调人员
   */
  public void setFlag(java.lang.Integer _flag)
  {
    firePropertyChange("flag", this.flag, _flag);
    this.flag = _flag;
  }

  public java.lang.Integer getFlag()
  {
    return flag;
  }

  /**
   * 用户登录帐号
   */
  public void setUserid(java.lang.String _userid)
  {
    firePropertyChange("userid", this.userid, _userid);
    this.userid = _userid;
  }

  public java.lang.String getUserid()
  {
    return userid;
  }

  /**
   * 用户登录密码
   */
  public void setPassword(java.lang.String _password)
  {
    firePropertyChange("password", this.password, _password);
    this.password = _password;
  }

  public java.lang.String getPassword()
  {
    return password;
  }

  /**
   * 账号状态 0：正常、1：冻结
   */
  public void setAccountstat(java.lang.Integer _accountstat)
  {
    firePropertyChange("accountstat", this.accountstat, _accountstat);
    this.accountstat = _accountstat;
  }

  public java.lang.Integer getAccountstat()
  {
    return accountstat;
  }

  /**
   * 记录登录失败的次数
   */
  public void setLoginfailnum(java.lang.Integer _loginfailnum)
  {
    firePropertyChange("loginfailnum", this.loginfailnum, _loginfailnum);
    this.loginfailnum = _loginfailnum;
  }

  public java.lang.Integer getLoginfailnum()
  {
    return loginfailnum;
  }

  /**
   * 最后一次登录IP
   */
  public void setLastloginip(java.lang.String _lastloginip)
  {
    firePropertyChange("lastloginip", this.lastloginip, _lastloginip);
    this.lastloginip = _lastloginip;
  }

  public java.lang.String getLastloginip()
  {
    return lastloginip;
  }

  /**
   * 最后一次登录时间
   */
  public void setLastlogindate(java.sql.Timestamp _lastlogindate)
  {
    firePropertyChange("lastlogindate", this.lastlogindate, _lastlogindate);
    this.lastlogindate = _lastlogindate;
  }

  public java.sql.Timestamp getLastlogindate()
  {
    return lastlogindate;
  }

  /**
   * 登录密码找回的问题
   */
  public void setPassquestion(java.lang.String _passquestion)
  {
    firePropertyChange("passquestion", this.passquestion, _passquestion);
    this.passquestion = _passquestion;
  }

  public java.lang.String getPassquestion()
  {
    return passquestion;
  }

  /**
   * 登录密码找回的答案
   */
  public void setPassanswer(java.lang.String _passanswer)
  {
    firePropertyChange("passanswer", this.passanswer, _passanswer);
    this.passanswer = _passanswer;
  }

  public java.lang.String getPassanswer()
  {
    return passanswer;
  }

  /**
   * 使用时限标志。0：不限时间,1:定时
   */
  public void setTtlflag(java.lang.Integer _ttlflag)
  {
    firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
    this.ttlflag = _ttlflag;
  }

  public java.lang.Integer getTtlflag()
  {
    return ttlflag;
  }

  /**
   * 使用时限，单位为分钟
   */
  public void setAccountttl(java.lang.Integer _accountttl)
  {
    firePropertyChange("accountttl", this.accountttl, _accountttl);
    this.accountttl = _accountttl;
  }

  public java.lang.Integer getAccountttl()
  {
    return accountttl;
  }

  /**
   * 删除标志
   */
  public void setDeltag(java.lang.String _deltag)
  {
    firePropertyChange("deltag", this.deltag, _deltag);
    this.deltag = _deltag;
  }

  public java.lang.String getDeltag()
  {
    return deltag;
  }
  
  /**
   * Pairs each bean property name with a column prefixed by an alias, not by a table name.
   * RO_PERSON, RO_PERSON_POSITION, RO_PERSONACCOUNT and RO_POSITION are the aliases getSearchSQL
   * gives the configured tables, so one mapping serves every version's tables. It registers 49
   * columns and calls addKey for none.
   */
  protected void setupFields() throws DAOException
  {
    // 人员属性
    addField("fullName", "RO_PERSON.FULL_NAME");
    addField("aliasname", "RO_PERSON.ALIASNAME");
    addField("personcode", "RO_PERSON.PERSONCODE");
    addField("firstname", "RO_PERSON.FIRSTNAME");
    addField("lastname", "RO_PERSON.LASTNAME");
    addField("idnum", "RO_PERSON.IDNUM");
    addField("cardtypeid", "RO_PERSON.CARDTYPEID");
    addField("sex", "RO_PERSON.SEX");
    addField("nationality", "RO_PERSON.NATIONALITY");
    addField("birthdate", "RO_PERSON.BIRTHDATE");
    addField("nativePlace", "RO_PERSON.NATIVE_PLACE");
    addField("marriageid", "RO_PERSON.MARRIAGEID");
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
    addField("eduid", "RO_PERSON.EDUID");
    addField("degreeid", "RO_PERSON.DEGREEID");
    addField("politicalid", "RO_PERSON.POLITICALID");
    addField("otherinfo", "RO_PERSON.OTHERINFO");
    addField("sequenceno", "RO_PERSON.SEQUENCENO");
    addField("job", "RO_PERSON.JOB");
    addField("signature", "RO_PERSON.SIGNATURE");
    addField("personext1", "RO_PERSON.PERSONEXT1");
    addField("personext2", "RO_PERSON.PERSONEXT2");
    // 职位属性
    addField("pid", "RO_PERSON_POSITION.PID");
    addField("personuuid", "RO_PERSON_POSITION.PERSONUUID");
    // 账号属性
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
    // Registered last, matching its place as the final column of the SELECT list.
    addField("pname", "RO_POSITION.PNAME");
  }
  
  /**
   * Rebuilds the statement from the current property values on each call. It writes the fixed
   * column list, then the four configured tables under fixed aliases, three join conditions, the
   * optional filters and the optional ordering. It only returns the text and runs nothing.
   */
  protected String getSearchSQL()
  {
    StringBuffer sql = new StringBuffer();
    // These 49 columns follow setupFields one for one, in name and in order; a column added or
    // removed here needs the matching change to addField.
    sql.append("SELECT ");
    sql.append("RO_PERSON.FULL_NAME,"); //详细名称
    sql.append("RO_PERSON.ALIASNAME,"); //别名
    sql.append("RO_PERSON.PERSONCODE,"); //标识
    sql.append("RO_PERSON.FIRSTNAME,"); //姓.
    sql.append("RO_PERSON.LASTNAME,"); //名.
    sql.append("RO_PERSON.IDNUM,"); //证件号码
    sql.append("RO_PERSON.CARDTYPEID,"); //证件类型
    sql.append("RO_PERSON.SEX,"); //性别.
    sql.append("RO_PERSON.NATIONALITY,"); //民族
    sql.append("RO_PERSON.BIRTHDATE,"); //出生日期
    sql.append("RO_PERSON.NATIVE_PLACE,"); //籍贯
    sql.append("RO_PERSON.MARRIAGEID,"); //婚姻状况
    sql.append("RO_PERSON.HOMETEL,"); //家庭电话.
    sql.append("RO_PERSON.OFFICETEL,"); //办公电话
    sql.append("RO_PERSON.HOMEFAX,"); //家庭传真.
    sql.append("RO_PERSON.OFFICEFAX,"); //办公传真
    sql.append("RO_PERSON.MOBILE,"); //手机
    sql.append("RO_PERSON.HOMEPAGE,"); //个人主页
    sql.append("RO_PERSON.EMAIL,"); //电子邮件.
    sql.append("RO_PERSON.MSN_QQ,"); //MSN/QQ.
    sql.append("RO_PERSON.COUNTRYID,"); //国籍
    sql.append("RO_PERSON.PROVINCEID,"); //所在省
    sql.append("RO_PERSON.CITYID,"); //所在地市
    sql.append("RO_PERSON.CONNECTADDR,"); //联系地址.
    sql.append("RO_PERSON.ZIP,"); //邮编
    sql.append("RO_PERSON.EDUID,"); //学历
    sql.append("RO_PERSON.DEGREEID,"); //学位
    sql.append("RO_PERSON.POLITICALID,"); //政治面貌
    sql.append("RO_PERSON.OTHERINFO,"); //其它参考信息
    sql.append("RO_PERSON.SEQUENCENO,"); //排序号
    sql.append("RO_PERSON.JOB,"); //工作年限，用于指明到服务器起开始工作的年限，如果不是主属人员的，该项目无效。
    sql.append("RO_PERSON.SIGNATURE,"); //签名数据
    sql.append("RO_PERSON.PERSONEXT1,"); //人员扩展属性1
    sql.append("RO_PERSON.PERSONEXT2,"); //人员扩展属性2
    sql.append("RO_PERSON_POSITION.PID,"); //职位标识，关联Position
    sql.append("RO_PERSON_POSITION.PERSONUUID,"); //该对关联的人员(子)标识，关连Person_Position
    sql.append("RO_PERSONACCOUNT.FLAG,"); //账号人员关系属性
    sql.append("RO_PERSONACCOUNT.USERID,"); //用户登录帐号
    sql.append("RO_PERSONACCOUNT.PASSWORD,"); //用户登录密码
    sql.append("RO_PERSONACCOUNT.ACCOUNTSTAT,"); //账号状态 0：正常、1：冻结
    sql.append("RO_PERSONACCOUNT.LOGINFAILNUM,"); //记录登录失败的次数
    sql.append("RO_PERSONACCOUNT.LASTLOGINIP,"); //最后一次登录IP
    sql.append("RO_PERSONACCOUNT.LASTLOGINDATE,"); //最后一次登录时间
    sql.append("RO_PERSONACCOUNT.PASSQUESTION,"); //登录密码找回的问题
    sql.append("RO_PERSONACCOUNT.PASSANSWER,"); //登录密码找回的答案
    sql.append("RO_PERSONACCOUNT.TTLFLAG,"); //使用时限标志
    sql.append("RO_PERSONACCOUNT.ACCOUNTTTL,"); //使用时限，单位为分钟
    sql.append("RO_PERSONACCOUNT.DELTAG,"); //删除标志
    // The final column has no trailing comma because FROM follows directly.
    sql.append("RO_POSITION.PNAME ");
    sql.append(" FROM ");
    // 版本相关的表名，以固定别名引用
    sql.append(getPositionPersonTable() + " RO_PERSON_POSITION," + getPersonTable() + " RO_PERSON," + getPersonAccountTable() + " RO_PERSONACCOUNT, ");
    sql.append(getPositionTable() + " RO_POSITION ");
    sql.append(" WHERE "); 
    // Tables listed with commas and linked in WHERE behave as inner joins. A person appears only
    // if an account row and at least one position link share that PERSONUUID, and a person holding
    // two positions yields two rows.
    sql.append("RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID ");
    sql.append("AND RO_PERSON_POSITION.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID ");
    // This condition ends without a space, while every later fragment starts with one, so the text
    // stays well formed whichever filters are added.
    sql.append("AND RO_POSITION.PID = RO_PERSON_POSITION.PID");

    // Skipped when deltag is null or empty. Each single quote is doubled, the SQL way of writing a
    // quote inside a string literal, so a'b is written as 'a''b'.
    if(deltag != null && !deltag.equals("")){
    	sql.append(" AND RO_PERSONACCOUNT.DELTAG ='" + deltag.replace("'", "''") + "'");
    }
    // The Integer is appended through its toString with no quotes, so a pid of 7 gives AND
    // RO_PERSON_POSITION.PID =7.
    if(pid != null){
    	sql.append(" AND RO_PERSON_POSITION.PID =" + pid);
    }
    // Follows the same null-or-empty rule and quote doubling as deltag. The trailing space only
    // separates this filter from an ORDER BY that may follow.
    if(personuuid != null && !personuuid.equals("")){
    	sql.append(" AND RO_PERSON_POSITION.PERSONUUID ='" + personuuid.replace("'", "''") +"' ");
    }

    // _orderByFields comes from SearchDAO and is copied in as it stands. Only the aliases are in
    // scope in this statement, so it must name columns the way setupFields does, for example
    // RO_PERSON.SEQUENCENO.
    if (_orderByFields != null)
    {
      sql.append(" ORDER BY ");
      sql.append(_orderByFields);
    }
    return sql.toString();
  }
  
  /**
   * Prints the SQL for a sample configuration without touching a database. Each table name is the
   * base name plus the version string: RO_PERSON_ plus 41 gives RO_PERSON_41.
   */
  public static void main(final String[] args) {
	  String versionId = "41";
	  PositionUserInfoSearchDAO positionUserInfoSearchDAO = new PositionUserInfoSearchDAO();
	  positionUserInfoSearchDAO.setPersonTable(new StringBuffer("RO_PERSON_").append(versionId.toString()).toString());
	  positionUserInfoSearchDAO.setPositionPersonTable(new StringBuffer("RO_PERSON_POSITION_").append(versionId.toString()).toString());
	  positionUserInfoSearchDAO.setPersonAccountTable(new StringBuffer("RO_PERSONACCOUNT_").append(versionId.toString()).toString());
	  positionUserInfoSearchDAO.setPositionTable(new StringBuffer("RO_POSITION_").append(versionId.toString()).toString());
	  // Only personuuid is set, so deltag and pid stay null and the printed WHERE clause adds just
	  // the PERSONUUID filter.
	  positionUserInfoSearchDAO.setPersonuuid("4089efb91b5950e7011b5955c4440003");
	  // main can call this protected method directly because it is declared in the same class.
	  String sql = positionUserInfoSearchDAO.getSearchSQL();
      System.out.println("sql = "+sql);
  }

/**
 * These four accessor pairs assign directly, without firePropertyChange. getSearchSQL reads them
 * each time it builds the text, so a change takes effect on the next call.
 */
public String getPersonTable() {
	return personTable;
}

public void setPersonTable(String personTable) {
	this.personTable = personTable;
}

public String getPositionPersonTable() {
	return positionPersonTable;
}

public void setPositionPersonTable(String positionPersonTable) {
	this.positionPersonTable = positionPersonTable;
}

public String getPersonAccountTable() {
	return personAccountTable;
}

public void setPersonAccountTable(String personAccountTable) {
	this.personAccountTable = personAccountTable;
}

public String getPositionTable() {
	return positionTable;
}

public void setPositionTable(String positionTable) {
	this.positionTable = positionTable;
}

/**
 * This pair also assigns without firePropertyChange, unlike the other column properties; its value
 * maps to RO_POSITION.PNAME.
 */
public String getPname() {
	return pname;
}

public void setPname(String pname) {
	this.pname = pname;
}

}
