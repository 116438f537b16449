/*
 * Builds the SQL that lists people in organisations together with their person and account
 * columns. setupFields pairs each bean property with a column through addField, and getSearchSQL
 * assembles a SELECT over the organisation, org-person, account, position-grade and person tables.
 * Every query keeps only account rows whose DELTAG is '0'. When orguuidList or pgidList are filled
 * before getSearchSQL runs, the query is further narrowed by organisation UUID or position-grade
 * id. Most setters report the old and new value through firePropertyChange before storing the new
 * one.
 */
package com.bralalio.ro.framework.usergroup.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.ro.framework.util.StringUtil;

import java.sql.Date;
import java.util.List;

public class UsergroupOrgPGradeUserSearchDAO extends SearchDAO{
	private String orguuid;
	private String cnname;//组织
	private String fullName;
	private String personuuid;//个人UUID
	private String personcode;
	private String idnum;
	private Integer sex;
	private String cardtypeid;
	private String marriageid;
	private String politicalid;
	private String eduid;
	private String degreeid;
	private String otherinfo;
	private Integer sequenceno;
	private String job;
	private String email;
	private String nationality;
	private Date birthdate;
	private String nativePlace;
	private Integer flag;
	private String userid;
	private Integer accountstat;
	private Integer ttlflag;
	private Integer accountttl;
	private String deltag;
	private Integer grpid;
	private String fromType;
	private String fromId;
	private String tableName;
	
	/**
	 * Organisation UUIDs that restrict the search; a null or empty list adds no ORGUUID condition
	 * at all.
	 */
	private List orguuidList;
	/**
	 * Position-grade ids that restrict the search; a null or empty list adds no PGID condition at
	 * all.
	 */
	private List pgidList;
	
	public void setOrguuid(String _orguuid) 
	{
		// The current field value is passed as the old value, so this call has to stay ahead of
		// the assignment below; swapped, listeners would see the new value on both sides.
		this.firePropertyChange("orguuid",this.orguuid,_orguuid);
		this.orguuid = _orguuid;
	}

	public String getOrguuid() 
	{
		return this.orguuid;
	}

	public String getPersonuuid() {
		return personuuid;
	}

	/**
	 * Stores the value without calling firePropertyChange, as do the setters for cnname, email,
	 * tableName and both lists.
	 */
	public void setPersonuuid(String personuuid) {
		this.personuuid = personuuid;
	}

	/**
	 * @param orguuidList the orguuidList to set
	 */
	public void setOrguuidList(List orguuidList) {
		// The caller's list object itself is kept, so items it adds or removes before getSearchSQL
		// runs change the generated condition.
		this.orguuidList = orguuidList;
	}

