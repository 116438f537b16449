/*
 * Holds the string constants named as workflow context keys, covering the start activity, owner
 * and user login, message ids, sizes and heads, route flow type, suspension flag, message box
 * entries, package and process ids and versions, dynamic assignments, transitions and activities,
 * previous, parent, process and activity effort data, app data, error block, schema map and web
 * service details. Every value except WS_REPOSITORY_Name begins with a double underscore. As
 * compile-time constants they are inlined into code that reads them.
 */
package com.bralalio.ro.de.server.flow.engine;

public class WfContextKeys {
	public static final String START_ACTIVITY_ID = "__startActivityId";
		
	public static final String PROCESS_OWNER_ID = "__ProcessOwnerId";
	public static final String USER_LOGIN = "__userLogin";
	public static final String WORK_EFFORT_NAME = "__workEffortName";
	
	public static final String MESSAGE_IDS = "__messageIds";
	public static final String MESSAGE_SIZE = "__messageSize";
	public static final String MESSAGE_HEADS = "__messageHeads";
	
	public static final String ROUTE_FLOW_TYPE ="__routeFlowType";
	
	/**需要在事务中挂起*/
	public static final String ACTIVITY_NEED_SUSPEND ="__activityNeedSuspend";
	
	
	public static final String TRANS_MESSAGE_BOX = "__transMessageBox";
	
	public static final String ACTIVITYID_FOR_TRANSMSGBOX = "__activityId4TransMsgBox";

	public static final String PACKAGE_ID = "__packageId";
	public static final String PACKAGE_VERSION = "__packageVersion";
	public static final String PROCESS_ID = "__processId";
	public static final String PROCESS_VERSION = "__processVersion";
	
	
	public static final String DYNAMIC_ASSIGNMENTS = "__dynamicAssignments";
	public static final String DYNAMIC_TRANSITIONS = "__dynamicTransitions";
	public static final String DYNAMIC_ACTIVITIES = "__dynamicActivities";
	
	public static final String PREVIOUS_EFFORT_ID = "__previousEffortId";
	public static final String PREVIOUS_EFFORT_IDS = "__previousEffortIds";
	public static final String PREVIOUS_PARTICIPANT_ID = "__previousParticipantId";
	public static final String NEXT_ASSIGNMENT_CUSTOMIZED_TYPE = "__nextAssignmentCustomizedType";
	public static final String NEXT_ASSIGNMENT_TIME_LIMIT = "__nextAssignmentTimeLimit";
	
	public static final String PARENT_EFFORT_ID = "__parentEffortId";
	public static final String PARENT_PARTICIPANTS = "__parentParticipants";
	public static final String PARENT_WAITING_PARTICIPANT = "__parentWaitingParticipant";
	
	public static final String PROCESSS_EFFORT_ID = "__processEffortId";
	public static final String ACTIVITY_EFFORT_ID = "__activityEffortId";

	public static final String APP_DATA_UUID = "__appDataUuid";
	
	public static final String ERROR_BLOCK = "__errorBlock";
	
	public static final String MAP_ID ="__msgSchemaMapId";
	
	public static final String WS_NAME ="__webServiceName";
	
	public static final String WS_OPERATION ="__wsOperation";
	
	public static final String WS_VERSION ="__wsVersion";
	
	public static final String WS_OPERATION_NAMESPACE ="__wsOperationNamespace";
	
	public static final String WS_REPOSITORY = "__wsResourceRepository";
	
	/**
	 * Unlike the keys around it, this value carries no double underscore prefix.
	 */
	public static final String WS_REPOSITORY_Name = "GlobalResources";
	
}
