/*
 * Carries one group member's person and account data; UserGroupByUserImp uses an instance holding
 * only grpid and deltag as search criteria. Values can be rendered either as a single-quoted
 * key/value string by toJson or as a line-per-field dump by toString. Every field starts null and
 * stays so until its setter is called; nothing is validated or converted.
 */
package com.bralalio.ro.framework.usergroup.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * <p>
 * Title: GroupUserVO
 * </p>
 * <p>
 * Description:用户信息
 * </p>
 */
public class GroupUserVO extends ValueObject {

	// 用户组
	private Integer grpid;

	// 人员UUID
	private String personuuid;

	// 人员姓名
	private String fullName;

	// 用户性别
	private Integer sex;

	// 用户邮箱
	private String email;

	// 身份标识
	private Integer flag;

	// 用户名
	private String userid;

	// 用户账户状态
	private Integer accountstat;

	// 失败次数
	private Integer loginfailnum;

	// 最后一次登录ip
	private String lastloginip;

	// 最后一次登录时间
	private Timestamp lastlogindate;

	// 账号存失效期标识
	private Integer ttlflag;

	// 账号存失效期
	private Integer accountttl;

	// 删除标志
	private String deltag;

	/**
	 * The no-argument constructor leaves every field null, which toJson renders as empty quoted
	 * values and toString as the word null.
	 */
	public GroupUserVO() {

	}

	/**
	 * get the grpid
	 * 
	 */
	public Integer getGrpid() {
		return grpid;
	}

	/**
	 * set the grpid
	 * 
	 */
	public void setGrpid(Integer _grpid) {
		this.grpid = _grpid;
	}

	/**
	 * get the personuuid
	 * 
	 */
	public String getPersonuuid() {
		return personuuid;
	}

	/**
	 * set the personuuid
	 * 
	 */
	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	/**
	 * get the fullname
	 * 
	 */
	public String getFullName() {
		// fullName is the column name getGroupUsers sorts on, ascending.
		return fullName;
	}

	/**
	 * set the fullname
	 * 
	 */
	public void setFullName(String _fullName) {
		this.fullName = _fullName;
	}

	/**
	 * get the sex
	 * 
	 */
	public Integer getSex() {
		return sex;
	}

	/**
	 * set the sex
	 * 
	 */
	public void setSex(Integer _sex) {
		this.sex = _sex;
	}

	/**
	 * get the email
	 * 
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * set the email
	 * 
	 */
	public void setEmail(String _email) {
		this.email = _email;
	}

	/**
	 * get the flag
	 * 
	 */
	public Integer getFlag() {
		return flag;
	}

	/**
	 * set the flag
	 * 
	 */
	public void setFlag(Integer _flag) {
		this.flag = _flag;
	}

	/**
	 * get the userid
	 * 
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * set the userid
	 * 
	 */
	public void setUserid(String _userid) {
		this.userid = _userid;
	}

	/**
	 * get the accountstat
	 * 
	 */
	public Integer getAccountstat() {
		return accountstat;
	}

	/**
	 * set the accountstat
	 * 
	 */
	public void setAccountstat(Integer _accountstat) {
		this.accountstat = _accountstat;
	}

	/**
	 * get the loginfailnum
	 * 
	 */
	public Integer getLoginfailnum() {
		return loginfailnum;
	}

	/**
	 * set the loginfailnum
	 * 
	 */
	public void setLoginfailnum(Integer _loginfailnum) {
		this.loginfailnum = _loginfailnum;
	}

	/**
	 * get the lastloginip
	 * 
	 */
	public String getLastloginip() {
		return lastloginip;
	}

	/**
	 * set the lastloginip
	 * 
	 */
	public void setLastloginip(String _lastloginip) {
		this.lastloginip = _lastloginip;
	}

	/**
	 * get the lastlogindate
	 * 
	 */
	public Timestamp getLastlogindate() {
		return lastlogindate;
	}

