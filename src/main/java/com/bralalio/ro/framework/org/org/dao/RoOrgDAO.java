/*
 * Maps the RO_ORG table: setupFields registers twenty-two property-to-column pairs, names the
 * table and declares ORGUUID as its key. The class supplies only this mapping and the bean
 * accessors and writes no SQL of its own. The fields are public, so code can also assign them
 * directly, which skips the firePropertyChange call that each setter makes before storing. One
 * constructor hands a Connection to DAO; the other takes no argument.
 */
package com.bralalio.ro.framework.org.org.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * 
 * 
 * <b>RoOrgDAO </b> Object for searching RO_ORG table.
 * 
 */
public class RoOrgDAO extends DAO {
	// Instance variables
	// ------------------------------------------------------------------
	/** 机构ID **/
	public String orguuid;

	/** 机构中文名称 **/
	public String cnname;

	/** 机构编码 **/
	public String orgcode;

	/** 机构英文名称 **/
	public String enname;

	/** 机构联系方式 **/
	public String contact;

	/** 机构等级 **/
	public String orggrade;

	/** 机构属性(0|1..n):0:一般机构 1:银行 2:证券 5:基金 **/
	public String orgprop;

	/** 机构级别 **/
	public Integer orglevel;

	/** 显示顺序号 **/
	public Integer serialindex;

	/** 机构说明 **/
	public String memo;

	/** 上层机构ID **/
	public String parentorguuid;

	/** 机构状态 **/
	public Integer status;

	/** 机构级别编码 **/
	public String orglevelcode;

	/** 同级机构间的显示顺序 **/
	public Integer sequenceno;

	/** 删除标志 **/
	public String deltag;

	/** 创建者 **/
	public String createuser;

	/** 创建时间 **/
	public Timestamp createtime;

	/** 最后一次更新者 **/
	public String updateuser;

	/** 最后一次更新时间 **/
	public Timestamp updatetime;

	/** 扩充字段1 **/
	public String extend1;

	/** 扩充字段2 **/
	public String extend2;

	/** 扩充字段3 **/
	public String extend3;

	// Constructor
	// ---------------------------------------------------------------------
	/**
	 * Creates the DAO on the given connection.
	 */
	public RoOrgDAO(Connection conn) {
		// The connection goes straight to the DAO constructor; this class keeps no reference to it
		// in a field of its own.
		super(conn);
	}

	/**
	 * Default constructor. Call the super's constructor to assure the
	 * <CODE>fields</CODE> array is initialized.
	 */
	public RoOrgDAO() {
	}

	/**
	 * * 机构ID *
	 */
	public void setOrguuid(String _orguuid) {
		// The old value is read from the field, so the event has to be fired before the
		// assignment; every setter in this class keeps the same order.
		firePropertyChange("orguuid", this.orguuid, _orguuid);
		this.orguuid = _orguuid;
	}

	/**
	 * * 机构ID *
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

	/**
	 * * 机构编码 *
	 */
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
	 * * 显示顺序号 *
	 */
	public void setSerialindex(Integer _serialindex) {
		// serialindex and sequenceno are separate Integer columns, SERIALINDEX and SEQUENCENO;
		// setting one leaves the other as it was.
		firePropertyChange("serialindex", this.serialindex, _serialindex);
		this.serialindex = _serialindex;
	}

	/**
	 * * 显示顺序号 *
	 */
	public Integer getSerialindex() {
		return this.serialindex;
	}

	/**
	 * * 机构说明 *
	 */
	public void setMemo(String _memo) {
		firePropertyChange("memo", this.memo, _memo);
		this.memo = _memo;
	}

	/**
	 * * 机构说明 *
	 */
	public String getMemo() {
		return this.memo;
	}

