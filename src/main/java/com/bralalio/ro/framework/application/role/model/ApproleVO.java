/*
 * Carries one role-group record: the twelve RO_APPROLE fields plus a right string, lists of
 * resource UUIDs to add and to remove, and two flags. toJson writes the column fields and right as
 * a single-quoted object literal, while toString prints only the twelve column fields. The add and
 * remove lists start null. They are filled either wholesale through the List setters or one UUID
 * at a time through the String overloads, which create the list on first use.
 */
package com.bralalio.ro.framework.application.role.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title:系统权限分组
 * </p>
 * <p>
 * Description:RO_APPROLE
 * </p>
 */

public class ApproleVO extends ValueObject {
	/** 系统权限分组uuid */
	private String approleuuid;
	/** 应用系统ID */
	private String appuuid;
	/** 系统名称 */
	private String appname;
	/** 权限组名称 */
	private String rolename;
	/** 权限组代码 */
	private String rolecode;
	/** 创建时间 */
	private Timestamp createtime;
	/** 序号 */
	private Integer sequenceno;
	/** 创建人 */
	private String createby;
	/** 描述 */
	private String roledesc;
	/** CREATE_USER */
	private String createuser;
	/** UPDATE_TIME */
	private Timestamp updatetime;
	/** UPDATE_USER */
	private String updateuser;
    /**
     * Free-form text carried with the record; toJson writes it as the last entry, but toString
     * leaves it out.
     */
    private String right;
    
    private List addRights; //要添加的权限资源
    private List delRights; //要删除的权限资源
    /**
     * 指示此权限组是否按子权限组的权限等级Code以及此权限的权限等级Code来分配资源
     */
    private boolean assignByLevelCode=false;
    /**
     * Defaults to true, while assignByLevelCode defaults to false; this class only stores and
     * returns both flags and reads neither.
     */
    private boolean notifyInstance=true;

	/**
	 * @return 返回 right。
	 */
	public String getRight() {
		return right;
	}
	/**
	 * @param right 要设置的 right。
	 */
	public void setRight(String right) {
		this.right = right;
	}

