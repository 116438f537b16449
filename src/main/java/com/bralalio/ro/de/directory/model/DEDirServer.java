/*
 * Models one directory server node: its identifying route name, host, bus and mapping attributes,
 * plus a parent and children that are fetched from the DEDirServerManager singleton when they were
 * not set directly. Equality and hashing use only the route name, so two instances with the same
 * route name count as one entry in sets and maps. Parent and child are logical, decided by
 * route-name suffix in isParentOf rather than by stored links.
 */
package com.bralalio.ro.de.directory.model;

import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.manager.DEDirServerManager;

import java.util.List;

public class DEDirServer implements DEDirectoryNode {

	private String name;
	private String uuid;
	private String routeName;
	private String host;
	private String parentNodeUuid;
	private String busId;
	private String mapped;
	
	private String busType;
	
	public String getBusType() {
		return busType;
	}
	public void setBusType(String busType) {
		this.busType = busType;
	}
	public String getMapped() {
		return mapped;
	}
	public void setMapped(String mapped) {
		this.mapped = mapped;
	}
	
	public String getRouteName() {
		return routeName;
	}
	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}
	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	/**
	 * @return the host
	 */
	public String getHost() {
		return host;
	}
	/**
	 * @param host the host to set
	 */
	public void setHost(String host) {
		this.host = host;
	}
	/**
	 * @return the parentNodeUuid
	 */
	public String getParentNodeUuid() {
		return parentNodeUuid;
	}
	/**
	 * @param parentNodeUuid the parentNodeUuid to set
	 */
	public void setParentNodeUuid(String parentNodeUuid) {
		this.parentNodeUuid = parentNodeUuid;
	}
	
	
	/**
	 * When null, getParentNode asks the manager on every call instead of reading this field.
	 */
	private DEDirServer parentNode;
	/**
	 * Raw list, filled by setChildNode or by the first getChildNode call; null means not yet
	 * loaded.
	 */
	private List childNode;

	public DEDirServer getParentNode() throws DEDirException {
		// The parent found by the manager is returned but not stored, so each call on a node with
		// no parent set repeats the lookup.
		if(parentNode==null){
			DEDirServerManager manager = DEDirServerManager.getInstance();
			return manager.findParent(this);
		}
		return parentNode;
	}
	public void setParentNode(DEDirServer parentNode) {
		this.parentNode = parentNode;
	}
	
	 
	/**
	 * @return the childNode
	 */
	public List getChildNode() throws DEDirException {
		// The manager's result is cached in childNode; setChildNode(null) makes the next call look
		// the children up again, and so does a null result from the manager.
		if(childNode==null){
			DEDirServerManager manager = DEDirServerManager.getInstance();
			childNode = manager.findChildren(this);
		}
		return childNode;
	}
	/**
	 * @param childNode the childNode to set
	 */
	public void setChildNode(List cn) {
		childNode=cn;
	}
	
	

	/**
	 * @return 返回 busid。
	 */
	public String getBusId() {
		return busId;
	}
	/**
	 * @param busid 要设置的 busid。
	 */
	public void setBusId(String busid) {
		this.busId = busid;
	}
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("DEDirNode:{\n");
		sb.append("host:").append(host).append("\n");
		sb.append("name:").append(name).append("\n");
		sb.append("routename:").append(routeName).append("\n");
		sb.append("uuid:").append(uuid).append("\n");
		sb.append("busId:").append(busId).append("\n");
		sb.append("busType:").append(busType).append("\n");
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * 按路由名比较是否相等。
	 */
	public boolean equals(Object obj) {
		if(obj!=null && obj instanceof DEDirServer)
		{
			DEDirServer node=(DEDirServer)obj;
			// A null route name on either side makes the result false, even when a node is
			// compared with itself.
			if(node.getRouteName()!=null && this.routeName!=null)
			{		
				return node.getRouteName().equals(this.routeName);
			}else{
				return false;
			}
		}else{
			return false;
		}
	
	}

	/**
	 * 与equals一致，按路由名计算。
	 */
	public int hashCode() {
		// Null route names hash to 0; nodes that are equal always share a non-null route name, so
		// their hashes match.
		return this.routeName == null ? 0 : this.routeName.hashCode();
	}
	
	/**
	 * 是逻辑的父子。  在物理上并不存在父子级关系
	 * 父子级采用路由的后半部分进行判断。
	 * 例如：route1@server1  server1是route1的父级
	 */
	public boolean isParentOf(DEDirServer node){
		// Both route names must be non-null. Example: this is server1 and node is route1@server1;
		// the trimmed lower-case name ends with server1 and its length 14 exceeds 7, so true.
		// server1 compared with itself fails the length test.
		return node.getRouteName().trim().toLowerCase().endsWith(this.routeName.trim().toLowerCase()) && node.getRouteName().length()>this.routeName.length();
	}
	
}
