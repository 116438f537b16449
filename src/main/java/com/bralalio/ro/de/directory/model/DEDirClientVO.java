/*
 * Plain value object for a client directory row, with getter and setter pairs and no logic. Its
 * fields are protected, so subclasses and classes in this package can read and write them without
 * going through the setters.
 */
package com.bralalio.ro.de.directory.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * One row of DE_DIR_CLIENT (see DEDirClientDAO); clientID is column ENNAME.
 */
public class DEDirClientVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	protected String cuuid;
	protected String cnname;
	protected String clientID;
	protected String host;
	protected String memo;
	/**
	 * Boxed, so an unset status is null and distinct from 0.
	 */
	protected Integer status;
	protected String clientType;
	/**
	 * Held as one opaque String; this class does not parse it.
	 */
	protected String extendAttribute;

	public String getCuuid() {
		return this.cuuid;
	}

	public void setCuuid(String _cuuid) {
		this.cuuid = _cuuid;
	}

	public String getCnname() {
		return this.cnname;
	}

	public void setCnname(String _cnname) {
		this.cnname = _cnname;
	}

	public String getClientID() {
		return this.clientID;
	}

	public void setClientID(String _clientID) {
		this.clientID = _clientID;
	}

	public String getHost() {
		return this.host;
	}

	public void setHost(String _host) {
		this.host = _host;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setMemo(String _memo) {
		this.memo = _memo;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer _status) {
		this.status = _status;
	}

	public String getClientType() {
		return this.clientType;
	}

	public void setClientType(String _clientType) {
		this.clientType = _clientType;
	}

	public String getExtendAttribute() {
		return this.extendAttribute;
	}

	public void setExtendAttribute(String _extendAttribute) {
		this.extendAttribute = _extendAttribute;
	}

}
