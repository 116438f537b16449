/*
 * Pairs a subsystem's id and name with a list of its user groups; unlike the other models here it
 * does not extend ValueObject.
 */
package com.bralalio.ro.framework.usergroup.model;

import java.util.ArrayList;
import java.util.List;

public class SubSystemUserGoupVO {

	private Integer systemId;
	private String systemName;
	/**
	 * Starts empty, so getUserGroups is non-null until setUserGroups is given null; the getter
	 * returns the stored list itself.
	 */
	private List UserGroups = new ArrayList(0);

	/**
	 * @return Returns the systemId.
	 */
	public Integer getSystemId() {
		return systemId;
	}

	/**
	 * @param systemId
	 *            The systemId to set.
	 */
	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}

	public List getUserGroups() {
		return UserGroups;
	}

	public void setUserGroups(List UserGroups) {
		this.UserGroups = UserGroups;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

}
