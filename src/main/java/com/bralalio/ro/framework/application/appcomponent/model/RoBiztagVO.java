/*
 * Holds one business tag as plain fields that match RoBiztagDAO, and RoBiztagHandler passes it to
 * sort as the query value object.
 */
package com.bralalio.ro.framework.application.appcomponent.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * RO_BIZTAG 业务标签
 */
public class RoBiztagVO extends ValueObject {

	/** 标签ID **/
	private String tagid;

	/** 标签编码 **/
	private String tagcode;

	/** 标签名称 **/
	private String tagname;

	/** 所属应用UUID **/
	private String appuuid;

	public RoBiztagVO() {
	}

	public String getTagid() {
		return this.tagid;
	}

	/**
	 * tagid is the only key column the DAO declares.
	 */
	public void setTagid(String _tagid) {
		this.tagid = _tagid;
	}

	public String getTagcode() {
		return this.tagcode;
	}

	public void setTagcode(String _tagcode) {
		this.tagcode = _tagcode;
	}

	public String getTagname() {
		return this.tagname;
	}

	public void setTagname(String _tagname) {
		this.tagname = _tagname;
	}

	public String getAppuuid() {
		return this.appuuid;
	}

	/**
	 * RoBiztagHandler picks tags by this UUID, which it looks up through the application's code.
	 */
	public void setAppuuid(String _appuuid) {
		this.appuuid = _appuuid;
	}


	/**
	 * Writes four newline-ended "name = value" lines in field order; unset values print as null.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("tagid = ").append(tagid).append("\n");
		voString.append("tagcode = ").append(tagcode).append("\n");
		voString.append("tagname = ").append(tagname).append("\n");
		voString.append("appuuid = ").append(appuuid).append("\n");
		return voString.toString();
	}
}
