package com.bralalio.resourceone.sdkimpl.framework.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Plain holder for a RO_Person row. Setters store values as given, with no checks and no change
 * events.
 */
public class PersonVO extends ValueObject implements Serializable{
	//==========================================================================
	//   用户信息 RO_Person， 属性变量定义
	//==========================================================================
	// field property: PERSONUUID (CHAR(36),  Primary key  ) - 用户结点ID
	private String personuuid ;
	// field property: USERID (VARCHAR(50), 不允许空 ) - 用户ID，用于登录
	private String userid ;
	// field property: PASSWORD (VARCHAR(32), 不允许空 ) - 用户密码
	private String password ;
	// field property: ACCOUNTSTAT (DECIMAL(1, 0)) - 用户帐号状态:1-有效;0-无效
	private Integer accountstat ;
	// field property: LOGINFAILNUM (DECIMAL(2, 0)) - 用户帐号状态1:-登陆失败次数
	private Integer loginfailnum ;
	// field property: LASTLOGINIP (VARCHAR(30)) - 上次登陆ip
	private String lastloginip ;
	// field property: LASTLOGINDATE (TIMESTAMP) - 上次登陆日期
	private Timestamp lastlogindate ;
	// field property: PASSQUESTION (VARCHAR(500)) - 密码安全问题
	private String passquestion ;
	// field property: PASSANSWER (VARCHAR(500)) - 密码安全问题答案
	private String passanswer ;
	// field property: TTLFLAG (DECIMAL(1, 0)) - 密码时效性(0-不限制;1-限制)
	private Integer ttlflag ;
	// field property: ACCOUNTTTL (DECIMAL(4, 0)) - 密码时效性(时间,单位:天)
	private Integer accountttl ;
	// field property: CREATETIME (TIMESTAMP, 不允许空 ) - 创建时间
	private Timestamp createtime ;
	// field property: CNNAME (VARCHAR(50)) - 中文名
	private String cnname ;
	// field property: ENNAME (VARCHAR(50)) - 英文名
	private String enname ;
	// field property: FIRSTNAME (VARCHAR(50)) - 姓名
	private String firstname ;
	// field property: LASTNAME (VARCHAR(50)) - 名字
	private String lastname ;
	// field property: SEQUENCENO (DECIMAL(3, 0), 不允许空 ) - 序号
	private Integer sequenceno ;
	
	/**
	 * The fields from here down carry no column comments, and their accessors are written in a
	 * separate block below.
	 */
	private String personcode ;
	
	private String idnum;

	private String cardcode;

	private String marrycode;

	private String hometel;

	private String officetel;
	
	private String officefax;
	
	private String mobile;
	
	private String email1;
	
	private String educode;

	private String degreecode;

	private Integer sex;
	
	private String pcode;
	
	private String job;
	
	/**
	 * This is a live stream, not bytes. The getter hands back the same stream object, so whoever
	 * reads it consumes it for every other holder of this object.
	 */
	private InputStream signature;


	//==========================================================================
	//   用户信息 RO_Person，存取属性变量定义 
	//==========================================================================
	// method: Get property: 用户结点ID
	public String getPersonuuid() { return personuuid; }
	// method: Get property: 用户ID，用于登录
	public String getUserid() { return userid; }
	// method: Get property: 用户密码
	public String getPassword() { return password; }
	// method: Get property: 用户帐号状态:1-有效;0-无效
	public Integer getAccountstat() { return accountstat; }
	// method: Get property: 用户帐号状态1:-登陆失败次数
	public Integer getLoginfailnum() { return loginfailnum; }
	// method: Get property: 上次登陆ip
	public String getLastloginip() { return lastloginip; }
	// method: Get property: 上次登陆日期
	public Timestamp getLastlogindate() { return lastlogindate; }
	// method: Get property: 密码安全问题
	public String getPassquestion() { return passquestion; }
	// method: Get property: 密码安全问题答案
	public String getPassanswer() { return passanswer; }
	// method: Get property: 密码时效性(0-不限制;1-限制)
	public Integer getTtlflag() { return ttlflag; }
	// method: Get property: 密码时效性(时间,单位:天)
	public Integer getAccountttl() { return accountttl; }
	// method: Get property: 创建时间
	public Timestamp getCreatetime() { return createtime; }
	// method: Get property: 中文名
	public String getCnname() { return cnname; }
	// method: Get property: 英文名
	public String getEnname() { return enname; }
	// method: Get property: 姓名
	public String getFirstname() { return firstname; }
	// method: Get property: 名字
	public String getLastname() { return lastname; }
	// method: Get property: 序号
	public Integer getSequenceno() { return sequenceno; }