	/**
	 * set the lastlogindate
	 * 
	 */
	public void setLastlogindate(Timestamp _lastlogindate) {
		this.lastlogindate = _lastlogindate;
	}

	/**
	 * get the ttlflag
	 * 
	 */
	public Integer getTtlflag() {
		return ttlflag;
	}

	/**
	 * set the ttlflag
	 * 
	 */
	public void setTtlflag(Integer _ttlflag) {
		this.ttlflag = _ttlflag;
	}

	/**
	 * get the accountttl
	 * 
	 */
	public Integer getAccountttl() {
		return accountttl;
	}

	/**
	 * set the accountttl
	 * 
	 */
	public void setAccountttl(Integer _accountttl) {
		this.accountttl = _accountttl;
	}

	/**
	 * get the deltag
	 * 
	 */
	public String getDeltag() {
		// deltag is a String, unlike the Integer status fields; getGroupUsers sets it to
		// PersonConstant.USER_DELTE_NOT as a search criterion.
		return deltag;
	}

	/**
	 * set the deltag
	 * 
	 */
	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}

	/**
	 * Builds the text by hand in fixed field order; every value, numbers included, is wrapped in
	 * single quotes, and a null field yields an empty pair of quotes. Example: grpid 5 and
	 * personuuid null start the result as {'grpid':'5','personuuid':'',...
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");

		json.append("'grpid':'");
		// The null check keeps the literal text null out of the value; Integer values append as
		// their decimal digits.
		if (grpid != null) {
			json.append(grpid);
		}
		// Each pair but the last ends with a quote and comma, so the separators stay correct even
		// when values are empty.
		json.append("',");

		json.append("'personuuid':'");
		if (personuuid != null) {
			json.append(personuuid);
		}
		json.append("',");

		json.append("'fullName':'");
		if (fullName != null) {
			json.append(fullName);
		}
		json.append("',");

		json.append("'sex':'");
		if (sex != null) {
			json.append(sex);
		}
		json.append("',");

		json.append("'email':'");
		if (email != null) {
			json.append(email);
		}
		json.append("',");

		json.append("'flag':'");
		if (flag != null) {
			json.append(flag);
		}
		json.append("',");

		json.append("'userid':'");
		if (userid != null) {
			json.append(userid);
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
			json.append(lastloginip);
		}
		json.append("',");

		json.append("'lastlogindate':'");
		// A Timestamp appends through its toString, in the yyyy-mm-dd hh:mm:ss.fffffffff form.
		if (lastlogindate != null) {
			json.append(lastlogindate);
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

		// deltag is the last pair, so its closing quote has no trailing comma before the brace.
		json.append("'deltag':'");
		if (deltag != null) {
			json.append(deltag);
		}
		json.append("'");

		json.append("}");
		return json.toString();
	}

	/**
	 * Unlike toJson, null fields print as null here, and each of the fourteen fields gets its own
	 * name = value line ending in a newline.
	 */
	public String toString() {

		// The dump follows the same field order as toJson.
		StringBuffer voString = new StringBuffer();
		voString.append("grpid = ").append(grpid).append("\n");
		voString.append("personuuid = ").append(personuuid).append("\n");
		voString.append("fullName = ").append(fullName).append("\n");
		voString.append("sex = ").append(sex).append("\n");
		voString.append("email = ").append(email).append("\n");
		voString.append("flag = ").append(flag).append("\n");
		voString.append("userid = ").append(userid).append("\n");
		voString.append("accountstat = ").append(accountstat).append("\n");
		voString.append("loginfailnum = ").append(loginfailnum).append("\n");
		voString.append("lastloginip = ").append(lastloginip).append("\n");
		voString.append("lastlogindate = ").append(lastlogindate).append("\n");
		voString.append("ttlflag = ").append(ttlflag).append("\n");
		voString.append("accountttl = ").append(accountttl).append("\n");
		voString.append("deltag = ").append(deltag).append("\n");
		return voString.toString();
	}
}
