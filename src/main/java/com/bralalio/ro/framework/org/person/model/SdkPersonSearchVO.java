/*
 * Holds one person record and its login account data as a mutable bean, filled through setters and
 * read through getters, and renders it as text in two ways. toJson emits a single-quoted object
 * with every value quoted and the two secret fields blanked. toString emits one "name = value"
 * line per field and masks the same two fields when they are set. Both renderers walk the fields
 * in declaration order and only read state, so they can be called in any order after construction.
 * Nothing is checked on set, so any field may be null when either renderer runs.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;
import com.bralalio.ro.framework.util.StringUtil;

/**
 * Every field starts null and stays null until its setter runs. Setters store the argument
 * unchanged, with no trimming, range check or copy. A caller that keeps its own reference to a
 * Date, Timestamp or stream it passed in can therefore still change what this object later prints.
 */
public class SdkPersonSearchVO extends ValueObject {

	/**
	 * 主健
	 */
	private String personuuid;

	/**
	 * 全名
	 */
	private String fullName;

	/**
	 * 昵称
	 */
	private String aliasname;

	/**
	 * 员工编号
	 */
	private String personcode;

	/**
	 * 姓
	 */
	private String firstname;

	/**
	 * 名
	 */
	private String lastname;

	/**
	 * 证件编号
	 */
	private String idnum;

	/**
	 * 证件类别
	 */
	private String cardtypeid;

	/**
	 * 性别
	 */
	private Integer sex;

	/**
	 * 国籍
	 */
	private String nationality;

	/**
	 * 出生日期
	 */
	private Date birthdate;

	/**
	 * 籍贯
	 */
	private String nativePlace;

	/**
	 * 婚姻
	 */
	private String marriageid;

	/**
	 * 家庭电话
	 */
	private String hometel;

	/**
	 * 办公电话
	 */
	private String officetel;

	/**
	 * 家庭传真
	 */
	private String homefax;

	/**
	 * 办公传真
	 */
	private String officefax;

	/**
	 * 手机
	 */
	private String mobile;

	/**
	 * 主页
	 */
	private String homepage;

	/**
	 * EMAIL
	 */
	private String email;

	/**
	 * MSN/QQ
	 */
	private String msnQq;

	/**
	 * 国家编号
	 */
	private String countryid;

	/**
	 * 省份编号
	 */
	private String provinceid;

	/**
	 * 城市编号
	 */
	private String cityid;

	/**
	 * 联系地址
	 */
	private String connectaddr;

	/**
	 * 邮编
	 */
	private String zip;

	/**
	 * 教育程度
	 */
	private String eduid;

	/**
	 * 学位
	 */
	private String degreeid;

	/**
	 * 政治面貌
	 */
	private String politicalid;

	/**
	 * 其它信息
	 */
	private String otherinfo;

	/**
	 * 排序号
	 */
	private Integer sequenceno;

	/**
	 * 职位
	 */
	private String job;

	/**
	 * 电子签名
	 */
	private InputStream signature;

	/**
	 * 扩展1
	 */
	private String personext1;

	/**
	 * 扩展2
	 */
	private String personext2;

	/**
	 * 用户类型
	 */
	private Integer flag;

	/**
	 * 用户名
	 */
	private String userid;

	/**
	 * 用户密码
	 */
	private String password;

	/**
	 * 账号状态
	 */
	private Integer accountstat;

	/**
	 * 登陆失败次数
	 */
	private Integer loginfailnum;

	/**
	 * 最近一次登陆IP
	 */
	private String lastloginip;

	/**
	 * 最近一次登陆时间
	 */
	private Timestamp lastlogindate;

	/**
	 * 密码提示问题
	 */
	private String passquestion;

	/**
	 * 密码提示答案
	 */
	private String passanswer;

	/**
	 * 是否设置账号寿命
	 */
	private Integer ttlflag;

	/**
	 * 账号寿命
	 */
	private Integer accountttl;

	/**
	 * 创建时间
	 */
	private Timestamp createtime;

	/**
	 * 删除标识
	 */
	private String deltag;

	public String getPersonuuid() {
		return personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String _fullName) {
		this.fullName = _fullName;
	}

	public String getAliasname() {
		return aliasname;
	}

	public void setAliasname(String _aliasname) {
		this.aliasname = _aliasname;
	}

	public String getPersoncode() {
		return personcode;
	}

	public void setPersoncode(String _personcode) {
		this.personcode = _personcode;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String _firstname) {
		this.firstname = _firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String _lastname) {
		this.lastname = _lastname;
	}

	public String getIdnum() {
		return idnum;
	}

