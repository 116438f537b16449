/*
 * Carries one person's record together with organization fields, a job string and login-account
 * fields, as private fields whose get/set pairs store and return values unchecked. toJson renders
 * every field in declaration order as a single-quoted key/value pair and leaves the value empty
 * for null. It passes each String through StringUtil.escapeQuoted and masks password and
 * passanswer. toString renders the same fields as one "name = value" line each, showing null as
 * the word null and masking the same two fields. Neither renderer changes state, and no call order
 * is needed between the accessors and the renderers.
 */
package com.bralalio.ro.framework.org.position.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;
import com.bralalio.ro.framework.util.StringUtil;

/**
 * 人员基本信息+所在组织+所在职务 联合查询VO
 */
public class PersonInfoOrgPVO extends ValueObject {

	/**
			 * 1流水号
			 * 
			 */
	private Integer pid;
	/**
			 * 所属组织
			 * 
			 */
	private String orguuid;
	/**
			 * 所属组织的关联子表中文名称
			 * 
			 */
	private String cnname;
	/**
			 * 唯一标识
			 * 
			 */
	private String personuuid;
	/**
			 * 1主组织 2兼职组织
			 * 
			 */
	private String isbelong;
	/**
			 * 姓名全称
			 * 
			 */
	private String fullName;
	/**
			 * 别名
			 * 
			 */
	private String aliasname;
	/**
			 * 人员编号
			 * 
			 */
	private String personcode;
	/**
			 * 姓
			 * 
			 */
	private String firstname;
	/**
			 * 名
			 * 
			 */
	private String lastname;
	/**
			 * 身份证number
			 * 
			 */
	private String idnum;
	/**
			 * 证件类型
			 * 
			 */
	private String cardtypeid;
	/**
			 * 0:男 1:女
			 * 
			 */
	private Integer sex;
	/**
			 * 国籍
			 * 
			 */
	private String nationality;
	/**
			 * 出生日期
			 * 
			 */
	private Date birthdate;
	/**
			 * 籍贯
			 * 
			 */
	private String nativePlace;
	/**
			 * 家庭电话
			 * 
			 */
	private String hometel;
	/**
			 * 办公电话
			 * 
			 */
	private String officetel;
	/**
			 * 家庭传真
			 * 
			 */
	private String homefax;
	/**
			 * 办公传真
			 * 
			 */
	private String officefax;
	/**
			 * 移动电话
			 * 
			 */
	private String mobile;
	/**
			 * 主页
			 * 
			 */
	private String homepage;
	/**
			 * 隶属域+UID
			 * 
			 */
	private String email;
	/**
			 * MSN、QQ
			 * 
			 */
	private String msnQq;
	/**
			 * 国家
			 * 
			 */
	private String countryid;
	/**
			 * 省份
			 * 
			 */
	private String provinceid;
	/**
			 * 城市
			 * 
			 */
	private String cityid;
	/**
			 * 联系地址
			 * 
			 */
	private String connectaddr;
	/**
			 * 邮政编码
			 * 
			 */
	private String zip;
	/**
			 * 婚姻状态
			 * 
			 */
	private String marriageid;
	/**
			 * 政治面貌
			 * 
			 */
	private String politicalid;
	/**
			 * 学历
			 * 
			 */
	private String eduid;
	/**
			 * 学位
			 * 
			 */
	private String degreeid;
	/**
			 * 其他信息
			 * 
			 */
	private String otherinfo;
	/**
			 * 排序号
			 * 
			 */
	private Integer sequenceno;
	/**
			 * 职位
			 * 
			 */
	private String job;
	/**
			 * 手写签名
			 * 
			 */
	private InputStream signature;
	/**
			 * 创建人
			 * 
			 */
	private String createuser;
	/**
			 * 创建时间
			 * 
			 */
	private Timestamp createtime;
	/**
			 * 最后一次修改人
			 * 
			 */
	private String updateuser;
	/**
			 * 最后一次修改时间
			 * 
			 */
	private Timestamp updatetime;
	/**
			 * 数据状态
			 * 
			 */
	private Integer flag;
	/**
			 * 用户名称
			 * 
			 */
	private String userid;
	/**
			 * 用户密码
			 * 
			 */
	private String password;
	/**
			 * 账号状态
			 * 
			 */
	private Integer accountstat;
	/**
			 * 登录失败次数
			 * 
			 */
	private Integer loginfailnum;
	/**
			 * 最后登录IP
			 * 
			 */
	private String lastloginip;
	/**
			 * 最后登录时间
			 * 
			 */
	private Timestamp lastlogindate;
	/**
			 * 密码问题
			 * 
			 */
	private String passquestion;
	/**
			 * 问题答案
			 * 
			 */
	private String passanswer;
	/**
			 * 有效期
			 * 
			 */
	private Integer ttlflag;
	/**
			 * 账号有效期
			 * 
			 */
	private Integer accountttl;
	/**
			 * 删除标识
			 * 
			 */
	private String deltag;
	/**
			 * guid集合
			 * 
			 */
	private String personuuids;

