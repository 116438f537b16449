/*
 * Describes one node on a message's route for trace display. It records the node's identity,
 * status, arrival and leave times, and the point the message has reached. It also groups the
 * node's audit warnings and errors, its resume records, and its process definition and instance.
 * Nothing links the flags to the arrays: warned or resumed can be false while transWarn or
 * transResumedInfo holds entries. Arrays are stored and returned by reference without copying.
 */
package com.bralalio.ro.de.common.admin.trace.model;

import com.bralalio.ro.de.common.admin.trace.model.process.ProcessDefInfo;
import com.bralalio.ro.de.common.admin.trace.model.process.ProcessInfo;

public class RouteNodeInfo
{
	/**
	 * Exposed through isServer and setServer, which is the bean naming for a boolean property
	 * called "server".
	 */
	private boolean isServer;
	private String nodeType;
	private String name;
	private String routeName;
	private String status;
	/**
	 * Both flags start false and change only through their setters.
	 */
	private boolean warned = false;
	private boolean resumed = false;
	/**
	 * The times are longs that stay 0 until set.
	 */
	private long arriveTime;
	private long leaveTime;
	private String currentPoint;
	/**
	 * Stays null until a setter assigns an array; callers must handle null.
	 */
	private ResumedInfo[] transResumedInfo ;
	private ProcessDefInfo processDef;
	private ProcessInfo processInfo;
	private AuditInfo[] transWarn;
	private AuditInfo[] transError;
	
	

	public boolean isServer() {
		return isServer;
	}

	public void setServer(boolean isServer) {
		this.isServer = isServer;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public ProcessDefInfo getProcessDef() {
		return processDef;
	}

	public void setProcessDef(ProcessDefInfo processDef) {
		this.processDef = processDef;
	}

	public ProcessInfo getProcessInfo() {
		return processInfo;
	}

	public void setProcessInfo(ProcessInfo processInfo) {
		this.processInfo = processInfo;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the stored array itself, so changes made by a caller show up in this node.
	 */
	public ResumedInfo[] getTransResumedInfo() {
		return transResumedInfo;
	}

	/**
	 * Keeps the caller's array without copying it; later changes to that array affect this node.
	 */
	public void setTransResumedInfo(ResumedInfo[] transResumedInfo) {
		this.transResumedInfo = transResumedInfo;
	}

	public AuditInfo[] getTransError() {
		return transError;
	}

	public void setTransError(AuditInfo[] transError) {
		this.transError = transError;
	}

	public AuditInfo[] getTransWarn() {
		return transWarn;
	}

	public void setTransWarn(AuditInfo[] transWarn) {
		this.transWarn = transWarn;
	}

	public long getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(long arriveTime) {
		this.arriveTime = arriveTime;
	}

	public String getCurrentPoint() {
		return currentPoint;
	}

	public void setCurrentPoint(String currentPoint) {
		this.currentPoint = currentPoint;
	}

	public long getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(long leaveTime) {
		this.leaveTime = leaveTime;
	}

	public boolean isResumed() {
		return resumed;
	}

	public void setResumed(boolean resumed) {
		this.resumed = resumed;
	}

	public boolean isWarned() {
		return warned;
	}

	public void setWarned(boolean warned) {
		this.warned = warned;
	}
	
}
