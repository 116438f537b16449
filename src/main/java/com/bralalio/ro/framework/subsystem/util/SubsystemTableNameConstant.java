/*
 * Table names of the role, right and user-group tables, collected into two shared lists that the
 * static block fills once when the class loads. SUBSYSTEM_RELATION_TABLENAMES gets all fifteen
 * names. MutilSystemTables gets thirteen of them, leaving out USER_APP_SHORTCUT and USER_PORTAL.
 * The lists are public, plain ArrayLists and not final, so anything that adds to them or reassigns
 * them changes what every later reader sees.
 */
package com.bralalio.ro.framework.subsystem.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 子系统的表名常量类
 */
public class SubsystemTableNameConstant {
	/**子系统表名集合*/
	public static List SUBSYSTEM_RELATION_TABLENAMES = new ArrayList();
	
	/**表名是否需要判断分表 如果为否则不判断分表*/
	public static boolean ToMutilTable = true;
	
	/**
	 * Filled in the static block with the same names as SUBSYSTEM_RELATION_TABLENAMES, except
	 * RO_USER_APP_SHORTCUT and RO_USER_PORTAL.
	 */
	public static List MutilSystemTables = new ArrayList(); 
		
	public static final String ROLE_TABLE = "RO_ROLE";
	
	public static final String PARENT_ROLE_TABLE = "RO_PARENT_ROLE";
	
	public static final String INCOMPATIBILITY_ROLE_TABLE = "RO_INCOMPATIBILITY_ROLE";
	
	public static final String ROLERIGHT = "RO_ROLERIGHT";
	
	public static final String PERSONROLE = "RO_PERSONROLE";
	
	public static final String RIGHT_SHORTCUT = "RO_RIGHTSHORTCUT";
	
	public static final String USERGROUP = "RO_USERGROUP";	
	
	public static final String USERGROUP_UNIT = "RO_UGRP_UNIT";
	
	public static final String USERGROUP_USERS = "RO_GRPUSER";
	
	public static final String USERGROUP_ROLE = "RO_GRPROLE";
	
	public static final String ROLE_ACT_TABLE = "RO_ROLERIGHTMATRIX";
	
	public static final String ROLE_DISABLE = "RO_ROLEDISABLE";
	
	public static final String RIGHT_DISABLE = "RO_RIGHTDISABLE";
	
	public static final String USER_APP_SHORTCUT = "RO_USER_APP_SHORTCUT";
	
	public static final String USER_PORTAL = "RO_USER_PORTAL";
	
	
	static{
		// The order added here is the order in which UnitedTableUtil.getAllUnitedTables returns
		// its converted names.
		SUBSYSTEM_RELATION_TABLENAMES.add(PARENT_ROLE_TABLE);
		SUBSYSTEM_RELATION_TABLENAMES.add(INCOMPATIBILITY_ROLE_TABLE);
		SUBSYSTEM_RELATION_TABLENAMES.add(ROLERIGHT);
		SUBSYSTEM_RELATION_TABLENAMES.add(ROLE_TABLE);
		SUBSYSTEM_RELATION_TABLENAMES.add(PERSONROLE);
		SUBSYSTEM_RELATION_TABLENAMES.add(RIGHT_SHORTCUT);
		SUBSYSTEM_RELATION_TABLENAMES.add(USERGROUP);
		SUBSYSTEM_RELATION_TABLENAMES.add(USERGROUP_UNIT);
		SUBSYSTEM_RELATION_TABLENAMES.add(USERGROUP_USERS);
		SUBSYSTEM_RELATION_TABLENAMES.add(USERGROUP_ROLE);
		SUBSYSTEM_RELATION_TABLENAMES.add(ROLE_ACT_TABLE);
		SUBSYSTEM_RELATION_TABLENAMES.add(USER_APP_SHORTCUT);
		SUBSYSTEM_RELATION_TABLENAMES.add(USER_PORTAL);
		SUBSYSTEM_RELATION_TABLENAMES.add(ROLE_DISABLE);
		SUBSYSTEM_RELATION_TABLENAMES.add(RIGHT_DISABLE);
		
	    // Nothing in this class reads ToMutilTable. Adding a name here does not add it to
	    // SUBSYSTEM_RELATION_TABLENAMES, and the reverse holds too.
	    MutilSystemTables.add(ROLE_TABLE);
		MutilSystemTables.add(USERGROUP);
		MutilSystemTables.add(PARENT_ROLE_TABLE);
		MutilSystemTables.add(INCOMPATIBILITY_ROLE_TABLE);
		MutilSystemTables.add(ROLERIGHT);
		MutilSystemTables.add(PERSONROLE);
		MutilSystemTables.add(RIGHT_SHORTCUT);
		MutilSystemTables.add(USERGROUP_UNIT);
		MutilSystemTables.add(USERGROUP_USERS);
		MutilSystemTables.add(USERGROUP_ROLE);
		MutilSystemTables.add(ROLE_ACT_TABLE);
		MutilSystemTables.add(ROLE_DISABLE);
		MutilSystemTables.add(RIGHT_DISABLE);
	}
}
