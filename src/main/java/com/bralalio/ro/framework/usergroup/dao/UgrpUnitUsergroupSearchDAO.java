/*
 * Builds the search query for user groups and their unit links, and holds the search criteria as
 * bean properties. The criteria setters fire a property-change event before storing the value, and
 * setupFields maps each property to a column qualified by one of two fixed table aliases. The
 * physical table names come from setTable_RO_UGRP_UNIT and setTable_RO_USERGROUP and should be set
 * before getSearchSQL runs, because both branches paste them into the FROM clause. getSearchSQL
 * picks one of two query shapes from createdtype and grpfrom: the first uses fromId1 and fromId2,
 * the second the optional filters.
 */
package com.bralalio.ro.framework.usergroup.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.sql.Timestamp;

public class UgrpUnitUsergroupSearchDAO extends SearchDAO {
	//from表
	private String fromType;

	private String fromId;

	private Integer grpid;

	private Integer sysid;

	private String grpcode;

	private String grpname;

	private String grpstate;

	private String createdtype;

	private String grpfrom;

	private String grpdesc;

	private Timestamp createtime;

	private String createuser;

	private Timestamp updatetime;

	private String updateuser;
	
	/**
	 * Physical table names pasted into the FROM clause as they are. The aliases RO_UGRP_UNIT and
	 * RO_USERGROUP stay fixed, so the columns in setupFields and in the SELECT list resolve
	 * whichever tables are named here.
	 */
	private String table_RO_UGRP_UNIT ;
	private String table_RO_USERGROUP ;
	
	/**
	 * Used only by the two-match branch of getSearchSQL. fromId1 must match a link row of
	 * FROM_TYPE 1 and fromId2 a link row of FROM_TYPE 2. Their setters fire no property-change
	 * event.
	 */
	private String fromId1;
	
	private String fromId2;
	

	
	/**
	 * Each criteria setter passes the previous value and the new one to firePropertyChange before
	 * assigning the field.
	 */
	public void setFromType(String _fromType) {
		this.firePropertyChange("fromType", this.fromType, _fromType);
		this.fromType = _fromType;
	}

	public String getFromType() {
		return this.fromType;
	}

	public void setFromId(String _fromId) {
		this.firePropertyChange("fromId", this.fromId, _fromId);
		this.fromId = _fromId;
	}

	public String getFromId() {
		return this.fromId;
	}

	
	public void setGrpid(Integer _grpid) {
		this.firePropertyChange("grpid", this.grpid, _grpid);
		this.grpid = _grpid;
	}

	public Integer getGrpid() {
		return this.grpid;
	}

	public void setSysid(Integer _sysid) {
		this.firePropertyChange("sysid", this.sysid, _sysid);
		this.sysid = _sysid;
	}

	public Integer getSysid() {
		return this.sysid;
	}

	public void setGrpcode(String _grpcode) {
		this.firePropertyChange("grpcode", this.grpcode, _grpcode);
		this.grpcode = _grpcode;
	}

	public String getGrpcode() {
		return this.grpcode;
	}

	public void setGrpname(String _grpname) {
		this.firePropertyChange("grpname", this.grpname, _grpname);
		this.grpname = _grpname;
	}

	public String getGrpname() {
		return this.grpname;
	}

	public void setGrpstate(String _grpstate) {
		this.firePropertyChange("grpstate", this.grpstate, _grpstate);
		this.grpstate = _grpstate;
	}

	public String getGrpstate() {
		return this.grpstate;
	}

	public void setCreatedtype(String _createdtype) {
		this.firePropertyChange("createdtype", this.createdtype, _createdtype);
		this.createdtype = _createdtype;
	}

	public String getCreatedtype() {
		return this.createdtype;
	}

	public void setGrpfrom(String _grpfrom) {
		this.firePropertyChange("grpfrom", this.grpfrom, _grpfrom);
		this.grpfrom = _grpfrom;
	}

	public String getGrpfrom() {
		return this.grpfrom;
	}

