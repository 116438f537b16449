/*
 * Carries a connector's id, Chinese and English names, client type and status, with plain
 * accessors and a field-by-field toString.
 */
package com.bralalio.ro.de.routeconf.vo;

import com.bralalio.j2ee.vo.ValueObject;

public class DEAppConnectorVO extends ValueObject {
	private static final long serialVersionUID = -8206866820991064100L;

	private String cuuid; // 标识ID
	private String cnname; // 中文名字
	private String enname; // 英文名字
	private String clienttype; // 客户端类型
	/**
	 * Integer, so an unset status reads null rather than 0.
	 */
	private Integer status; // 客户端状态

	public String getCuuid() {
		return cuuid;
	}

	public void setCuuid(String _cuuid) {
		cuuid = _cuuid;
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String _cnname) {
		cnname = _cnname;
	}

	public String getEnname() {
		return enname;
	}

	public void setEnname(String _enname) {
		enname = _enname;
	}

	public String getClienttype() {
		return clienttype;
	}

	public void setClienttype(String _clienttype) {
		clienttype = _clienttype;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer _status) {
		status = _status;
	}

	/**
	 * Uses the same segment format as DEAppConnectorTransVO.toString for its five fields, and a
	 * null field prints as the text "null".
	 */
	public String toString() {
		return "  [TYPE=<java.lang.String>\t FIELD=<cuuid>\t VALUE=<" + cuuid + ">" + "  [TYPE=<java.lang.String>\t FIELD=<cnname>\t VALUE=<" + cnname + ">" + "  [TYPE=<java.lang.String>\t FIELD=<enname>\t VALUE=<" + enname + ">" + "  [TYPE=<java.lang.String>\t FIELD=<clienttype>\t VALUE=<" + clienttype + ">" + "  [TYPE=<java.lang.Integer>\t FIELD=<status>\t VALUE=<" + status + ">" +
 "";
	}
}
