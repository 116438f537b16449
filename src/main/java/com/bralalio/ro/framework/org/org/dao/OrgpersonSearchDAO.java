/*
 * Lists organisation-person links with each organisation's details and the systems linked to it.
 * getSearchSQL starts from an organisation-person table, left joins the organisation table,
 * RO_SYSORGSHORTCUT and RO_SYSTEM, and returns distinct rows, filtered by personuuid and deltag
 * when they are set. setVersion has to run before getSearchSQL for the versioned tables to be
 * used; otherwise the aliases stand alone as table names. The sort order comes from the inherited
 * _orderByFields, falling back to RO_ORG.CNNAME.
 */
package com.bralalio.ro.framework.org.org.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class OrgpersonSearchDAO extends SearchDAO {

	private String sysname;// 子系统名称

	private String syslevelcode;// 子系统级别编码

	private String orguuid;// 机构ID

	private String cnname;// 机构中文名称

	private String orgcode;// 机构编码

	private String enname;// 机构英文名称

	private String contact;// 机构联系方式

	private String orggrade;// 机构等级

	private String orgprop;// 机构属性(0|1..n):0:一般机构 1:银行 2:证券 5:基金

	private Integer orglevel;// 机构级别

	private String parentorguuid;// 上层机构ID

	private Integer status;// 机构状态

	private String orglevelcode;// 机构级别编码

	private Integer sequenceno;// 同级机构间的显示顺序

	private String deltag;// 删除标志

	/**
	 * Only this field and deltag are read by getSearchSQL; the other properties are mapped in
	 * setupFields but add no condition to the query.
	 */
	private String personuuid;// 岗位uuid

	private String isbelong;// 是否隶属关系，1-隶属关系，其它-软链接关系
	/**
	 * Both table names start empty and are set together by setVersion. While they are empty, FROM
	 * reads " RO_ORGPERSON  left join  RO_ORG ", so the aliases serve as the table names
	 * RO_ORGPERSON and RO_ORG.
	 */
	private String orgPersonTable = "";
	private String orgTable = "";
	
	public void setOrguuid(String _orguuid) {
		firePropertyChange("orguuid", this.orguuid, _orguuid);
		this.orguuid = _orguuid;
	}

	/**
	 * * * 机构ID *
	 */
	public String getOrguuid() {
		return this.orguuid;
	}

	/**
	 * * 机构中文名称 *
	 */

	public void setCnname(String _cnname) {
		firePropertyChange("cnname", this.cnname, _cnname);
		this.cnname = _cnname;
	}

	/**
	 * * 机构中文名称 *
	 */
	public String getCnname() {
		return this.cnname;
	}

	public void setOrgcode(String _orgcode) {
		firePropertyChange("orgcode", this.orgcode, _orgcode);
		this.orgcode = _orgcode;
	}

	/**
	 * * 机构编码 *
	 */
	public String getOrgcode() {
		return this.orgcode;
	}

	/**
	 * * 机构英文名称 *
	 */

	public void setEnname(String _enname) {
		firePropertyChange("enname", this.enname, _enname);
		this.enname = _enname;
	}

	/**
	 * * 机构英文名称 *
	 */
	public String getEnname() {
		return this.enname;
	}

	/**
	 * * 机构联系方式 *
	 */
	public void setContact(String _contact) {
		firePropertyChange("contact", this.contact, _contact);
		this.contact = _contact;
	}

	/**
	 * * 机构联系方式 *
	 */
	public String getContact() {
		return this.contact;
	}

	/**
	 * * 机构等级 *
	 */
	public void setOrggrade(String _orggrade) {
		firePropertyChange("orggrade", this.orggrade, _orggrade);
		this.orggrade = _orggrade;
	}

	/**
	 * * 机构等级 *
	 */
	public String getOrggrade() {
		return this.orggrade;
	}

	/**
	 * * 机构属性(0|1..n):0:一般机构 1:银行 2:证券 5:基金 *
	 */
	public void setOrgprop(String _orgprop) {
		firePropertyChange("orgprop", this.orgprop, _orgprop);
		this.orgprop = _orgprop;
	}

	/**
	 * * 机构属性(0|1..n):0:一般机构 1:银行 2:证券 5:基金 *
	 */
	public String getOrgprop() {
		return this.orgprop;
	}

	/**
	 * * 机构级别 *
	 */
	public void setOrglevel(Integer _orglevel) {
		firePropertyChange("orglevel", this.orglevel, _orglevel);
		this.orglevel = _orglevel;
	}

	/**
	 * * 机构级别 *
	 */
	public Integer getOrglevel() {
		return this.orglevel;
	}

	/**
	 * * 上层机构ID *
	 */
	public void setParentorguuid(String _parentorguuid) {
		firePropertyChange("parentorguuid", this.parentorguuid,
				_parentorguuid);
		this.parentorguuid = _parentorguuid;
	}

	/**
	 * * 上层机构ID *
	 */
	public String getParentorguuid() {
		return this.parentorguuid;
	}

	/**
	 * * 机构状态 *
	 */
	public void setStatus(Integer _status) {
		firePropertyChange("status", this.status, _status);
		this.status = _status;
	}

	/**
	 * * 机构状态 *
	 */
	public Integer getStatus() {
		return this.status;
	}

	/**
	 * * 机构级别编码 *
	 */
	public void setOrglevelcode(String _orglevelcode) {
		firePropertyChange("orglevelcode", this.orglevelcode,
				_orglevelcode);
		this.orglevelcode = _orglevelcode;
	}

	/**
	 * * 机构级别编码 *
	 */
	public String getOrglevelcode() {
		return this.orglevelcode;
	}

	/**
	 * * 同级机构间的显示顺序 *
	 */
	public void setSequenceno(Integer _sequenceno) {
		firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
		this.sequenceno = _sequenceno;
	}

	/**
	 * * 同级机构间的显示顺序 *
	 */
	public Integer getSequenceno() {
		return this.sequenceno;
	}

	/**
	 * * 删除标志 *
	 */
	public void setDeltag(String _deltag) {
		firePropertyChange("deltag", this.deltag, _deltag);
		this.deltag = _deltag;
	}

	/**
	 * * 删除标志 *
	 */
	public String getDeltag() {
		return this.deltag;
	}

	/**
	 * 
	 * 获取岗位编码
	 * 
	 */
	public String getPersonuuid() {
		return personuuid;
	}

	/**
	 * 
	 * 设置岗位编码
	 * 
	 * 
	 * 
	 * @param _personuuid
	 */
	public void setPersonuuid(String _personuuid) {
		firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	public void setIsbelong(String _isbelong) {
		firePropertyChange("isbelong", this.isbelong, _isbelong);
		this.isbelong = _isbelong;
	}

	public String getIsbelong() {
		return this.isbelong;
	}

	/**
	 * * Overrides the abstract method to setup the fields used for searching
	 * against. *
	 * 
	 * 
	 * @throws DAOException
	 *             in case of error adding a search field
	 * 
	 */
	protected void setupFields() throws DAOException {

		// Seventeen properties are mapped, each to a column the query selects, but the SELECT
		// lists the two RO_SYSTEM columns first while they come last here.
		addField("orguuid", "RO_ORG.ORGUUID");

		addField("cnname", "RO_ORG.CNNAME");

		addField("orgcode", "RO_ORG.ORGCODE");

		addField("enname", "RO_ORG.ENNAME");

		addField("contact", "RO_ORG.CONTACT");

		addField("orggrade", "RO_ORG.ORGGRADE");

		addField("orgprop", "RO_ORG.ORGPROP");

		addField("orglevel", "RO_ORG.ORGLEVEL");

		addField("parentorguuid", "RO_ORG.PARENTORGUUID");

		addField("status", "RO_ORG.STATUS");

		addField("orglevelcode", "RO_ORG.ORGLEVELCODE");

		addField("sequenceno", "RO_ORG.SEQUENCENO");

		addField("deltag", "RO_ORG.DELTAG");

		addField("personuuid", "RO_ORGPERSON.PERSONUUID");

		addField("isbelong", "RO_ORGPERSON.ISBELONG");

		addField("sysname", "RO_SYSTEM.SYSNAME");

		addField("syslevelcode", "RO_SYSTEM.SYSLEVELCODE");

	}

	/**
	 * * Overrides the getSearchSQL to provide the SQL string to the base class
	 * so the search can be run. *
	 * 
	 * 
	 * @return a String containing a SQL statement that can be run
	 * 
	 */
	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		// DISTINCT only merges rows that match in all seventeen selected columns; one organisation
		// linked to two systems still gives two rows, which differ in SYSNAME.
		sql.append("SELECT distinct ");
		sql
				.append(
						" RO_SYSTEM.SYSNAME,RO_SYSTEM.SYSLEVELCODE,RO_ORG.ORGUUID,RO_ORG.CNNAME,RO_ORG.ORGCODE,RO_ORG.ENNAME,RO_ORG.CONTACT,")
				.append(
						"RO_ORG.ORGGRADE,RO_ORG.ORGPROP,RO_ORG.ORGLEVEL,RO_ORG.PARENTORGUUID,RO_ORG.STATUS,RO_ORG.ORGLEVELCODE,RO_ORG.SEQUENCENO,")
				.append(
						"RO_ORG.DELTAG, RO_ORGPERSON.PERSONUUID,RO_ORGPERSON.ISBELONG ");
		sql.append(" FROM ");

		sql.append(
				orgPersonTable+" RO_ORGPERSON "
						+ " left join " + orgTable + " RO_ORG "
						+ " on RO_ORGPERSON.ORGUUID=RO_ORG.ORGUUID ");
		// Left joins keep an organisation-person row even when its organisation has no linked
		// system; the RO_SYSTEM columns in that row are then null.
		sql.append(" left join RO_SYSORGSHORTCUT on RO_ORG.ORGUUID = RO_SYSORGSHORTCUT.ORGUUID ");
		sql.append(" left join RO_SYSTEM on RO_SYSTEM.SYSID = RO_SYSORGSHORTCUT.SYSID ");
		// The condition 1=1 is always true, so each optional filter below can start with AND
		// whether or not an earlier one was added.
		sql.append(" WHERE 1=1");

		// quotes are doubled so the values stay inside the SQL literals
		if (personuuid != null && !personuuid.equals("")) {
			sql.append(" AND RO_ORGPERSON.PERSONUUID='");
			sql.append(this.personuuid.replace("'", "''"));
			sql.append("' ");
		}

		// The same rule holds here: a null or empty deltag adds no condition on RO_ORG.DELTAG.
		if (deltag != null && !deltag.equals("")) {
			sql.append(" AND RO_ORG.DELTAG ='");
			sql.append(deltag.replace("'", "''"));
			sql.append("' ");
		}

		// The inherited _orderByFields text is appended as is, so it must already be a valid order
		// list for this query, such as RO_ORG.ORGCODE. When it is null, rows are ordered by
		// RO_ORG.CNNAME.
		if (this._orderByFields != null) {
			sql.append(" ORDER BY ");
			sql.append(this._orderByFields);
		} else {
			sql.append(" ORDER BY RO_ORG.CNNAME");
		}
		return sql.toString();

	}

	/**
	 * * 子系统名称 *
	 */
	public String getSysname() {
		return sysname;
	}

	/**
	 * This setter and setSyslevelcode store the value without calling firePropertyChange, unlike
	 * the other setters in this class.
	 */
	public void setSysname(String sysname) {
		this.sysname = sysname;
	}

	/**
	 * * 子系统级别编码 *
	 */
	public String getSyslevelcode() {
		return syslevelcode;
	}

	public void setSyslevelcode(String syslevelcode) {
		this.syslevelcode = syslevelcode;
	}
	
	/**
	 * The id must match \w* in full, that is, contain only letters, digits and underscores;
	 * otherwise IllegalArgumentException is thrown before either table name changes. For example,
	 * "2" gives ro_orgperson_2 and ro_org_2, and "" passes and gives ro_orgperson_ and ro_org_. A
	 * null id skips the check, and since StringBuffer appends null as the text null, it gives
	 * ro_orgperson_null.
	 */
	public void setVersion(String versionId){
		if (versionId != null && !versionId.matches("\\w*")) {
			throw new IllegalArgumentException("invalid version id: " + versionId);
		}
		orgPersonTable = new StringBuffer().append("ro_orgperson_").append(versionId).toString();
		orgTable = new StringBuffer().append("ro_org_").append(versionId).toString();
	}
}