	/**
	 *  * 1流水号  *         *
	 */
	public Integer getPid() {
		// The pid is boxed, so an unset value stays null rather than 0, and toJson then writes
		// 'pid':'' instead of a number.
		return this.pid;
	}

	/**
	 *  * 1流水号  *
	 */
	public void setPid(Integer _pid) {
		// Any Integer, including null or a negative value, is stored as given; nothing here
		// enforces uniqueness or a range.
		this.pid = _pid;
	}

	/**
	 *  * 所属组织  *         *
	 */
	public String getOrguuid() {
		return this.orguuid;
	}

	/**
	 *  * 所属组织  *
	 */
	public void setOrguuid(String _orguuid) {
		this.orguuid = _orguuid;
	}

	/**
	 *  * 所属组织的关联子表中文名称  *         *
	 */
	public String getCnname() {
		return this.cnname;
	}

	/**
	 *  * 所属组织的关联子表中文名称  *
	 */
	public void setCnname(String _cnname) {
		this.cnname = _cnname;
	}

	/**
	 *  * 唯一标识  *         *
	 */
	public String getPersonuuid() {
		return this.personuuid;
	}

	/**
	 *  * 唯一标识  *
	 */
	public void setPersonuuid(String _personuuid) {
		// The identifier is stored verbatim; personuuids is a separate String and is not kept in
		// step with this value.
		this.personuuid = _personuuid;
	}

	/**
	 *  * 1主组织 2兼职组织  *         *
	 */
	public String getIsbelong() {
		return this.isbelong;
	}

	/**
	 *  * 1主组织 2兼职组织  *
	 */
	public void setIsbelong(String _isbelong) {
		// Stored as a String, so callers comparing it must use string values such as "1" rather
		// than the number 1; no check limits it to the two documented codes.
		this.isbelong = _isbelong;
	}

	/**
	 *  * 姓名全称  *         *
	 */
	public String getFullName() {
		return this.fullName;
	}

	/**
	 *  * 姓名全称  *
	 */
	public void setFullName(String _fullName) {
		this.fullName = _fullName;
	}

	/**
	 *  * 别名  *         *
	 */
	public String getAliasname() {
		return this.aliasname;
	}

	/**
	 *  * 别名  *
	 */
	public void setAliasname(String _aliasname) {
		this.aliasname = _aliasname;
	}

	/**
	 *  * 人员编号  *         *
	 */
	public String getPersoncode() {
		return this.personcode;
	}

	/**
	 *  * 人员编号  *
	 */
	public void setPersoncode(String _personcode) {
		this.personcode = _personcode;
	}

	/**
	 *  * 姓  *         *
	 */
	public String getFirstname() {
		return this.firstname;
	}

	/**
	 *  * 姓  *
	 */
	public void setFirstname(String _firstname) {
		this.firstname = _firstname;
	}

	/**
	 *  * 名  *         *
	 */
	public String getLastname() {
		return this.lastname;
	}

	/**
	 *  * 名  *
	 */
	public void setLastname(String _lastname) {
		this.lastname = _lastname;
	}

	/**
	 *  * 身份证number  *         *
	 */
	public String getIdnum() {
		return this.idnum;
	}

	/**
	 *  * 身份证number  *
	 */
	public void setIdnum(String _idnum) {
		this.idnum = _idnum;
	}

	/**
	 *  * 证件类型  *         *
	 */
	public String getCardtypeid() {
		return this.cardtypeid;
	}

