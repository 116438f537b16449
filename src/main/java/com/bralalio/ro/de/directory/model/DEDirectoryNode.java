/*
 * Minimal directory node contract: the route name as identity, a display name, and server or
 * client type codes.
 */
package com.bralalio.ro.de.directory.model;

public interface DEDirectoryNode {
	public static final int NODETYPE_SERVER = 1;
	public static final int NODETYPE_CLIENT = 2;

	/**
	 * 返回节点的路由名字，是这个节点的唯一标识。
	 */
	public String getRouteName();
	
	/**
	 * 返回节点的名字
	 */
	public String getName();
	
}
