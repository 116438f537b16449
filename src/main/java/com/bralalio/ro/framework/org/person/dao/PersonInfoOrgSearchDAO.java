/*
 * Builds the SQL for a people search over the person, account and org-membership tables, as a
 * SearchDAO subclass. Bean properties hold the search criteria, setupFields registers
 * property-to-column pairs, and getSearchSQL assembles SELECT DISTINCT text from whichever
 * criteria are set. The isSearchNoOrgPerson flag picks the FROM/WHERE body: getOrgPersonSql joins
 * RO_ORG and adds its name and membership columns, while getNoOrgPersonSql keeps only orgs whose
 * DELTAG is '1', optionally scoped to one system through sysid. Each non-empty criterion then adds
 * an AND clause with string values passed through escapeSql, and _orderByFields, when set, ends
 * the statement.
 */
package com.bralalio.ro.framework.org.person.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.j2ee.util.StringUtil;

import java.sql.Timestamp;

public class PersonInfoOrgSearchDAO extends SearchDAO {
	/**
	 * Read only by getNoOrgPersonSql, so it has no effect unless isSearchNoOrgPerson is true.
	 */
	public Integer sysid; // 系统ID,用于查询某系统下没有加入到部门下人员信息
	public String orguuid; // 组织ID,用于查询某部门下人员信息
	public String cnname; // 组织名称,用于查询某部门下人员信息
	public String personuuid; // 人员ID
	public String isbelong; // 是否为该组织的成员
	public String fullName; // 人员名称
	public String email; // 电子邮件
	public Integer flag; // 标志，用于区分内部用户还是外部用户
	public String userid; // 用户ID
	public Integer ttlflag; // 是否离职标志
	public Integer accountttl; // 是否长期有效
	public String deltag; // 人员是否已删除
	public Timestamp createtime; // 记录建立时间
	/**
	 * Null or -1 means no sex filter; otherwise the number is written straight into the SQL.
	 */
	public Integer sex; // 性别
	private String personcode; // 人员工号信息
	
	public String idnum; // 身份证信息
	/**
	 * Comma-separated ids that getSearchSQL turns into an IN list.
	 */
	public String personuuids; // 人员ID列表
	/**
	 * For politicalid, eduid and marriageid, null or the string "-1" means the filter is skipped.
	 */
	private String politicalid; // 政治面目
	private String eduid; // 学历信息
	private String marriageid; // 婚姻状况
	public Integer accountstat; // 账号状态
	private String accDate; // 入职日期
	private Integer sequenceno; // 排序号
	
	/**
	 * Null or -1 skips the position-grade subquery.
	 */
	private Integer positionGradid; //岗位级别ID
	/**
	 * Defaults to false, so getSearchSQL takes the org-join path unless setSearchNoOrgPerson(true)
	 * is called.
	 */
	private boolean isSearchNoOrgPerson=false;//是否查询不属于部门的人员
	private Integer loginfailnum;//人员登陆失败次数
	public String lastloginip;//最后一次登陆的IP
	public Timestamp lastlogindate;//最后一次登陆的时间
	/**
	 * @return loginfailnum
	 */
	public Integer getLoginfailnum() {
		return loginfailnum;
	}
	/**
	 * @param _loginfailnum 要设置的 loginfailnum
	 */
	public void setLoginfailnum(Integer _loginfailnum) {
		// The event is fired before the assignment so listeners receive both the old and the new
		// value; after assigning, both would be the same.
		this.firePropertyChange("loginfailnum", loginfailnum,
		_loginfailnum);
		this.loginfailnum = _loginfailnum;
	}
	public void setSequenceno(Integer _sequenceno) {
	      this.firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
	      this.sequenceno = _sequenceno;
	   }
	  public Integer getSequenceno() {
	      return this.sequenceno;
	   }
	public void setOrguuid(String _orguuid) {
		this.firePropertyChange("orguuid", this.orguuid, _orguuid);
		this.orguuid = _orguuid;
	}

	public String getOrguuid() {
		return this.orguuid;
	}

	public void setPersonuuids(String _personuuids) {
		this.firePropertyChange("personuuids", this.personuuids, _personuuids);
		this.personuuids = _personuuids;
	}

	public String getPersonuuids() {
		return this.personuuids;
	}