	/**
	 *  * 证件类型  *
	 */
	public void setCardtypeid(String _cardtypeid) {
		this.cardtypeid = _cardtypeid;
	}

	/**
	 *  * 0:男 1:女  *         *
	 */
	public Integer getSex() {
		return this.sex;
	}

	/**
	 *  * 0:男 1:女  *
	 */
	public void setSex(Integer _sex) {
		// Boxed Integer: null means unset and differs from 0.
		this.sex = _sex;
	}

	/**
	 *  * 国籍  *         *
	 */
	public String getNationality() {
		return this.nationality;
	}

	/**
	 *  * 国籍  *
	 */
	public void setNationality(String _nationality) {
		this.nationality = _nationality;
	}

	/**
	 *  * 出生日期  *         *
	 */
	public Date getBirthdate() {
		return this.birthdate;
	}

	/**
	 *  * 出生日期  *
	 */
	public void setBirthdate(Date _birthdate) {
		// Holds a java.sql.Date, whose text form has no time part; toJson and toString both print
		// it through its toString, in yyyy-mm-dd form.
		this.birthdate = _birthdate;
	}

	/**
	 *  * 籍贯  *         *
	 */
	public String getNativePlace() {
		return this.nativePlace;
	}

	/**
	 *  * 籍贯  *
	 */
	public void setNativePlace(String _nativePlace) {
		this.nativePlace = _nativePlace;
	}

	/**
	 *  * 家庭电话  *         *
	 */
	public String getHometel() {
		return this.hometel;
	}

	/**
	 *  * 家庭电话  *
	 */
	public void setHometel(String _hometel) {
		this.hometel = _hometel;
	}

	/**
	 *  * 办公电话  *         *
	 */
	public String getOfficetel() {
		return this.officetel;
	}

	/**
	 *  * 办公电话  *
	 */
	public void setOfficetel(String _officetel) {
		this.officetel = _officetel;
	}

	/**
	 *  * 家庭传真  *         *
	 */
	public String getHomefax() {
		return this.homefax;
	}

	/**
	 *  * 家庭传真  *
	 */
	public void setHomefax(String _homefax) {
		this.homefax = _homefax;
	}

	/**
	 *  * 办公传真  *         *
	 */
	public String getOfficefax() {
		return this.officefax;
	}

	/**
	 *  * 办公传真  *
	 */
	public void setOfficefax(String _officefax) {
		this.officefax = _officefax;
	}

	/**
	 *  * 移动电话  *         *
	 */
	public String getMobile() {
		return this.mobile;
	}

	/**
	 *  * 移动电话  *
	 */
	public void setMobile(String _mobile) {
		this.mobile = _mobile;
	}

	/**
	 *  * 主页  *         *
	 */
	public String getHomepage() {
		return this.homepage;
	}

	/**
	 *  * 主页  *
	 */
	public void setHomepage(String _homepage) {
		this.homepage = _homepage;
	}

	/**
	 *  * 隶属域+UID  *         *
	 */
	public String getEmail() {
		return this.email;
	}

	/**
	 *  * 隶属域+UID  *
	 */
	public void setEmail(String _email) {
		this.email = _email;
	}

	/**
	 *  * MSN、QQ  *         *
	 */
	public String getMsnQq() {
		return this.msnQq;
	}

	/**
	 *  * MSN、QQ  *
	 */
	public void setMsnQq(String _msnQq) {
		this.msnQq = _msnQq;
	}

	/**
	 *  * 国家  *         *
	 */
	public String getCountryid() {
		return this.countryid;
	}

	/**
	 *  * 国家  *
	 */
	public void setCountryid(String _countryid) {
		this.countryid = _countryid;
	}

	/**
	 *  * 省份  *         *
	 */
	public String getProvinceid() {
		return this.provinceid;
	}

	/**
	 *  * 省份  *
	 */
	public void setProvinceid(String _provinceid) {
		this.provinceid = _provinceid;
	}

	/**
	 *  * 城市  *         *
	 */
	public String getCityid() {
		return this.cityid;
	}

	/**
	 *  * 城市  *
	 */
	public void setCityid(String _cityid) {
		this.cityid = _cityid;
	}

	/**
	 *  * 联系地址  *         *
	 */
	public String getConnectaddr() {
		return this.connectaddr;
	}

