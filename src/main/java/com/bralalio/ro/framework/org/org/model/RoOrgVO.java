/*
 * Holds one organization record as a bean of String, Integer and Timestamp fields with plain
 * getters and setters. It derives three things from those fields: a tree-node text fragment built
 * from cnname and orguuid, a hash code taken from orguuid alone, and a multi-line dump of every
 * field. Setters store values without checks, so any field may be null, and each derived method
 * has to cope with that.
 */
package com.bralalio.ro.framework.org.org.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

import java.sql.Timestamp;

/**
 * RO_ORG 机构信息
 */
public class RoOrgVO extends ValueObjectBase {

	/** 机构ID **/
	private String orguuid;

	/** 机构中文名称 **/
	private String cnname;

	/** 机构编码 **/
	private String orgcode;

	/** 机构英文名称 **/
	private String enname;

	/** 机构联系方式 **/
	private String contact;

	/** 机构等级 **/
	private String orggrade;

	/** 机构属性 **/
	private String orgprop;

	/** 机构级别 **/
	private Integer orglevel;

	/** 显示顺序号 **/
	private Integer serialindex;

	/** 机构说明 **/
	private String memo;

	/** 上层机构ID **/
	private String parentorguuid;

	/** 机构状态 **/
	private Integer status;

	/** 机构级别编码 **/
	private String orglevelcode;

	/** 同级机构间的显示顺序 **/
	private Integer sequenceno;

	/** 删除标志 **/
	private String deltag;

	/** 创建者 **/
	private String createuser;

	/** 创建时间 **/
	private Timestamp createtime;

	/** 最后一次更新者 **/
	private String updateuser;

	/** 最后一次更新时间 **/
	private Timestamp updatetime;

	/** 扩充字段1 **/
	private String extend1;

	/** 扩充字段2 **/
	private String extend2;

	/** 扩充字段3 **/
	private String extend3;

	/**
	 * Leaves every field null, including the Integer ones such as orglevel and status, which are
	 * therefore not 0 until set.
	 */
	public RoOrgVO() {
	}

	public String getOrguuid() {
		return this.orguuid;
	}

	public void setOrguuid(String _orguuid) {
		this.orguuid = _orguuid;
	}

	public String getCnname() {
		return this.cnname;
	}

	public void setCnname(String _cnname) {
		this.cnname = _cnname;
	}

	public String getOrgcode() {
		return this.orgcode;
	}

	public void setOrgcode(String _orgcode) {
		this.orgcode = _orgcode;
	}

	public String getEnname() {
		return this.enname;
	}

	public void setEnname(String _enname) {
		this.enname = _enname;
	}

	public String getContact() {
		return this.contact;
	}

	public void setContact(String _contact) {
		this.contact = _contact;
	}

	public String getOrggrade() {
		return this.orggrade;
	}

	public void setOrggrade(String _orggrade) {
		this.orggrade = _orggrade;
	}

	public String getOrgprop() {
		return this.orgprop;
	}

	public void setOrgprop(String _orgprop) {
		this.orgprop = _orgprop;
	}

	/**
	 * Returns the boxed value, which is null when never set, so a caller that unboxes it to int
	 * without checking gets a NullPointerException; serialindex, status and sequenceno behave the
	 * same way.
	 */
	public Integer getOrglevel() {
		return this.orglevel;
	}

	public void setOrglevel(Integer _orglevel) {
		this.orglevel = _orglevel;
	}

	public Integer getSerialindex() {
		return this.serialindex;
	}

	public void setSerialindex(Integer _serialindex) {
		this.serialindex = _serialindex;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setMemo(String _memo) {
		this.memo = _memo;
	}

	public String getParentorguuid() {
		return this.parentorguuid;
	}

	public void setParentorguuid(String _parentorguuid) {
		this.parentorguuid = _parentorguuid;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer _status) {
		this.status = _status;
	}

	public String getOrglevelcode() {
		return this.orglevelcode;
	}

	public void setOrglevelcode(String _orglevelcode) {
		this.orglevelcode = _orglevelcode;
	}

	public Integer getSequenceno() {
		return this.sequenceno;
	}

	public void setSequenceno(Integer _sequenceno) {
		this.sequenceno = _sequenceno;
	}

	public String getDeltag() {
		return this.deltag;
	}

	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}

