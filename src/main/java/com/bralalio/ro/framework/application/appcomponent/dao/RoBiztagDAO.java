/*
 * Binds the properties of one business-tag row to RO_BIZTAG columns. RoBiztagHandler passes a new
 * instance to sort, and each setter reports the change through firePropertyChange before storing
 * it.
 */
package com.bralalio.ro.framework.application.appcomponent.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Maps one row of RO_BIZTAG, a business tag of an application.
 */
public class RoBiztagDAO extends DAO {

	/** 标签ID **/
	private String tagid;

	/** 标签编码 **/
	private String tagcode;

	/** 标签名称 **/
	private String tagname;

	/** 所属应用UUID **/
	private String appuuid;

	public RoBiztagDAO(Connection conn) {
		super(conn);
	}

	public RoBiztagDAO() {
	}

	public void setTagid(String _tagid) {
		// The old value is read before it is overwritten, so the event sees both values.
		firePropertyChange("tagid", this.tagid, _tagid);
		this.tagid = _tagid;
	}

	public String getTagid() {
		return this.tagid;
	}

	public void setTagcode(String _tagcode) {
		firePropertyChange("tagcode", this.tagcode, _tagcode);
		this.tagcode = _tagcode;
	}

	public String getTagcode() {
		return this.tagcode;
	}

	public void setTagname(String _tagname) {
		firePropertyChange("tagname", this.tagname, _tagname);
		this.tagname = _tagname;
	}

	public String getTagname() {
		return this.tagname;
	}

	public void setAppuuid(String _appuuid) {
		firePropertyChange("appuuid", this.appuuid, _appuuid);
		this.appuuid = _appuuid;
	}

	public String getAppuuid() {
		return this.appuuid;
	}

	protected void setupFields() throws DAOException {
		addField("tagid", "TAGID");
		addField("tagcode", "TAGCODE");
		addField("tagname", "TAGNAME");
		addField("appuuid", "APPUUID");
		setTableName("RO_BIZTAG");
		// TAGID alone is the key, while TAGCODE and APPUUID are plain columns, so this mapping
		// does not stop the same tag code from appearing under several applications.
		addKey("TAGID");
	}

}
