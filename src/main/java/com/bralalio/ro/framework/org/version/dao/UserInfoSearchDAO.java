/*
 * Builds the SQL for a person search that joins person, org-membership and account tables,
 * filtering on whichever criteria properties are set. Setters store the criteria, and getSearchSQL
 * reads them back, adding one AND clause per non-null, non-empty value. String criteria are
 * inlined as quote-escaped literals, and numeric ones are inlined as plain numbers. setupFields
 * ties each property to a column the SELECT returns. The table names start as fixed defaults, and
 * setVersion appends a version suffix to them, so it has to run before getSearchSQL for the query
 * to read versioned tables.
 */
package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class UserInfoSearchDAO extends SearchDAO {
	private String fullName;

	private Integer sex;

	private String email;

	private String personuuid;

	private String userid;

	private Integer ttlflag; // 在职标识

	private String orguuid;

	private String deltag;

	private String personcode;
	
	private Integer accountstat;
	
	private String positiongrade;
	
	private String personTable = "RO_PERSON";
	
	private String orgPersonTable = "RO_ORGPERSON";
	
	private String personAccountTable = "RO_PERSONACCOUNT";
	
	private String positionTable = "RO_POSITION";
	
	private String positionGradeTable = "RO_POSITIONGRADE";
	
	private String personPositionTable = "RO_PERSON_POSITION";
	
	private String personPositionGradeTable = "RO_PERSONPOSITIONGRADE";

	/**
	 * 设置 个人姓名 属性值
	 * 
	 * @param _fullName
	 *            String
	 **/
	public void setFullName(String _fullName) {
		firePropertyChange("fullName", this.fullName, _fullName);
		this.fullName = _fullName;
	}

	/**
	 * 获取 个人姓名 属性值
	 * 
	 * @return String
	 **/
	public String getFullName() {
		return this.fullName;
	}

	/**
	 * 设置 人员性别 属性值
	 * 
	 * @param _sex
	 *            Integer
	 **/
	public void setSex(Integer _sex) {
		firePropertyChange("sex", this.sex, _sex);
		this.sex = _sex;
	}

	/**
	 * 获取 人员性别 属性值
	 * 
	 * @return Integer
	 **/
	public Integer getSex() {
		return this.sex;
	}

	/**
	 * 设置 邮箱地址 属性值
	 * 
	 * @param _email
	 *            String
	 **/
	public void setEmail(String _email) {
		firePropertyChange("email", this.email, _email);
		this.email = _email;
	}

	/**
	 * 获取 邮箱地址 属性值
	 * 
	 * @return String
	 **/
	public String getEmail() {
		return this.email;
	}

	/**
	 * 设置 人员id 属性值
	 * 
	 * @param _personuuid
	 *            String
	 **/
	public void setPersonuuid(String _personuuid) {
		firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	/**
	 * 获取 人员id 属性值
	 * 
	 * @return String
	 **/
	public String getPersonuuid() {
		return this.personuuid;
	}

	/**
	 * 设置 员工帐号 属性值
	 * 
	 * @param _userid
	 *            String
	 **/
	public void setUserid(String _userid) {
		firePropertyChange("userid", this.userid, _userid);
		this.userid = _userid;
	}

	/**
	 * 获取 员工帐号 属性值
	 * 
	 * @return String
	 **/
	public String getUserid() {
		return this.userid;
	}

	/**
	 * 获取在职标识
	 * 
	 * @return Integer
	 */
	public Integer getTtlflag() {
		return this.ttlflag;
	}

	/**
	 * 设置在职标识
	 * 
	 * @param _ttlflag
	 *            在职标识
	 */
	public void setTtlflag(Integer _ttlflag) {
		firePropertyChange("ttlflag", this.ttlflag, _ttlflag);
		this.ttlflag = _ttlflag;
	}

	/**
	 * Unlike the earlier setters, this setter and the ones below assign directly without calling
	 * firePropertyChange.
	 */
	public String getOrguuid() {
		return orguuid;
	}

	public void setOrguuid(String orguuid) {
		this.orguuid = orguuid;
	}

	public String getDeltag() {
		return deltag;
	}

	public void setDeltag(String deltag) {
		this.deltag = deltag;
	}

	public String getPersoncode() {
		return personcode;
	}

	public void setPersoncode(String personcode) {
		this.personcode = personcode;
	}

	public Integer getAccountstat() {
		return accountstat;
	}

	public void setAccountstat(Integer accountstat) {
		this.accountstat = accountstat;
	}

	public String getPositiongrade() {
		return positiongrade;
	}

	public void setPositiongrade(String positiongrade) {
		this.positiongrade = positiongrade;
	}

	/**
	 * 为该DAO的属性和数据库表的字段建立映射
	 */
	protected void setupFields() throws DAOException {
		// The second argument matches a column label in the SELECT list of getSearchSQL.
		// personuuid is qualified with RO_PERSON because all three joined tables have a PERSONUUID
		// column, and an unqualified name would be ambiguous.
		addField("fullName", "FULL_NAME");
		addField("userid", "userid");
		addField("personuuid", "RO_PERSON.personuuid");
		addField("sex", "SEX");
		addField("email", "EMAIL");
		addField("ttlflag", "TTLFLAG");
	}

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so a value stays inside its SQL literal; for example, O'Neil
		// becomes O''Neil.
		return value.replace("'", "''");
	}

	/**
	 * 获取查询的SQL
	 */
	@Override
	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT distinct ");
		// The column list must stay in step with the names registered in setupFields.
		sql.append(" FULL_NAME, userid,  RO_PERSON.personuuid,  SEX, EMAIL,  TTLFLAG ");
		sql.append(" FROM ");
		// Each table gets an alias equal to its default name, so the WHERE clauses keep referring
		// to RO_PERSON and the others even after setVersion has renamed the physical tables.
		sql.append(personTable+" RO_PERSON,");
		sql.append(orgPersonTable+" RO_ORGPERSON,");
		sql.append(personAccountTable+" RO_PERSONACCOUNT ");
		// Inner joins on PERSONUUID keep only persons with both an org-membership row and an
		// account row. A person in several orgs produces repeated rows, which DISTINCT collapses
		// because no org column is selected.
		sql.append(" WHERE RO_ORGPERSON.PERSONUUID = RO_PERSON.PERSONUUID ");
		sql.append(" AND RO_PERSONACCOUNT.PERSONUUID = RO_PERSON.PERSONUUID ");
		//增加对用户账号逻辑删除标志+人员代码+人员编号+人员所在组织的条件
		if (deltag != null && !deltag.equals("")){
			sql.append(" AND RO_PERSONACCOUNT.DELTAG ='"+escapeSql(deltag)+"'");
		}
		if (orguuid != null && !orguuid.equals("")){
			sql.append(" AND RO_ORGPERSON.ORGUUID ='"+escapeSql(orguuid)+"'");
		}
		
		// The text filters match substrings. For example, fullName "Li" appends FULL_NAME like
		// '%Li%', which matches any name containing Li.
		if (fullName != null && !fullName.equals("")){
			sql.append(" AND RO_PERSON.FULL_NAME like '%"+escapeSql(fullName)+"%'");
		}
		if (userid != null && !userid.equals("")){
			sql.append(" AND RO_PERSONACCOUNT.USERID like '%"+escapeSql(userid)+"%'");
		}
		if (personcode != null && !personcode.equals("")){
			sql.append(" AND RO_PERSON.PERSONCODE like '%"+escapeSql(personcode)+"%'");
		}
		if (accountstat != null && !accountstat.equals("")){
			// Integer criteria are appended as bare numbers, so accountstat 1 yields ACCOUNTSTAT
			// =1.
			sql.append(" AND RO_PERSONACCOUNT.ACCOUNTSTAT ="+accountstat+"");
		}
		if (sex != null && !sex.equals("")){
			sql.append(" AND RO_PERSON.SEX ="+sex+"");
		}
		
		if (positiongrade != null && !positiongrade.equals("")){
			// Keeps only persons who have a row in the person-grade table whose PGID equals
			// positiongrade.
			sql.append(" AND RO_PERSON.PERSONUUID IN (SELECT RO_PERSONPOSITIONGRADE.PERSONUUID FROM "+personPositionGradeTable+" RO_PERSONPOSITIONGRADE" +
					" WHERE RO_PERSONPOSITIONGRADE.PGID='"+escapeSql(positiongrade)+"') ");
		}
		
		// _orderByFields is inherited from SearchDAO and is appended verbatim whenever it is
		// non-null.
		if (_orderByFields != null) {
			sql.append(" ORDER BY ");
			sql.append(_orderByFields);
		}
		return sql.toString();
	}
	
	/**
	 * 添加版本表资源
	 * @param versionId
	 */
	public void setVersion(String versionId){

		// Each call appends another suffix to the current names, so calling it twice or after a
		// table setter stacks suffixes. With versionId "3", RO_PERSON becomes RO_PERSON_3. A null
		// versionId produces RO_PERSON_null by string concatenation.
		this.personTable=this.personTable+"_"+versionId;
		this.orgPersonTable=this.orgPersonTable+"_"+versionId;
		this.personAccountTable=this.personAccountTable+"_"+versionId;
		this.positionTable=this.positionTable+"_"+versionId;
		this.positionGradeTable=this.positionGradeTable+"_"+versionId;
		this.personPositionTable=this.personPositionTable+"_"+versionId;
		this.personPositionGradeTable=this.personPositionGradeTable+"_"+versionId;

	}

	public String getOrgPersonTable() {
		return orgPersonTable;
	}

	public void setOrgPersonTable(String orgPersonTable) {
		this.orgPersonTable = orgPersonTable;
	}

	public String getPersonAccountTable() {
		return personAccountTable;
	}

	public void setPersonAccountTable(String personAccountTable) {
		this.personAccountTable = personAccountTable;
	}

	public String getPersonTable() {
		return personTable;
	}

	public void setPersonTable(String personTable) {
		this.personTable = personTable;
	}

	public String getPositionGradeTable() {
		return positionGradeTable;
	}

	public void setPositionGradeTable(String positionGradeTable) {
		this.positionGradeTable = positionGradeTable;
	}

	public String getPositionTable() {
		return positionTable;
	}

	public void setPositionTable(String positionTable) {
		this.positionTable = positionTable;
	}

	public String getPersonPositionGradeTable() {
		return personPositionGradeTable;
	}

	public void setPersonPositionGradeTable(String personPositionGradeTable) {
		this.personPositionGradeTable = personPositionGradeTable;
	}

	public String getPersonPositionTable() {
		return personPositionTable;
	}

	public void setPersonPositionTable(String personPositionTable) {
		this.personPositionTable = personPositionTable;
	}
}
