/*
 * A plain value object for one row of RO_PERSONACCOUNT. Each column is a private field with a
 * getter and setter that store and return the reference as given, with no validation or
 * conversion. Numeric columns are Integer rather than int, so an unset value stays null instead of
 * becoming 0. In LoginChain one is returned by AuthenticateManager.getBaseUserAccount, and only
 * its login name is read to load the full UserInfo.
 */
package com.bralalio.ro.framework.login.user.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * 登录帐号（RO_PERSONACCOUNT）
 */
public class UserVO extends ValueObject {

	/** 人员UUID **/
	private String personuuid;

	/** 登录名 **/
	private String userid;

	/** 加密后的密码 **/
	private String password;

	/** 帐号标志 **/
	private Integer flag;

	/** 帐号状态（0正常 1锁定 2禁用） **/
	private Integer accountstat;

	/** 连续登录失败次数 **/
	private Integer loginfailnum;

	/** 上次登录IP **/
	private String lastloginip;

	/** 上次登录时间 **/
	private Timestamp lastlogindate;

	/** 帐号类型 **/
	private Integer ttlflag;

	/** 帐号有效期 **/
	private Integer accountttl;

	/** 删除标志 **/
	private String deltag;

	/**
	 * Leaves every field null; values are filled in only through the setters.
	 */
	public UserVO() {
	}

	public String getPersonuuid() {
		return this.personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setUserid(String _userid) {
		this.userid = _userid;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String _password) {
		this.password = _password;
	}

	public Integer getFlag() {
		return this.flag;
	}

	public void setFlag(Integer _flag) {
		this.flag = _flag;
	}

	public Integer getAccountstat() {
		return this.accountstat;
	}

	public void setAccountstat(Integer _accountstat) {
		this.accountstat = _accountstat;
	}

	public Integer getLoginfailnum() {
		return this.loginfailnum;
	}

	public void setLoginfailnum(Integer _loginfailnum) {
		this.loginfailnum = _loginfailnum;
	}

	public String getLastloginip() {
		return this.lastloginip;
	}

	public void setLastloginip(String _lastloginip) {
		this.lastloginip = _lastloginip;
	}

	public Timestamp getLastlogindate() {
		return this.lastlogindate;
	}

	public void setLastlogindate(Timestamp _lastlogindate) {
		this.lastlogindate = _lastlogindate;
	}

	public Integer getTtlflag() {
		return this.ttlflag;
	}

	public void setTtlflag(Integer _ttlflag) {
		this.ttlflag = _ttlflag;
	}

	public Integer getAccountttl() {
		return this.accountttl;
	}

	public void setAccountttl(Integer _accountttl) {
		this.accountttl = _accountttl;
	}

	public String getDeltag() {
		return this.deltag;
	}

	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}


	/**
	 * Writes all eleven fields in declaration order, one "name = value" per line, each ending with
	 * a newline. A null field appears as the text null, because StringBuffer.append prints null
	 * references that way, so the output always has the same number of lines.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("personuuid = ").append(personuuid).append("\n");
		voString.append("userid = ").append(userid).append("\n");
		voString.append("password = ").append(password).append("\n");
		voString.append("flag = ").append(flag).append("\n");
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
