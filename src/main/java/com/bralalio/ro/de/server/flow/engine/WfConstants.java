/*
 * Collects the fixed values the flow engine shares: participant kinds, the message flow engine
 * name with its default package id and version, activity manual and type codes, extension activity
 * kinds, execution modes, join and split kinds, transition condition kinds and expression styles,
 * effort types, participant operation types, work item categories and start activity types. Every
 * field is a public static final compile-time constant, so it is inlined into code that reads it,
 * and changing a value needs that code recompiled.
 */
package com.bralalio.ro.de.server.flow.engine;

public class WfConstants {

	/**
	 * for WorkflowProcess
	 */
	public final static String HUMAN = "Human";
	public final static String ROLE = "Role";
	public final static String ORG = "OrganizationalUnit";
	public final static String NA = "_NA_"; 
	
	public static final String MSGFLOW_ENGINE_NAME="messageflow";
		
	public static final String MSGFLOW_DEFAULT_PKG_ID=
		"com.bralalio.de.flow.defaultpackage";
	public static final String MSGFLOW_DEFAULT_PKG_VERSION=
		"1.0";
	
	// workflow activity manual
	public final static String WAM_AUTOMATIC = "WAM_AUTOMATIC";
	public final static String WAM_MANUAL = "WAM_MANUAL";
	
	// workflow activity type
	public final static String WAT_ROUTE = "WAT_ROUTE";
	public final static String WAT_NO = "WAT_NO";
	public final static String WAT_SUBFLOW = "WAT_SUBFLOW";
	public final static String WAT_TOOL = "WAT_TOOL";

	// normal activity
	public final static String WAT_EXT_INPUT="input";
	public final static String WAT_EXT_OUTPUT="output";
	public final static String WAT_EXT_ROUTE="route";
	public final static String WAT_EXT_JAVAEXT="javaext";

	public final static String WAT_EXT_SQL="sqlext";
	public final static String WAT_EXT_WARKTABLE="worktableext";
	public final static String WAT_EXT_EXCHANGE="exchange";
	public final static String WAT_EXT_ERRORHANDLER="errorhandler";
	
	
	// workflow execution
	public final static String WEX_SYNCHR = "WEX_SYNCHR";
	public final static String WEX_ASYNCHR = "WEX_ASYNCHR";

	// transition join
	public final static String WJT_AND = "WJT_AND";
	public final static String WJT_XOR = "WJT_XOR";

	// transition split
	public final static String WST_AND = "WST_AND";
	public final static String WST_XOR = "WST_XOR";

	// transition condition
	public final static String WTC_CONDITION = "WTC_CONDITION";
	public final static String WTC_OTHERWISE = "WTC_OTHERWISE";
	public final static String WTC_EXCEPTION = "WTC_EXCEPTION";
	public final static String WTC_DEFAULTEXCEPTION = "WTC_DEFAULTEXCEPTION";
	
	// transition condition
	public final static String WTC_CONDITION_XPATH_AND_BSH = "XpathAndBsh";
	public final static String WTC_CONDITION_SIMPLE_XPATH = "SimpleXpath";
	public final static String WTC_CONDITION_COMPLEX_XPATH = "ComplexXpath";	
	
	public final static String TRANSITION_TO_ERROR = "__tran2error";
	
	// workflow effort type
	public final static String WET_WORKFLOW = "WORK_FLOW";
	public final static String WET_ACTIVITY = "ACTIVITY";

	// activity participant operation type
	public final static String ACTIVITY_PARTICIPANT_OPER_TYPE_ID_PERFORMER = "PERFORMER";
	public final static String ACTIVITY_PARTICIPANT_OPER_TYPE_ID_OBSERVER = "OBSERVER";

	// activity action work item category
	public final static String ACTIVITY_ACTION_WORK_ITEM_CATEGORY_NORMAL = "NORMAL";
	public final static String ACTIVITY_ACTION_WORK_ITEM_CATEGORY_4TODO = "4TODO";
	public final static String ACTIVITY_ACTION_WORK_ITEM_CATEGORY_4DONE = "4DONE";

	// start activity type
	public final static int START_ACTIVITY_TYPE_RULE = 1;
	public final static int START_ACTIVITY_TYPE_RANDOM = 2;
	public final static String CALLBACK_COMPLETE="CALLBACK_COMPLETE";
}