	public void setGrpdesc(String _grpdesc) {
		this.firePropertyChange("grpdesc", this.grpdesc, _grpdesc);
		this.grpdesc = _grpdesc;
	}

	public String getGrpdesc() {
		return this.grpdesc;
	}

	public void setCreatetime(Timestamp _createtime) {
		this.firePropertyChange("createtime", this.createtime, _createtime);
		this.createtime = _createtime;
	}

	public Timestamp getCreatetime() {
		return this.createtime;
	}

	public void setCreateuser(String _createuser) {
		this.firePropertyChange("createuser", this.createuser, _createuser);
		this.createuser = _createuser;
	}

	public String getCreateuser() {
		return this.createuser;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		this.firePropertyChange("updatetime", this.updatetime, _updatetime);
		this.updatetime = _updatetime;
	}

	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	public void setUpdateuser(String _updateuser) {
		this.firePropertyChange("updateuser", this.updateuser, _updateuser);
		this.updateuser = _updateuser;
	}

	public String getUpdateuser() {
		return this.updateuser;
	}

	public String getTable_RO_UGRP_UNIT() {
		return table_RO_UGRP_UNIT;
	}

	public void setTable_RO_UGRP_UNIT(String table_RO_UGRP_UNIT) {
		this.table_RO_UGRP_UNIT = table_RO_UGRP_UNIT;
	}

	public String getTable_RO_USERGROUP() {
		return table_RO_USERGROUP;
	}

	public void setTable_RO_USERGROUP(String table_RO_USERGROUP) {
		this.table_RO_USERGROUP = table_RO_USERGROUP;
	}

	/**
	 * fromType and fromId map to link-table columns and the rest to group-table columns, all
	 * through the aliases that getSearchSQL declares.
	 */
	protected void setupFields() throws DAOException {
		addField("fromType", "RO_UGRP_UNIT.FROM_TYPE");
		addField("fromId", "RO_UGRP_UNIT.FROM_ID");
		
		addField("grpid", "RO_USERGROUP.GRPID");

		addField("sysid", "RO_USERGROUP.SYSID");

		addField("grpcode", "RO_USERGROUP.GRPCODE");

		addField("grpname", "RO_USERGROUP.GRPNAME");

		addField("grpstate", "RO_USERGROUP.GRPSTATE");

		addField("createdtype", "RO_USERGROUP.CREATEDTYPE");

		addField("grpfrom", "RO_USERGROUP.GRPFROM");

		addField("grpdesc", "RO_USERGROUP.GRPDESC");

		addField("createtime", "RO_USERGROUP.CREATETIME");

		addField("createuser", "RO_USERGROUP.CREATEUSER");

		addField("updatetime", "RO_USERGROUP.UPDATETIME");

		addField("updateuser", "RO_USERGROUP.UPDATEUSER");
	}

	// doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSql(String value) {
		// String.valueOf turns a null argument into the text null, so an unset value is compared
		// against that word instead of throwing.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Builds the SQL anew on each call from the current field values.
	 */
	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		// The two-match branch runs only when createdtype is exactly 0 and grpfrom is exactly 4.
		// For example, createdtype 0 with grpfrom 3 takes the filter branch below.
		if ("0".equals(createdtype)&& "4".equals(grpfrom)) {
			sql.append("SELECT DISTINCT ");
			sql.append("RO_USERGROUP.GRPID,RO_USERGROUP.SYSID,RO_USERGROUP.GRPCODE,RO_USERGROUP.GRPNAME,RO_USERGROUP.GRPSTATE,RO_USERGROUP.CREATEDTYPE,RO_USERGROUP.GRPFROM,RO_USERGROUP.GRPDESC,RO_USERGROUP.CREATETIME,RO_USERGROUP.CREATEUSER,RO_USERGROUP.UPDATETIME,RO_USERGROUP.UPDATEUSER ");
			sql.append(" FROM ");
			// Only the group table is in the outer FROM. The link table is reached through the
			// EXISTS subquery alone, so each group appears at most once.
			sql.append(new StringBuffer().append(this.table_RO_USERGROUP).append("  ").append("RO_USERGROUP")
					.append(" ").toString());
			// The link table is joined twice, as T1 and T2. A group matches only if it has both
			// links: for example, a group linked to unit A with type 1 and to unit B with type 2
			// matches when fromId1 is A and fromId2 is B.
			sql.append("WHERE EXISTS (SELECT * FROM ");
			sql.append(this.table_RO_UGRP_UNIT);
			sql.append("  T1, ");
			sql.append(this.table_RO_UGRP_UNIT);
			sql.append("  T2 ");
			sql.append("WHERE RO_USERGROUP.CREATEDTYPE='");
			// The 0, 1 and 2 are literals, so the fromType and fromId properties play no part in
			// this branch, and grpfrom only chooses the branch.
			sql.append("0");
			sql.append("' AND RO_USERGROUP.GRPID=T1.GRPID AND RO_USERGROUP.GRPID=T2.GRPID AND T1.FROM_TYPE='");
			sql.append("1");
			sql.append("' AND T2.FROM_TYPE='");
			sql.append("2");
			sql.append("' AND T1.FROM_ID='");	
			sql.append(escapeSql(this.fromId1));
			sql.append("' AND T2.FROM_ID='");	
			sql.append(escapeSql(this.fromId2));
			sql.append("')");
		} else {
			sql.append("SELECT DISTINCT ");
			sql.append("RO_USERGROUP.GRPID,RO_USERGROUP.SYSID,RO_USERGROUP.GRPCODE,RO_USERGROUP.GRPNAME,RO_USERGROUP.GRPSTATE,RO_USERGROUP.CREATEDTYPE,RO_USERGROUP.GRPFROM,RO_USERGROUP.GRPDESC,RO_USERGROUP.CREATETIME,RO_USERGROUP.CREATEUSER,RO_USERGROUP.UPDATETIME,RO_USERGROUP.UPDATEUSER ");
			sql.append(" FROM ");
			// Joins the link table and the group table on GRPID. A group with several link rows
			// would show once per row, and the DISTINCT above collapses those repeats.
			sql.append(new StringBuffer().append(this.table_RO_UGRP_UNIT).append("  ").append("RO_UGRP_UNIT")
					.append(",").append(this.table_RO_USERGROUP).append("  ").append("RO_USERGROUP").append(" ")
					.toString());
			sql.append(" WHERE ");
			sql.append("RO_UGRP_UNIT.GRPID=RO_USERGROUP.GRPID ");
			// Each filter is added only when its property is non-null. With all four null, the
			// query returns every group that has at least one link row.
			if (this.createdtype != null) {
				sql.append(" AND RO_USERGROUP.CREATEDTYPE='");
				sql.append(escapeSql(this.createdtype));
				sql.append("' ");
			}
			if (this.grpfrom != null) {
				sql.append(" AND  RO_USERGROUP.GRPFROM='");
				sql.append(escapeSql(this.grpfrom));
				sql.append("' ");
			}
			// fromType and fromId narrow the link rows. A group matches if any one of its link
			// rows passes both filters.
			if (fromType != null) {
				sql.append(" AND RO_UGRP_UNIT.FROM_TYPE='");
				sql.append(escapeSql(fromType));
				sql.append("' ");
				}
			if (this.fromId != null) {
				sql.append(" AND RO_UGRP_UNIT.FROM_ID='");
				sql.append(escapeSql(this.fromId));
				sql.append("' ");
			}
		}
		return sql.toString();
	}

	public String getFromId1() {
		return fromId1;
	}

	public void setFromId1(String fromId1) {
		this.fromId1 = fromId1;
	}

	public String getFromId2() {
		return fromId2;
	}

	public void setFromId2(String fromId2) {
		this.fromId2 = fromId2;
	}

	
}
