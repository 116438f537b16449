/*
 * Search bean that lists the members of user groups, with each member's own organization, person
 * details and account fields. Setters hold values and report changes under the property names that
 * setupFields maps to aliased columns. getSearchSQL joins the group-user table, named by tableName
 * and aliased RO_GRPUSER, with the person, account, org-person and org tables. Within getSearchSQL
 * only tableName, grpid, deltag and the inherited _orderByFields change the text, so the other
 * properties act only as result columns there.
 */
package com.bralalio.ro.framework.usergroup.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.sql.Timestamp;

/**
 * 机构人员的查询
 */
public class GroupUserSearchDAO extends SearchDAO {
	private String orguuid;
	private String cnname;
	private Integer grpid;
	private String personuuid;
	private String fullName;
	private Integer sex;
	private String email;
	private Integer flag;
	private String userid;
	private Integer accountstat;
	private Integer loginfailnum;
	private String lastloginip;
	private Timestamp lastlogindate;
	private Integer ttlflag;
	private Integer accountttl;
	private String deltag;
	/**
	 * Physical name of the group-user table. It is spliced into the FROM clause unquoted, so it
	 * must be set before getSearchSQL runs.
	 */
	private String tableName;


	/**
	 * 设置orguuid
	 */
	public void setOrguuid(String _orguuid) {
		// The old value is passed before the field is overwritten, and every firing setter in the
		// class keeps that order.
		this.firePropertyChange("orguuid", this.orguuid, _orguuid);
		this.orguuid = _orguuid;
	}

	/**
	 * 返回orguuid
	 */
	public String getOrguuid() {
		return orguuid;
	}

	/**
	 * 机构名称
	 */
	public String getCnname() {
		return cnname;
	}

	/**
	 * No property change is fired here, unlike setOrguuid and most other setters.
	 */
	public void setCnname(String cnname) {
		this.cnname = cnname;
	}

	/**
	 * 设置grpid
	 */
	public void setGrpid(Integer _grpid) {
		this.firePropertyChange("grpid", this.grpid, _grpid);
		this.grpid = _grpid;
	}

	/**
	 * 返回grpid
	 */
	public Integer getGrpid() {
		return grpid;
	}

