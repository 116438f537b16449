package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Persistent row object for one person account; each property maps to a column in setupFields, and
 * PERSONUUID is the single key column.
 */
public class PersonaccountDAO extends DAO
{

	private String personuuid;
	private Integer flag;
	private String userid;
	private String password;
	private Integer accountstat;
	private Integer loginfailnum;
	private String lastloginip;
	private java.sql.Timestamp lastlogindate;
	private String passquestion;
	private String passanswer;
	private Integer ttlflag;
	private Integer accountttl;
	private java.sql.Timestamp createtime;
	private String deltag;
	private String createuser;
	private String updateuser;
	private java.sql.Timestamp updatetime;

	/**
	 * PersonaccountDAO
	 * 
	 * @param conn
	 *            Connection
	 */
	public PersonaccountDAO(Connection conn)
	{
		// Binds the connection up front; the no-argument form leaves it to the caller, as the
		// handler does with setConnection.
		super(conn);
	}

	/**
	 * PersonaccountDAO
	 */
	public PersonaccountDAO()
	{
	}

	/**
	 * personuuid 设置其属性的值。
	 * <p>
	 * param _personuuid personuuid。
	 * 
	 * @
	 */
	public void setPersonuuid(String _personuuid)
	{
		// The change event is fired before the field is assigned, so listeners see the old value
		// still in place; keep this order in every setter.
		firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	/**
	 * personuuid 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getPersonuuid()
	{
		return this.personuuid;
	}

	/**
	 * flag 设置其属性的值。
	 * <p>
	 * param _flag flag。
	 * 
	 * @
	 */
	public void setFlag(Integer _flag)
	{
		firePropertyChange("flag", this.flag, _flag);
		this.flag = _flag;
	}

	/**
	 * flag 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public Integer getFlag()
	{
		return this.flag;
	}

	/**
	 * userid 设置其属性的值。
	 * <p>
	 * param _userid userid。
	 * 
	 * @
	 */
	public void setUserid(String _userid)
	{
		firePropertyChange("userid", this.userid, _userid);
		this.userid = _userid;
	}

	/**
	 * userid 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getUserid()
	{
		return this.userid;
	}

	/**
	 * password 设置其属性的值。
	 * <p>
	 * param _password password。
	 * 
	 * @
	 */
	public void setPassword(String _password)
	{
		// The password is held and fired as given, with no transformation here, so whatever the
		// caller sets is what reaches the column.
		firePropertyChange("password", this.password, _password);
		this.password = _password;
	}

	/**
	 * password 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getPassword()
	{
		return this.password;
	}

	/**
	 * accountstat 设置其属性的值。
	 * <p>
	 * param _accountstat accountstat。
	 * 
	 * @
	 */
	public void setAccountstat(Integer _accountstat)
	{
		firePropertyChange("accountstat", this.accountstat, _accountstat);
		this.accountstat = _accountstat;
	}

	/**
	 * accountstat 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public Integer getAccountstat()
	{
		return this.accountstat;
	}

	/**
	 * loginfailnum 设置其属性的值。
	 * <p>
	 * param _loginfailnum loginfailnum。
	 * 
	 * @
	 */
	public void setLoginfailnum(Integer _loginfailnum)
	{
		firePropertyChange("loginfailnum", this.loginfailnum, _loginfailnum);
		this.loginfailnum = _loginfailnum;
	}

	/**
	 * loginfailnum 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public Integer getLoginfailnum()
	{
		return this.loginfailnum;
	}

	/**
	 * lastloginip 设置其属性的值。
	 * <p>
	 * param _lastloginip lastloginip。
	 * 
	 * @
	 */
	public void setLastloginip(String _lastloginip)
	{
		firePropertyChange("lastloginip", this.lastloginip, _lastloginip);
		this.lastloginip = _lastloginip;
	}

	/**
	 * lastloginip 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getLastloginip()
	{
		return this.lastloginip;
	}

	/**
	 * lastlogindate 设置其属性的值。
	 * <p>
	 * param _lastlogindate lastlogindate。
	 * 
	 * @
	 */
	public void setLastlogindate(java.sql.Timestamp _lastlogindate)
	{
		firePropertyChange("lastlogindate", this.lastlogindate, _lastlogindate);
		this.lastlogindate = _lastlogindate;
	}

	/**
	 * lastlogindate 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public java.sql.Timestamp getLastlogindate()
	{
		return this.lastlogindate;
	}

	/**
	 * passquestion 设置其属性的值。
	 * <p>
	 * param _passquestion passquestion。
	 * 
	 * @
	 */
	public void setPassquestion(String _passquestion)
	{
		firePropertyChange("passquestion", this.passquestion, _passquestion);
		this.passquestion = _passquestion;
	}

	/**
	 * passquestion 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getPassquestion()
	{
		return this.passquestion;
	}

	/**
	 * passanswer 设置其属性的值。
	 * <p>
	 * param _passanswer passanswer。
	 * 
	 * @
	 */
	public void setPassanswer(String _passanswer)
	{
		firePropertyChange("passanswer", this.passanswer, _passanswer);
		this.passanswer = _passanswer;
	}

	/**
	 * passanswer 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getPassanswer()
	{
		return this.passanswer;
	}

	/**
	 * ttlflag 设置其属性的值。
	 * <p>
	 * param _ttlflag ttlflag。
	 * 
	 * @
	 */
	public void setTtlflag(Integer _ttlflag)
	{
		firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
		this.ttlflag = _ttlflag;
	}

	/**
	 * ttlflag 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public Integer getTtlflag()
	{
		return this.ttlflag;
	}

	/**
	 * accountttl 设置其属性的值。
	 * <p>
	 * param _accountttl accountttl。
	 * 
	 * @
	 */
	public void setAccountttl(Integer _accountttl)
	{
		firePropertyChange("accountttl", this.accountttl, _accountttl);
		this.accountttl = _accountttl;
	}

	/**
	 * accountttl 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public Integer getAccountttl()
	{
		return this.accountttl;
	}

	/**
	 * createtime 设置其属性的值。
	 * <p>
	 * param _createtime createtime。
	 * 
	 * @
	 */
	public void setCreatetime(java.sql.Timestamp _createtime)
	{
		firePropertyChange("createtime", this.createtime, _createtime);
		this.createtime = _createtime;
	}

	/**
	 * createtime 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public java.sql.Timestamp getCreatetime()
	{
		return this.createtime;
	}

	/**
	 * deltag 设置其属性的值。
	 * <p>
	 * param _deltag deltag。
	 * 
	 * @
	 */
	public void setDeltag(String _deltag)
	{
		firePropertyChange("deltag", this.deltag, _deltag);
		this.deltag = _deltag;
	}

	/**
	 * deltag 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getDeltag()
	{
		return this.deltag;
	}

	/**
	 * createuser 设置其属性的值。
	 * <p>
	 * param _createuser createuser。
	 * 
	 * @
	 */
	public void setCreateuser(String _createuser)
	{
		firePropertyChange("createuser", this.createuser, _createuser);
		this.createuser = _createuser;
	}

	/**
	 * createuser 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getCreateuser()
	{
		return this.createuser;
	}

	/**
	 * updateuser 设置其属性的值。
	 * <p>
	 * param _updateuser updateuser。
	 * 
	 * @
	 */
	public void setUpdateuser(String _updateuser)
	{
		firePropertyChange("updateuser", this.updateuser, _updateuser);
		this.updateuser = _updateuser;
	}

	/**
	 * updateuser 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public String getUpdateuser()
	{
		return this.updateuser;
	}

	/**
	 * updatetime 设置其属性的值。
	 * <p>
	 * param _updatetime updatetime。
	 * 
	 * @
	 */
	public void setUpdatetime(java.sql.Timestamp _updatetime)
	{
		firePropertyChange("updatetime", this.updatetime, _updatetime);
		this.updatetime = _updatetime;
	}

	/**
	 * updatetime 返回其属性值。
	 * <p>
	 * 
	 * @
	 */
	public java.sql.Timestamp getUpdatetime()
	{
		return this.updatetime;
	}

	/**
	 * setupFields
	 * 
	 * @throws DAOException
	 */
	protected void setupFields() throws DAOException
	{
		// Each property name must match the setter/getter name in this class, and each column name
		// must match the table; a mismatch here breaks that column's mapping.
		this.addField("personuuid", "PERSONUUID");
		this.addField("flag", "FLAG");
		this.addField("userid", "USERID");
		this.addField("password", "PASSWORD");
		this.addField("accountstat", "ACCOUNTSTAT");
		this.addField("loginfailnum", "LOGINFAILNUM");
		this.addField("lastloginip", "LASTLOGINIP");
		this.addField("lastlogindate", "LASTLOGINDATE");
		this.addField("passquestion", "PASSQUESTION");
		this.addField("passanswer", "PASSANSWER");
		this.addField("ttlflag", "TTLFLAG");
		this.addField("accountttl", "ACCOUNTTTL");
		this.addField("createtime", "CREATETIME");
		this.addField("deltag", "DELTAG");
		this.addField("createuser", "CREATEUSER");
		this.addField("updateuser", "UPDATEUSER");
		this.addField("updatetime", "UPDATETIME");

		// PERSONUUID is the only key, so key-based update, delete and lookup depend on personuuid
		// being set before the call.
		this.addKey("PERSONUUID");
	}
}
