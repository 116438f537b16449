/*
 * Holds process-wide module switches and toolbar menu settings in static fields, with defaults
 * filled in at class load. Calling setEnableList or setToolMenuList on any instance overwrites
 * those statics, and the static checks contaions and toolMenuEnable then read them. The module
 * flags and configList are updated together, so both views agree after each setEnableList call.
 * The "node" toolbar item is decided by the local deploy configuration rather than by the menu
 * list.
 */
package com.bralalio.ro.framework.common;

import com.bralalio.resourceone.aboutus.AboutResourceOne;
import com.bralalio.resourceone.sdk.framework.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 *  资源管理模块配置检查
 */
public class FrameworkConfig {

    //是否启用系统管理模块
    public static boolean Module_Enable_Sys = true;

    //是否启用应用资源管理模块
    public static boolean Module_Enable_Appadmin = true;

    //是否启用单点登录模块
    public static boolean Module_Enable_Sso = true;

    //是否启用门户版面设计模块
    public static boolean Module_Enable_PortalPage = true;

    //是否启用组织同步模块
    public static boolean Module_Enable_OrgSynch = true;

    //是否启用应用角色模块
    public static boolean Module_Enable_AppRole = true;
    
    //是否启用开发支撑模块
    public static boolean Module_Enable_Develop = true;

    //是否启用收藏夹模块
    public static boolean Module_Enable_FavoriteMenu = true;

    //是否启用业务标签模块
    public static boolean Module_Enable_BizTag = true;
    
    /**
     * Starts with twelve module codes; contaions reads this list, and setEnableList can replace it
     * wholesale.
     */
    private static List  configList      = new ArrayList();    
    private static List  toolMenuList    = null;
    
    static{
        //模块编号定义为"ro."前缀
    	configList.add("ro.system");
    	configList.add("ro.appadmin");
    	configList.add("ro.sso");
    	configList.add("ro.portalpage");
    	configList.add("ro.orgsynch");
        configList.add("ro.favoriteMenu");
        configList.add("ro.bizTag");
        configList.add("ro.approle");
        configList.add("ro.develop");
        configList.add("ro.ldap");
        configList.add("ro.appsys");
        configList.add("ro.app");
    	
    	//初始化工具栏菜单项列表
    	toolMenuList = new ArrayList();
    	toolMenuList.add("changepwd");
    	toolMenuList.add("custom");
    	toolMenuList.add("favorites");
    	toolMenuList.add("setDefault");
    	toolMenuList.add("resetDefault");
    	toolMenuList.add("whereami");
    	toolMenuList.add("homepage");
    	toolMenuList.add("firstpage");
    	toolMenuList.add("defaultpage");
    	toolMenuList.add("pulish");
    	toolMenuList.add("node");
    	toolMenuList.add("online");
    	toolMenuList.add("portalHelp");
    }
    
    /**
     * 设置启用的模块列表
     * @param enableList
     */
    public void setEnableList(List enableList){
    	
        //设置是否生效
    	if(enableList == null || enableList.contains("NONE") 
    			|| enableList.contains("none")
        		|| AboutResourceOne.getInstance().getName().indexOf("BizFoundation")!=-1){
    		
    		//未启动任何模块
    		configList = new ArrayList();
            // Reached for a null list, a NONE/none entry, or a product name from AboutResourceOne
            // containing the fixed marker; configList is emptied so contaions returns false for
            // every module, and all nine flags are cleared.
            Module_Enable_Sys = false;
            Module_Enable_Appadmin = false;
            Module_Enable_Sso = false;
            Module_Enable_PortalPage = false;
            Module_Enable_OrgSynch = false;
            Module_Enable_FavoriteMenu = false;
            Module_Enable_BizTag = false;
            Module_Enable_AppRole = false;
            Module_Enable_Develop = false;
            return;
    	}
    	
    	// ALL/all leaves the flags and configList as they are, which is the all-enabled default
    	// unless an earlier call changed them.
    	if(enableList.contains("ALL") || enableList.contains("all")){
    		//启用所有模块（默认）
    		return;
    	}

    	//按配置启用模块
        configList = enableList;
    	Module_Enable_Sys = enableList.contains("ro.system");
    	Module_Enable_Appadmin = enableList.contains("ro.appadmin");
    	Module_Enable_PortalPage = enableList.contains("ro.portalpage");
    	Module_Enable_Sso = enableList.contains("ro.sso");
    	Module_Enable_OrgSynch = enableList.contains("ro.orgsynch");
    	Module_Enable_FavoriteMenu = enableList.contains("ro.favoriteMenu");
    	Module_Enable_BizTag = enableList.contains("ro.bizTag");
    	Module_Enable_AppRole = enableList.contains("ro.approle");
    	Module_Enable_Develop = enableList.contains("ro.develop");
    }        
    
    /**
     * 制定工具栏显示的菜单列表
     * @param toolMenuList
     */
    public void setToolMenuList(List toolMenuList) {
		// Assigning the static field affects every toolMenuEnable call; a null or empty list hides
		// every item except "node".
		FrameworkConfig.toolMenuList = toolMenuList;
	}

	/**
	 * 检查指定工具菜单项是否启用
	 * @param menuItem
	 * @return
	 */
    public static boolean toolMenuEnable(String menuItem){
    	
    	//集群管理项单独控制
    	if("node".equals(menuItem)){
    		// The node item ignores toolMenuList entirely.
    		return getNodeEnable();
    	}
    	
    	//按配置设定菜单项list设置
    	if(toolMenuList==null || toolMenuList.isEmpty())
    {
    	//如果未设定，则不启用任何工具菜单项
    	return false;
    }
    	
    	return toolMenuList.contains(menuItem);
    }
    
    /**
     * 检查指定模块是否启用
     * @param module
     * @return
     */
    public static boolean contaions(String module){
    	// An empty list, as left by the disabling path, reports every module as off.
    	if(configList == null || configList.isEmpty()){
    		return false;
    	}
    	return configList.contains(module);
    }
    
    private static boolean getNodeEnable(){
    	boolean enable = false;
    	try{
    		enable = Constants.sysCfgManager.getDeployConfig().getLocalConfig().isServer();
    	}catch(Exception e){
    		// Any exception from the config lookup chain counts as not being a server, so the node
    		// item stays hidden.
    		enable = false;
    	}
    	return enable;
    }
}
