/*
 * Builds the SQL that lists organisations linked to a usergroup unit table, returning each
 * organisation's columns along with the unit's GRPID, FROM_TYPE and FROM_ID. setupFields pairs
 * each bean property with a column, and getSearchSQL joins RO_ORG to the table named by tableName.
 * Only organisations with STATUS 0 and DELTAG '0' are kept. The grpid and fromType values add
 * equality filters when set, so they and tableName must be assigned before getSearchSQL runs.
 * Every setter except setTableName reports the change through firePropertyChange before storing
 * it.
 */
package com.bralalio.ro.framework.usergroup.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class UsergroupOrgSearchDAO extends SearchDAO
{
	private String orguuid;
	private String cnname;
	private String orgcode;
	private String enname;
	private String contact;
	private String orggrade;
	private String orgprop;
	private Integer orglevel;
	private Integer serialindex;
	private String memo;
	private String parentorguuid;
	private Integer status;
	private String orglevelcode;
	private Integer sequenceno;
	private String deltag;
	private Integer grpid;
	private String fromType;
	private String fromId;
	/**
	 * Name of the table that getSearchSQL joins under the alias RO_UGRP_UNIT; it is written into
	 * the FROM clause as given.
	 */
	private String tableName;

	public String getTableName()
	{
		return this.tableName;
	}

	public void setTableName(String tableName)
	{
		// Stores the name without calling firePropertyChange, unlike every other setter in this
		// class.
		this.tableName = tableName;
	}

	public void setOrguuid(String _orguuid)
	{
		this.firePropertyChange("orguuid", this.orguuid, _orguuid);
		this.orguuid = _orguuid;
	}

	public String getOrguuid()
	{
		return this.orguuid;
	}

	public void setCnname(String _cnname)
	{
		this.firePropertyChange("cnname", this.cnname, _cnname);
		this.cnname = _cnname;
	}

	public String getCnname()
	{
		return this.cnname;
	}

	public void setOrgcode(String _orgcode)
	{
		this.firePropertyChange("orgcode", this.orgcode, _orgcode);
		this.orgcode = _orgcode;
	}

	public String getOrgcode()
	{
		return this.orgcode;
	}

	public void setEnname(String _enname)
	{
		this.firePropertyChange("enname", this.enname, _enname);
		this.enname = _enname;
	}

	public String getEnname()
	{
		return this.enname;
	}

	public void setContact(String _contact)
	{
		this.firePropertyChange("contact", this.contact, _contact);
		this.contact = _contact;
	}

	public String getContact()
	{
		return this.contact;
	}

	public void setOrggrade(String _orggrade)
	{
		this.firePropertyChange("orggrade", this.orggrade, _orggrade);
		this.orggrade = _orggrade;
	}

	public String getOrggrade()
	{
		return this.orggrade;
	}

	public void setOrgprop(String _orgprop)
	{
		this.firePropertyChange("orgprop", this.orgprop, _orgprop);
		this.orgprop = _orgprop;
	}

	public String getOrgprop()
	{
		return this.orgprop;
	}

	public void setOrglevel(Integer _orglevel)
	{
		this.firePropertyChange("orglevel", this.orglevel, _orglevel);
		this.orglevel = _orglevel;
	}

	public Integer getOrglevel()
	{
		return this.orglevel;
	}

	public void setSerialindex(Integer _serialindex)
	{
		this.firePropertyChange("serialindex", this.serialindex, _serialindex);
		this.serialindex = _serialindex;
	}

	public Integer getSerialindex()
	{
		return this.serialindex;
	}

	public void setMemo(String _memo)
	{
		this.firePropertyChange("memo", this.memo, _memo);
		this.memo = _memo;
	}

	public String getMemo()
	{
		return this.memo;
	}

	public void setParentorguuid(String _parentorguuid)
	{
		this.firePropertyChange("parentorguuid", this.parentorguuid, _parentorguuid);
		this.parentorguuid = _parentorguuid;
	}

	public String getParentorguuid()
	{
		return this.parentorguuid;
	}

	public void setStatus(Integer _status)
	{
		this.firePropertyChange("status", this.status, _status);
		this.status = _status;
	}

	public Integer getStatus()
	{
		return this.status;
	}

	public void setOrglevelcode(String _orglevelcode)
	{
		this.firePropertyChange("orglevelcode", this.orglevelcode, _orglevelcode);
		this.orglevelcode = _orglevelcode;
	}

	public String getOrglevelcode()
	{
		return this.orglevelcode;
	}

	public void setSequenceno(Integer _sequenceno)
	{
		this.firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
		this.sequenceno = _sequenceno;
	}

	public Integer getSequenceno()
	{
		return this.sequenceno;
	}

	public void setDeltag(String _deltag)
	{
		this.firePropertyChange("deltag", this.deltag, _deltag);
		this.deltag = _deltag;
	}

	public String getDeltag()
	{
		return this.deltag;
	}

	public void setGrpid(Integer _grpid)
	{
		this.firePropertyChange("grpid", this.grpid, _grpid);
		this.grpid = _grpid;
	}

	public Integer getGrpid()
	{
		return this.grpid;
	}

	public void setFromType(String _fromType)
	{
		this.firePropertyChange("fromType", this.fromType, _fromType);
		this.fromType = _fromType;
	}

	public String getFromType()
	{
		return this.fromType;
	}

	public void setFromId(String _fromId)
	{
		this.firePropertyChange("fromId", this.fromId, _fromId);
		this.fromId = _fromId;
	}

	public String getFromId()
	{
		return this.fromId;
	}


	protected void setupFields()
		throws DAOException
	{
		// Organisation properties map to RO_ORG columns and the last three map to the alias
		// RO_UGRP_UNIT. These are the same 18 columns, in the same order, that getSearchSQL
		// selects.
		addField("orguuid", "RO_ORG.ORGUUID");
		addField("cnname", "RO_ORG.CNNAME");
		addField("orgcode", "RO_ORG.ORGCODE");
		addField("enname", "RO_ORG.ENNAME");
		addField("contact", "RO_ORG.CONTACT");
		addField("orggrade", "RO_ORG.ORGGRADE");
		addField("orgprop", "RO_ORG.ORGPROP");
		addField("orglevel", "RO_ORG.ORGLEVEL");
		addField("serialindex", "RO_ORG.SERIALINDEX");
		addField("memo", "RO_ORG.MEMO");
		addField("parentorguuid", "RO_ORG.PARENTORGUUID");
		addField("status", "RO_ORG.STATUS");
		addField("orglevelcode", "RO_ORG.ORGLEVELCODE");
		addField("sequenceno", "RO_ORG.SEQUENCENO");
		addField("deltag", "RO_ORG.DELTAG");
		addField("grpid", "RO_UGRP_UNIT.GRPID");
		addField("fromType", "RO_UGRP_UNIT.FROM_TYPE");
		addField("fromId", "RO_UGRP_UNIT.FROM_ID");
	}

	protected String getSearchSQL()
	{
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append("RO_ORG.ORGUUID,RO_ORG.CNNAME,RO_ORG.ORGCODE,RO_ORG.ENNAME,RO_ORG.CONTACT,RO_ORG.ORGGRADE,RO_ORG.ORGPROP,RO_ORG.ORGLEVEL,RO_ORG.SERIALINDEX,RO_ORG.MEMO,RO_ORG.PARENTORGUUID,RO_ORG.STATUS,RO_ORG.ORGLEVELCODE,RO_ORG.SEQUENCENO,RO_ORG.DELTAG,RO_UGRP_UNIT.GRPID,RO_UGRP_UNIT.FROM_TYPE,RO_UGRP_UNIT.FROM_ID ");

		sql.append(" FROM ");
		// Whatever table is passed, it is aliased RO_UGRP_UNIT, so the SELECT list and WHERE
		// clause can name that alias unchanged. For example, tableName T gives FROM RO_ORG,T
		// RO_UGRP_UNIT.
		sql.append("RO_ORG," + this.tableName + " RO_UGRP_UNIT  ");

		// The comma join plus this equality acts as an inner join: one row for each unit row whose
		// FROM_ID equals an organisation's ORGUUID. An organisation referenced by two unit rows
		// therefore appears twice.
		sql.append(" WHERE RO_ORG.ORGUUID = RO_UGRP_UNIT.FROM_ID ");
		// STATUS is compared as a number and DELTAG as a quoted string, and both tests always
		// apply to every search.
		sql.append(" AND RO_ORG.STATUS = 0 ");
		sql.append(" AND RO_ORG.DELTAG = '0' ");

		// grpid is written as a bare number, e.g. 5 gives AND RO_UGRP_UNIT.GRPID = 5. When grpid
		// is null, no group filter is added and units of every group match.
		if (this.grpid != null)
		{
			sql.append(" AND RO_UGRP_UNIT.GRPID = " + this.grpid);
		}

		// Both null and the empty string skip the filter. For example, a fromType of ab adds AND
		// RO_UGRP_UNIT.FROM_TYPE = 'ab'.
		if ((this.fromType != null) && (!this.fromType.equals("")))
		{
			// quotes are doubled so the value stays inside the SQL literal
			sql.append(" AND RO_UGRP_UNIT.FROM_TYPE = '" + this.fromType.replaceAll("'", "''")+"'");
		}

		// _orderByFields is inherited from SearchDAO and appended as held; when it is null, no
		// ORDER BY clause is written.
		if (this._orderByFields != null)
		{
			sql.append(" ORDER BY ");
			sql.append(this._orderByFields);
		}

		return sql.toString();
	}
}
