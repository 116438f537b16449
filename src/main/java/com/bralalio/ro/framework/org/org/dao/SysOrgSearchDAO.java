/*
 * Searches organisations linked to a system by joining RO_ORG with RO_SYSORG on ORGUUID. The
 * setters hold the search values and report each change through firePropertyChange before storing
 * it. setupFields maps every property to a table-qualified column. getSearchSQL builds the query
 * text, adding a filter only for the sysid and parentorguuid values that are set, and always
 * limiting rows to normal, non-deleted organisations.
 */
package com.bralalio.ro.framework.org.org.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;

public class SysOrgSearchDAO extends SearchDAO {
	/**
	 * 组织名称
	 */
	private String cnname;
	/**
	 * 英文名称
	 */
	private String enname;
	/**
	 * 序号
	 */
	private Integer serialindex;
	/**
	 * 上级组织ID
	 */
	private String parentorguuid;
	/**
	 * 状态
	 */
	private Integer status;
	/**
	 * 层次码
	 */
	private String orglevelcode;
	/**
	 * 顺序号
	 */
	private Integer sequenceno;

	/**
	 * 删除标识
	 */
	private String deltag;
	/**
	 * 组织ID
	 */
	private String orguuid;
	/**
	 * 系统ID
	 */
	private Integer sysid;

	public void setCnname(String _cnname) {
		firePropertyChange("cnname", cnname, _cnname);
		cnname = _cnname;
	}

	public String getCnname() {
		return cnname;
	}

	public void setEnname(String _enname) {
		firePropertyChange("enname", enname, _enname);
		enname = _enname;
	}

	public String getEnname() {
		return enname;
	}

	public void setSerialindex(Integer _serialindex) {
		firePropertyChange("serialindex", serialindex, _serialindex);
		serialindex = _serialindex;
	}

	public Integer getSerialindex() {
		return serialindex;
	}

	public void setParentorguuid(String _parentorguuid) {
		firePropertyChange("parentorguuid", parentorguuid, _parentorguuid);
		parentorguuid = _parentorguuid;
	}

	public String getParentorguuid() {
		return parentorguuid;
	}

	public void setStatus(Integer _status) {
		firePropertyChange("status", status, _status);
		status = _status;
	}

	public Integer getStatus() {
		return status;
	}

	public void setOrglevelcode(String _orglevelcode) {
		firePropertyChange("orglevelcode", orglevelcode, _orglevelcode);
		orglevelcode = _orglevelcode;
	}

	public String getOrglevelcode() {
		return orglevelcode;
	}

	public void setSequenceno(Integer _sequenceno) {
		firePropertyChange("sequenceno", sequenceno, _sequenceno);
		sequenceno = _sequenceno;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	public void setDeltag(String _deltag) {
		firePropertyChange("deltag", deltag, _deltag);
		deltag = _deltag;
	}

	public String getDeltag() {
		return deltag;
	}

	public void setOrguuid(String _orguuid) {
		firePropertyChange("orguuid", orguuid, _orguuid);
		orguuid = _orguuid;
	}

	public String getOrguuid() {
		return orguuid;
	}

	public void setSysid(Integer _sysid) {
		firePropertyChange("sysid", sysid, _sysid);
		sysid = _sysid;
	}

	public Integer getSysid() {
		return sysid;
	}

	/**
	 * The pairs are listed in the same order as the columns in the SELECT list of getSearchSQL,
	 * with RO_ORG columns first and the two RO_SYSORG columns last.
	 */
	protected void setupFields() throws DAOException {
		addField("cnname", "RO_ORG.CNNAME");
		addField("enname", "RO_ORG.ENNAME");
		addField("serialindex", "RO_ORG.SERIALINDEX");
		addField("parentorguuid", "RO_ORG.PARENTORGUUID");
		addField("status", "RO_ORG.STATUS");
		addField("orglevelcode", "RO_ORG.ORGLEVELCODE");
		addField("sequenceno", "RO_ORG.SEQUENCENO");
		addField("deltag", "RO_ORG.DELTAG");
		addField("orguuid", "RO_SYSORG.ORGUUID");
		addField("sysid", "RO_SYSORG.SYSID");
	}

	/**
	 * Every row must have a matching RO_SYSORG record, so organisations not linked to any system
	 * never appear.
	 */
	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append(
				"RO_ORG.CNNAME,RO_ORG.ENNAME,RO_ORG.SERIALINDEX,RO_ORG.PARENTORGUUID,RO_ORG.STATUS,RO_ORG.ORGLEVELCODE,RO_ORG.SEQUENCENO,RO_ORG.DELTAG,RO_SYSORG.ORGUUID,RO_SYSORG.SYSID ")
				.append(" FROM ").append("RO_ORG,RO_SYSORG ").append(" WHERE ")
				.append("RO_SYSORG.ORGUUID=RO_ORG.ORGUUID ");
		// With sysid null, rows for every system are returned, so one organisation can appear once
		// per linked system.
		if (sysid != null) {
			sql.append(" AND RO_SYSORG.SYSID=").append(sysid);
		}
		// These two conditions are always added: the status must equal
		// OrgConstant.ORG_STATUS_NORMAL and DELTAG must be the text 0.
		sql.append(" AND RO_ORG.STATUS = ").append(OrgConstant.ORG_STATUS_NORMAL);
		sql.append(" AND RO_ORG.DELTAG = '").append("0").append("'");
		// A null and an empty parentorguuid are treated alike and add no parent filter. Otherwise
		// each quote is doubled, so a'b becomes 'a''b'.
		if (parentorguuid != null && !parentorguuid.equals("")) {
			// 单引号转义，防止SQL注入
			sql.append(" AND RO_ORG.PARENTORGUUID = '").append(parentorguuid.replace("'", "''"))
					.append("'");
		}
		return sql.toString();
	}
}
