/*
 * Carries one connector row with the five fields of DEAppConnectorVO, plus the link's source and
 * target titles, the arrow type and the client host. Accessors store and return values unchanged,
 * and toString renders every field in declaration order.
 */
package com.bralalio.ro.de.routeconf.vo;

import com.bralalio.j2ee.vo.ValueObject;

public class DEAppConnectorTransVO extends ValueObject {
	private static final long serialVersionUID = 3867118818129555980L;

	private String cuuid; // 标识ID
	private String cnname; // 中文名字
	private String enname; // 英文名字
	private String clienttype; // 连接类型
	/**
	 * Integer rather than int, so an unset status is null and prints as "null" in toString.
	 */
	private Integer status; // 客户端状态
	private String fromsource; // 数据源动作标题
	private String target; // 数据目标系统接口标题
	private String arrow;	//箭头类型
	private String clientHost;	//客户端主机

	public String getClientHost() {
		return clientHost;
	}

	public void setClientHost(String _clientHost) {
		clientHost = _clientHost;
	}

	public String getArrow() {
		return arrow;
	}

	public void setArrow(String _linkerarrow) {
		arrow = _linkerarrow;
	}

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

	public String getFromsource() {
		return fromsource;
	}

	public void setFromsource(String _fromsource) {
		fromsource = _fromsource;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String _target) {
		target = _target;
	}

	/**
	 * Renders each field as "  [TYPE=<type>\t FIELD=<name>\t VALUE=<value>", ending with
	 * clientHost; for example, cuuid "a1" gives "  [TYPE=<java.lang.String>\t FIELD=<cuuid>\t
	 * VALUE=<a1>". The clientHost segment uses spaces where the others use tabs.
	 */
	public String toString() {
		return "  [TYPE=<java.lang.String>\t FIELD=<cuuid>\t VALUE=<" + cuuid + ">" + "  [TYPE=<java.lang.String>\t FIELD=<cnname>\t VALUE=<" + cnname + ">" + "  [TYPE=<java.lang.String>\t FIELD=<enname>\t VALUE=<" + enname + ">" + "  [TYPE=<java.lang.String>\t FIELD=<clienttype>\t VALUE=<" + clienttype + ">" + "  [TYPE=<java.lang.Integer>\t FIELD=<status>\t VALUE=<" + status + ">" + "  [TYPE=<java.lang.String>\t FIELD=<fromsource>\t VALUE=<" + fromsource + ">" + "  [TYPE=<java.lang.String>\t FIELD=<target>\t VALUE=<" + target + ">" + "  [TYPE=<java.lang.String>     FIELD=<clientHost>  VALUE=<" + clientHost + ">" + "";
	}
}
