/*
 * Holds one organisation-change action: the action type, the parent ids around it and the
 * organisation's descriptive fields. It carries its data as plain fields with getters and setters
 * and renders it two ways: toJson gives a single-quoted map for a client script, and toString
 * gives one "name = value" line per field for logs. Neither output escapes field values, which are
 * appended verbatim.
 */
package com.bralalio.ro.framework.org.orgoperate.model;

import com.bralalio.j2ee.vo.ValueObject;

public class OrgChangeActionVO extends ValueObject {

	/**
	 * Other comments in this class describe contact as the unit address although the field name
	 * suggests contact details.
	 */
	private String actiontype; //操作类型

	/**
	 * Three parent ids are kept alongside parentorguuid; this class itself sets none of them and
	 * treats them as independent fields.
	 */
	private String parentorgid;

	private String oldparentorgid;

	private String newparentorgid;

	private String orguuid; //组织机构ID

	private String cnname; //中文名称

	private String orgcode; //组织机构代码

	private String enname; //英文名称

	private String contact; //单位地址

	private String orggrade;

	private String orgprop;

	private String memo; //备注

	private String parentorguuid;

	/**
	 * get
	 */
	public String getActiontype() {
		return actiontype;
	}

	/**
	 * set
	 */
	public void setActiontype(String _actiontype) {
		actiontype = _actiontype;
	}

	/**
	 * get
	 */
	public String getOldparentorgid() {
		return oldparentorgid;
	}

	/**
	 * set
	 */
	public void setOldparentorgid(String _oldparentorgid) {
		oldparentorgid = _oldparentorgid;
	}

	/**
	 * get
	 */
	public String getNewparentorgid() {
		return newparentorgid;
	}

	/**
	 * set
	 */
	public void setNewparentorgid(String _newparentorgid) {
		newparentorgid = _newparentorgid;
	}

	/**
	 * get
	 */
	public String getParentorgid() {
		return parentorgid;
	}

	/**
	 * set
	 */
	public void setParentorgid(String _parentorgid) {
		parentorgid = _parentorgid;
	}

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
	 * get CNNAME
	 */
	public String getCnname() {
		return cnname;
	}

	/**
	 * set CNNAME
	 */
	public void setCnname(String _cnname) {
		cnname = _cnname;
	}

	/**
	 * get ORGCODE
	 */
	public String getOrgcode() {
		return orgcode;
	}

	/**
	 * set ORGCODE
	 */
	public void setOrgcode(String _orgcode) {
		orgcode = _orgcode;
	}

	/**
	 * get ENNAME
	 */
	public String getEnname() {
		return enname;
	}

	/**
	 * set ENNAME
	 */
	public void setEnname(String _enname) {
		enname = _enname;
	}

	/**
	 * get CONTACT
	 */
	public String getContact() {
		return contact;
	}

	/**
	 * set CONTACT
	 */
	public void setContact(String _contact) {
		contact = _contact;
	}

	/**
	 * get ORGGRADE
	 */
	public String getOrggrade() {
		return orggrade;
	}

	/**
	 * set ORGGRADE
	 */
	public void setOrggrade(String _orggrade) {
		orggrade = _orggrade;
	}

	/**
	 * get ORGPROP
	 */
	public String getOrgprop() {
		return orgprop;
	}

	/**
	 * set ORGPROP
	 */
	public void setOrgprop(String _orgprop) {
		orgprop = _orgprop;
	}

	/**
	 * get MEMO
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * set MEMO
	 */
	public void setMemo(String _memo) {
		memo = _memo;
	}

	/**
	 * get
	 */
	public String getParentorguuid() {
		return parentorguuid;
	}

	/**
	 * set
	 */
	public void setParentorguuid(String _parentorguuid) {
		parentorguuid = _parentorguuid;
	}

	/**
	 * to Json
	 */
	public String toJson() {
		// Produces single-quoted pairs, which strict JSON parsers reject; a script-side evaluator
		// is needed to read it.
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'actiontype':'");
		// A null field becomes an empty string between the quotes, so every key is always present.
		if (actiontype != null)
			json.append(actiontype);
		json.append("',");
		json.append("'parentorgid':'");
		if (parentorgid != null)
			json.append(parentorgid);
		json.append("',");
		json.append("'oldparentorgid':'");
		if (oldparentorgid != null)
			json.append(oldparentorgid);
		json.append("',");
		json.append("'newparentorgid':'");
		if (newparentorgid != null)
			json.append(newparentorgid);
		json.append("',");
		json.append("'orguuid':'");
		if (orguuid != null)
			json.append(orguuid);
		json.append("',");
		json.append("'cnname':'");
		if (cnname != null)
			json.append(cnname);
		json.append("',");
		json.append("'orgcode':'");
		if (orgcode != null)
			json.append(orgcode);
		json.append("',");
		json.append("'enname':'");
		if (enname != null)
			json.append(enname);
		json.append("',");
		json.append("'contact':'");
		if (contact != null)
			json.append(contact);
		json.append("',");
		json.append("'orggrade':'");
		if (orggrade != null)
			json.append(orggrade);
		json.append("',");
		json.append("'orgprop':'");
		if (orgprop != null)
			json.append(orgprop);
		json.append("',");
		json.append("'memo':'");
		if (memo != null)
			json.append(memo);
		json.append("',");
		// The last pair closes without a trailing comma so the object ends cleanly.
		json.append("'parentorguuid':'");
		if (parentorguuid != null)
			json.append(parentorguuid);
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * to String
	 */
	public String toString() {
		// Unlike toJson, null fields print as the text "null" here.
		StringBuffer voString = new StringBuffer();
		voString.append("actiontype = ").append(actiontype).append("\n");
		voString.append("parentorgid = ").append(parentorgid).append("\n");
		voString.append("oldparentorgid = ").append(oldparentorgid)
				.append("\n");
		voString.append("newparentorgid = ").append(newparentorgid)
				.append("\n");
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("cnname = ").append(cnname).append("\n");
		voString.append("orgcode = ").append(orgcode).append("\n");
		voString.append("enname = ").append(enname).append("\n");
		voString.append("contact = ").append(contact).append("\n");
		voString.append("orggrade = ").append(orggrade).append("\n");
		voString.append("orgprop = ").append(orgprop).append("\n");
		voString.append("memo = ").append(memo).append("\n");
		voString.append("parentorguuid = ").append(parentorguuid).append("\n");
		return voString.toString();
	}
}
