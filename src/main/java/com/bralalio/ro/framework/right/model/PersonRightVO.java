/*
 * Groups a person's name and id with lists of application, role and subsystem names, and joins the
 * role names into one display string.
 */
package com.bralalio.ro.framework.right.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.util.List;

public class PersonRightVO extends ValueObject{
	private  List  appNames;
	private List roleNames;
	private List subSystemNames ;
	
	private String personName;
	private String personuuid;
	 
	public List getSubSystemName() {
		return subSystemNames;
	}
	public void setSubSystemName(List subSystemName) {
		this.subSystemNames = subSystemName;
	}
	/**
	 * Adds into the list already held, so setSubSystemName must have supplied a list first; the
	 * field starts null, and addAll on it would throw a NullPointerException. addRoleNames has the
	 * same precondition.
	 */
	public void addSubSystemName(List subSystemName) {
		this.subSystemNames.addAll(subSystemName);
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	} 
	 
	public List getAppNames() {
		return appNames;
	}
	public void setAppNames(List appNames) {
		this.appNames = appNames;
	}
	public List getRoleNames() {
		return roleNames;
	}
	public void setRoleNames(List roleName) {
		this.roleNames = roleName;
	}
	public void addRoleNames(List roleName) {
		this.roleNames.addAll(roleName);
	}
	public String getPersonuuid() {
		return personuuid;
	}
	public void setPersonuuid(String personuuid) {
		this.personuuid = personuuid;
	}
	/**
	 * Each element is cast to String and followed by " , ", then the last comma is cut off, so
	 * ["A","B"] gives "A , B " with its final space kept; a null or empty list gives "".
	 */
	public String getPersonHasRoleNames(){
		String names = "";
		
		if(roleNames !=null){
			for(int i=0;i<roleNames.size();i++){
				String t =  (String)roleNames.get(i);
				names = names + t + " , ";
			}
			// drop the trailing separator
			if(names.trim().endsWith(",")){
				names = names.substring(0,names.lastIndexOf(","));
			}
		}
		
		return names;
	}
	
}
