/*
 * Plain mutable record of one resume: its type and point, a time, a count, a level, and the
 * identifiers of the process instance, activity instance and activity definition involved.
 * RouteNodeInfo keeps an array of these per node.
 */
package com.bralalio.ro.de.common.admin.trace.model;

public class ResumedInfo {
	private String resumedType;
	private String resumedPoint;
	/**
	 * The time is stored as a long rather than a Timestamp, and it stays 0 until set.
	 */
	private long date;
	/**
	 * The count is an int that stays 0 until set; nothing here increments it.
	 */
	private int count;
	private String level;
	private String procInstanceId;
	private String actInstanceId;
	private String actDefId;
	private String actDefName;
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public String getResumedPoint() {
		return resumedPoint;
	}
	public void setResumedPoint(String resumedPoint) {
		this.resumedPoint = resumedPoint;
	}
	public String getResumedType() {
		return resumedType;
	}
	public void setResumedType(String resumedType) {
		this.resumedType = resumedType;
	}
	public String getActDefId() {
		return actDefId;
	}
	public void setActDefId(String actDefId) {
		this.actDefId = actDefId;
	}
	public String getActDefName() {
		return actDefName;
	}
	public void setActDefName(String actDefName) {
		this.actDefName = actDefName;
	}
	public String getActInstanceId() {
		return actInstanceId;
	}
	public void setActInstanceId(String actInstanceId) {
		this.actInstanceId = actInstanceId;
	}
	public String getProcInstanceId() {
		return procInstanceId;
	}
	public void setProcInstanceId(String procInstanceId) {
		this.procInstanceId = procInstanceId;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	
	
}
