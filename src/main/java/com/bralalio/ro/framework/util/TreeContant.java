package com.bralalio.ro.framework.util;

/**
 * 功能菜单树相关常量
 * 
 * 
 */
public class TreeContant {
	/**
	 * 节点类型-应用
	 */
	public final static String TREE_CLS_APP = "ap";
	/**
	 * 节点类型-模块(不带子节点)
	 */
	public final static String TREE_CLS_MOD_NOCHILD = "dm";

	/**
	 * 节点类型-模块
	 */
	public final static String TREE_CLS_MOD = "m";
	/**
	 * 节点类型-模块-网管
	 */
	public final static String TREE_CLS_WEBMASTER_MOD = "wm";	
	/**
	 * 节点类型-模块-系统管理
	 */
	public final static String TREE_CLS_SYSTEM_MOD = "sm";
	/**
	 * 节点类型-模块-开发
	 */
	public final static String TREE_CLS_DEVE_MOD = "dom";	
	
	/**
	 * 节点类型-资源
	 */
	public final static String TREE_CLS_RES = "rs";
	/**
	 * 节点类型-功能资源
	 */
	public final static String TREE_CLS_FUNRES = "fr";
	/**
	 * 节点类型-入口
	 */
	public final static String TREE_CLS_ENTRY = "en";
	/**
	 * 节点类型-动作
	 */
	public final static String TREE_CLS_ACTION = "ac";
	/**
	 * 节点类型-业务表单
	 */
	public final static String TREE_CLS_BIZFORM = "fm";
	/**
	 * 节点类型-权限点
	 */
	public final static String TREE_CLS_PT = "pt";
}