	public void setIdnum(String _idnum) {
		this.idnum = _idnum;
	}

	public String getCardtypeid() {
		return cardtypeid;
	}

	public void setCardtypeid(String _cardtypeid) {
		this.cardtypeid = _cardtypeid;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer _sex) {
		this.sex = _sex;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String _nationality) {
		this.nationality = _nationality;
	}

	public Date getBirthdate() {
		return birthdate;
	}

	/**
	 * The caller's java.sql.Date reference is kept as passed. toJson later prints it through
	 * Date.toString in yyyy-mm-dd form with no time part, and the value is not escaped.
	 */
	public void setBirthdate(Date _birthdate) {
		this.birthdate = _birthdate;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String _nativePlace) {
		this.nativePlace = _nativePlace;
	}

	public String getMarriageid() {
		return marriageid;
	}

	public void setMarriageid(String _marriageid) {
		this.marriageid = _marriageid;
	}

	public String getHometel() {
		return hometel;
	}

	public void setHometel(String _hometel) {
		this.hometel = _hometel;
	}

	public String getOfficetel() {
		return officetel;
	}

	public void setOfficetel(String _officetel) {
		this.officetel = _officetel;
	}

	public String getHomefax() {
		return homefax;
	}

	public void setHomefax(String _homefax) {
		this.homefax = _homefax;
	}

	public String getOfficefax() {
		return officefax;
	}

	public void setOfficefax(String _officefax) {
		this.officefax = _officefax;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String _mobile) {
		this.mobile = _mobile;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String _homepage) {
		this.homepage = _homepage;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String _email) {
		this.email = _email;
	}

	public String getMsnQq() {
		return msnQq;
	}

	public void setMsnQq(String _msnQq) {
		this.msnQq = _msnQq;
	}

	public String getCountryid() {
		return countryid;
	}