	public void setPersonuuid(String _personuuid) {
		this.firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	public String getPersonuuid() {
		return this.personuuid;
	}

	public void setIsbelong(String _isbelong) {
		this.firePropertyChange("isbelong", this.isbelong, _isbelong);
		this.isbelong = _isbelong;
	}

	public String getIsbelong() {
		return this.isbelong;
	}

	public void setFullName(String _fullName) {
		this.firePropertyChange("fullName", this.fullName, _fullName);
		this.fullName = _fullName;
	}

	public String getFullName() {
		return this.fullName;
	}

	public void setEmail(String _email) {
		this.firePropertyChange("email", this.email, _email);
		this.email = _email;
	}

	public String getEmail() {
		return this.email;
	}

	public void setFlag(Integer _flag) {
		this.firePropertyChange("flag", this.flag, _flag);
		this.flag = _flag;
	}

	public Integer getFlag() {
		return this.flag;
	}

	public void setUserid(String _userid) {
		this.firePropertyChange("userid", this.userid, _userid);
		this.userid = _userid;
	}

	public Integer getSysid() {
		return sysid;
	}

	/**
	 * Unlike most setters here, this assigns without firing a property change.
	 */
	public void setSysid(Integer sysid) {
		this.sysid = sysid;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setTtlflag(Integer _ttlflag) {
		this.firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
		this.ttlflag = _ttlflag;
	}

	public Integer getTtlflag() {
		return this.ttlflag;
	}

	public void setAccountttl(Integer _accountttl) {
		this.firePropertyChange("accountttl", this.accountttl, _accountttl);
		this.accountttl = _accountttl;
	}

	public Integer getAccountttl() {
		return this.accountttl;
	}

	public void setDeltag(String _deltag) {
		this.firePropertyChange("deltag", this.deltag, _deltag);
		this.deltag = _deltag;
	}

	public String getDeltag() {
		return this.deltag;
	}

	/**
	 * Pairs each bean property name with the table-qualified column it corresponds to.
	 */
	protected void setupFields() throws DAOException {
		this.addField("orguuid", "RO_ORGPERSON.ORGUUID");
		this.addField("cnname", "RO_ORG.CNNAME");
		this.addField("personuuid", "RO_PERSON.PERSONUUID");
		this.addField("personcode", "RO_PERSON.PERSONCODE");
		this.addField("isbelong", "RO_ORGPERSON.ISBELONG");
		this.addField("fullName", "RO_PERSON.FULL_NAME");
		this.addField("email", "RO_PERSON.EMAIL");
		this.addField("flag", "RO_PERSONACCOUNT.FLAG");
		this.addField("userid", "RO_PERSONACCOUNT.USERID");
		this.addField("ttlflag", "RO_PERSONACCOUNT.TTLFLAG");
		this.addField("accountttl", "RO_PERSONACCOUNT.ACCOUNTTTL");
		this.addField("accountstat", "RO_PERSONACCOUNT.ACCOUNTSTAT");
		this.addField("deltag", "RO_PERSONACCOUNT.DELTAG");
		this.addField("loginfailnum", "RO_PERSONACCOUNT.LOGINFAILNUM");		
		this.addField("lastloginip", "RO_PERSONACCOUNT.LASTLOGINIP");			
	    this.addField("lastlogindate", "RO_PERSONACCOUNT.LASTLOGINDATE");
		this.addField("sex", "RO_PERSON.SEX");
		this.addField("sequenceno", "RO_PERSON.SEQUENCENO");
		this.addField("createtime", "RO_PERSON.CREATETIME");
		this.addField("cnname", "RO_ORG.CNNAME");
		
	}
	/**
	 * Appends the FROM/WHERE body for the no-org search, using alias D for RO_ORG and E for
	 * RO_SYSORGSHORTCUT, and returns the same buffer.
	 */
	private StringBuffer getNoOrgPersonSql(StringBuffer sql){
		if(sysid!=null){
			// 搜索没有加入过组织的人员列表
			sql.append("FROM RO_PERSONACCOUNT,RO_PERSON,RO_ORGPERSON,RO_ORG D,RO_SYSORGSHORTCUT E ");
			sql.append("WHERE RO_PERSONACCOUNT.PERSONUUID = RO_PERSON.PERSONUUID ");
			sql.append("AND RO_PERSONACCOUNT.PERSONUUID = RO_ORGPERSON.PERSONUUID AND RO_ORGPERSON.ORGUUID = D.ORGUUID ");
			sql.append("AND RO_ORGPERSON.ORGUUID = E.ORGUUID AND RO_PERSONACCOUNT.DELTAG='0' AND D.DELTAG ='1' ");
			// With sysid 5 the text ends in "E.SYSID=5" with no trailing space; every later filter
			// begins with a space, so the two don't run together.
			sql.append("AND E.SYSID=").append(sysid);
		}else{
			// 搜索没有加入过组织的人员列表
			sql.append("FROM RO_PERSONACCOUNT,RO_PERSON,RO_ORGPERSON,RO_ORG D ");
			sql.append("WHERE RO_PERSONACCOUNT.PERSONUUID = RO_PERSON.PERSONUUID ");
			sql.append("AND RO_PERSONACCOUNT.PERSONUUID = RO_ORGPERSON.PERSONUUID AND RO_ORGPERSON.ORGUUID = D.ORGUUID AND RO_PERSONACCOUNT.DELTAG='0' ");
			sql.append("AND RO_PERSONACCOUNT.TTLFLAG !=").append(3);
			//ttlflag为3时离职人员
			sql.append(" AND D.DELTAG ='1'");
		}
		return sql;
	}
	
	/**
	 * Adds two more select columns before FROM, so it must run directly after the base column
	 * list, which ends in a space instead of a comma.
	 */
	private StringBuffer getOrgPersonSql(StringBuffer sql){
		sql.append(",RO_ORG.CNNAME,RO_ORGPERSON.ISBELONG ");
		sql.append("FROM RO_PERSONACCOUNT,RO_PERSON,RO_ORGPERSON,RO_ORG ");
		sql.append("WHERE RO_PERSONACCOUNT.PERSONUUID=RO_PERSON.PERSONUUID ");
		sql.append("AND RO_PERSONACCOUNT.PERSONUUID=RO_ORGPERSON.PERSONUUID AND RO_ORGPERSON.ORGUUID=RO_ORG.ORGUUID ");				
		return sql;
	}
	
	// 转义SQL字符串中的单引号
	private static String escapeSql(String value){
		// Doubles each single quote so the value can sit inside a quoted literal: O'Neil becomes
		// O''Neil. Null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * The result is built in a fixed order: the column list, then the FROM/WHERE body, then the
	 * optional AND filters, then ORDER BY. It relies only on the fields' current values.
	 */
	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT DISTINCT ");
		sql.append("RO_PERSON.PERSONUUID,RO_PERSON.PERSONCODE,RO_PERSON.FULL_NAME,RO_PERSON.EMAIL,RO_PERSONACCOUNT.FLAG,");
		sql.append("RO_PERSONACCOUNT.USERID,RO_PERSONACCOUNT.TTLFLAG,RO_PERSONACCOUNT.ACCOUNTTTL,RO_PERSONACCOUNT.DELTAG,");
		sql.append("RO_PERSONACCOUNT.LOGINFAILNUM,RO_PERSONACCOUNT.LASTLOGINIP,RO_PERSONACCOUNT.LASTLOGINDATE,");
		sql.append("RO_PERSON.SEX,RO_PERSON.SEQUENCENO,RO_PERSONACCOUNT.ACCOUNTSTAT,RO_PERSON.CREATETIME,RO_ORGPERSON.ORGUUID ");

		// Both branches end inside an open WHERE clause, so each filter below can start with "
		// AND".
		if(!this.isSearchNoOrgPerson){
			sql=getOrgPersonSql(sql);	
		}else{
			sql=getNoOrgPersonSql(sql);
		}	
		//添加查询条件
		if (personuuid != null && !personuuid.equals("")) {
			sql.append(" AND RO_PERSONACCOUNT.PERSONUUID='").append(
					escapeSql(this.personuuid)).append("' ");
		}
		if (isbelong != null && !isbelong.equals("")) {
			sql.append(" AND RO_ORGPERSON.ISBELONG='").append(
					escapeSql(this.isbelong)).append("' ");
		}
		if (orguuid != null && !orguuid.equals("")) {
			sql.append(" AND RO_ORGPERSON.ORGUUID='").append(
					escapeSql(this.orguuid)).append("' ");
		}
		if (deltag != null && !deltag.equals("")) {
			sql.append(" AND RO_PERSONACCOUNT.DELTAG='").append(
					escapeSql(this.deltag)).append("' ");
		}
		// The LIKE filters are contains-matches: fullName "Li" yields FULL_NAME LIKE '%Li%'.
		if (fullName!=null && !fullName.equals("")) {
			sql.append(" AND RO_PERSON.FULL_NAME ").append(" LIKE ")
					.append(" '%").append(escapeSql(fullName)).append("%'");
		}
		if (userid!=null && !userid.equals("")) {
			sql.append(" AND RO_PERSONACCOUNT.USERID ").append(" LIKE ")
					.append(" '%").append(escapeSql(userid)).append("%'");
		}
		if (personcode!=null && !personcode.equals("")) {
			sql.append(" AND RO_PERSON.PERSONCODE ").append(" LIKE ")
					.append(" '%").append(escapeSql(personcode)).append("%'");
		}
		if (idnum!=null && !idnum.equals("")) {
			sql.append(" AND RO_PERSON.IDNUM ").append(" LIKE ")
					.append(" '%").append(escapeSql(idnum)).append("%'");
		}
		// The sentinel -1 is compared as an Integer; any other non-null value becomes "SEX =2",
		// for example.
		if(sex!=null && !sex.equals(Integer.valueOf("-1"))){
			sql.append(" AND RO_PERSON.SEX ").append("=").append(sex)
			.append(" ");
		}
		if(politicalid!=null && !politicalid.equals("-1")){
			sql.append(" AND RO_PERSON.POLITICALID ").append("=").append(" '").append(escapeSql(politicalid))
					.append("'");
		}
		if(eduid!=null && !eduid.equals("-1")){
			sql.append(" AND RO_PERSON.EDUID ").append("=").append(" '").append(escapeSql(eduid))
					.append("'");
		}
		if(marriageid!=null && !marriageid.equals("-1")){
			sql.append(" AND RO_PERSON.MARRIAGEID ").append("=").append(" '").append(escapeSql(marriageid))
					.append("'");
		}
		// The sentinel -1 skips this filter; any other value is appended as a bare number.
		if(accountstat!=null && !accountstat.equals(Integer.valueOf("-1"))){
			sql.append(" AND RO_PERSONACCOUNT.ACCOUNTSTAT ").append("=").append(accountstat);
		}
		// 岗位级别过滤操作
		if(this.positionGradid!=null && this.positionGradid.intValue()!=-1){
			sql.append(new StringBuffer()
			.append(" AND RO_PERSONACCOUNT.PERSONUUID IN (SELECT RO_PERSONPOSITIONGRADE.PERSONUUID FROM RO_PERSONPOSITIONGRADE ")
			.append("WHERE PGID=").append(this.positionGradid.intValue())
			.append(")").toString());
		}

		//同时查询多个uuid的过滤操作
		
		if(this.personuuids!=null && !this.personuuids.equals("")){
			// "a,b,c" becomes ('a','b','c'); the comma is written only between items, never after
			// the last one.
			String[] persons = StringUtil.split(this.personuuids,",");
			StringBuffer in = new StringBuffer();
			in.append("(");
			for(int i=0;i<persons.length;i++){
				in.append("'").append(escapeSql(persons[i])).append("'");
				if(i<persons.length-1)
					in.append(",");
			}
			in.append(")");
			sql.append(" AND RO_PERSONACCOUNT.PERSONUUID IN ").append(in.toString());
		}
		// Appended after every filter, so ORDER BY always ends the statement; the text of
		// _orderByFields is inserted as is.
		if (_orderByFields != null) {
			sql.append(" ORDER BY ");
			sql.append(_orderByFields);
		}
		return sql.toString();
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String cnName) {
		this.cnname = cnName;
	}

	public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public final String getAccDate() {
		return accDate;
	}

	public final void setAccDate(String accDate) {
		this.accDate = accDate;
	}

	public final Integer getAccountstat() {
		return accountstat;
	}

	public final void setAccountstat(Integer accountstat) {
		this.accountstat = accountstat;
	}

	public final String getEduid() {
		return eduid;
	}

	public final void setEduid(String eduid) {
		this.eduid = eduid;
	}

	public final String getIdnum() {
		return idnum;
	}

	public final void setIdnum(String idnum) {
		this.idnum = idnum;
	}

	public final String getMarriageid() {
		return marriageid;
	}

	public final void setMarriageid(String marriageid) {
		this.marriageid = marriageid;
	}

	public final String getPersoncode() {
		return personcode;
	}

	public final void setPersoncode(String personcode) {
		this.personcode = personcode;
	}

	public final String getPoliticalid() {
		return politicalid;
	}

	public final void setPoliticalid(String politicalid) {
		this.politicalid = politicalid;
	}
	/**
	 * Read by getSearchSQL to choose between getOrgPersonSql and getNoOrgPersonSql.
	 */
	public boolean isSearchNoOrgPerson() {
		return isSearchNoOrgPerson;
	}

	public void setSearchNoOrgPerson(boolean isSearchNoOrgPerson) {
		this.isSearchNoOrgPerson = isSearchNoOrgPerson;
	}

	public Integer getPositionGradid() {
		return positionGradid;
	}

	public void setPositionGradid(Integer positionGradid) {
		this.positionGradid = positionGradid;
	}
	public String getLastloginip() {
		return lastloginip;
	}
	public void setLastloginip(String lastloginip) {     
		this.lastloginip = lastloginip;   
    }
	public Timestamp getLastlogindate() {
		return this.lastlogindate;
	}
	public void setLastlogindate(Timestamp lastlogindate) {
		this.lastlogindate = lastlogindate;
	}

}
