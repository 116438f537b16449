/*
 * Plain mutable description of one activity in a process definition. It holds the activity's id,
 * name, type and customized type, description, and whether it can start. It also holds the
 * connector, server and processor ids with a bind type, a begin/end marker, and X/Y coordinates.
 * There is no logic: every accessor reads or writes its own field directly, with no checks on
 * values.
 */
package com.bralalio.ro.de.common.admin.trace.model.process;

public class ActivityDefInfo {
	private String id;
	private String name;
	private String activityType;
	private String customizedType;
	private String description;
	/**
	 * Defaults to false and is read through isCanStart.
	 */
	private boolean canStart;
	/**
	 * The connector, server and processor ids are independent strings; nothing here requires that
	 * the set id match bindType.
	 */
	private String connectorID;
	private String serverID;
	private String processorID;
	private String bindType;
	private String beginEnd;
	
	/**
	 * The coordinates are doubles that stay 0.0 until set.
	 */
	private double activityX;
	private double activityY;
	
	
	public String getActivityType() {
		return activityType;
	}
	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}
	public double getActivityX() {
		return activityX;
	}
	public void setActivityX(double activityX) {
		this.activityX = activityX;
	}
	public double getActivityY() {
		return activityY;
	}
	public void setActivityY(double activityY) {
		this.activityY = activityY;
	}
	
	public String getCustomizedType() {
		return customizedType;
	}
	public void setCustomizedType(String customizedType) {
		this.customizedType = customizedType;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isCanStart() {
		return canStart;
	}
	public void setCanStart(boolean canStart) {
		this.canStart = canStart;
	}
	public String getConnectorID() {
		return connectorID;
	}
	public void setConnectorID(String connectorID) {
		this.connectorID = connectorID;
	}
	public String getBeginEnd() {
		return beginEnd;
	}
	public void setBeginEnd(String beginEnd) {
		this.beginEnd = beginEnd;
	}
	public String getBindType() {
		return bindType;
	}
	public void setBindType(String bindType) {
		this.bindType = bindType;
	}
	public String getProcessorID() {
		return processorID;
	}
	public void setProcessorID(String processorID) {
		this.processorID = processorID;
	}
	public String getServerID() {
		return serverID;
	}
	public void setServerID(String serverID) {
		this.serverID = serverID;
	}
	
	
}