	public String getCreateuser() {
		return this.createuser;
	}

	public void setCreateuser(String _createuser) {
		this.createuser = _createuser;
	}

	public Timestamp getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	public String getUpdateuser() {
		return this.updateuser;
	}

	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
	}

	public String getExtend1() {
		return this.extend1;
	}

	public void setExtend1(String _extend1) {
		this.extend1 = _extend1;
	}

	public String getExtend2() {
		return this.extend2;
	}

	public void setExtend2(String _extend2) {
		this.extend2 = _extend2;
	}

	public String getExtend3() {
		return this.extend3;
	}

	public void setExtend3(String _extend3) {
		this.extend3 = _extend3;
	}

	/**
	 * 机构树节点：'text':名称,'id':机构ID,（后接leaf/cls由调用者输出）
	 */
	public String toTreeJson() {
		// Builds two key/value pairs in single-quoted script-literal form without enclosing
		// braces, so the result is only a fragment that the caller wraps.
		StringBuffer json = new StringBuffer();
		// replaceAll reads its first argument as a regex and the replacement "\\\\'" as the text
		// backslash-quote, so each quote in the name gains a backslash: a cnname of Sales'East
		// gives 'text':'Sales\'East', and a null cnname gives 'text':'',.
		json.append("'text':'").append(cnname == null ? "" : cnname.replaceAll("'", "\\\\'")).append("',");
		// orguuid goes in without escaping or a null check, so a null id shows as the four letters
		// null; for a name HQ and an id a1 the whole result is 'text':'HQ','id':'a1', with the
		// comma left at the end.
		json.append("'id':'").append(orguuid).append("',");
		return json.toString();
	}

	/**
	 * 与equals一致：相等的机构其机构ID相同
	 */
	public int hashCode() {
		// Depends only on orguuid, so a null id gives 0 and two instances with the same id hash
		// alike whatever their names or status. Changing orguuid on an object already used as a
		// key in a hash-based set or map leaves it filed under its old hash.
		return orguuid == null ? 0 : orguuid.hashCode();
	}


	public String toString() {
		// Writes one "name = value" line per field in declaration order, each ending in a newline;
		// unset fields print as null and the Timestamps print through their own toString.
		StringBuffer voString = new StringBuffer();
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("cnname = ").append(cnname).append("\n");
		voString.append("orgcode = ").append(orgcode).append("\n");
		voString.append("enname = ").append(enname).append("\n");
		voString.append("contact = ").append(contact).append("\n");
		voString.append("orggrade = ").append(orggrade).append("\n");
		voString.append("orgprop = ").append(orgprop).append("\n");
		voString.append("orglevel = ").append(orglevel).append("\n");
		voString.append("serialindex = ").append(serialindex).append("\n");
		voString.append("memo = ").append(memo).append("\n");
		voString.append("parentorguuid = ").append(parentorguuid).append("\n");
		voString.append("status = ").append(status).append("\n");
		voString.append("orglevelcode = ").append(orglevelcode).append("\n");
		voString.append("sequenceno = ").append(sequenceno).append("\n");
		voString.append("deltag = ").append(deltag).append("\n");
		voString.append("createuser = ").append(createuser).append("\n");
		voString.append("createtime = ").append(createtime).append("\n");
		voString.append("updateuser = ").append(updateuser).append("\n");
		voString.append("updatetime = ").append(updatetime).append("\n");
		voString.append("extend1 = ").append(extend1).append("\n");
		voString.append("extend2 = ").append(extend2).append("\n");
		voString.append("extend3 = ").append(extend3).append("\n");
		return voString.toString();
	}
}
