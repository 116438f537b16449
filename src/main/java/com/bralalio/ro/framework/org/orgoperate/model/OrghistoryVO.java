/*
 * Holds one organisation history record: which organisation changed, the old and new names, a
 * change flag, when and by whom. OrgOperateHandler sets the flag to select rows by change kind and
 * reads result lists of this type. toJson renders a single-quoted map with nulls as empty strings;
 * toString gives one line per field.
 */
package com.bralalio.ro.framework.org.orgoperate.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class OrghistoryVO extends ValueObject {

	private String orguuid; // 组织机构uuid

	private String curcnname; // 修改后的名称

	/**
	 * An Integer, so null means unset and is left out of query criteria; the handler compares it
	 * with the ORG_UPDATE constants.
	 */
	private Integer flag; // 变更标记

	private String oldcnname; // 修改前的名称

	private Timestamp updatetime; // 修改时间

	private String operator; // 修改人

	/**
	 * Unlike the other fields, it has no column-style getter comment and is left out of toString.
	 */
	private String orgname; // 机构名称
	
	/**
	 * get ORGUUID
	 */
	public String getOrguuid() {
		return orguuid;
	}

	/**
	 * set ORGUUID
	 */
	public void setOrguuid(String _orguuid) {
		orguuid = _orguuid;
	}

	/**
	 * get CURCNNAME
	 */
	public String getCurcnname() {
		return curcnname;
	}

	/**
	 * set CURCNNAME
	 */
	public void setCurcnname(String _curcnname) {
		curcnname = _curcnname;
	}

	/**
	 * get FLAG
	 */
	public Integer getFlag() {
		return flag;
	}

	/**
	 * set FLAG
	 */
	public void setFlag(Integer _flag) {
		flag = _flag;
	}

	/**
	 * get OLDCNNAME
	 */
	public String getOldcnname() {
		return oldcnname;
	}

	/**
	 * set OLDCNNAME
	 */
	public void setOldcnname(String _oldcnname) {
		oldcnname = _oldcnname;
	}

	/**
	 * get UPDATETIME
	 */
	public Timestamp getUpdatetime() {
		return updatetime;
	}

	/**
	 * set UPDATETIME
	 */
	public void setUpdatetime(Timestamp _updatetime) {
		updatetime = _updatetime;
	}

	/**
	 * get OPERATOR
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * set OPERATOR
	 */
	public void setOperator(String _operator) {
		operator = _operator;
	}

	/**
	 * to Json
	 */
	public String toJson() {
		// Keys are single-quoted and values are appended verbatim; a null field yields an empty
		// value.
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'orguuid':'");
		if (orguuid != null)
			json.append(orguuid);
		json.append("',");
		json.append("'orgname':'");
		if (orgname != null)
			json.append(orgname);
		json.append("',");
		json.append("'curcnname':'");
		if (curcnname != null)
			json.append(curcnname);
		json.append("',");
		json.append("'flag':'");
		if (flag != null)
			json.append(flag);
		json.append("',");
		json.append("'oldcnname':'");
		if (oldcnname != null)
			json.append(oldcnname);
		json.append("',");
		json.append("'updatetime':'");
		// A Timestamp is written in its default toString form, date then time with fractional
		// seconds.
		if (updatetime != null)
			json.append(updatetime);
		json.append("',");
		json.append("'operator':'");
		if (operator != null)
			json.append(operator);
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * to String
	 */
	public String toString() {
		// orgname is not printed here although toJson includes it.
		StringBuffer voString = new StringBuffer();
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("curcnname = ").append(curcnname).append("\n");
		voString.append("flag = ").append(flag).append("\n");
		voString.append("oldcnname = ").append(oldcnname).append("\n");
		voString.append("updatetime = ").append(updatetime).append("\n");
		voString.append("operator = ").append(operator).append("\n");
		return voString.toString();
	}

	/**
	 * Plain accessors for the organisation name shown next to a history row.
	 */
	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}
}