	/**
	 *  * 联系地址  *
	 */
	public void setConnectaddr(String _connectaddr) {
		this.connectaddr = _connectaddr;
	}

	/**
	 *  * 邮政编码  *         *
	 */
	public String getZip() {
		return this.zip;
	}

	/**
	 *  * 邮政编码  *
	 */
	public void setZip(String _zip) {
		this.zip = _zip;
	}

	/**
	 *  * 婚姻状态  *         *
	 */
	public String getMarriageid() {
		return this.marriageid;
	}

	/**
	 *  * 婚姻状态  *
	 */
	public void setMarriageid(String _marriageid) {
		this.marriageid = _marriageid;
	}

	/**
	 *  * 政治面貌  *         *
	 */
	public String getPoliticalid() {
		return this.politicalid;
	}

	/**
	 *  * 政治面貌  *
	 */
	public void setPoliticalid(String _politicalid) {
		this.politicalid = _politicalid;
	}

	/**
	 *  * 学历  *         *
	 */
	public String getEduid() {
		return this.eduid;
	}

	/**
	 *  * 学历  *
	 */
	public void setEduid(String _eduid) {
		this.eduid = _eduid;
	}

	/**
	 *  * 学位  *         *
	 */
	public String getDegreeid() {
		return this.degreeid;
	}

	/**
	 *  * 学位  *
	 */
	public void setDegreeid(String _degreeid) {
		this.degreeid = _degreeid;
	}

	/**
	 *  * 其他信息  *         *
	 */
	public String getOtherinfo() {
		return this.otherinfo;
	}

	/**
	 *  * 其他信息  *
	 */
	public void setOtherinfo(String _otherinfo) {
		this.otherinfo = _otherinfo;
	}

	/**
	 *  * 排序号  *         *
	 */
	public Integer getSequenceno() {
		return this.sequenceno;
	}

	/**
	 *  * 排序号  *
	 */
	public void setSequenceno(Integer _sequenceno) {
		this.sequenceno = _sequenceno;
	}

	/**
	 *  * 职位  *         *
	 */
	public String getJob() {
		return this.job;
	}

	/**
	 *  * 职位  *
	 */
	public void setJob(String _job) {
		this.job = _job;
	}

	/**
	 *  * 手写签名  *         *
	 */
	public InputStream getSignature() {
		// Returns the stored stream reference itself, so bytes a caller reads from it are consumed
		// for any later caller of this getter unless the stream supports mark and reset.
		return this.signature;
	}

	/**
	 *  * 手写签名  *
	 */
	public void setSignature(InputStream _signature) {
		// Only the reference is kept; this class never reads from or closes the stream.
		this.signature = _signature;
	}

	/**
	 *  * 创建人  *         *
	 */
	public String getCreateuser() {
		return this.createuser;
	}

	/**
	 *  * 创建人  *
	 */
	public void setCreateuser(String _createuser) {
		this.createuser = _createuser;
	}

	/**
	 *  * 创建时间  *         *
	 */
	public Timestamp getCreatetime() {
		return this.createtime;
	}

	/**
	 *  * 创建时间  *
	 */
	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	/**
	 *  * 最后一次修改人  *         *
	 */
	public String getUpdateuser() {
		return this.updateuser;
	}

