/*
 * Holds one subsystem's data for the login menu and renders it either as a single-quoted
 * JSON-style object through toJson or as multi-line debug text through toString. App identifiers
 * are collected into one list through addApp and addAppList, which skip values already present.
 * getAppList returns null instead of an empty list, so callers test for null only. toJson has a
 * side effect: it stores a default order in sequenceno when none was set.
 */
package com.bralalio.ro.framework.login.menu.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubSystem extends ValueObject {

	private Integer sysid;

	private String sysname;

	private String sysdesc;

	private Integer guestenable;

	private String sysiconurl;

	/**
	 * Starts false and is written by toJson under the key 'current'.
	 */
	private boolean current = false;

	private Integer parentSystemId;

	private String sysprop;

	private Integer sequenceno;

	private String limitdeploynodecode;

	/**
	 * Stays null until addApp or setAppList runs; addApp fills it with app uuid strings, each at
	 * most once, while setAppList stores whatever list it is given.
	 */
	private List appList;

	public Integer getSysid() {
		return sysid;
	}

	public void setSysid(Integer _sysid) {
		this.sysid = _sysid;
	}

	public String getSysname() {
		return sysname;
	}

	public void setSysname(String _sysname) {
		this.sysname = _sysname;
	}

	public String getSysdesc() {
		return sysdesc;
	}

	public void setSysdesc(String _sysdesc) {
		this.sysdesc = _sysdesc;
	}

	public Integer getGuestenable() {
		return guestenable;
	}

	public void setGuestenable(Integer _guestenable) {
		this.guestenable = _guestenable;
	}

	public String getSysiconurl() {
		return sysiconurl;
	}

	public void setSysiconurl(String _sysiconurl) {
		this.sysiconurl = _sysiconurl;
	}

	public String getSysprop() {
		return sysprop;
	}

	public void setSysprop(String _sysprop) {
		this.sysprop = _sysprop;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	public void setSequenceno(Integer _sequenceno) {
		this.sequenceno = _sequenceno;
	}

	public String getLimitdeploynodecode() {
		return limitdeploynodecode;
	}

	public void setLimitdeploynodecode(String _limitdeploynodecode) {
		this.limitdeploynodecode = _limitdeploynodecode;
	}

	public boolean isCurrent() {
		return current;
	}

	public void setCurrent(boolean current) {
		this.current = current;
	}

	/**
	 * Creates the list on first use, then relies on List.contains (equals) to drop duplicates, so
	 * adding "a", "b", "a" leaves ["a", "b"].
	 */
	public void addApp( String appuuid){
		if(appList == null){
			appList = new ArrayList();
		}
		if( !appList.contains(appuuid)){
			appList.add(appuuid); 
		}
	}
	/**
	 * Builds an object literal with single quotes, not strict JSON; a null sysid is printed as
	 * null.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{'id':").append(
				sysid);
		if (sysname != null) {
			// The name is trimmed, and a null name becomes an empty string, so " Mail " gives
			// 'name':'Mail'.
			json.append(",'name':'").append(sysname.trim()).append("'");
		} else {
			json.append(",'name':''");
		}
		// This writes into the field, so after toJson a subsystem without an order reports 1000
		// from getSequenceno too.
		if( sequenceno == null){
			sequenceno = new Integer(1000);
		}
		json.append(",'order':").append(sequenceno);
		// For sysid 5, name "Mail" and no order, the result is
		// {'id':5,'name':'Mail','order':1000,'current':false}.
		json.append(",'current':").append(this.current).append("}");
		return json.toString();
	}

	/**
	 * Prints nine fields, one per line; parentSystemId and appList are not included.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("sysid = ").append(sysid).append("\n");
		voString.append("sysname = ").append(sysname).append("\n");
		voString.append("sysdesc = ").append(sysdesc).append("\n");
		voString.append("guestenable = ").append(guestenable).append("\n");
		voString.append("sysiconurl = ").append(sysiconurl).append("\n");
		voString.append("sysprop = ").append(sysprop).append("\n");
		voString.append("sequenceno = ").append(sequenceno).append("\n");
		voString.append("current = ").append(current).append("\n");
		voString.append("limitdeploynodecode = ").append(limitdeploynodecode)
				.append("\n");
		return voString.toString();
	}

	/**
	 * @return Returns the appList, or null when it is empty.
	 */
	public List getAppList() {
		if (appList == null || appList.isEmpty()) {
			return null;
		}
		return appList;
	}

	/**
	 * @param appList
	 *            The appList to set.
	 */
	public void setAppList(List appList) {
		this.appList = appList;
	}

	/**
	 * Each element is cast to String, so a non-String element throws ClassCastException; going
	 * through addApp keeps the no-duplicate rule, and a null or empty argument changes nothing.
	 */
	public void addAppList(List appList) {
		if (appList == null || appList.isEmpty()) {
			return;
		}
		Iterator iter = appList.iterator();
		while (iter.hasNext()) {
			String app = (String) iter.next();
			addApp(app);
		}
	}

	/**
	 * @return Returns the parentSystemId.
	 */
	public Integer getParentSystemId() {
		return parentSystemId;
	}

	/**
	 * @param parentSystemId
	 *            The parentSystemId to set.
	 */
	public void setParentSystemId(Integer parentSystemId) {
		this.parentSystemId = parentSystemId;
	}

}
