/*
 * Serializable value object that carries one user's function data to the page: system tabs,
 * modules, menus and a JSON string. It also holds the system, app, module and menu ids from a
 * customized jump request, the module and menu ids to activate automatically, a call uuid and a
 * role-switch flag. Extra values go in a map that is created the first time it is needed. Getters
 * return the stored references directly and setters store what they are given, without copying.
 */
package com.bralalio.resourceone.common.logininfo;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFunc extends ValueObject implements Serializable {

    /**
     *  应用系统下拉框列表 
     */
    private List tabList;
    /**
     * 模块
     */
    private List mgList;
    /**
     * 菜单
     */
    private List menuList;
    /**
     * JSON
     */
    private String json;
    
    /**
     * Stays false unless a caller sets it.
     */
    private boolean roleSwitch = false;
    
    //自定义跳转，请求进来的SysID,appcode,appuuid,mgID，menuID
    private Integer customizeSysID;
    private String customizeAppuuid;
    private String customizeAppcode;
    private Integer customizeMgID;
    private Integer customizeMenuID;
    /**
     * Set only for customized jumps, together with the customize ids above.
     */
    private String customizeModuleCode; //定制跳转特有
    
    
    //自动激活右边页面使用的mgid，menuid
    private Integer autoActiveMgID;
    private Integer autoActiveMenuID;
    
    //调用uuid
    private String callMuuid;
    
    /**
     * Stays null until getExtendParam() or addExtendParam creates it; setExtendParam can set it
     * back to null.
     */
    private Map extendParam;
    
    /**
     *  获得应用系统下拉框列表 
     */    
    
	public List getTabList() {
		return tabList;
	}
	/**
	 *  设置应用系统下拉框列表 
	 */
	public void setTabList(List tabList) {
		this.tabList = tabList;
	}
	
	/**
	 *  获得模块 
	 */		
	public List getMgList() {
		return mgList;
	}
	/**
	 *  设置模块 
	 */	
	public void setMgList(List mgList) {
		this.mgList = mgList;
	}
	/**
	 *  获得菜单 
	 */	
	public List getMenuList() {
		return menuList;
	}
	/**
	 *  设置菜单
	 */		
	public void setMenuList(List menuList) {
		this.menuList = menuList;
	}
	/**
	 * 获取JSON
	 */
	public String getJson() {
		return json;
	}
	/**
	 * 设置JSON
	 */
	public void setJson(String json) {
		this.json = json;
	}
	
	
	public Integer getCustomizeSysID() {
		return customizeSysID;
	}
	public void setCustomizeSysID(Integer customizeSysID) {
		this.customizeSysID = customizeSysID;
	}
	public String getCustomizeAppuuid() {
		return customizeAppuuid;
	}
	public void setCustomizeAppuuid(String customizeAppuuid) {
		this.customizeAppuuid = customizeAppuuid;
	}
	public String getCustomizeAppcode() {
		return customizeAppcode;
	}
	public void setCustomizeAppcode(String customizeAppcode) {
		this.customizeAppcode = customizeAppcode;
	}
	public Integer getCustomizeMgID() {
		return customizeMgID;
	}
	public void setCustomizeMgID(Integer customizeMgID) {
		this.customizeMgID = customizeMgID;
	}
	public Integer getCustomizeMenuID() {
		return customizeMenuID;
	}
	public void setCustomizeMenuID(Integer customizeMenuID) {
		this.customizeMenuID = customizeMenuID;
	}
	public String getCustomizeModuleCode() {
		return customizeModuleCode;
	}
	public void setCustomizeModuleCode(String customizeModuleCode) {
		this.customizeModuleCode = customizeModuleCode;
	}
	
	/**
	 * Creates and keeps an empty HashMap when none exists, so entries a caller puts into the
	 * returned map are retained.
	 */
	public Map getExtendParam() {
		extendParam = (extendParam==null) ? new HashMap() : extendParam;
		return extendParam;
	}
	/**
	 * Does not create the map; it returns null both when the map is absent and when the key is
	 * missing.
	 */
	public Object getExtendParam(Object key) {
		if(extendParam == null){
			return null;
		}
		return extendParam.get(key);
	}
	/**
	 * Creates the map when needed; putting an existing key replaces that key's earlier value.
	 */
	public void addExtendParam(Object key, Object value) {
		extendParam = (extendParam == null) ? new HashMap() : extendParam;
		extendParam.put(key, value);
	}
	/**
	 * Stores the caller's map itself, so later changes to that map show here; passing null
	 * restores the lazy state.
	 */
	public void setExtendParam(Map extendParam) {
		this.extendParam = extendParam;
	}
	public Integer getAutoActiveMgID() {
		return autoActiveMgID;
	}
	public void setAutoActiveMgID(Integer autoActiveMgID) {
		this.autoActiveMgID = autoActiveMgID;
	}
	public Integer getAutoActiveMenuID() {
		return autoActiveMenuID;
	}
	public void setAutoActiveMenuID(Integer autoActiveMenuID) {
		this.autoActiveMenuID = autoActiveMenuID;
	}
	public String getCallMuuid() {
		return callMuuid;
	}
	public void setCallMuuid(String callMuuid) {
		this.callMuuid = callMuuid;
	}
	public boolean isRoleSwitch() {
		return roleSwitch;
	}
	public void setRoleSwitch(boolean roleSwitch) {
		this.roleSwitch = roleSwitch;
	}
	
}