	/**
	 * 系统权限分组uuid
	 */
	public String getApproleuuid() {
		return approleuuid;
	}
	/**
	 * 系统权限分组uuid
	 */
	public void setApproleuuid(String _approleuuid) {
		this.approleuuid= _approleuuid;
	}
	/**
	 * 应用系统ID
	 */
	public String getAppuuid() {
		return appuuid;
	}
	/**
	 * 应用系统ID
	 */
	public void setAppuuid(String _appuuid) {
		this.appuuid= _appuuid;
	}
	/**
	 * 系统名称
	 */
	public String getAppname() {
		return appname;
	}
	/**
	 * 系统名称
	 */
	public void setAppname(String _appname) {
		this.appname= _appname;
	}
	/**
	 * 权限组名称
	 */
	public String getRolename() {
		return rolename;
	}
	/**
	 * 权限组名称
	 */
	public void setRolename(String _rolename) {
		this.rolename= _rolename;
	}
	/**
	 * 权限组代码
	 */
	public String getRolecode() {
		return rolecode;
	}
	/**
	 * 权限组代码
	 */
	public void setRolecode(String _rolecode) {
		this.rolecode= _rolecode;
	}
	/**
	 * 创建时间
	 */
	public Timestamp getCreatetime() {
		return createtime;
	}
	/**
	 * 创建时间
	 */
	public void setCreatetime(Timestamp _createtime) {
		this.createtime= _createtime;
	}
	/**
	 * 序号
	 */
	public Integer getSequenceno() {
		return sequenceno;
	}
	/**
	 * 序号
	 */
	public void setSequenceno(Integer _sequenceno) {
		this.sequenceno= _sequenceno;
	}
	/**
	 * 创建人
	 */
	public String getCreateby() {
		return createby;
	}
	/**
	 * 创建人
	 */
	public void setCreateby(String _createby) {
		this.createby= _createby;
	}
	/**
	 * 描述
	 */
	public String getRoledesc() {
		return roledesc;
	}
	/**
	 * 描述
	 */
	public void setRoledesc(String _roledesc) {
		this.roledesc= _roledesc;
	}
	/**
	 * CREATE_USER
	 */
	public String getCreateuser() {
		return createuser;
	}
	/**
	 * CREATE_USER
	 */
	public void setCreateuser(String _createuser) {
		this.createuser= _createuser;
	}
	/**
	 * UPDATE_TIME
	 */
	public Timestamp getUpdatetime() {
		return updatetime;
	}
	/**
	 * UPDATE_TIME
	 */
	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime= _updatetime;
	}
	/**
	 * UPDATE_USER
	 */
	public String getUpdateuser() {
		return updateuser;
	}
	/**
	 * UPDATE_USER
	 */
	public void setUpdateuser(String _updateuser) {
		this.updateuser= _updateuser;
	}
	
	/**
	 * 将VO直接转换为一个JSON对象数据
	 * @return JSON对象数据字符串
	 */
	public String toJson(){
		// Builds the literal in declaration order with right last. Values are appended as stored,
		// and a null value leaves an empty pair of quotes, e.g. rolecode null gives 'rolecode':''.
		StringBuffer json=new StringBuffer();
		json.append("{");
		json.append("'approleuuid':'");
		if(this.approleuuid!=null){
			json.append(this.approleuuid);
		}
		json.append("',");
		json.append("'appuuid':'");
		if(this.appuuid!=null){
			json.append(this.appuuid);
		}
		json.append("',");
		json.append("'appname':'");
		if(this.appname!=null){
			json.append(this.appname);
		}
		json.append("',");
		json.append("'rolename':'");
		if(this.rolename!=null){
			json.append(this.rolename);
		}
		json.append("',");
		json.append("'rolecode':'");
		if(this.rolecode!=null){
			json.append(this.rolecode);
		}
		json.append("',");
		json.append("'createtime':'");
		if(this.createtime!=null){
			// Timestamp and Integer values go through their toString and are quoted like strings,
			// so a sequenceno of 2 becomes '2'.
			json.append(this.createtime);
		}
		json.append("',");
		json.append("'sequenceno':'");
		if(this.sequenceno!=null){
			json.append(this.sequenceno);
		}
		json.append("',");
		json.append("'createby':'");
		if(this.createby!=null){
			json.append(this.createby);
		}
		json.append("',");
		json.append("'roledesc':'");
		if(this.roledesc!=null){
			json.append(this.roledesc);
		}
		json.append("',");
		json.append("'createuser':'");
		if(this.createuser!=null){
			json.append(this.createuser);
		}
		json.append("',");
		json.append("'updatetime':'");
		if(this.updatetime!=null){
			json.append(this.updatetime);
		}
		json.append("',");
		json.append("'updateuser':'");
		if(this.updateuser!=null){
			json.append(this.updateuser);
		}
		json.append("',");
		json.append("'right':'");
		if(this.right!=null){
			json.append(this.right);
		}
		// right is the final entry, so its quote closes without a comma before the closing brace.
		json.append("'");
		json.append("}");
		return json.toString();
	}
	
	public String toString(){
		StringBuffer voString=new StringBuffer();
		// Lists the twelve column fields one per line, with null printed as the word null; right,
		// the two lists and the flags are not printed.
		voString.append("approleuuid"+" = ").append(this.approleuuid).append("\n");
		voString.append("appuuid"+" = ").append(this.appuuid).append("\n");
		voString.append("appname"+" = ").append(this.appname).append("\n");
		voString.append("rolename"+" = ").append(this.rolename).append("\n");
		voString.append("rolecode"+" = ").append(this.rolecode).append("\n");
		voString.append("createtime"+" = ").append(this.createtime).append("\n");
		voString.append("sequenceno"+" = ").append(this.sequenceno).append("\n");
		voString.append("createby"+" = ").append(this.createby).append("\n");
		voString.append("roledesc"+" = ").append(this.roledesc).append("\n");
		voString.append("createuser"+" = ").append(this.createuser).append("\n");
		voString.append("updatetime"+" = ").append(this.updatetime).append("\n");
		voString.append("updateuser"+" = ").append(this.updateuser).append("\n");
		return voString.toString();
	}
	public List getAddRights() {
		// Returns null until one of the setAddRights overloads has run.
		return addRights;
	}
	public void setAddRights(List addRights) {
		// Stores the given list itself, not a copy, so later single-UUID calls append into that
		// same list. Passing null resets the field, so the next String call starts a fresh list.
		this.addRights = addRights;
	}
	public void setAddRights(String resuuid) {
		// Creates the list on first use, then appends. Duplicates are kept, so adding r1 twice
		// yields [r1, r1].
		if(addRights==null)
			addRights=new ArrayList();
		addRights.add(resuuid);
	}
	public List getDelRights() {
		// Returns null until one of the setDelRights overloads has run.
		return delRights;
	}
	public void setDelRights(List delRights) {
		// Like setAddRights(List), this keeps the caller's list by reference, so changes made
		// through either side are seen by both.
		this.delRights = delRights;
	}
	public void setDelRights(String resuuid) {
		// Same lazy creation and append as setAddRights(String), applied to the remove list.
		if(delRights==null)
			delRights=new ArrayList();
		delRights.add(resuuid);
	}
	
	public boolean isAssignByLevelCode() {
		return assignByLevelCode;
	}
	public void setAssignByLevelCode(boolean assignByLevelCode) {
		this.assignByLevelCode = assignByLevelCode;
	}
	public boolean isNotifyInstance() {
		return notifyInstance;
	}
	public void setNotifyInstance(boolean notifyInstance) {
		this.notifyInstance = notifyInstance;
	}
	
}