	/**
	 * 设置personuuid
	 */
	public void setPersonuuid(String _personuuid) {
		this.firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	/**
	 * 返回personuuid
	 */
	public String getPersonuuid() {
		return personuuid;
	}

	/**
	 * 设置fullName
	 */
	public void setFullName(String _fullName) {
		this.firePropertyChange("fullName", this.fullName, _fullName);
		this.fullName = _fullName;
	}

	/**
	 * 返回fullName
	 */
	public String getFullName() {
		return fullName;
	}

	/**
	 * 设置sex
	 */
	public void setSex(Integer _sex) {
		this.firePropertyChange("sex", this.sex, _sex);
		this.sex = _sex;
	}

	/**
	 * 返回sex
	 */
	public Integer getSex() {
		return sex;
	}

	/**
	 * 设置email
	 */
	public void setEmail(String _email) {
		this.firePropertyChange("email", this.email, _email);
		this.email = _email;
	}

	/**
	 * 返回email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 设置flag
	 */
	public void setFlag(Integer _flag) {
		this.firePropertyChange("flag", this.flag, _flag);
		this.flag = _flag;
	}

	/**
	 * 返回flag
	 */
	public Integer getFlag() {
		return flag;
	}

	/**
	 * 设置userid
	 */
	public void setUserid(String _userid) {
		this.firePropertyChange("userid", this.userid, _userid);
		this.userid = _userid;
	}

	/**
	 * 返回userid
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * 设置accountstat
	 */
	public void setAccountstat(Integer _accountstat) {
		this.firePropertyChange("accountstat", this.accountstat, _accountstat);
		this.accountstat = _accountstat;
	}

	/**
	 * 返回accountstat
	 */
	public Integer getAccountstat() {
		return accountstat;
	}

	/**
	 * 设置loginfailnum
	 */
	public void setLoginfailnum(Integer _loginfailnum) {
		this.firePropertyChange("loginfailnum", this.loginfailnum, _loginfailnum);
		this.loginfailnum = _loginfailnum;
	}

	/**
	 * 返回loginfailnum
	 */
	public Integer getLoginfailnum() {
		return loginfailnum;
	}

	/**
	 * 设置lastloginip
	 */
	public void setLastloginip(String _lastloginip) {
		this.firePropertyChange("lastloginip", this.lastloginip, _lastloginip);
		this.lastloginip = _lastloginip;
	}


	public String getLastloginip() {
		return lastloginip;
	}

	/**
	 * 设置lastlogindate
	 */
	public void setLastlogindate(Timestamp _lastlogindate) {
		this.firePropertyChange("lastlogindate", this.lastlogindate, _lastlogindate);
		this.lastlogindate = _lastlogindate;
	}

	/**
	 * 返回lastlogindate
	 */
	public Timestamp getLastlogindate() {
		return lastlogindate;
	}

	/**
	 * 设置ttlflag
	 */
	public void setTtlflag(Integer _ttlflag) {
		this.firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
		this.ttlflag = _ttlflag;
	}

	/**
	 * 返回ttlflag
	 */
	public Integer getTtlflag() {
		return ttlflag;
	}

	/**
	 * 设置accountttl
	 */
	public void setAccountttl(Integer _accountttl) {
		this.firePropertyChange("accountttl", this.accountttl, _accountttl);
		this.accountttl = _accountttl;
	}

	/**
	 * 返回accountttl
	 */
	public Integer getAccountttl() {
		return accountttl;
	}

	/**
	 * 设置deltag
	 */
	public void setDeltag(String _deltag) {
		this.firePropertyChange("deltag", this.deltag, _deltag);
		this.deltag = _deltag;
	}

	/**
	 * 返回deltag
	 */
	public String getDeltag() {
		return deltag;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Each column is qualified with an alias that getSearchSQL defines, so renaming an alias there
	 * means changing it here too. Each first argument matches the name its setter fires.
	 */
	protected void setupFields() throws DAOException {
		this.addField("orguuid",		"RO_ORG.ORGUUID");
		this.addField("cnname",			"RO_ORG.CNNAME");
		this.addField("grpid",			"RO_GRPUSER.GRPID");
		this.addField("personuuid",		"RO_GRPUSER.PERSONUUID");
		this.addField("fullName",		"RO_PERSON.FULL_NAME");
		this.addField("sex",			"RO_PERSON.SEX");
		this.addField("email",			"RO_PERSON.EMAIL");
		this.addField("flag",			"RO_PERSONACCOUNT.FLAG");
		this.addField("userid",			"RO_PERSONACCOUNT.USERID");
		this.addField("accountstat",	"RO_PERSONACCOUNT.ACCOUNTSTAT");
		this.addField("loginfailnum",	"RO_PERSONACCOUNT.LOGINFAILNUM");
		this.addField("lastloginip",	"RO_PERSONACCOUNT.LASTLOGINIP");
		this.addField("lastlogindate",	"RO_PERSONACCOUNT.LASTLOGINDATE");
		this.addField("ttlflag",		"RO_PERSONACCOUNT.TTLFLAG");
		this.addField("accountttl",		"RO_PERSONACCOUNT.ACCOUNTTTL");
		this.addField("deltag",			"RO_PERSONACCOUNT.DELTAG");
	}


	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();

		// DISTINCT collapses rows that are identical across all selected columns, which the
		// five-table join can produce.
		sql.append("SELECT DISTINCT ");
		sql.append("RO_ORG.ORGUUID,RO_ORG.CNNAME,RO_GRPUSER.GRPID,RO_GRPUSER.PERSONUUID,RO_PERSON.FULL_NAME,RO_PERSON.SEX,RO_PERSON.EMAIL,RO_PERSONACCOUNT.FLAG,RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.ACCOUNTSTAT,RO_PERSONACCOUNT.LOGINFAILNUM,RO_PERSONACCOUNT.LASTLOGINIP,RO_PERSONACCOUNT.LASTLOGINDATE,RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.DELTAG ");
		sql.append(" FROM ");
		// The group-user table gets the alias RO_GRPUSER, so every other clause can refer to it by
		// that name whatever tableName holds.
		sql.append(new StringBuffer().append(this.tableName).append(" RO_GRPUSER,RO_PERSON,RO_PERSONACCOUNT,RO_ORGPERSON,RO_ORG ").toString());//必须指别名
		sql.append(" WHERE ");
		sql.append("RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID ");
		sql.append(" AND RO_ORGPERSON.PERSONUUID = RO_PERSON.PERSONUUID ");
		sql.append(" AND RO_ORGPERSON.ORGUUID = RO_ORG.ORGUUID ");
		sql.append(" AND RO_GRPUSER.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID ");
		// Only org-person rows with ISBELONG '1' are joined, so each member comes back with the
		// organization marked as their own rather than every organization they are linked to.
		sql.append(" AND RO_ORGPERSON.ISBELONG='1' ");//只取所属机构信息。

		// With grpid null the filter is skipped and members of every group are returned. With
		// grpid 12 the text gains "AND RO_GRPUSER.GRPID=12", which relies on the trailing space
		// left by the ISBELONG line.
		if (this.grpid != null) {
			sql.append(new StringBuffer().append("AND RO_GRPUSER.GRPID=").append(this.grpid).toString());
		}
		// An empty deltag is treated like null and adds no filter. A value such as 0 yields " AND
		// RO_PERSONACCOUNT.DELTAG = '0' ".
		if (this.deltag != null && !this.deltag.equals("")) {
			sql.append(new StringBuffer().append(" AND RO_PERSONACCOUNT.DELTAG = '").append(escapeLiteral(this.deltag)).append("' ").toString());
		}

		// _orderByFields comes from the base class and is appended as given, after all WHERE
		// conditions.
		if (this._orderByFields != null) {
			sql.append(" ORDER BY ");
			sql.append(this._orderByFields);
		}
		return sql.toString();
	}

	/**
	 * Doubles each single quote so the value stays inside one SQL string literal, turning a'b into
	 * a''b. Neither the pattern nor the replacement contains any other regex or replacement
	 * metacharacter.
	 */
	private static String escapeLiteral(String value) {
		return value.replaceAll("'", "''");
	}

}