	/**
	 * @param pgidList the pgidList to set
	 */
	public void setPgidList(List pgidList) {
		this.pgidList = pgidList;
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String cnname) {
		this.cnname = cnname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFullName(String _fullName) 
	{
		this.firePropertyChange("fullName",this.fullName,_fullName);
		this.fullName = _fullName;
	}

	public String getFullName() 
	{
		return this.fullName;
	}

	public void setPersoncode(String _personcode) 
	{
		this.firePropertyChange("personcode",this.personcode,_personcode);
		this.personcode = _personcode;
	}

	public String getPersoncode() 
	{
		return this.personcode;
	}

	public void setIdnum(String _idnum) 
	{
		this.firePropertyChange("idnum",this.idnum,_idnum);
		this.idnum = _idnum;
	}

	public String getIdnum() 
	{
		return this.idnum;
	}

	public void setSex(Integer _sex) 
	{
		this.firePropertyChange("sex",this.sex,_sex);
		this.sex = _sex;
	}

	public Integer getSex() 
	{
		return this.sex;
	}

	public void setCardtypeid(String _cardtypeid) 
	{
		this.firePropertyChange("cardtypeid",this.cardtypeid,_cardtypeid);
		this.cardtypeid = _cardtypeid;
	}

	public String getCardtypeid() 
	{
		return this.cardtypeid;
	}

	public void setMarriageid(String _marriageid) 
	{
		this.firePropertyChange("marriageid",this.marriageid,_marriageid);
		this.marriageid = _marriageid;
	}

	public String getMarriageid() 
	{
		return this.marriageid;
	}

	public void setPoliticalid(String _politicalid) 
	{
		this.firePropertyChange("politicalid",this.politicalid,_politicalid);
		this.politicalid = _politicalid;
	}

	public String getPoliticalid() 
	{
		return this.politicalid;
	}

	public void setEduid(String _eduid) 
	{
		this.firePropertyChange("eduid",this.eduid,_eduid);
		this.eduid = _eduid;
	}

	public String getEduid() 
	{
		return this.eduid;
	}

	public void setDegreeid(String _degreeid) 
	{
		this.firePropertyChange("degreeid",this.degreeid,_degreeid);
		this.degreeid = _degreeid;
	}

	public String getDegreeid() 
	{
		return this.degreeid;
	}

	public void setOtherinfo(String _otherinfo) 
	{
		this.firePropertyChange("otherinfo",this.otherinfo,_otherinfo);
		this.otherinfo = _otherinfo;
	}

	public String getOtherinfo() 
	{
		return this.otherinfo;
	}

	public void setSequenceno(Integer _sequenceno) 
	{
		this.firePropertyChange("sequenceno",this.sequenceno,_sequenceno);
		this.sequenceno = _sequenceno;
	}

	public Integer getSequenceno() 
	{
		return this.sequenceno;
	}

	public void setJob(String _job) 
	{
		this.firePropertyChange("job",this.job,_job);
		this.job = _job;
	}

	public String getJob() 
	{
		return this.job;
	}

	public void setNationality(String _nationality) 
	{
		this.firePropertyChange("nationality",this.nationality,_nationality);
		this.nationality = _nationality;
	}

	public String getNationality() 
	{
		return this.nationality;
	}

	public void setBirthdate(Date _birthdate) 
	{
		this.firePropertyChange("birthdate",this.birthdate,_birthdate);
		this.birthdate = _birthdate;
	}

	public Date getBirthdate() 
	{
		return this.birthdate;
	}

	public void setNativePlace(String _nativePlace) 
	{
		this.firePropertyChange("nativePlace",this.nativePlace,_nativePlace);
		this.nativePlace = _nativePlace;
	}

	public String getNativePlace() 
	{
		return this.nativePlace;
	}

	public void setFlag(Integer _flag) 
	{
		this.firePropertyChange("flag",this.flag,_flag);
		this.flag = _flag;
	}

	public Integer getFlag() 
	{
		return this.flag;
	}

	public void setUserid(String _userid) 
	{
		this.firePropertyChange("userid",this.userid,_userid);
		this.userid = _userid;
	}

	public String getUserid() 
	{
		return this.userid;
	}

	public void setAccountstat(Integer _accountstat) 
	{
		this.firePropertyChange("accountstat",this.accountstat,_accountstat);
		this.accountstat = _accountstat;
	}

	public Integer getAccountstat() 
	{
		return this.accountstat;
	}

	public void setTtlflag(Integer _ttlflag) 
	{
		this.firePropertyChange("ttlflag",this.ttlflag,_ttlflag);
		this.ttlflag = _ttlflag;
	}

	public Integer getTtlflag() 
	{
		return this.ttlflag;
	}

	public void setAccountttl(Integer _accountttl) 
	{
		this.firePropertyChange("accountttl",this.accountttl,_accountttl);
		this.accountttl = _accountttl;
	}

	public Integer getAccountttl() 
	{
		return this.accountttl;
	}

	public void setDeltag(String _deltag) 
	{
		this.firePropertyChange("deltag",this.deltag,_deltag);
		this.deltag = _deltag;
	}

	public String getDeltag() 
	{
		return this.deltag;
	}
	public void setGrpid(Integer _grpid) 
	{
		this.firePropertyChange("grpid",this.grpid,_grpid);
		this.grpid = _grpid;
	}

	public Integer getGrpid() 
	{
		return this.grpid;
	}
	public void setFromType(String _fromType) 
	{
		this.firePropertyChange("fromType",this.fromType,_fromType);
		this.fromType = _fromType;
	}

	public String getFromType() 
	{
		return this.fromType;
	}
	public void setFromId(String _fromId) 
	{
		this.firePropertyChange("fromId",this.fromId,_fromId);
		this.fromId = _fromId;
	}

	public String getFromId() 
	{
		return this.fromId;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/* (non-Javadoc)
	 * @see com.bralalio.j2ee.dao.SearchDAO#setupFields()
	 */
	protected void setupFields() throws DAOException {
		// Pairs each bean property name with a column expression; the organisation, person and
		// account entries name columns that getSearchSQL puts in its SELECT list.
		this.addField("orguuid", "RO_ORG.ORGUUID");
		this.addField("cnname", "RO_ORG.CNNAME");
		this.addField("email", "RO_PERSON.EMAIL");
		this.addField("personuuid", "RO_PERSONACCOUNT.PERSONUUID");
		this.addField("fullName", "RO_PERSON.FULL_NAME");
		this.addField("personcode", "RO_PERSON.PERSONCODE");
		this.addField("idnum", "RO_PERSON.IDNUM");
		this.addField("sex", "RO_PERSON.SEX");
		this.addField("cardtypeid", "CARDTYPEID");
		this.addField("marriageid", "MARRIAGEID");
		this.addField("politicalid", "POLITICALID");
		this.addField("eduid", "EDUID");
		this.addField("degreeid", "DEGREEID");
		this.addField("otherinfo", "RO_PERSON.OTHERINFO");
		this.addField("sequenceno", "RO_PERSON.SEQUENCENO");
		this.addField("job", "RO_PERSON.JOB");
		this.addField("nationality", "RO_PERSON.NATIONALITY");
		this.addField("birthdate", "RO_PERSON.BIRTHDATE");
		this.addField("nativePlace", "RO_PERSON.NATIVE_PLACE");
		
		// Account properties, like personuuid above, come from RO_PERSONACCOUNT rather than
		// RO_PERSON.
		this.addField("flag", "RO_PERSONACCOUNT.FLAG");
		this.addField("userid", "RO_PERSONACCOUNT.USERID");
		this.addField("accountstat", "RO_PERSONACCOUNT.ACCOUNTSTAT");
		this.addField("ttlflag", "RO_PERSONACCOUNT.TTLFLAG");
		this.addField("accountttl", "RO_PERSONACCOUNT.ACCOUNTTTL");
		this.addField("deltag", "RO_PERSONACCOUNT.DELTAG");

		// These three map to RO_UGRP_UNIT columns, which come from a table outside the
		// organisation, person and account groups above.
		this.addField("grpid", "RO_UGRP_UNIT.GRPID");
		this.addField("fromType", "RO_UGRP_UNIT.FROM_TYPE");
		this.addField("fromId", "RO_UGRP_UNIT.FROM_ID");
	}

	/* (non-Javadoc)
	 * @see com.bralalio.j2ee.dao.SearchDAO#getSearchSQL()
	 */
	protected String getSearchSQL() {
		// Parts are appended in a fixed order: SELECT, FROM, WHERE with its fixed condition,
		// optional AND filters, then optional ORDER BY. Each optional filter begins with AND, so
		// it needs the DELTAG condition already in place.
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append("RO_ORG.ORGUUID,RO_ORG.CNNAME,RO_PERSONACCOUNT.PERSONUUID,RO_PERSON.EMAIL,RO_PERSON.FULL_NAME,RO_PERSON.PERSONCODE,RO_PERSON.IDNUM,RO_PERSON.CARDTYPEID,RO_PERSON.SEX,RO_PERSON.MARRIAGEID,RO_PERSON.POLITICALID,RO_PERSON.EDUID,RO_PERSON.DEGREEID,RO_PERSON.OTHERINFO,RO_PERSON.SEQUENCENO,RO_PERSON.JOB,RO_PERSON.NATIONALITY,RO_PERSON.BIRTHDATE,RO_PERSON.NATIVE_PLACE,RO_PERSONACCOUNT.FLAG,RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.ACCOUNTSTAT,RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.DELTAG ");
		
		sql.append(" FROM ");
		// RO_ORGPERSON rows are left-joined to accounts, but the next two inner joins and the
		// WHERE test RO_PERSONACCOUNT columns, so a person with no account row is dropped. Each
		// organisation membership is combined with each position grade. For example, a person in 2
		// organisations holding 2 grades yields 4 rows unless the list filters cut them down.
		sql.append("(((RO_ORG inner join RO_ORGPERSON on RO_ORG.ORGUUID=RO_ORGPERSON.ORGUUID) left join  RO_PERSONACCOUNT on RO_ORGPERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID) inner join  (RO_PERSONPOSITIONGRADE inner join RO_POSITIONGRADE on RO_PERSONPOSITIONGRADE.PGID=RO_POSITIONGRADE.PGID) on RO_PERSONPOSITIONGRADE.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID) inner join RO_PERSON on RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID");
		
		sql.append(" WHERE ");
		// The trailing space keeps an appended AND clause separate. With neither list set, this
		// test alone forms the WHERE clause.
		sql.append("RO_PERSONACCOUNT.DELTAG = '0' ");
		
		// For example, a null orguuidList and a pgidList of two ids add only the PGID condition.
		// The text from list2SQLCondition is appended directly after the column name.
		if ((orguuidList != null) && (!orguuidList.isEmpty())) {
			sql.append("AND RO_ORG.ORGUUID ").append(StringUtil.list2SQLCondition(orguuidList,true));
		}
		
		if ((pgidList != null) && (!pgidList.isEmpty())) {
			sql.append("AND RO_POSITIONGRADE.PGID ").append(StringUtil.list2SQLCondition(pgidList,false));
		}
		
		// _orderByFields is inherited from SearchDAO and appended exactly as held; when it is
		// null, no ORDER BY is written and row order is left to the database.
		if(_orderByFields != null) {
			sql.append(" ORDER BY ");
			sql.append(_orderByFields);
		}
	
		return sql.toString();
	}

}
