/*
 * Bean for one row of the group-unit table, holding a group id, a system id and a source given as
 * a type code plus an id. Setters fire changes under the names that setupFields maps to columns.
 */
package com.bralalio.ro.framework.usergroup.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
* RO_UGRP_UNIT object 
* <br><b>Table: </b>RO_UGRP_UNIT
*/
public class UgrpUnitDAO extends DAO {
	private Integer grpid;
	/**
	 * Held as a String code and stored as given, with no check here against any set of values.
	 */
	private String fromType;
	private String fromId;
	private Integer sysid;
	/**
	 * 构造函数
	 */
	public UgrpUnitDAO(Connection conn) {
		super(conn);
	}
	/**
	 * 构造函数
	 */
	public UgrpUnitDAO() {
	}
	

	/**
	 * 设置grpid
	 */
	public void setGrpid(Integer _grpid) {
		this.firePropertyChange("grpid", this.grpid, _grpid);
		this.grpid = _grpid;
	}
	/**
	 * 返回grpid
	 */
	public Integer getGrpid() {
		return grpid;
	}
	/**
	 * 设置fromType
	 */
	public void setFromType(String _fromType) {
		this.firePropertyChange("fromType", this.fromType, _fromType);
		this.fromType = _fromType;
	}
	/**
	 * 返回fromType
	 */
	public String getFromType() {
		return fromType;
	}
	/**
	 * 设置fromId
	 */
	public void setFromId(String _fromId) {
		this.firePropertyChange("fromId", this.fromId, _fromId);
		this.fromId = _fromId;
	}
	/**
	 * 返回fromId
	 */
	public String getFromId() {
		return fromId;
	}
	/**
	 * 设置sysid
	 */
	public void setSysid(Integer _sysid) {
		this.firePropertyChange("sysid", this.sysid, _sysid);
		this.sysid = _sysid;
	}
	/**
	 * 返回sysid
	 */
	public Integer getSysid() {
		return sysid;
	}
	


	/**
	 * 处理字段
	 */
	protected void setupFields() throws DAOException {
		this.addField("grpid", "GRPID");
		// Camel-case property names map to underscore column names here, so fromType and fromId
		// must keep these exact spellings in their setters too.
		this.addField("fromType", "FROM_TYPE");
		this.addField("fromId", "FROM_ID");
		this.addField("sysid", "SYSID");
	}

}
