package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * Plain value object holding the same seventeen properties as PersonaccountDAO; unlike the DAO,
 * its setters fire no change events.
 */
public class PersonaccountVO extends ValueObject
{
	/**
	 * Fixed serial version; change it only when the serialized form of this class is meant to stop
	 * matching older copies.
	 */
	private static final long serialVersionUID = 354631019630858104L;

	/**
	 * These field names and types match PersonaccountDAO, and DAOFactory's find and
	 * findByPrimaryKey return instances of this class, so renaming a field here without the same
	 * change in the DAO breaks that pairing.
	 */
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
	 * personuuid 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setPersonuuid(String _personuuid)
	{
		// Plain assignment with no check; null is stored as is.
		this.personuuid = _personuuid;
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
	 * flag 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setFlag(Integer _flag)
	{
		this.flag = _flag;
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
	 * userid 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setUserid(String _userid)
	{
		this.userid = _userid;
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
	 * password 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setPassword(String _password)
	{
		this.password = _password;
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
	 * accountstat 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setAccountstat(Integer _accountstat)
	{
		this.accountstat = _accountstat;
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
	 * loginfailnum 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setLoginfailnum(Integer _loginfailnum)
	{
		this.loginfailnum = _loginfailnum;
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
	 * lastloginip 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setLastloginip(String _lastloginip)
	{
		this.lastloginip = _lastloginip;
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
	 * lastlogindate 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setLastlogindate(java.sql.Timestamp _lastlogindate)
	{
		this.lastlogindate = _lastlogindate;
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
	 * passquestion 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setPassquestion(String _passquestion)
	{
		this.passquestion = _passquestion;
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
	 * passanswer 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setPassanswer(String _passanswer)
	{
		this.passanswer = _passanswer;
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
	 * ttlflag 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setTtlflag(Integer _ttlflag)
	{
		this.ttlflag = _ttlflag;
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
	 * accountttl 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setAccountttl(Integer _accountttl)
	{
		this.accountttl = _accountttl;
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
	 * createtime 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setCreatetime(java.sql.Timestamp _createtime)
	{
		this.createtime = _createtime;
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
	 * deltag 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setDeltag(String _deltag)
	{
		this.deltag = _deltag;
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
	 * createuser 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setCreateuser(String _createuser)
	{
		this.createuser = _createuser;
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
	 * updateuser 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setUpdateuser(String _updateuser)
	{
		this.updateuser = _updateuser;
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
	 * updatetime 设置其属性值。
	 * <p>
	 * 
	 * @
	 */
	public void setUpdatetime(java.sql.Timestamp _updatetime)
	{
		this.updatetime = _updatetime;
	}
}
