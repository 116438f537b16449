/*
 * Holds the settings of one application element in a drawing: an app-side group (id, name, type,
 * style, expand flag), a linker-side group with the same five kinds of value, the connector's type
 * and Chinese and English names, and the linker status, node id and client host. Every member is a
 * plain accessor with no checks, so whatever a caller stores, including null, comes back
 * unchanged.
 */
package com.bralalio.ro.de.routeconf.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * 记录绘图中的应用实体元素设置信息
 */
public class DEAppConnector extends ValueObject {
	/**
	 * Fixed serialization id; under Java serialization, changing it makes copies written with the
	 * old value fail to deserialize.
	 */
	private static final long serialVersionUID = -5151582176899640471L;

	// appModel格式的属性
	private String appId = null; // 应用ID
	private String appName = null; // 应用名称
	private String appType = null; // 应用类型
	private String appStyleName = null; // 样式名称
	/**
	 * Primitive flag, so it reads false until set, while every String field here reads null until
	 * set.
	 */
	private boolean appexpandall; // 是否展开所有

	// linkerModel格式的属性
	private String linkerId = null; // 链接器实体ID
	private String linkerName = null; // 链接器名称
	private String linkerType = null; // 链接器类型
	private String linkerStyleName = null; // 样式名称
	private boolean linkerexpandall; // 是否展开所有

	// 连接器
	private String connType = null; // 连接器类型
	private String cnName = null; // 连接器中文名
	private String enName = null; // 连接器英文名

	//连接器状态（“start”-启动，“stop”-停止）
	private String linkerStatus = null;
	
	//服务器ID
	private String nodeid=null;
	
	private String clientHost;
	
	//连接器客户端主机
	public String getclientHost() {
		return clientHost;
	}

	/**
	 * Accessor names such as setclientHost, getnodeId, SetAppExpandall and setLinkerStyelName are
	 * spelled as shown, and callers must use these exact spellings.
	 */
	public void setclientHost(String _host) {
		clientHost = _host;
	}
	
	//连接节点ID
	public String getnodeId() {
		return nodeid;
	}

	public void setnodeId(String _nodeid) { 
		nodeid = _nodeid;
	}
	
	//服务端连接器状态
	public String getLinkerStatus() {
		return linkerStatus;
	}

	/**
	 * Stored as given; nothing limits it to the "start" and "stop" strings that DEDrawConst also
	 * defines.
	 */
	public void setLinkerStatus(String _status) {
		linkerStatus = _status;
	}
	
	public String getConnType() {
		return connType;
	}

	public void setConnType(String conntype) {
		this.connType = conntype;
	}

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnname) {
		this.cnName = cnname;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enname) {
		this.enName = enname;
	}
	
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appid) {
		this.appId = appid;
	}
	
	public String getAppName() {
		return appName;
	}

	public void setAppName(String appname) {
		this.appName = appname;
	}
	
	public String getAppType() {
		return appType;
	}

	public void setAppType(String apptype) {
		this.appType = apptype;
	}
	
	public String getAppStyleName() {
		return appStyleName;
	}

	public void setAppStyleName(String stylename) {
		this.appStyleName = stylename;
	}
	
	public boolean getAppExpandall() {
		return appexpandall;
	}

	public void SetAppExpandall(boolean appex) {
		this.appexpandall = appex;
	}
	
	public String getLinkerId() {
		return linkerId;
	}

	public void setLinkerId(String linkerid) {
		this.linkerId = linkerid;
	}
	
	public String getLinkerName() {
		return linkerName;
	}

	public void setLinkerName(String linkername) {
		this.linkerName = linkername;
	}

	public String getLinkerType() {
		return linkerType;
	}

	public void setLinkerType(String type) {
		this.linkerType = type;
	}

	public String getLinkerStyleName() {
		return linkerStyleName;
	}

	/**
	 * Writes linkerStyleName, the field that getLinkerStyleName reads back.
	 */
	public void setLinkerStyelName(String style) {
		this.linkerStyleName = style;
	}

	public boolean getLinkerExpandall() {
		return linkerexpandall;
	}

	public void setLinkerExpandall(boolean expall) {
		this.linkerexpandall = expall;
	}

}
