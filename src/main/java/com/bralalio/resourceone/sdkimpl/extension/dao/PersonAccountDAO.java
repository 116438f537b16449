/*
 * Holds one row of the RO_PERSONACCOUNT table as a bean whose fourteen private fields each map to
 * a same-named upper-case column. Every setter first reports the property name, the value still in
 * the field and the new value through firePropertyChange, and only then stores the new value.
 * setupFields supplies the DAO base with the property-to-column pairs, the table name and
 * personuuid as the one key, which ties each account row to a person's uuid.
 */
package com.bralalio.resourceone.sdkimpl.extension.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Timestamp;

public class PersonAccountDAO extends DAO {

	/**
	 * The numeric fields use Integer and the date fields use java.sql.Timestamp, so every field
	 * here can hold null rather than a primitive default such as 0.
	 */
	private Integer flag;
	private String userid;
	private String password;
	private Integer accountstat;
	private Integer loginfailnum;
	private String lastloginip;
	private Timestamp lastlogindate;
	private String passquestion;
	private String passanswer;
	private Integer ttlflag;
	private Integer accountttl;
	private Timestamp createtime;
	private String personuuid;
	private String deltag;

	public Integer getFlag() {
		return flag;
	}

	public String getUserid() {
		return userid;
	}

	public String getPassword() {
		return password;
	}

	public Integer getAccountstat() {
		return accountstat;
	}

	public Integer getLoginfailnum() {
		return loginfailnum;
	}

	public String getLastloginip() {
		return lastloginip;
	}

	public Timestamp getLastlogindate() {
		return lastlogindate;
	}

	public String getPassquestion() {
		return passquestion;
	}

	public String getPassanswer() {
		return passanswer;
	}

	public String getDeltag() {
		return deltag;
	}

	public Integer getTtlflag() {
		return ttlflag;
	}

	public Integer getAccountttl() {
		return accountttl;
	}

	public Timestamp getCreatetime() {
		return createtime;
	}

	public String getPersonuuid() {
		return personuuid;
	}

	/**
	 * Every setter in this class keeps the same order: firePropertyChange receives the name,
	 * this.flag as the old value and the argument as the new one, and the field is overwritten
	 * afterwards; swapping the two lines would pass the new value as both old and new.
	 */
	public void setFlag(Integer flag) {
		this.firePropertyChange("flag", this.flag, flag);
		this.flag = flag;
	}

	public void setUserid(String userid) {
		this.firePropertyChange("userid", this.userid, userid);
		this.userid = userid;
	}

	public void setPassword(String password) {
		this.firePropertyChange("password", this.password, password);
		this.password = password;
	}

	public void setAccountstat(Integer accountstat) {
		this.firePropertyChange("accountstat", this.accountstat, accountstat);
		this.accountstat = accountstat;
	}

	public void setLoginfailnum(Integer loginfailnum) {
		this.firePropertyChange("loginfailnum", this.loginfailnum, loginfailnum);
		this.loginfailnum = loginfailnum;
	}

	public void setLastloginip(String lastloginip) {
		this.firePropertyChange("lastloginip", this.lastloginip, lastloginip);
		this.lastloginip = lastloginip;
	}

	public void setLastlogindate(Timestamp lastlogindate) {
		// The call is split over two lines but keeps the same order as the other setters, with the
		// old timestamp announced before the assignment below.
		this.firePropertyChange("lastlogindate", this.lastlogindate,
				lastlogindate);
		this.lastlogindate = lastlogindate;
	}

	public void setPassquestion(String passquestion) {
		this.firePropertyChange("passquestion", this.passquestion, passquestion);
		this.passquestion = passquestion;
	}

	public void setPassanswer(String passanswer) {
		this.firePropertyChange("passanswer", this.passanswer, passanswer);
		this.passanswer = passanswer;
	}

	public void setDeltag(String deltag) {
		this.firePropertyChange("deltag", this.deltag, deltag);
		this.deltag = deltag;
	}

	public void setTtlflag(Integer ttlflag) {
		this.firePropertyChange("ttlflag", this.ttlflag, ttlflag);
		this.ttlflag = ttlflag;
	}

	public void setAccountttl(Integer accountttl) {
		this.firePropertyChange("accountttl", this.accountttl, accountttl);
		this.accountttl = accountttl;
	}

	public void setCreatetime(Timestamp createtime) {
		this.firePropertyChange("createtime", this.createtime, createtime);
		this.createtime = createtime;
	}

	public void setPersonuuid(String personuuid) {
		this.firePropertyChange("personuuid", this.personuuid, personuuid);
		this.personuuid = personuuid;
	}

	/**
	 * Each addField pairs a bean property name, the same string the setters pass to
	 * firePropertyChange, with its column name; the strings are typed by hand in both places, so
	 * renaming a field means changing its setter string and its entry here together.
	 */
	protected void setupFields() throws DAOException {
		addField("flag", "FLAG");
		addField("userid", "USERID");
		addField("password", "PASSWORD");
		addField("accountstat", "ACCOUNTSTAT");
		addField("loginfailnum", "LOGINFAILNUM");
		addField("lastloginip", "LASTLOGINIP");
		addField("lastlogindate", "LASTLOGINDATE");
		addField("passquestion", "PASSQUESTION");
		addField("passanswer", "PASSANSWER");
		addField("ttlflag", "TTLFLAG");
		addField("accountttl", "ACCOUNTTTL");
		addField("createtime", "CREATETIME");
		addField("personuuid", "PERSONUUID");
		addField("deltag", "DELTAG");
		// The table name is set once all fourteen properties are mapped, and personuuid is then
		// added as the only key, so the row is identified by that single column.
		setTableName("RO_PERSONACCOUNT");
		addKey("personuuid");
	}
}
