/*
 * Carries one deployment node of an application as filled by
 * AppComponentHandler.getDeploymentInfoList: the host, port and context path of a client row.
 */
package com.bralalio.ro.framework.application.appcomponent.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * 应用组件的一个部署节点
 */
public class RoAppDeployVO extends ValueObject {

	/** 应用系统UUID **/
	private String appuuid;

	/** 节点地址 **/
	private String nodeAddress;

	/** 节点端口 **/
	private Integer nodePort;

	/** 应用上下文 **/
	private String contextpath;

	public RoAppDeployVO() {
	}

	public String getAppuuid() {
		return this.appuuid;
	}

	public void setAppuuid(String _appuuid) {
		this.appuuid = _appuuid;
	}

	public String getNodeAddress() {
		return this.nodeAddress;
	}

	public void setNodeAddress(String _nodeAddress) {
		this.nodeAddress = _nodeAddress;
	}

	public Integer getNodePort() {
		return this.nodePort;
	}

	/**
	 * Null means the client row had no port, or had a port that failed to parse.
	 */
	public void setNodePort(Integer _nodePort) {
		this.nodePort = _nodePort;
	}

	public String getContextpath() {
		return this.contextpath;
	}

	public void setContextpath(String _contextpath) {
		this.contextpath = _contextpath;
	}


	/**
	 * Writes one "name = value" line per field, each ending in a newline; an unset field prints as
	 * null, for example "nodePort = null".
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("appuuid = ").append(appuuid).append("\n");
		voString.append("nodeAddress = ").append(nodeAddress).append("\n");
		voString.append("nodePort = ").append(nodePort).append("\n");
		voString.append("contextpath = ").append(contextpath).append("\n");
		return voString.toString();
	}
}
