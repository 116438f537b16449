package com.bralalio.ro.framework.org.org.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * 
 * 
 * <b>RoOrghistoryDAO </b> Object for searching RO_ORGHISTORY table.
 * 
 */
public class RoOrghistoryDAO extends DAO {
	// Instance variables
	// ------------------------------------------------------------------
	/** 机构ID **/
	public String orguuid;

	/** 当前机构名称 **/
	public String curcnname;

	/** 操作标志 **/
	public Integer flag;

	/** 旧机构名称 **/
	public String oldcnname;

	/** 更新时间 **/
	public Timestamp updatetime;

	/** 操作者 **/
	public String operator;

	// Constructor
	// ---------------------------------------------------------------------
	/**
	 * Creates the DAO on the given connection.
	 */
	public RoOrghistoryDAO(Connection conn) {
		// Binds this DAO to the caller's connection; the caller keeps ownership of it.
		super(conn);
	}

	/**
	 * Default constructor. Call the super's constructor to assure the
	 * <CODE>fields</CODE> array is initialized.
	 */
	public RoOrghistoryDAO() {
	}

	/**
	 * * 机构ID *
	 */
	public void setOrguuid(String _orguuid) {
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
	 * * 当前机构名称 *
	 */
	public void setCurcnname(String _curcnname) {
		firePropertyChange("curcnname", this.curcnname, _curcnname);
		this.curcnname = _curcnname;
	}

	/**
	 * * 当前机构名称 *
	 */
	public String getCurcnname() {
		return this.curcnname;
	}

	/**
	 * * 操作标志 *
	 */
	public void setFlag(Integer _flag) {
		firePropertyChange("flag", this.flag, _flag);
		this.flag = _flag;
	}

	/**
	 * * 操作标志 *
	 */
	public Integer getFlag() {
		return this.flag;
	}

	/**
	 * * 旧机构名称 *
	 */
	public void setOldcnname(String _oldcnname) {
		firePropertyChange("oldcnname", this.oldcnname, _oldcnname);
		this.oldcnname = _oldcnname;
	}

	/**
	 * * 旧机构名称 *
	 */
	public String getOldcnname() {
		return this.oldcnname;
	}

	/**
	 * * 更新时间 *
	 */
	public void setUpdatetime(Timestamp _updatetime) {
		firePropertyChange("updatetime", this.updatetime, _updatetime);
		this.updatetime = _updatetime;
	}

	/**
	 * * 更新时间 *
	 */
	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	/**
	 * * 操作者 *
	 */
	public void setOperator(String _operator) {
		firePropertyChange("operator", this.operator, _operator);
		this.operator = _operator;
	}

	/**
	 * * 操作者 *
	 */
	public String getOperator() {
		return this.operator;
	}

	/**
	 * Adds fields to the <CODE>fields</CODE> array.
	 * 
	 * @throws DAOException
	 *             in case of error adding a search field
	 */
	protected void setupFields() throws DAOException {

		// Maps each history column without qualification against RO_ORGHISTORY.
		addField("orguuid", "ORGUUID");

		addField("curcnname", "CURCNNAME");

		// flag holds an operation code whose meanings are not defined in this class.
		addField("flag", "FLAG");

		addField("oldcnname", "OLDCNNAME");

		addField("updatetime", "UPDATETIME");

		addField("operator", "OPERATOR");

		// No addKey call is made, so unlike RoOrgDAO this table has no key column declared here;
		// one organisation may therefore have many history rows.
		setTableName("RO_ORGHISTORY");

	}
}