	public void setCountryid(String _countryid) {
		this.countryid = _countryid;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(String _provinceid) {
		this.provinceid = _provinceid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String _cityid) {
		this.cityid = _cityid;
	}

	public String getConnectaddr() {
		return connectaddr;
	}

	public void setConnectaddr(String _connectaddr) {
		this.connectaddr = _connectaddr;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String _zip) {
		this.zip = _zip;
	}

	public String getEduid() {
		return eduid;
	}

	public void setEduid(String _eduid) {
		this.eduid = _eduid;
	}

	public String getDegreeid() {
		return degreeid;
	}

	public void setDegreeid(String _degreeid) {
		this.degreeid = _degreeid;
	}

	public String getPoliticalid() {
		return politicalid;
	}

	public void setPoliticalid(String _politicalid) {
		this.politicalid = _politicalid;
	}

	public String getOtherinfo() {
		return otherinfo;
	}

	public void setOtherinfo(String _otherinfo) {
		this.otherinfo = _otherinfo;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	public void setSequenceno(Integer _sequenceno) {
		this.sequenceno = _sequenceno;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String _job) {
		this.job = _job;
	}

	/**
	 * Returns the same stream instance that was set, at whatever read position earlier consumers
	 * left it; nothing in this class reads, resets or closes it.
	 */
	public InputStream getSignature() {
		return signature;
	}

	/**
	 * Only the reference is stored; ownership of the stream, including closing it, stays with
	 * whoever created it.
	 */
	public void setSignature(InputStream _signature) {
		this.signature = _signature;
	}

	public String getPersonext1() {
		return personext1;
	}

	public void setPersonext1(String _personext1) {
		this.personext1 = _personext1;
	}

	public String getPersonext2() {
		return personext2;
	}

	public void setPersonext2(String _personext2) {
		this.personext2 = _personext2;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer _flag) {
		this.flag = _flag;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String _userid) {
		this.userid = _userid;
	}

	/**
	 * Returns the stored value in full; only the two renderers in this class hide it, so any
	 * caller going through this getter sees the raw value.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * The value is stored exactly as passed; this class applies no hashing or encoding of its own.
	 */
	public void setPassword(String _password) {
		this.password = _password;
	}

	public Integer getAccountstat() {
		return accountstat;
	}

	public void setAccountstat(Integer _accountstat) {
		this.accountstat = _accountstat;
	}

	public Integer getLoginfailnum() {
		return loginfailnum;
	}

	public void setLoginfailnum(Integer _loginfailnum) {
		this.loginfailnum = _loginfailnum;
	}

	public String getLastloginip() {
		return lastloginip;
	}

	public void setLastloginip(String _lastloginip) {
		this.lastloginip = _lastloginip;
	}

	public Timestamp getLastlogindate() {
		return lastlogindate;
	}

	/**
	 * The Timestamp reference is kept as passed; toJson prints it through Timestamp.toString as
	 * yyyy-mm-dd hh:mm:ss followed by fractional seconds.
	 */
	public void setLastlogindate(Timestamp _lastlogindate) {
		this.lastlogindate = _lastlogindate;
	}

	public String getPassquestion() {
		return passquestion;
	}

	public void setPassquestion(String _passquestion) {
		this.passquestion = _passquestion;
	}

	public String getPassanswer() {
		return passanswer;
	}

	public void setPassanswer(String _passanswer) {
		this.passanswer = _passanswer;
	}

	public Integer getTtlflag() {
		return ttlflag;
	}

	public void setTtlflag(Integer _ttlflag) {
		this.ttlflag = _ttlflag;
	}

	public Integer getAccountttl() {
		return accountttl;
	}

	public void setAccountttl(Integer _accountttl) {
		this.accountttl = _accountttl;
	}

	public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	public String getDeltag() {
		return deltag;
	}

	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}

	/**
	 * Builds a JSON-like text with single-quoted keys and values, in field declaration order.
	 * Every value, including Integer and date fields, is written inside quotes, and a null field
	 * becomes an empty string, so null and "" cannot be told apart in the output. Backslashes and
	 * apostrophes in text values are escaped with a backslash, and the password and recovery
	 * answer are always written as empty strings.
	 */
	public String toJson(){
		StringBuffer json = new StringBuffer();
		// Each field segment below writes its key and opening value quote, then its value, then
		// the closing quote and comma. Every segment therefore leaves the buffer balanced, and
		// segments can be reordered as whole blocks without breaking the quoting.
		json.append("{");

		json.append("'personuuid':'");
		// Text fields pass through StringUtil.escapeQuoted. A null skips both the call and any
		// output, so a null personuuid gives 'personuuid':'', in the result.
		if(this.personuuid != null)
			json.append(StringUtil.escapeQuoted(this.personuuid));
		json.append("',");

		json.append("'fullName':'");
		if(this.fullName != null)
			json.append(StringUtil.escapeQuoted(this.fullName));
		json.append("',");

		json.append("'aliasname':'");
		if(this.aliasname != null)
			json.append(StringUtil.escapeQuoted(this.aliasname));
		json.append("',");

		json.append("'personcode':'");
		if(this.personcode != null)
			json.append(StringUtil.escapeQuoted(this.personcode));
		json.append("',");

		json.append("'firstname':'");
		if(this.firstname != null)
			json.append(StringUtil.escapeQuoted(this.firstname));
		json.append("',");

		json.append("'lastname':'");
		if(this.lastname != null)
			json.append(StringUtil.escapeQuoted(this.lastname));
		json.append("',");

		json.append("'idnum':'");
		if(this.idnum != null)
			json.append(StringUtil.escapeQuoted(this.idnum));
		json.append("',");

		json.append("'cardtypeid':'");
		if(this.cardtypeid != null)
			json.append(StringUtil.escapeQuoted(this.cardtypeid));
		json.append("',");

		// Integer fields are appended without escaping through StringBuffer.append(Object), so sex
		// = 1 yields 'sex':'1'. A reader of this text gets a quoted string there, not a number,
		// and must convert it itself.
		json.append("'sex':'");
		if(this.sex != null)
			json.append(this.sex);
		json.append("',");

		json.append("'nationality':'");
		if(this.nationality != null)
			json.append(StringUtil.escapeQuoted(this.nationality));
		json.append("',");

		json.append("'birthdate':'");
		// The date is appended without escaping, through java.sql.Date.toString, so only the
		// yyyy-mm-dd part of the value appears in the output.
		if(this.birthdate != null)
			json.append(this.birthdate);
		json.append("',");

		json.append("'nativePlace':'");
		if(this.nativePlace != null)
			json.append(StringUtil.escapeQuoted(this.nativePlace));
		json.append("',");

		json.append("'marriageid':'");
		if(this.marriageid != null)
			json.append(StringUtil.escapeQuoted(this.marriageid));
		json.append("',");

		json.append("'hometel':'");
		if(this.hometel != null)
			json.append(StringUtil.escapeQuoted(this.hometel));
		json.append("',");

		json.append("'officetel':'");
		if(this.officetel != null)
			json.append(StringUtil.escapeQuoted(this.officetel));
		json.append("',");

		json.append("'homefax':'");
		if(this.homefax != null)
			json.append(StringUtil.escapeQuoted(this.homefax));
		json.append("',");

		json.append("'officefax':'");
		if(this.officefax != null)
			json.append(StringUtil.escapeQuoted(this.officefax));
		json.append("',");

		json.append("'mobile':'");
		if(this.mobile != null)
			json.append(StringUtil.escapeQuoted(this.mobile));
		json.append("',");

		json.append("'homepage':'");
		if(this.homepage != null)
			json.append(StringUtil.escapeQuoted(this.homepage));
		json.append("',");

		json.append("'email':'");
		if(this.email != null)
			json.append(StringUtil.escapeQuoted(this.email));
		json.append("',");

		json.append("'msnQq':'");
		if(this.msnQq != null)
			json.append(StringUtil.escapeQuoted(this.msnQq));
		json.append("',");

		json.append("'countryid':'");
		if(this.countryid != null)
			json.append(StringUtil.escapeQuoted(this.countryid));
		json.append("',");

		json.append("'provinceid':'");
		if(this.provinceid != null)
			json.append(StringUtil.escapeQuoted(this.provinceid));
		json.append("',");

		json.append("'cityid':'");
		if(this.cityid != null)
			json.append(StringUtil.escapeQuoted(this.cityid));
		json.append("',");

		json.append("'connectaddr':'");
		if(this.connectaddr != null)
			json.append(StringUtil.escapeQuoted(this.connectaddr));
		json.append("',");

		json.append("'zip':'");
		if(this.zip != null)
			json.append(StringUtil.escapeQuoted(this.zip));
		json.append("',");

		json.append("'eduid':'");
		if(this.eduid != null)
			json.append(StringUtil.escapeQuoted(this.eduid));
		json.append("',");

		json.append("'degreeid':'");
		if(this.degreeid != null)
			json.append(StringUtil.escapeQuoted(this.degreeid));
		json.append("',");

		json.append("'politicalid':'");
		if(this.politicalid != null)
			json.append(StringUtil.escapeQuoted(this.politicalid));
		json.append("',");

		json.append("'otherinfo':'");
		if(this.otherinfo != null)
			json.append(StringUtil.escapeQuoted(this.otherinfo));
		json.append("',");

		json.append("'sequenceno':'");
		if(this.sequenceno != null)
			json.append(this.sequenceno);
		json.append("',");

		json.append("'job':'");
		if(this.job != null)
			json.append(StringUtil.escapeQuoted(this.job));
		json.append("',");

		json.append("'signature':'");
		// This writes whatever the stream object's toString returns. The method never reads from
		// the stream, so its position is left untouched and none of its bytes are copied into the
		// output.
		if(this.signature != null)
			json.append(this.signature.toString());
		json.append("',");

		json.append("'personext1':'");
		if(this.personext1 != null)
			json.append(StringUtil.escapeQuoted(this.personext1));
		json.append("',");

		json.append("'personext2':'");
		if(this.personext2 != null)
			json.append(StringUtil.escapeQuoted(this.personext2));
		json.append("',");

		json.append("'flag':'");
		if(this.flag != null)
			json.append(this.flag);
		json.append("',");

		json.append("'userid':'");
		if(this.userid != null)
			json.append(StringUtil.escapeQuoted(this.userid));
		json.append("',");

		json.append("'password':'");
		// The password value is never written; the key stays with an empty value.
		json.append("',");

		json.append("'accountstat':'");
		if(this.accountstat != null)
			json.append(this.accountstat);
		json.append("',");

		json.append("'loginfailnum':'");
		// A count of zero prints as '0', which differs from the '' written for null. For numeric
		// fields, unlike text fields, an unset value and a zero value therefore stay
		// distinguishable.
		if(this.loginfailnum != null)
			json.append(this.loginfailnum);
		json.append("',");

		json.append("'lastloginip':'");
		if(this.lastloginip != null)
			json.append(StringUtil.escapeQuoted(this.lastloginip));
		json.append("',");

		json.append("'lastlogindate':'");
		// Timestamp.toString always includes fractional seconds, so a value without them still
		// ends in .0 inside the quotes.
		if(this.lastlogindate != null)
			json.append(this.lastlogindate);
		json.append("',");

		json.append("'passquestion':'");
		if(this.passquestion != null)
			json.append(StringUtil.escapeQuoted(this.passquestion));
		json.append("',");

		json.append("'passanswer':'");
		// The recovery answer is never written; the key stays with an empty value.
		json.append("',");

		json.append("'ttlflag':'");
		if(this.ttlflag != null)
			json.append(this.ttlflag);
		json.append("',");

		json.append("'accountttl':'");
		if(this.accountttl != null)
			json.append(this.accountttl);
		json.append("',");

		json.append("'createtime':'");
		if(this.createtime != null)
			json.append(this.createtime);
		json.append("',");

		json.append("'deltag':'");
		if(this.deltag != null)
			json.append(StringUtil.escapeQuoted(this.deltag));
		// The last field closes its quote without the comma that every earlier segment writes. A
		// field added after deltag needs this segment to gain a comma, and the new last segment
		// must drop it; otherwise the separators between entries are missing or left dangling.
		json.append("'");

		json.append("}");
		// Every key is always present, whatever the state. An all-null bean gives
		// {'personuuid':'','fullName':'', ... ,'deltag':''} with the two secret keys empty as
		// well.
		return json.toString();
	}
	public String toString() {
		StringBuffer voString = new StringBuffer();
		// Each line is the field name, " = ", the value and a newline. A null prints as the word
		// null through StringBuffer.append, and the output ends with a newline after the deltag
		// line.
		voString.append("personuuid = ").append(this.personuuid).append("\n");
		voString.append("fullName = ").append(this.fullName).append("\n");
		voString.append("aliasname = ").append(this.aliasname).append("\n");
		voString.append("personcode = ").append(this.personcode).append("\n");
		voString.append("firstname = ").append(this.firstname).append("\n");
		voString.append("lastname = ").append(this.lastname).append("\n");
		voString.append("idnum = ").append(this.idnum).append("\n");
		voString.append("cardtypeid = ").append(this.cardtypeid).append("\n");
		voString.append("sex = ").append(this.sex).append("\n");
		voString.append("nationality = ").append(this.nationality).append("\n");
		voString.append("birthdate = ").append(this.birthdate).append("\n");
		voString.append("nativePlace = ").append(this.nativePlace).append("\n");
		voString.append("marriageid = ").append(this.marriageid).append("\n");
		voString.append("hometel = ").append(this.hometel).append("\n");
		voString.append("officetel = ").append(this.officetel).append("\n");
		voString.append("homefax = ").append(this.homefax).append("\n");
		voString.append("officefax = ").append(this.officefax).append("\n");
		voString.append("mobile = ").append(this.mobile).append("\n");
		voString.append("homepage = ").append(this.homepage).append("\n");
		voString.append("email = ").append(this.email).append("\n");
		voString.append("msnQq = ").append(this.msnQq).append("\n");
		voString.append("countryid = ").append(this.countryid).append("\n");
		voString.append("provinceid = ").append(this.provinceid).append("\n");
		voString.append("cityid = ").append(this.cityid).append("\n");
		voString.append("connectaddr = ").append(this.connectaddr).append("\n");
		voString.append("zip = ").append(this.zip).append("\n");
		voString.append("eduid = ").append(this.eduid).append("\n");
		voString.append("degreeid = ").append(this.degreeid).append("\n");
		voString.append("politicalid = ").append(this.politicalid).append("\n");
		voString.append("otherinfo = ").append(this.otherinfo).append("\n");
		voString.append("sequenceno = ").append(this.sequenceno).append("\n");
		voString.append("job = ").append(this.job).append("\n");
		// Appends the stream's toString result, not its content, just as toJson does.
		voString.append("signature = ").append(this.signature).append("\n");
		voString.append("personext1 = ").append(this.personext1).append("\n");
		voString.append("personext2 = ").append(this.personext2).append("\n");
		voString.append("flag = ").append(this.flag).append("\n");
		voString.append("userid = ").append(this.userid).append("\n");
		// When a password is set, six asterisks replace it whatever its length. When it is absent,
		// the ternary yields a null String that append prints as null. The output reveals only
		// whether a password is stored, never its length or characters.
		voString.append("password = ").append(this.password == null ? null : "******").append("\n");
		voString.append("accountstat = ").append(this.accountstat).append("\n");
		voString.append("loginfailnum = ").append(this.loginfailnum).append("\n");
		voString.append("lastloginip = ").append(this.lastloginip).append("\n");
		voString.append("lastlogindate = ").append(this.lastlogindate).append("\n");
		voString.append("passquestion = ").append(this.passquestion).append("\n");
		// Masked by the same ternary rule as the password, so only the presence of a recovery
		// answer shows.
		voString.append("passanswer = ").append(this.passanswer == null ? null : "******").append("\n");
		voString.append("ttlflag = ").append(this.ttlflag).append("\n");
		voString.append("accountttl = ").append(this.accountttl).append("\n");
		voString.append("createtime = ").append(this.createtime).append("\n");
		voString.append("deltag = ").append(this.deltag).append("\n");
	
	// Unlike toJson, the result includes nothing for secret fields beyond their presence, and it
	// uses no escaping at all for text values.
	return voString.toString();
	}
}
