/*
 * Searches person accounts together with their user-CA map entries by joining RO_PERSON,
 * RO_PERSONACCOUNT and RO_USERCA_MAP. Each property is bound to a table-qualified column in
 * setupFields, and getSearchSQL builds the query text from fixed columns plus the current filter
 * state. That state is the deltag property, the inherited where clause and the inherited order-by
 * fields, so filters must be set before the SQL is built. Every setter reports the change through
 * firePropertyChange before it stores the new value.
 */
package com.bralalio.ro.framework.org.camap.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class UsercaMapAcountSearchDAO extends SearchDAO {

	private String cnname;

	private Integer flag;

	private String userid;

	private Integer accountstat;

	private Integer loginfailnum;

	private String lastloginip;

	private java.sql.Timestamp lastlogindate;

	private String passquestion;

	private String passanswer;

	private Integer ttlflag;

	private Integer accountttl;

	private String deltag;

	private String mapuuid;

	private String dnmd5;

	private String personuuid;

	private String dnsc;

	private String remark;
	
	private String logintype;
	

	/**
	 * firePropertyChange runs before the assignment so that it receives the old value and the new
	 * one; swapping the two lines would pass the new value twice.
	 */
	public void setCnname(String _cnname) {
		firePropertyChange("cnname", this.cnname, _cnname);
		this.cnname = _cnname;
	}

	public String getCnname() {
		return this.cnname;
	}

	public void setFlag(Integer _flag) {
		firePropertyChange("flag", this.flag, _flag);
		this.flag = _flag;
	}

	public Integer getFlag() {
		return this.flag;
	}

	public void setUserid(String _userid) {
		firePropertyChange("userid", this.userid, _userid);
		this.userid = _userid;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setAccountstat(Integer _accountstat) {
		firePropertyChange("accountstat", this.accountstat, _accountstat);
		this.accountstat = _accountstat;
	}

	public Integer getAccountstat() {
		return this.accountstat;
	}

	public void setLoginfailnum(Integer _loginfailnum) {
		firePropertyChange("loginfailnum", this.loginfailnum, _loginfailnum);
		this.loginfailnum = _loginfailnum;
	}

	public Integer getLoginfailnum() {
		return this.loginfailnum;
	}

	public void setLastloginip(String _lastloginip) {
		firePropertyChange("lastloginip", this.lastloginip, _lastloginip);
		this.lastloginip = _lastloginip;
	}

	public String getLastloginip() {
		return this.lastloginip;
	}

	public void setLastlogindate(java.sql.Timestamp _lastlogindate) {
		firePropertyChange("lastlogindate", this.lastlogindate, _lastlogindate);
		this.lastlogindate = _lastlogindate;
	}

	public java.sql.Timestamp getLastlogindate() {
		return this.lastlogindate;
	}

	public void setPassquestion(String _passquestion) {
		firePropertyChange("passquestion", this.passquestion, _passquestion);
		this.passquestion = _passquestion;
	}

	public String getPassquestion() {
		return this.passquestion;
	}

	public void setPassanswer(String _passanswer) {
		firePropertyChange("passanswer", this.passanswer, _passanswer);
		this.passanswer = _passanswer;
	}

	public String getPassanswer() {
		return this.passanswer;
	}

	public void setTtlflag(Integer _ttlflag) {
		firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
		this.ttlflag = _ttlflag;
	}

	public Integer getTtlflag() {
		return this.ttlflag;
	}

	public void setAccountttl(Integer _accountttl) {
		firePropertyChange("accountttl", this.accountttl, _accountttl);
		this.accountttl = _accountttl;
	}

	public Integer getAccountttl() {
		return this.accountttl;
	}

	public void setDeltag(String _deltag) {
		firePropertyChange("deltag", this.deltag, _deltag);
		this.deltag = _deltag;
	}

	public String getDeltag() {
		return this.deltag;
	}

	public void setMapuuid(String _mapuuid) {
		firePropertyChange("mapuuid", this.mapuuid, _mapuuid);
		this.mapuuid = _mapuuid;
	}

	public String getMapuuid() {
		return this.mapuuid;
	}

	public void setDnmd5(String _dnmd5) {
		firePropertyChange("dnmd5", this.dnmd5, _dnmd5);
		this.dnmd5 = _dnmd5;
	}

	public String getDnmd5() {
		return this.dnmd5;
	}

	public void setPersonuuid(String _personuuid) {
		firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	public String getPersonuuid() {
		return this.personuuid;
	}

	public void setDnsc(String _dnsc) {
		firePropertyChange("dnsc", this.dnsc, _dnsc);
		this.dnsc = _dnsc;
	}

	public String getDnsc() {
		return this.dnsc;
	}

	public void setRemark(String _remark) {
		firePropertyChange("remark", this.remark, _remark);
		this.remark = _remark;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setLogintype(String _logintype) {
		firePropertyChange("logintype", this.logintype, _logintype);
		this.logintype = _logintype;
	}

	public String getLogintype() {
		return this.logintype;
	}

	/**
	 * Binds eighteen property names to qualified columns; they appear in the same order as the
	 * SELECT list in getSearchSQL, with FULL_NAME from RO_PERSON as the first.
	 */
	protected void setupFields() throws DAOException {
		addField("cnname", "RO_PERSON.FULL_NAME");
		addField("flag", "RO_PERSONACCOUNT.FLAG");
		addField("userid", "RO_PERSONACCOUNT.USERID");
		addField("accountstat", "RO_PERSONACCOUNT.ACCOUNTSTAT");
		addField("loginfailnum", "RO_PERSONACCOUNT.LOGINFAILNUM");
		addField("lastloginip", "RO_PERSONACCOUNT.LASTLOGINIP");
		addField("lastlogindate", "RO_PERSONACCOUNT.LASTLOGINDATE");
		addField("passquestion", "RO_PERSONACCOUNT.PASSQUESTION");
		addField("passanswer", "RO_PERSONACCOUNT.PASSANSWER");
		addField("ttlflag", "RO_PERSONACCOUNT.TTLFLAG");
		addField("accountttl", "RO_PERSONACCOUNT.ACCOUNTTTL");
		addField("deltag", "RO_PERSONACCOUNT.DELTAG");
		addField("mapuuid", "RO_USERCA_MAP.MAPUUID");
		addField("dnmd5", "RO_USERCA_MAP.DNMD5");
		addField("personuuid", "RO_USERCA_MAP.PERSONUUID");
		addField("dnsc", "RO_USERCA_MAP.DNSC");
		addField("remark", "RO_USERCA_MAP.REMARK");
		addField("logintype", "RO_USERCA_MAP.LOGINTYPE");
	}

	/**
	 * Reads deltag, the where clause and _orderByFields at call time, so values set after this
	 * call do not affect the returned SQL.
	 */
	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql
				.append("RO_PERSON.FULL_NAME,RO_PERSONACCOUNT.FLAG,RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.ACCOUNTSTAT,RO_PERSONACCOUNT.LOGINFAILNUM,RO_PERSONACCOUNT.LASTLOGINIP,RO_PERSONACCOUNT.LASTLOGINDATE,RO_PERSONACCOUNT.PASSQUESTION,RO_PERSONACCOUNT.PASSANSWER,RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.DELTAG,RO_USERCA_MAP.MAPUUID,RO_USERCA_MAP.DNMD5,RO_USERCA_MAP.PERSONUUID,RO_USERCA_MAP.DNSC,RO_USERCA_MAP.REMARK ,RO_USERCA_MAP.LOGINTYPE");
		sql.append(" FROM ");
		// The tables are joined in the WHERE clause, which works as an inner join: a person
		// lacking an account row or a map row is left out, and a person with two map rows yields
		// two result rows.
		sql.append("RO_PERSON,RO_PERSONACCOUNT,RO_USERCA_MAP ");
		sql.append(" WHERE ");
		sql
				.append("RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID AND RO_USERCA_MAP.PERSONUUID = RO_PERSONACCOUNT.PERSONUUID");
		// Only a non-null, non-empty deltag adds the filter; "0" appends AND
		// RO_PERSONACCOUNT.DELTAG='0', and O'x becomes 'O''x'.
		if (deltag != null && !deltag.equals("")) {
			// quotes are doubled so the value stays inside the SQL literal
			sql.append(" AND RO_PERSONACCOUNT.DELTAG='").append(deltag.replace("'", "''")).append(
					"'");
		}
		// The inherited where clause is appended after AND exactly as given, with no quoting or
		// escaping done here.
		if (this.getWhereClause() != null) {
			sql.append(" AND ").append(this.getWhereClause());
		}

		// The inherited order-by text is also copied as is; a null or empty value leaves the SQL
		// without ORDER BY.
		if (this._orderByFields != null && !_orderByFields.equals("")) {
			sql.append(" ORDER BY ");
			sql.append(this._orderByFields);
		}
		return sql.toString();
	}

}