	/**
	 *  * 最后一次修改人  *
	 */
	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	/**
	 *  * 最后一次修改时间  *         *
	 */
	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	/**
	 *  * 最后一次修改时间  *
	 */
	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
	}

	/**
	 *  * 数据状态  *         *
	 */
	public Integer getFlag() {
		return this.flag;
	}

	/**
	 *  * 数据状态  *
	 */
	public void setFlag(Integer _flag) {
		this.flag = _flag;
	}

	/**
	 *  * 用户名称  *         *
	 */
	public String getUserid() {
		return this.userid;
	}

	/**
	 *  * 用户名称  *
	 */
	public void setUserid(String _userid) {
		this.userid = _userid;
	}

	/**
	 *  * 用户密码  *         *
	 */
	public String getPassword() {
		// Returns the raw stored value; only toJson and toString mask it, so callers of this
		// getter see the real text.
		return this.password;
	}

	/**
	 *  * 用户密码  *
	 */
	public void setPassword(String _password) {
		// Stored exactly as passed; any non-null value, even an empty string, makes both renderers
		// print six asterisks.
		this.password = _password;
	}

	/**
	 *  * 账号状态  *         *
	 */
	public Integer getAccountstat() {
		return this.accountstat;
	}

	/**
	 *  * 账号状态  *
	 */
	public void setAccountstat(Integer _accountstat) {
		this.accountstat = _accountstat;
	}

	/**
	 *  * 登录失败次数  *         *
	 */
	public Integer getLoginfailnum() {
		return this.loginfailnum;
	}

	/**
	 *  * 登录失败次数  *
	 */
	public void setLoginfailnum(Integer _loginfailnum) {
		// The counter is only stored here; this class never increments or resets it.
		this.loginfailnum = _loginfailnum;
	}

	/**
	 *  * 最后登录IP  *         *
	 */
	public String getLastloginip() {
		return this.lastloginip;
	}

	/**
	 *  * 最后登录IP  *
	 */
	public void setLastloginip(String _lastloginip) {
		this.lastloginip = _lastloginip;
	}

	/**
	 *  * 最后登录时间  *         *
	 */
	public Timestamp getLastlogindate() {
		return this.lastlogindate;
	}

	/**
	 *  * 最后登录时间  *
	 */
	public void setLastlogindate(Timestamp _lastlogindate) {
		this.lastlogindate = _lastlogindate;
	}

	/**
	 *  * 密码问题  *         *
	 */
	public String getPassquestion() {
		return this.passquestion;
	}

	/**
	 *  * 密码问题  *
	 */
	public void setPassquestion(String _passquestion) {
		this.passquestion = _passquestion;
	}

	/**
	 *  * 问题答案  *         *
	 */
	public String getPassanswer() {
		// Like getPassword, this returns the unmasked answer; masking exists only in the two
		// rendering methods.
		return this.passanswer;
	}

	/**
	 *  * 问题答案  *
	 */
	public void setPassanswer(String _passanswer) {
		this.passanswer = _passanswer;
	}

	/**
	 *  * 有效期  *         *
	 */
	public Integer getTtlflag() {
		return this.ttlflag;
	}

	/**
	 *  * 有效期  *
	 */
	public void setTtlflag(Integer _ttlflag) {
		this.ttlflag = _ttlflag;
	}

	/**
	 *  * 账号有效期  *         *
	 */
	public Integer getAccountttl() {
		return this.accountttl;
	}

	/**
	 *  * 账号有效期  *
	 */
	public void setAccountttl(Integer _accountttl) {
		this.accountttl = _accountttl;
	}

	/**
	 *  * 删除标识  *         *
	 */
	public String getDeltag() {
		return this.deltag;
	}

	/**
	 *  * 删除标识  *
	 */
	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}

	/**
	 *  * guid集合  *         *
	 */
	public String getPersonuuids() {
		return this.personuuids;
	}

	/**
	 *  * guid集合  *
	 */
	public void setPersonuuids(String _personuuids) {
		// Holds a single String; this class neither splits it into separate ids nor checks its
		// format, and toJson escapes it like any other String field.
		this.personuuids = _personuuids;
	}

	/**
	 * Get Json data
	 */
	public String toJson() {
		// Builds the text by appending, for each field in declaration order, a fixed "'key':'"
		// prefix, the value if non-null and a "'," suffix. A null field therefore still appears
		// with an empty value: pid 5 with all else null gives
		// {'pid':'5','orguuid':'',...,'personuuids':''}.
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'pid':'");
		// Integer values skip StringUtil.escapeQuoted, since their text holds only digits and a
		// possible minus sign.
		if (pid != null) {
			json.append(pid);
		}
		// The closing quote and comma come after the null check, so a null field still yields a
		// complete pair such as 'pid':'', and every field before personuuids ends with a comma.
		json.append("',");
		json.append("'orguuid':'");
		if (orguuid != null) {
			// Every String field goes through StringUtil.escapeQuoted before it is placed between
			// the single quotes; numbers, dates, timestamps and the stream do not.
			json.append(StringUtil.escapeQuoted(orguuid));
		}
		json.append("',");
		json.append("'cnname':'");
		if (cnname != null) {
			json.append(StringUtil.escapeQuoted(cnname));
		}
		json.append("',");
		json.append("'personuuid':'");
		if (personuuid != null) {
			json.append(StringUtil.escapeQuoted(personuuid));
		}
		json.append("',");
		json.append("'isbelong':'");
		if (isbelong != null) {
			json.append(StringUtil.escapeQuoted(isbelong));
		}
		json.append("',");
		json.append("'fullName':'");
		if (fullName != null) {
			json.append(StringUtil.escapeQuoted(fullName));
		}
		json.append("',");
		json.append("'aliasname':'");
		if (aliasname != null) {
			json.append(StringUtil.escapeQuoted(aliasname));
		}
		json.append("',");
		json.append("'personcode':'");
		if (personcode != null) {
			json.append(StringUtil.escapeQuoted(personcode));
		}
		json.append("',");
		json.append("'firstname':'");
		if (firstname != null) {
			json.append(StringUtil.escapeQuoted(firstname));
		}
		json.append("',");
		json.append("'lastname':'");
		if (lastname != null) {
			json.append(StringUtil.escapeQuoted(lastname));
		}
		json.append("',");
		json.append("'idnum':'");
		if (idnum != null) {
			json.append(StringUtil.escapeQuoted(idnum));
		}
		json.append("',");
		json.append("'cardtypeid':'");
		if (cardtypeid != null) {
			json.append(StringUtil.escapeQuoted(cardtypeid));
		}
		json.append("',");
		json.append("'sex':'");
		if (sex != null) {
			// The sex value is appended as its decimal text inside quotes, so 0 gives 'sex':'0'
			// and readers receive a string, not a number.
			json.append(sex);
		}
		json.append("',");
		json.append("'nationality':'");
		if (nationality != null) {
			json.append(StringUtil.escapeQuoted(nationality));
		}
		json.append("',");
		json.append("'birthdate':'");
		if (birthdate != null) {
			// java.sql.Date prints as yyyy-mm-dd, so the value lands directly between the quotes
			// without escaping.
			json.append(birthdate);
		}
		json.append("',");
		json.append("'nativePlace':'");
		if (nativePlace != null) {
			json.append(StringUtil.escapeQuoted(nativePlace));
		}
		json.append("',");
		json.append("'hometel':'");
		if (hometel != null) {
			json.append(StringUtil.escapeQuoted(hometel));
		}
		json.append("',");
		json.append("'officetel':'");
		if (officetel != null) {
			json.append(StringUtil.escapeQuoted(officetel));
		}
		json.append("',");
		json.append("'homefax':'");
		if (homefax != null) {
			json.append(StringUtil.escapeQuoted(homefax));
		}
		json.append("',");
		json.append("'officefax':'");
		if (officefax != null) {
			json.append(StringUtil.escapeQuoted(officefax));
		}
		json.append("',");
		json.append("'mobile':'");
		if (mobile != null) {
			json.append(StringUtil.escapeQuoted(mobile));
		}
		json.append("',");
		json.append("'homepage':'");
		if (homepage != null) {
			json.append(StringUtil.escapeQuoted(homepage));
		}
		json.append("',");
		json.append("'email':'");
		if (email != null) {
			json.append(StringUtil.escapeQuoted(email));
		}
		json.append("',");
		json.append("'msnQq':'");
		if (msnQq != null) {
			json.append(StringUtil.escapeQuoted(msnQq));
		}
		json.append("',");
		json.append("'countryid':'");
		if (countryid != null) {
			json.append(StringUtil.escapeQuoted(countryid));
		}
		json.append("',");
		json.append("'provinceid':'");
		if (provinceid != null) {
			json.append(StringUtil.escapeQuoted(provinceid));
		}
		json.append("',");
		json.append("'cityid':'");
		if (cityid != null) {
			json.append(StringUtil.escapeQuoted(cityid));
		}
		json.append("',");
		json.append("'connectaddr':'");
		if (connectaddr != null) {
			json.append(StringUtil.escapeQuoted(connectaddr));
		}
		json.append("',");
		json.append("'zip':'");
		if (zip != null) {
			json.append(StringUtil.escapeQuoted(zip));
		}
		json.append("',");
		json.append("'marriageid':'");
		if (marriageid != null) {
			json.append(StringUtil.escapeQuoted(marriageid));
		}
		json.append("',");
		json.append("'politicalid':'");
		if (politicalid != null) {
			json.append(StringUtil.escapeQuoted(politicalid));
		}
		json.append("',");
		json.append("'eduid':'");
		if (eduid != null) {
			json.append(StringUtil.escapeQuoted(eduid));
		}
		json.append("',");
		json.append("'degreeid':'");
		if (degreeid != null) {
			json.append(StringUtil.escapeQuoted(degreeid));
		}
		json.append("',");
		json.append("'otherinfo':'");
		if (otherinfo != null) {
			json.append(StringUtil.escapeQuoted(otherinfo));
		}
		json.append("',");
		json.append("'sequenceno':'");
		if (sequenceno != null) {
			// The order number is also written as quoted text, so a consumer sorting on it must
			// convert it back to a number; compared as text, "10" sorts before "9".
			json.append(sequenceno);
		}
		json.append("',");
		json.append("'job':'");
		if (job != null) {
			json.append(StringUtil.escapeQuoted(job));
		}
		json.append("',");
		json.append("'signature':'");
		if (signature != null) {
			// Appends the stream object's own toString text, not its contents; nothing is read
			// from the stream, so the value says nothing about the signature bytes.
			json.append(signature.toString());
		}
		json.append("',");
		json.append("'createuser':'");
		if (createuser != null) {
			json.append(StringUtil.escapeQuoted(createuser));
		}
		json.append("',");
		json.append("'createtime':'");
		if (createtime != null) {
			// Timestamp prints in yyyy-mm-dd hh:mm:ss form with fractional seconds and is appended
			// unescaped, like the other timestamps below.
			json.append(createtime);
		}
		json.append("',");
		json.append("'updateuser':'");
		if (updateuser != null) {
			json.append(StringUtil.escapeQuoted(updateuser));
		}
		json.append("',");
		json.append("'updatetime':'");
		if (updatetime != null) {
			json.append(updatetime);
		}
		json.append("',");
		json.append("'flag':'");
		if (flag != null) {
			json.append(flag);
		}
		json.append("',");
		json.append("'userid':'");
		if (userid != null) {
			json.append(StringUtil.escapeQuoted(userid));
		}
		json.append("',");
		json.append("'password':'");
		if (password != null) {
			// Any non-null password, including an empty one, becomes six asterisks, while null
			// gives an empty value, so the output reveals only whether a password is set.
			json.append("******");
		}
		json.append("',");
		json.append("'accountstat':'");
		if (accountstat != null) {
			json.append(accountstat);
		}
		json.append("',");
		json.append("'loginfailnum':'");
		if (loginfailnum != null) {
			json.append(loginfailnum);
		}
		json.append("',");
		json.append("'lastloginip':'");
		if (lastloginip != null) {
			json.append(StringUtil.escapeQuoted(lastloginip));
		}
		json.append("',");
		json.append("'lastlogindate':'");
		if (lastlogindate != null) {
			json.append(lastlogindate);
		}
		json.append("',");
		json.append("'passquestion':'");
		if (passquestion != null) {
			// Only the answer is masked; the question text is written out escaped like any other
			// String.
			json.append(StringUtil.escapeQuoted(passquestion));
		}
		json.append("',");
		json.append("'passanswer':'");
		if (passanswer != null) {
			// Same rule as password: a set answer prints as six asterisks, and its length is never
			// shown.
			json.append("******");
		}
		json.append("',");
		json.append("'ttlflag':'");
		if (ttlflag != null) {
			json.append(ttlflag);
		}
		json.append("',");
		json.append("'accountttl':'");
		if (accountttl != null) {
			json.append(accountttl);
		}
		json.append("',");
		json.append("'deltag':'");
		if (deltag != null) {
			json.append(StringUtil.escapeQuoted(deltag));
		}
		json.append("',");
		json.append("'personuuids':'");
		if (personuuids != null) {
			json.append(StringUtil.escapeQuoted(personuuids));
		}
		// The last field closes with a bare quote and no comma, so the object ends without a
		// trailing separator. A field added after this one must change this to "'," and put the
		// bare quote on the new last field.
		json.append("'");
		json.append("}");
		// Each call builds a fresh string; nothing is cached, so later setter calls show up the
		// next time this runs.
		return json.toString();
	}

	/**
	 * Override the toString
	 * 
	 * @return a String object
	 */
	public String toString() {
		// Unlike toJson, this uses no quoting or escaping: each field becomes "name = value" plus
		// a newline, and StringBuffer prints a null reference as the text null.
		StringBuffer voString = new StringBuffer();
		// For example, pid 5 gives the line "pid = 5", and an unset pid gives "pid = null".
		voString.append("pid = ").append(pid).append("\n");
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("cnname = ").append(cnname).append("\n");
		voString.append("personuuid = ").append(personuuid).append("\n");
		voString.append("isbelong = ").append(isbelong).append("\n");
		voString.append("fullName = ").append(fullName).append("\n");
		voString.append("aliasname = ").append(aliasname).append("\n");
		voString.append("personcode = ").append(personcode).append("\n");
		voString.append("firstname = ").append(firstname).append("\n");
		voString.append("lastname = ").append(lastname).append("\n");
		voString.append("idnum = ").append(idnum).append("\n");
		voString.append("cardtypeid = ").append(cardtypeid).append("\n");
		voString.append("sex = ").append(sex).append("\n");
		voString.append("nationality = ").append(nationality).append("\n");
		voString.append("birthdate = ").append(birthdate).append("\n");
		voString.append("nativePlace = ").append(nativePlace).append("\n");
		voString.append("hometel = ").append(hometel).append("\n");
		voString.append("officetel = ").append(officetel).append("\n");
		voString.append("homefax = ").append(homefax).append("\n");
		voString.append("officefax = ").append(officefax).append("\n");
		voString.append("mobile = ").append(mobile).append("\n");
		voString.append("homepage = ").append(homepage).append("\n");
		voString.append("email = ").append(email).append("\n");
		voString.append("msnQq = ").append(msnQq).append("\n");
		voString.append("countryid = ").append(countryid).append("\n");
		voString.append("provinceid = ").append(provinceid).append("\n");
		voString.append("cityid = ").append(cityid).append("\n");
		voString.append("connectaddr = ").append(connectaddr).append("\n");
		voString.append("zip = ").append(zip).append("\n");
		voString.append("marriageid = ").append(marriageid).append("\n");
		voString.append("politicalid = ").append(politicalid).append("\n");
		voString.append("eduid = ").append(eduid).append("\n");
		voString.append("degreeid = ").append(degreeid).append("\n");
		voString.append("otherinfo = ").append(otherinfo).append("\n");
		voString.append("sequenceno = ").append(sequenceno).append("\n");
		voString.append("job = ").append(job).append("\n");
		// Prints the stream's toString text, not its bytes, so nothing is consumed from it.
		voString.append("signature = ").append(signature).append("\n");
		voString.append("createuser = ").append(createuser).append("\n");
		voString.append("createtime = ").append(createtime).append("\n");
		voString.append("updateuser = ").append(updateuser).append("\n");
		voString.append("updatetime = ").append(updatetime).append("\n");
		voString.append("flag = ").append(flag).append("\n");
		voString.append("userid = ").append(userid).append("\n");
		// The conditional yields either null or the mask, so an unset password prints as null and
		// a set one as ******, matching what toJson reveals.
		voString.append("password = ").append(password == null ? null : "******").append("\n");
		voString.append("accountstat = ").append(accountstat).append("\n");
		voString.append("loginfailnum = ").append(loginfailnum).append("\n");
		voString.append("lastloginip = ").append(lastloginip).append("\n");
		voString.append("lastlogindate = ").append(lastlogindate).append("\n");
		voString.append("passquestion = ").append(passquestion).append("\n");
		// Same masking as for password, so the raw answer never reaches this text.
		voString.append("passanswer = ").append(passanswer == null ? null : "******").append("\n");
		voString.append("ttlflag = ").append(ttlflag).append("\n");
		voString.append("accountttl = ").append(accountttl).append("\n");
		voString.append("deltag = ").append(deltag).append("\n");
		voString.append("personuuids = ").append(personuuids).append("\n");
		// The result ends with a newline after the last field, so several dumps joined together
		// stay one field per line.
		return voString.toString();
	}
}