	/**
	 * * 上层机构ID *
	 */
	public void setParentorguuid(String _parentorguuid) {
		firePropertyChange("parentorguuid", this.parentorguuid, _parentorguuid);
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
		firePropertyChange("orglevelcode", this.orglevelcode, _orglevelcode);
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
	 * * 创建者 *
	 */
	public void setCreateuser(String _createuser) {
		firePropertyChange("createuser", this.createuser, _createuser);
		this.createuser = _createuser;
	}

	/**
	 * * 创建者 *
	 */
	public String getCreateuser() {
		return this.createuser;
	}

	/**
	 * * 创建时间 *
	 */
	public void setCreatetime(Timestamp _createtime) {
		// createtime and updatetime are java.sql.Timestamp values that the caller sets; no setter
		// here fills them in on its own.
		firePropertyChange("createtime", this.createtime, _createtime);
		this.createtime = _createtime;
	}

	/**
	 * * 创建时间 *
	 */
	public Timestamp getCreatetime() {
		return this.createtime;
	}

	/**
	 * * 最后一次更新者 *
	 */
	public void setUpdateuser(String _updateuser) {
		firePropertyChange("updateuser", this.updateuser, _updateuser);
		this.updateuser = _updateuser;
	}

	/**
	 * * 最后一次更新者 *
	 */
	public String getUpdateuser() {
		return this.updateuser;
	}

	/**
	 * * 最后一次更新时间 *
	 */
	public void setUpdatetime(Timestamp _updatetime) {
		firePropertyChange("updatetime", this.updatetime, _updatetime);
		this.updatetime = _updatetime;
	}

	/**
	 * * 最后一次更新时间 *
	 */
	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	/**
	 * * 扩充字段1 *
	 */
	public void setExtend1(String _extend1) {
		// The three extend fields map to plain String columns, EXTEND1 to EXTEND3, and this class
		// gives them no meaning beyond that.
		firePropertyChange("extend1", this.extend1, _extend1);
		this.extend1 = _extend1;
	}

	/**
	 * * 扩充字段1 *
	 */
	public String getExtend1() {
		return this.extend1;
	}

	/**
	 * * 扩充字段2 *
	 */
	public void setExtend2(String _extend2) {
		firePropertyChange("extend2", this.extend2, _extend2);
		this.extend2 = _extend2;
	}

	/**
	 * * 扩充字段2 *
	 */
	public String getExtend2() {
		return this.extend2;
	}

	/**
	 * * 扩充字段3 *
	 */
	public void setExtend3(String _extend3) {
		firePropertyChange("extend3", this.extend3, _extend3);
		this.extend3 = _extend3;
	}

	/**
	 * * 扩充字段3 *
	 */
	public String getExtend3() {
		return this.extend3;
	}

	/**
	 * Adds fields to the <CODE>fields</CODE> array.
	 * 
	 * @throws DAOException
	 *             in case of error adding a search field
	 */
	protected void setupFields() throws DAOException {

		// The column names are unqualified because all of them belong to the single table named by
		// setTableName below; the joined search classes in this package prefix each column
		// instead.
		addField("orguuid", "ORGUUID");

		addField("cnname", "CNNAME");

		addField("orgcode", "ORGCODE");

		addField("enname", "ENNAME");

		addField("contact", "CONTACT");

		addField("orggrade", "ORGGRADE");

		addField("orgprop", "ORGPROP");

		addField("orglevel", "ORGLEVEL");

		addField("serialindex", "SERIALINDEX");

		addField("memo", "MEMO");

		addField("parentorguuid", "PARENTORGUUID");

		addField("status", "STATUS");

		addField("orglevelcode", "ORGLEVELCODE");

		addField("sequenceno", "SEQUENCENO");

		addField("deltag", "DELTAG");

		addField("createuser", "CREATEUSER");

		addField("createtime", "CREATETIME");

		addField("updateuser", "UPDATEUSER");

		addField("updatetime", "UPDATETIME");

		addField("extend1", "EXTEND1");

		addField("extend2", "EXTEND2");

		addField("extend3", "EXTEND3");

		// The table name is plain RO_ORG with no version suffix, unlike the ro_org_ tables that
		// OrgpersonSearchDAO can query through setVersion.
		setTableName("RO_ORG");

		// The key is given by its column name, ORGUUID, not by the property name orguuid used in
		// addField.
		addKey("ORGUUID");

	}
}