	// method: Set property: 用户结点ID
	public void setPersonuuid(String value) {
		personuuid = value;
	}
	// method: Set property: 用户ID，用于登录
	public void setUserid(String value) {
		userid = value;
	}
	// method: Set property: 用户密码
	public void setPassword(String value) {
		password = value;
	}
	// method: Set property: 用户帐号状态:1-有效;0-无效
	public void setAccountstat(Integer value) {
		accountstat = value;
	}
	// method: Set property: 用户帐号状态1:-登陆失败次数
	public void setLoginfailnum(Integer value) {
		loginfailnum = value;
	}
	// method: Set property: 上次登陆ip
	public void setLastloginip(String value) {
		lastloginip = value;
	}
	// method: Set property: 上次登陆日期
	public void setLastlogindate(Timestamp value) {
		lastlogindate = value;
	}
	// method: Set property: 密码安全问题
	public void setPassquestion(String value) {
		passquestion = value;
	}
	// method: Set property: 密码安全问题答案
	public void setPassanswer(String value) {
		passanswer = value;
	}
	// method: Set property: 密码时效性(0-不限制;1-限制)
	public void setTtlflag(Integer value) {
		ttlflag = value;
	}
	// method: Set property: 密码时效性(时间,单位:天)
	public void setAccountttl(Integer value) {
		accountttl = value;
	}
	// method: Set property: 创建时间
	public void setCreatetime(Timestamp value) {
		createtime = value;
	}
	// method: Set property: 中文名
	public void setCnname(String value) {
		cnname = value;
	}
	// method: Set property: 英文名
	public void setEnname(String value) {
		enname = value;
	}
	// method: Set property: 姓名
	public void setFirstname(String value) {
		firstname = value;
	}
	// method: Set property: 名字
	public void setLastname(String value) {
		lastname = value;
	}
	// method: Set property: 序号
	public void setSequenceno(Integer value) {
		sequenceno = value;
	}
	
	//序列化
	private void writeObject(ObjectOutputStream out) throws IOException  {
		// Every non-transient field is written, including password. Signature is a live stream,
		// so it is written as null and kept as is on this object.
		InputStream sig = signature;
		signature = null;
		try {
			out.defaultWriteObject();
		} finally {
			signature = sig;
		}
	}
	//反序列化
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		// Reads fields back in the same default form, so field names and types must stay
		// compatible with already serialized data.
		in.defaultReadObject();
	}
	
	public String getPersoncode() {
		return personcode;
	}

	public void setPersoncode(String personcode) {
		this.personcode = personcode;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getOfficetel() {
		return officetel;
	}

	public void setOfficetel(String officetel) {
		this.officetel = officetel;
	}

	public String getOfficefax() {
		return officefax;
	}

	public void setOfficefax(String officefax) {
		this.officefax = officefax;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMarrycode() {
		return marrycode;
	}

	public void setMarrycode(String marrycode) {
		this.marrycode = marrycode;
	}

	public String getIdnum() {
		return idnum;
	}

	public void setIdnum(String idnum) {
		this.idnum = idnum;
	}

	public String getHometel() {
		return hometel;
	}

	public void setHometel(String hometel) {
		this.hometel = hometel;
	}

	public String getEmail1() {
		return email1;
	}

	public void setEmail1(String email1) {
		this.email1 = email1;
	}

	public String getEducode() {
		return educode;
	}

	public void setEducode(String educode) {
		this.educode = educode;
	}

	public String getDegreecode() {
		return degreecode;
	}

	public void setDegreecode(String degreecode) {
		this.degreecode = degreecode;
	}

	public String getCardcode() {
		return cardcode;
	}

	public void setCardcode(String cardcode) {
		this.cardcode = cardcode;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public InputStream getSignature() {
		return signature;
	}

	public void setSignature(InputStream signature) {
		this.signature = signature;
	}
}
