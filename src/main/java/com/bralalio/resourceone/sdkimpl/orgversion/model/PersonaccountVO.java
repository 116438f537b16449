/*
 * Holds one account record, keyed by a person identifier, as a mutable bean whose getters and
 * setters store and return values unchanged, with no validation or copying. toJson renders every
 * field as single-quoted key/value text, and toString renders each as a name = value line. Both
 * follow declaration order, so a new field must be appended in both methods to show up. Every
 * field starts null until set, and null renders as the text null.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * Extends ValueObject. It has a personuuid field like PersonVO's, and nothing here checks that the
 * two values match.
 */
public class PersonaccountVO extends ValueObject {
	private String personuuid;

	private Integer flag;

	private String userid;

	/**
	 * Kept exactly as passed to setPassword, and written out by both toJson and toString.
	 */
	private String password;

	private Integer accountstat;

	/**
	 * Boxed Integer. This class only stores it: no method here increments or resets it.
	 */
	private Integer loginfailnum;

	private String lastloginip;

	/**
	 * Renders through Timestamp.toString in both text outputs.
	 */
	private Timestamp lastlogindate;

	private String passquestion;

	private String passanswer;

	/**
	 * Boxed Integer, null until set. This class gives no meaning to its values, nor to those of
	 * accountttl.
	 */
	private Integer ttlflag;

	private Integer accountttl;

	private Timestamp createtime;

	/**
	 * Stored as a String, not a boolean, and any value is accepted, including null.
	 */
	private String deltag;

	private String createuser;

	private String updateuser;

	private Timestamp updatetime;

	public String getPersonuuid() {
		return personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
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

	public String getPassword() {
		return password;
	}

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

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String _createuser) {
		this.createuser = _createuser;
	}

	public String getUpdateuser() {
		return updateuser;
	}

	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	public Timestamp getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
	}

	/**
	 * 将本VO对象转换成JSON字符串，如：<code>
	 * // 假设VO对象的属性只有两个，分别是userId和userName,那么方法的返回值格式如下所示。<br>
	 * { 'userId':'1010107' , 'userName':'scott' }
	 * </code>
	 * 
	 * @return 本JSON字符串，格式见样例。
	 */
	public String toJson() {
		// Uses the same scheme as PersonVO.toJson: one chained StringBuffer in which each key
		// literal also closes the previous value. Every value, flags and counts included, is
		// wrapped in single quotes. For example, flag 1 with userid unset gives 'flag':'1',
		// 'userid':'null'. The password and passanswer values are written the same way as the
		// rest, and the chain ends with "' }".
		return new StringBuffer()
				.append("{'personuuid':'").append(personuuid).append(
						"', 'flag':'").append(flag).append("', 'userid':'")
				.append(userid).append("', 'password':'").append(password)
				.append("', 'accountstat':'").append(accountstat).append(
						"', 'loginfailnum':'").append(loginfailnum).append(
						"', 'lastloginip':'").append(lastloginip).append(
						"', 'lastlogindate':'").append(lastlogindate).append(
						"', 'passquestion':'").append(passquestion).append(
						"', 'passanswer':'").append(passanswer).append(
						"', 'ttlflag':'").append(ttlflag).append(
						"', 'accountttl':'").append(accountttl).append(
						"', 'createtime':'").append(createtime).append(
						"', 'deltag':'").append(deltag).append(
						"', 'createuser':'").append(createuser).append(
						"', 'updateuser':'").append(updateuser).append(
						"', 'updatetime':'").append(updatetime).append("' }")
				.toString();
	}

	/**
	 * 用于调试，建议正式环境不要使用。
	 * 
	 * @return 本VO对象的全文
	 */
	public String toString() {
		// Writes one name = value line per field in declaration order, each ending in "\n"; unset
		// fields print as null.
		StringBuffer voString = new StringBuffer();
		voString.append("personuuid = ").append(this.personuuid).append("\n");
		voString.append("flag = ").append(this.flag).append("\n");
		voString.append("userid = ").append(this.userid).append("\n");
		// The password is printed like any other field.
		voString.append("password = ").append(this.password).append("\n");
		voString.append("accountstat = ").append(this.accountstat).append("\n");
		// Wrapped only for width; same format as the lines around it.
		voString.append("loginfailnum = ").append(this.loginfailnum).append(
				"\n");
		voString.append("lastloginip = ").append(this.lastloginip).append("\n");
		voString.append("lastlogindate = ").append(this.lastlogindate).append(
				"\n");
		voString.append("passquestion = ").append(this.passquestion).append(
				"\n");
		voString.append("passanswer = ").append(this.passanswer).append("\n");
		voString.append("ttlflag = ").append(this.ttlflag).append("\n");
		voString.append("accountttl = ").append(this.accountttl).append("\n");
		voString.append("createtime = ").append(this.createtime).append("\n");
		voString.append("deltag = ").append(this.deltag).append("\n");
		voString.append("createuser = ").append(this.createuser).append("\n");
		voString.append("updateuser = ").append(this.updateuser).append("\n");
		voString.append("updatetime = ").append(this.updatetime).append("\n");
		return voString.toString();
	}
}
