/*
 * Collects the server-side constants that the rest of the program uses as property keys, type
 * codes, status values, query keys and map keys. Every field is public and static, and the class
 * has no methods. The only logic is the static initializer that fills GLOBAL_WF_MAP, which maps
 * the message-type codes "0", "1", "2" and "6" to the engine names "messageflow", "pubsub",
 * "reqres" and "udflow". Most values are plain literals, but the BIZMODEL_ATT_ keys are built by
 * concatenating one shared prefix. Many groups reuse the same small strings or ints such as "0",
 * "1" or 1, so a value alone does not tell which group it came from.
 */
package com.bralalio.ro.de.common.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * DE服务端相关常量定义
 */
public class DEServerConstants {

	/** 默认的构件ID */
	public static final String DEFAULT_COMPONENT = "com.bralalio.rode.default_component";

	/** 智能路由服务树节点ID:单向路由 */
	public static final String COMPONENT_UDROUTE = "uniDirectionRoute";

	/** 智能路由服务树节点ID:流程路由 */
	public static final String COMPONENT_WFROUTE = "wfProcessRoute";

	/** 智能路由服务树节点ID:FTP输出 */
	public static final String COMPONENT_FTP_OUTPUT = "ftpOutput";

	/**
	 * Engine name for message flow, stored in GLOBAL_WF_MAP under message type "0". Changing this
	 * literal changes what a lookup of "0" returns to every caller of the map.
	 */
	public static final String MSGFLOW_ENGINE_NAME = "messageflow";

	/**
	 * Engine name for publish/subscribe, stored in GLOBAL_WF_MAP under message type "1". A lookup
	 * with "1" returns exactly this string, so its spelling must match wherever engines are
	 * matched by name.
	 */
	public static final String PUBSUB_ENGINE_NAME = "pubsub";
	
	/**
	 * Engine name for request/response, stored in GLOBAL_WF_MAP under message type "2". Like the
	 * other engine names it is lower case, and String comparison in Java is case-sensitive, so
	 * "ReqRes" would not match.
	 */
	public static final String REQRES_ENGINE_NAME = "reqres";
	
	/**
	 * Engine name for one-way flow, stored in GLOBAL_WF_MAP under message type "6". The int
	 * ENGINE_TYPE_ constants further down cover only message flow, pubsub and request/response (0
	 * to 2), so this engine has a name here but no numeric engine-type code.
	 */
	public static final String UDFLOW_ENGINE_NAME = "udflow";

	/**
	 * Flow-direction value for routing into a workflow process. It differs from
	 * ROUTE_FLOW_TYPE_UDFLOW only in its first two letters ("Wf" against "Ud"), so the whole value
	 * must be compared, not a suffix.
	 */
	public static final String ROUTE_FLOW_TYPE_WFLOW = "WfProcess";  //流向选择：流程

	/**
	 * Flow-direction value for routing into a one-way process, the counterpart of
	 * ROUTE_FLOW_TYPE_WFLOW.
	 */
	public static final String ROUTE_FLOW_TYPE_UDFLOW = "UdProcess"; //流向选择：单向路由
	
	/** 工作流和消息流转换Map */
	public static Map GLOBAL_WF_MAP = null;

	static {
		// This block runs before the MESSAGE_TYPE_ fields below are reached in source order, yet
		// it still reads their real values. Those fields are static final Strings with literal
		// initializers, so they are compile-time constants whose values are inlined here.
		// Qualifying them with the class name also keeps the compiler from rejecting the forward
		// reference. If one of them were ever given a non-constant initializer, such as a method
		// call, this block would read null at class load and store a null key.
		GLOBAL_WF_MAP = new HashMap();
		// The keys are Strings, so only String codes find a match. For example,
		// GLOBAL_WF_MAP.get("0") returns "messageflow", while get(Integer.valueOf(0)) returns null
		// because an Integer never equals a String.
		GLOBAL_WF_MAP.put(DEServerConstants.MESSAGE_TYPE_MSGFLOW, MSGFLOW_ENGINE_NAME);
		// Maps message type "1" to "pubsub". HashMap keeps one value per key, so adding another
		// put with MESSAGE_TYPE_PUBSUB later would replace this entry rather than add a second
		// one.
		GLOBAL_WF_MAP.put(DEServerConstants.MESSAGE_TYPE_PUBSUB, PUBSUB_ENGINE_NAME);		
		// Maps message type "2" to "reqres".
		GLOBAL_WF_MAP.put(DEServerConstants.MESSAGE_TYPE_REQRES, REQRES_ENGINE_NAME);
		// Maps message type "6" to "udflow" and completes the four entries. Types "3", "4" and "5"
		// (adapter, MQ and independent adapter) are never put, so a lookup for them returns null,
		// and callers translating a type code into an engine name have to handle that case.
		GLOBAL_WF_MAP.put(DEServerConstants.MESSAGE_TYPE_UDFLOW, UDFLOW_ENGINE_NAME);
	}
	
	/**
	 * Message-type codes are single-digit Strings, not ints. This one is the map key for
	 * "messageflow". It has the same digit as ENGINE_TYPE_MSGFLOW (int 0), but the two cannot be
	 * compared directly without converting one of them.
	 */
	public static final String MESSAGE_TYPE_MSGFLOW = "0";

	/**
	 * Code "1", the map key for "pubsub". The same string "1" is also used in this class for topic
	 * states, access flags, bind types and other unrelated values.
	 */
	public static final String MESSAGE_TYPE_PUBSUB = "1";

	/**
	 * Code "2", the map key for "reqres".
	 */
	public static final String MESSAGE_TYPE_REQRES = "2";

	/**
	 * Code "3" for adapters. It has no entry in GLOBAL_WF_MAP, so it does not resolve to an engine
	 * name through that map.
	 */
	public static final String MESSAGE_TYPE_ADAPTER = "3";
	
	/**
	 * Code "4" for MQ. It has no entry in GLOBAL_WF_MAP.
	 */
	public static final String MESSAGE_TYPE_MQ = "4";
	
	/**
	 * Code "5" for independent adapters. It has no entry in GLOBAL_WF_MAP.
	 */
	public static final String MESSAGE_TYPE_INDEP_ADAPTER = "5";
	
	/**
	 * Code "6" for one-way flow, the last key put into GLOBAL_WF_MAP. It breaks the run of engine
	 * codes: "0" to "2" have engines, "3" to "5" have none, and "6" maps to "udflow".
	 */
	public static final String MESSAGE_TYPE_UDFLOW = "6";
	
	/** 消息交换模式 */
	public static final String MESSAGE_EXCHANGE_MODE = "MessageExchangeMode";

	/** 单向消息交换模式 */
	public static final String MESSAGE_EXCHANGE_MODE_INONLY = "MessageExchangeMode_InOnly";

	/** 双向消息交换模式 */
	public static final String MESSAGE_EXCHANGE_MODE_INOUT_MESSAGE = "MessageExchangeMode_InOutMessage";

	/** 双向消息交换模式针对信息追踪分析的底层类型 */
	public static final String MESSAGE_EXCHANGE_MODE_INOUT_DESTATUS_FS = "MessageExchangeMode_InOutDeStatus_FS";

	/** 消息调用模式 */
	public static final String MESSAGE_CALL_TYPE = "MessageCallType";

	/** 同步调用模式 */
	public static final String MESSAGE_CALL_TYPE_SYNC = "MessageCallType_sync";

	/** 同步长调用回调模式 */
	public static final String MESSAGE_CALL_TYPE_SYNC_LONG_CALLBACK = "MessageCallType_sync_long_callback";

	/** 异步调用模式 */
	public static final String MESSAGE_CALL_TYPE_ASYNC_CALLBACK = "MessageCallType_async_callback";

	/** 消息报文流向标识 */
	public static final String MESSAGE_EXCHANGE_DIRECTION = "messageExchangeDirection";

	/** 节点调用模式下存在双向消息的时候请求消息标识 */
	public static final String MESSAGE_EXCHANGE_DIRECTION_REQ = "messageExchangeDirection_req";

	/** 节点调用模式下存在双向消息的时候响应消息标识 */
	public static final String MESSAGE_EXCHANGE_DIRECTION_RES = "messageExchangeDirection_res";



	/** 消息流默认的标准包ID */
	public static final String MSGFLOW_DEFAULT_PKG_ID = "com.bralalio.de.flow.defaultpackage";

	/** 消息流默认的标准包版本 */
	public static final String MSGFLOW_DEFAULT_PKG_VERSION = "1.0";

	/** 引擎状态：运行 */
	public static final String ENGINE_STATE_RUN = "RUN";

	/** 引擎状态：停止 */
	public static final String ENGINE_STATE_STOP = "STOP";

	/** 引擎状态：未知 */
	public static final String ENGINE_STATE_UNKNOWN = "UNKNOWN";

	/** 流程开始活动 */
	public static final String START_ACTIVITY = "BEGIN";

	/** 流程结束活动 */
	public static final String END_ACTIVITY = "END";

	/** 输入活动 */
	public static final String INPUTACTIVITY = "input";

	/** MQ输入活动 */
	public static final String MQINPUTACTIVITY = "mqinput";

	/** WebService输入活动 */
	public static final String WSINPUTACTIVITY = "wsinput";

	/** Soap输入活动 */
	public static final String SOAPINPUTACTIVITY = "soapinput";

	/** FTP输入活动 */
	public static final String FTPINPUTACTIVITY = "ftpinput";

	/** HTTP输入活动 */
	public static final String HTTPINPUTACTIVITY = "httpinput";

	/** 输出活动 */
	public static final String OUTPUTACTIVITY = "output";

	/** MQ输出活动 */
	public static final String MQOUTPUTACTIVITY = "mqoutput";

	/** WebService输出活动 */
	public static final String WSOUTPUTACTIVITY = "wsoutput";

	/** Soap输出活动 */
	public static final String SOAPOUTPUTACTIVITY = "soapoutput";

	/** FTP输出活动 */
	public static final String FTPOUTPUTACTIVITY = "ftpoutput";

	/** HTTP输出活动 */
	public static final String HTTPOUTPUTACTIVITY = "httpoutput";

	/** 路由活动 */
	public static final String ROUTEACTIVITY = "route";

	/** Java扩展活动 */
	public static final String JAVAEXTACTIVITY = "javaext";

	/** SQL扩展活动 */
	public static final String SQLEXTACTIVITY = "sqlext";
	
	/** 工作表扩展活动 */
	public static final String WORKTABLEACTIVITY = "worktableext";

	/** 交换扩展活动 */
	public static final String EXCHANGEACTIVITY = "exchange";

	/** 异常处理活动 */
	public static final String ERRORHANDLERACTIVITY = "errorhandler";

	/** 格式转换活动 */
	public static final String MAPPIINGACTIVITY = "mapping";

	/** WebService扩展活动 */
	public static final String WEBSERVICEACTIVITY = "webservice";

	/** 输入端点属性BEGINBINDID */
	public static final String BEGIN_BIND_ID = "__beginBindId";

	/** 输入端点属性XPATH */
	public static final String XPATH_EXPR = "__xpath";

	/** 输入端点属性MessageSchemaID */
	public static final String MESSAGE_SCHEMA_ID = "__messageSchemaId";

	/** 已合并的消息 key值 */
	public static final String MERGED_MESSAGE = "DEMergedMessage";

	/** 转换端点属性MSGSCHEMAMAPID */
	public static final String MSG_SCHEMA_MAP_ID = "__msgSchemaMapId";

	/** webService端点属性：webservice名字 */
	public static final String WS_NAME = "__webServiceName";

	/** webService端点属性：webservice version */
	public static final String WS_VERSION = "__wsVersion";
	
	/** webService端点属性：webservice operation */
	public static final String WS_OPERATION = "__wsOperation";

	/** webService端点属性：webservice operation namespace */
	public static final String WS_OPERATION_NAMESPACE = "__wsOperationNamespace";

	/** webService端点属性：webService全局资源存储器 */
	public static final String WS_RESOURCE_REPOSITORY = "__wsResourceRepository";

	/** webService端点属性：webService全局资源存储器保持同步线程的资源名 */
	public static final String WS_RESOURCE_REPOSITORY_NAME = "GlobalResources";

	/** 逻辑连接关系指向节点属性TRANSITION_TO_ERROR */
	public static final String TRANSITION_TO_ERROR = "__tran2error";

	/** MQ端点属性 */
	public static final String MQ_QUEUE_MANAGER_NAME = "__mqQueueManagerName";

	/**
	 * Property key for the MQ queue name. Like the other endpoint property keys it starts with a
	 * double underscore, and it shares the "__mq" prefix with the queue-manager, host and port
	 * keys. The keys are case-sensitive, so the exact spelling must match wherever the property is
	 * written and read.
	 */
	public static final String MQ_QUEUE_NAME = "__mqQueueName";

	/**
	 * Property key for the MQ host. The constant only names the property; the format of the stored
	 * value is decided where the property is set and read.
	 */
	public static final String MQ_HOST = "__mqHost";

	/**
	 * Property key for the MQ port. It is a String key, and the port value stored under it may be
	 * text, so a reader that needs a number has to parse it.
	 */
	public static final String MQ_PORT = "__mqPort";

	/**
	 * Single-character MQ separator "$". "$" is an end-of-input anchor in Java regular
	 * expressions, so splitting on it with String.split would need the value passed through
	 * Pattern.quote, or escaped, to split on the literal character.
	 */
	public static final String MQ_SEPARATOR = "$";

	/** FTP属性 */
	public static final String FTP_HOST = "__ftpHost";

	/**
	 * Property key for the FTP port. It is a String key alongside FTP_HOST, so the port value
	 * stored under it may be text that has to be parsed.
	 */
	public static final String FTP_PORT = "__ftpPort";

	/**
	 * Property key for the FTP user name, one of the "__ftp" keys that together describe an FTP
	 * endpoint.
	 */
	public static final String FTP_USER = "__ftpUser";

	/**
	 * Property key under which the FTP password is stored. The constant holds only the key name,
	 * not any password value.
	 */
	public static final String FTP_PASS = "__ftpPass";

	/**
	 * Property key for the FTP working folder. It is kept apart from the upload and download
	 * directory keys below, so each can be set on its own.
	 */
	public static final String FTP_WORKFOLDER = "__ftpWorkfolder";

	/**
	 * Property key for the FTP passive-mode flag. How the value is represented (for example "true"
	 * or "1") is decided by the code that writes and reads this property.
	 */
	public static final String FTP_ISPASSIVE = "__ftpIsPassive";

	/**
	 * Property key for the FTP upload directory. It pairs with FTP_DOWNLOAD_DIR, matching the
	 * AGENT_MODE_UPLOAD and AGENT_MODE_DOWNLOAD transfer modes defined near the end of the class.
	 */
	public static final String FTP_UPLOAD_DIR = "__ftpUploadDir";

	/**
	 * Property key for the FTP download directory, the counterpart of FTP_UPLOAD_DIR.
	 */
	public static final String FTP_DOWNLOAD_DIR = "__ftpDownloadDir";

	/** TAG属性 */
	public static final String TAG_BEGIN = "<demessage-name-tag>";

	/** TAG属性 */
	public static final String TAG_END = "</demessage-name-tag>";

	/** 消息报文属性 */
	public static final String DEMESSAGE_ID = "__deMessageId";

	/** SQL扩展属性 */
	public static final String SQL_DATASOURCE = "__sql_datasourceName";

	/** SQL扩展属性 */
	public static final String SQL_DESIGNSQL = "__sql_designSql";

	/** EA json 扩展属性 */
	public static final String EA_WORKSPACE_DATASOURCE = "__ws_datasourceName";

	/** EA json 扩展属性 */
	public static final String EA_WORKSPACE_PERSONS = "__ws_personUuids";

	/** EA json 扩展属性 */
	public static final String EA_WORKSPACE_TITLE = "__ws_title";

	/** EA json 扩展属性 */
	public static final String EA_WORKSPACE_TYPE = "__ws_type";

	/** EA json 扩展属性 */
	public static final String EA_WORKSPACE_CATCODE = "__ws_catcode";

	/** EA json 扩展属性 */
	public static final String EA_WORKSPACE_LINK = "__ws_link";

	/** EA json 扩展属性 */
	public static final String EA_WORKSPACE_DESCRIBE = "__ws_describe";

	/** EA json 扩展属性 */
	public static final String EA_WORKSPACE_CONTENT = "__ws_content";

	/** EA json 扩展属性 */
	public static final String EA_WORKSPACE_ELEMENTMAP = "__ws_elementMap";

	/** EA 消息分隔符 */
	public static final String EA_WORKSPACE_SEP = "_##_";

	/** OUTPUT 属性 节点id */
	public static final String OUTPUT_NODE_ID = "__out_nodeId";

	/** OUTPUT 属性 客户端标示 */
	public static final String OUTPUT_CLIENT_ID = "__out_clientId";

	/** OUTPUT 属性 适配器名称 */
	public static final String OUTPUT_ADAPTER_NAME = "__out_adapterName";

	/** OUTPUT 属性 消息处理器ID */
	public static final String OUTPUT_MESSAGEHANDLER_ID = "__out_handlerId";

	/** OUTPUT 属性 消息处理器版本 */
	public static final String OUTPUT_MESSAGEHANDLER_VERSION = "__out_handlerVersion";

	/** OUTPUT 属性  新旧适配器类型*/
	public static final String OUTPUT_NEWOLDADAPTER_TYPE = "__out_newoldAdapterType";
	
	/** OUTPUT 属性  使用旧式方式 内嵌式*/
	public static final int OUTPUT_TYPE_INLINEADAPTER_VALUE = 0;
	
	/** OUTPUT 属性  使用新式方式 独立适配器*/
	public static final int OUTPUT_TYPE_INDEPENDENTADAPTER_VALUE = 1;
	
	/**OUTPUT 属性 若是独立适配器，加此值为输出端点在流中的id*/
	public static final String OUTPUT_TYPE_INDEPENDENTADAPTER_PROCESSLINKID = "__out_processLinkId";
	
	/** WebService输入高级属性 通过id来调用调用（一般用于其他语言webservice客户端执行产生的调用）*/
	public static final String WS_INPUT_INVOKER_ID = "__wsinput_invokerId";

	/** 客户端分类1 web */
	public static final String CLIENT_TYPE_WEB = "web";

	/** 客户端分类2 socket */
	public static final String CLIENT_TYPE_SOCKET = "socket";

	/** 客户端分类2 mq */
	public static final String CLIENT_TYPE_MQ = "mq";

	/** 客户端分类2 ftpAgent */
	public static final String CLIENT_TYPE_FTP_AGENT = "ftpAgent";

	/** 客户端分类2 ftp */
	public static final String CLIENT_TYPE_FTP = "ftp";

	/** 客户端分类2 ftpfile */
	public static final String CLIENT_TYPE_FTPFILE = "ftpfile";

	/** 客户端分类2 soap */
	public static final String CLIENT_TYPE_SOAP = "soap";

	/** 客户端分类2 http */
	public static final String CLIENT_TYPE_HTTP = "http";	
	
	/** 客户端分类2 ws */
	public static final String CLIENT_TYPE_SOAP_WS = "ws";

	/** 客户端分类2 flow.service */
	public static final String FLOW_SERVICE = "flow.service";

	/** 客户端分类2 file.excel */
	public static final String CLIENT_TYPE_FILE_EXCEL = "file.excel";

	/** 调用截止时间 */
	public static final String CALL_DEADLINE="__callDeadLine";

	/** HTTP传输补发标识 */
	public static final String HTTPTRANSPORT_REDO_TAG = "_$RD$_";

	/** Schedule 停止状态标识 */
	public static final String SCHEDULE_STOP_STATUS = "stop";

	/** Schedule 运行状态标识 */
	public static final String SCHEDULE_RUNNING_STATUS = "running";

	/** Job 停止状态标识 */
	public static final String JOB_STOP_STATUS = "stop";

	/** Job 运行状态标识 */
	public static final String JOB_RUNNING_STATUS = "running";

	/** quartz作业与触发器默认组名 */
	public static final String JOB_TRIGGER_DEFAULT_GROUP = "jobAndTriggerDefaultGroup";


	/** Map格式返回结果KEY */
	public static final String MAP_ITEM_LIST = "MAP_ITEM_LIST";

	/** Map格式返回结果KEY */
	public static final String MAP_RESULT_LIST = "MAP_RESULT_LIST";

	/** Map格式返回结果KEY */
	public static final String MAP_COLNAME_LIST = "MAP_COLNAME_LIST";

	/** 输入Key */
	public static final String METHOD_INPUT_SUM = "INPUT_SUM";

	/** 输入KEY:处理器类型 */
	public static final String METHOD_INPUT_HANDLER_TYPE = "INPUT_HANDLER_TYPE";

	/** 输入KEY:消息来源类型 */
	public static final String METHOD_INPUT_SOURCE_TYPE = "INPUT_SOURCE_TYPE";

	/** 输入KEY:客户端节点KEY */
	public static final String METHOD_INPUT_CLIENT = "INPUT_CLIENT";

	/** 输入KEY:本地节点KEY */
	public static final String METHOD_INPUT_NODE = "INPUT_NODE";

	/** 输入KEY:MessageHandler */
	public static final String METHOD_INPUT_MESSAGE_HANDLER = "INPUT_MESSAGE_HANDLER";

	/** 输出Key */
	public static final String METHOD_OUTPUT_SUM = "OUTPUT_SUM";

	/** OUTPUT KEY:引擎类型 */
	public static final String METHOD_OUTPUT_ENGINE_TYPE = "OUTPUT_ENGINE_TYPE";

	/** OUTPUT KEY:消息发送目标类型 */
	public static final String METHOD_OUTPUT_TARGET_TYPE = "OUTPUT_TARGET_TYPE";

	/** OUTPUT KEY:本地客户端KEY */
	public static final String METHOD_OUTPUT_LOCAL_CLIENT = "OUTPUT_LOCAL_CLIENT";

	/** OUTPUT KEY:远程节点客户端KEY */
	public static final String METHOD_OUTPUT_REMOTE_NODE = "OUTPUT_REMOTE_NODE";

	// #################### 统计报表条件列表 ####################

	/** 统计条件：年 */
	public static final String CONDITION_YEAR = "YEAR";

	/** 统计条件：月 */
	public static final String CONDITION_MONTH = "MONTH";

	/** 统计条件：日 */
	public static final String CONDITION_DATE = "DATE";

	/** 统计条件：消息处理类型 */
	public static final String CONDITION_MESSAGE_TYPE = "MSG_TYPE";

	/** 统计条件：源类型 */
	public static final String CONDITION_SOURCE_TYPE = "SRC_TYPE";

	/** 统计条件：引擎类型 */
	public static final String CONDITION_ENGINE_TYPE = "ENG_TYPE";

	/** 统计条件：发送目标源类型 */
	public static final String CONDITION_TARGET_TYPE = "TGT_TYPE";

	/** 统计条件：流量统计类型 */
	public static final String CONDITION_FLUX_TYPE = "FLUX_TYPE";

	/** 引擎类型：消息流引擎标识 */
	public static final int ENGINE_TYPE_MSGFLOW = new Integer("0").intValue();

	/** 引擎类型：发布订阅引擎标识 */
	public static final int ENGINE_TYPE_PUBSUB = new Integer("1").intValue();

	/** 引擎类型：请求响应标识 */
	public static final int ENGINE_TYPE_REQRES = new Integer("2").intValue();

	/** 源类型：本地客户端标识 */
	public static final int MESSAGE_SOURCE_TYPE_LOCAL_CLIENT = 1;

	/** 源类型：本地节点标识 */
	public static final int MESSAGE_SOURCE_TYPE_LOCAL_NODE = 2;

	/** 源类型：远程节点标识 */
	public static final int MESSAGE_SOURCE_TYPE_REMOTE_NODE = 3;

	/** 目标类型：本地客户端标识 */
	public static final int MESSAGE_SEND_TYPE_LOCAL_CLIENT = 1;

	/** 目标类型：远程客户端标识 */
	public static final int MESSAGE_SEND_TYPE_REMOTE_CLIENT = 2;

	/** 目标类型：远程节点标识 */
	public static final int MESSAGE_SEND_TYPE_REMOTE_NODE = 3;

	/** 流量统计类型：数据量范围 */
	public static final int FLUX_TYPE_BYTE = 1;

	/** 流量统计类型：事件数范围 */
	public static final int FLUX_TYPE_NUMBER = 2;

	/** 常量：忽略 */
	public static final int IGNORE = -2;

	/** 常量：所有 */
	public static final int ALL = -1;

	/** 逻辑KEY：结果KEY */
	public static final String KEY_RESULT_LIST = "RESULT_LIST";

	/** 时间KEY：发布时间 */
	public static final String KEY_RESULT_TIME = "RESULT_TIME";

	/** 逻辑KEY：数据量统计 */
	public static final String KEY_BYTE_SUM = "BYTE_SUM";

	/** 逻辑KEY：触发数统计 */
	public static final String KEY_NUMBER_SUM = "NUMBER_SUM";

	/** 逻辑KEY：消息流引擎总数 */
	public static final String KEY_ENGINE_MSGFLOW = "ENGINE_MSGFLOW";

	/** 逻辑KEY：发布订阅引擎总数 */
	public static final String KEY_ENGINE_PUBSUB = "ENGINE_PUBSUB";

	/** 逻辑KEY：请求响应引擎总数 */
	public static final String KEY_ENGINE_REQRES = "ENGINE_REQRES";

	/** 逻辑KEY：源为本地节点 */
	public static final String KEY_SRC_LOCAL_NODE = "SRC_LOCAL_NODE";

	/** 逻辑KEY：源为本地客户端 */
	public static final String KEY_SRC_LOCAL_CLIENT = "SRC_LOCAL_CLIENT";

	/** 逻辑KEY：源为远程节点 */
	public static final String KEY_SRC_REMOTE_NODE = "SRC_REMOTE_NODE";

	/** 逻辑KEY：目标为本地客户端 */
	public static final String KEY_TGT_LOCAL_CLIENT = "TGT_LOCAL_CLIENT";

	/** 逻辑KEY：目标为远程客户端 */
	public static final String KEY_TGT_REMOTE_CLIENT = "TGT_REMOTE_CLIENT";

	/** 逻辑KEY：目标为远程节点 */
	public static final String KEY_TGT_REMOTE_NODE = "TGT_REMOTE_NODE";

	// #################### 工作流管理查询条件列表 ####################

	/** 查询方法：流程定义列表 */
	public static final String METHOD_PROCESS_DEFINITION_LIST = "PROCESS_DEFINITION_LIST";

	/** 查询方法：流程实例列表 */
	public static final String METHOD_PROCESS_INSTANCE_LIST = "PROCESS_INSTANCE_LIST";

	/** 查询方法：活动定义列表 */
	public static final String METHOD_ACTIVITY_DEFINITION_LIST = "ACTIVITY_DEFINITION_LIST";

	/** 查询方法：活动实例列表 */
	public static final String METHOD_ACTIVITY_INSTANCE_LIST = "ACTIVITY_INSTANCE_LIST";

	/** 查询条件：流程定义ID */
	public static final String CONDITION_PROCESS_ID = "PROCESS_ID";

	/** 查询条件：流程定义版本 */
	public static final String CONDITION_PROCESS_VERSION = "PROCESS_VERSION";

	/** 查询条件：查询范围 */
	public static final String CONDITION_SEARCH_SCOPE = "SEARCH_SCOPE";

	/** 查询条件：流程实例ID */
	public static final String CONDITION_INSTANCE_ID = "INSTANCE_ID";

	/** 查询范围：流程或活动实例：运行中 */
	public static final String SCOPE_STATE_LIVE = "STATE_LIVE";

	/** 查询范围：流程或活动实例：已完成 */
	public static final String SCOPE_STATE_DONE = "STATE_DONE";

	/** 查询范围：流程或活动实例：所有 */
	public static final String SCOPE_STATE_ALL = "STATE_ALL";

	/** 查询返回Key：流程定义名称 */
	public static final String KEY_PROCESS_DEF_NAME = "PROCESS_DEF_NAME";

	/** 查询返回Key：流程定义ID */
	public static final String KEY_PROCESS_DEF_ID = "PROCESS_DEF_ID";

	/** 查询返回Key：流程定义版本 */
	public static final String KEY_PROCESS_DEF_VERSION = "PROCESS_DEF_VERSION";

	/** 查询返回Key：流程定义创建时间 */
	public static final String KEY_PROCESS_DEF_CREATE_TIME = "PROCESS_DEF_CREATE_TIME";

	/** 查询返回Key：流程定义实例总数 */
	public static final String KEY_PROCESS_DEF_ALL_NUM = "PROCESS_DEF_ALL_NUM";

	/** 查询返回Key：流程定义实例运行中数量 */
	public static final String KEY_PROCESS_DEF_LIVE_NUM = "PROCESS_DEF_LIVE_NUM";

	/** 查询返回Key：流程定义实例完成数量 */
	public static final String KEY_PROCESS_DEF_DONE_NUM = "PROCESS_DEF_DONE_NUM";

	/** 查询返回Key：流程定义平均运行时间（毫秒） */
	public static final String KEY_PROCESS_DEF_AVG_COST = "PROCESS_DEF_AVG_COST";

	/** 查询返回Key：流程实例名称 */
	public static final String KEY_PROCESS_INS_NAME = "PROCESS_INS_NAME";

	/** 查询返回Key：流程实例ID */
	public static final String KEY_PROCESS_INS_ID = "PROCESS_INS_ID";

	/** 查询返回Key：流程实例状态 */
	public static final String KEY_PROCESS_INS_STATE = "PROCESS_INS_STATE";

	/** 查询返回Key：流程实例执行中活动名字 */
	public static final String KEY_PROCESS_INS_RUNNING_ACT = "PROCESS_INS_RUNNING_ACT";

	/** 查询返回Key：流程实例执行开始时间 */
	public static final String KEY_PROCESS_INS_BEGIN_TIME = "PROCESS_INS_BEGIN_TIME";

	/** 查询返回Key：流程实例执行结束时间 */
	public static final String KEY_PROCESS_INS_END_TIME = "PROCESS_INS_END_TIME";

	/** 查询返回Key：活动定义名称 */
	public static final String KEY_ACTIVITY_DEF_NAME = "ACTIVITY_DEF_NAME";

	/** 查询返回Key：活动定义ID */
	public static final String KEY_ACTIVITY_DEF_ID = "ACTIVITY_DEF_ID";

	/** 查询返回Key：活动定义类型 */
	public static final String KEY_ACTIVITY_DEF_TYPE = "ACTIVITY_DEF_TYPE";

	/** 查询返回Key：活动平均运行时间（毫秒） */
	public static final String KEY_ACTIVITY_DEF_AVG_COST = "ACTIVITY_DEF_AVG_COST";

	/** 查询返回Key：活动实例名称 */
	public static final String KEY_ACTIVITY_INS_NAME = "ACTIVITY_INS_NAME";

	/** 查询返回Key：活动实例ID */
	public static final String KEY_ACTIVITY_INS_ID = "ACTIVITY_INS_ID";

	/** 查询返回Key：活动实例类型 */
	public static final String KEY_ACTIVITY_INS_TYPE = "ACTIVITY_INS_TYPE";

	/** 查询返回Key：活动实例状态 */
	public static final String KEY_ACTIVITY_INS_STATE = "ACTIVITY_INS_STATE";

	/** 查询返回Key：活动实例开始时间 */
	public static final String KEY_ACTIVITY_INS_BEGIN_TIME = "ACTIVITY_INS_BEGIN_TIME";

	/** 查询返回Key：活动实例结束时间 */
	public static final String KEY_ACTIVITY_INS_END_TIME = "ACTIVITY_INS_END_TIME";

	/** dbsource管理 属性：数据源类型 jndi */
	public static final int DATASOURCE_TYPE_JNDI = 1;

	/** dbsource管理 属性：数据源类型 dbcp */
	public static final int DATASOURCE_TYPE_DBCP = 2;

	/** dbsource管理 属性：数据源类型 jdbc */
	public static final int DATASOURCE_TYPE_JDBC = 3;

	/** dbsource管理 属性：解耦事务处理方式:不处理 */
	public static final int TRANSACTION_NONE = -1;

	/** dbsource管理 属性：解耦事务处理方式:读写未提交 */
	public static final int TRANSACTION_READ_UNCOMMITTED = 0;

	/** dbsource管理 属性：解耦事务处理方式:读写均提交 */
	public static final int TRANSACTION_READ_COMMITTED = 1;

	/** dbsource管理 属性：解耦事务处理方式:可重复读取 */
	public static final int TRANSACTION_REPEATABLE_READ = 2;

	/** dbsource管理 属性：解耦事务处理方式:可串行化 */
	public static final int TRANSACTION_SERIALIZABLE = 3;

	/**业务模型属性（字段）前缀*/
	public static final String BIZMODEL_ATT_PREFIX = "ICSS_DE_";

	/**业务模型属性（字段）长度*/
	public static final String BIZMODEL_ATT_LENGTH = BIZMODEL_ATT_PREFIX + "LENGTH";

	/**业务模型属性（字段）数据类型*/
	public static final String BIZMODEL_ATT_DATATYPE = BIZMODEL_ATT_PREFIX + "DATATYPE";

	/**业务模型属性（字段）描述*/
	public static final String BIZMODEL_ATT_DESCR = BIZMODEL_ATT_PREFIX + "DESCR";

	/**业务模型属性（字段）精度*/
	public static final String BIZMODEL_ATT_PRECISION = BIZMODEL_ATT_PREFIX + "PRECISION";

	/**业务模型属性（字段）小数位精度*/
	public static final String BIZMODEL_ATT_SCALE = BIZMODEL_ATT_PREFIX + "SCALE";
	
	/**业务模型属性（字段）是否允许为空*/
	public static final String BIZMODEL_ATT_ISNULL = BIZMODEL_ATT_PREFIX + "ISNULL";
	
	/**业务模型属性（字段）是否添加默认值*/
	public static final String BIZMODEL_ATT_DEFAULTVALUE= BIZMODEL_ATT_PREFIX + "DEFAULTVALUE";

	/** 主题状态：启用1 */
	public static final String TOPIC_ENABLESTATE = "1";

	/** 主题状态：禁用0 */
	public static final String TOPIC_DISABLESTATE = "0";

	/** 主题访问标识：启用1 */
	public static final String TOPIC_ENABLEACCESS = "1";

	/** 主题访问标识: 禁用0 */
	public static final String TOPIC_DISABLEACCESS = "0";

	/** 主题字段访问标识：允许访问1 */
	public static final String FIELD_ENABLEACCESS = "1";

	/** 主题字段访问标识: 不允许访问0 */
	public static final String FIELD_DISABLEACCESS = "0";	

	/**
	 * 消息模型对象关联状态：0 - 没关联；
	 */
	public static final String SCHEMA_NONE_ASSOCIATED = "0";

	/**
	 * 消息模型对象关联状态：1 - 主题相关
	 */
	public static final String SCHEMA_TOPIC_ASSOCIATED = "1";

	/**
	 * 消息模型对象关联状态：2 - 流程相关
	 */
	public static final String SCHEMA_PROCESS_ASSOCIATED = "2";

	/** 主题被引用标识:被引用1 */
	public static final String TOPIC_REFERENCED_Y = "1";

	/** 主题被引用标识:没被引用0 */
	public static final String TOPIC_REFERENCED_N = "0";

	/** 主题建模类型:导入方式0 */
	public static final String TOPIC_SCHEMA_IMPORT = "0";

	/** 主题建模类型:关联方式1 */
	public static final String TOPIC_SCHEMA_ASSOCIATE = "1";

	/** 分隔符 */
	public static final String SEPARATOR = ";";

	/** 目录等级 */
	public static final String ONEGRADE = "1";

	/** 目录等级 */
	public static final String TWOGRADE = "2";

	/** 主题路径分隔符 */
	public static final String TOPIC_SEPARATOR = "/";

	/** 默认页面条目数 */
	public static final int DEFAULT_PAGE_COUNT = 10;

	/** 输入结点关联主题ID，用在EA输入端点的高级属性里*/
	public static final String INPUTNODE_TOPIC_ID= "INPUTNODE_TOPIC_ID";
	
	/** 增加子目录时存在相同目录下父目录名称冲突          */
	public static final String SUB_CATEGORY_EXIST = "-1";

	/** 增加主题时存在相同目录下主题名称冲突             */
	public static final String TOPIC_EXIST = "0";

	/** 删除主题是否成功*/
	public static final String DELETE_SUCCESS = "1";

	/**主题设计中标识没有选中元素*/
	public static final String NA = "_NA_";
	
	/** webService输出端点属性：长调用时候，调用完毕之后要回填的结果状态*/
	public static final String WS_LONG_CALL_TYPE_RESULT_STATUS = "OK";
	
	/** 节点属性：WS提供商以1的形式记录 */
	public static final String WS_PROVIDER_AXIS1 = "1";
	/** 节点属性：WS提供商以2的形式记录 */
	public static final String WS_PROVIDER_AXIS2 = "2";
	
	/** 节点属性：WS提供商以soap的形式记录 */
	public static final String MESSAGE_CONNECTION_TYPE_SOAP = "soap";
	
	/** 节点属性：WS提供商以ws的形式记录 */
	public static final String MESSAGE_CONNECTION_TYPE_WEBSERVICE = "ws";
	
	/**启动WebService节点绑定类型_输入*/
	public static final String BIND_TYPE_IN = "1";
	
	/**启动WebService节点绑定类型_输出*/
	public static final String BIND_TYPE_OUT = "2";
	
	/**启动WebService节点绑定类型_文本表示方式_输入*/
	public static final String BIND_IN = "in";
	
	/**启动WebService节点绑定类型_文本表示方式_输出*/
	public static final String BIND_OUT = "out";
	
	/**启动WebService节点绑定类型_文本表示方式_既输入又输出*/
	public static final String BIND_INOUT = "inout";
	
	/**点对点连接者，服务方式*/
	public static final String CONNECTOR_TYPE_SERVER = "server";
	/**点对点连接者，客户端方式*/
	public static final String CONNECTOR_TYPE_CLIENT = "client";
	/**点对点连接者，适配器方式*/
	public static final String CONNECtor_TYPE_ADAPTER = "adapter";
	
	/** 远程传输 BUS 单实例 */
	public static final String BUS_TYPE_SINGLE = "single";
	/** 远程传输 BUS 多实例 */
	public static final String BUS_TYPE_MULTI = "multi";
	
	/** 传输类型：Http */
	public static final int TRANSPORT_TYPE_HTTP = 1;
	
	/** 传输类型：InfoBus */
	public static final int TRANSPORT_TYPE_INFOBUS = 2;
	
	/** 传输类型：MQ */
	public static final int TRANSPORT_TYPE_MQ = 3;
	
	/** 传输类型：FTP */
	public static final int TRANSPORT_TYPE_FTP = 4;
	
	/** 传输类型：WebService */
	public static final int TRANSPORT_TYPE_WS = 5;
	
	/** 传输类型：FTP文件 */
	public static final int TRANSPORT_TYPE_FTPFILE = 6;
	
	/** HTTP传输地址后缀 */
	public static final String TRANSPORT_HTTP_SUFFIXES = "DETServlet";
	
	/** 传输连接类型*/
	public static final int TRANSPORT_LINKTYPE_NODE2NODE= 1;
	/**
	 * Link type 2, node to client. With TRANSPORT_LINKTYPE_NODE2NODE as 1 and CLIENT2NODE as 3,
	 * the three link types are distinct ints from 1 to 3. They overlap in value with
	 * TRANSPORT_TYPE_ and TRANSPORT_STATUS_ codes, so the field name, not the number, tells which
	 * is meant.
	 */
	public static final int TRANSPORT_LINKTYPE_NODE2CLIENT= 2;
	/**
	 * Link type 3, client to node, the reverse direction of NODE2CLIENT. The values are distinct,
	 * so a switch on link type can tell the two directions apart.
	 */
	public static final int TRANSPORT_LINKTYPE_CLIENT2NODE= 3;
	
	// 传输通道状态
	/** 在用 */
	public static final int TRANSPORT_STATUS_INUSE = 1;
	/** 备用	 */
	public static final int TRANSPORT_STATUS_ALT = 2;
	
	/** 默认路由文件名称 */
	public static final String DE_NODE_ROUTE_XML = "DENodeRoute.xml";
	
	/**对于传输文件的后缀*/
	public static final String DE_FTP_SUFFIXES = ".de";
	
	/** 每日代理文件传输状态：异常*/
	public static final String STATUS_ERROR = "-1";
	/** 每日代理文件传输状态：执行中*/
	public static final String STATUS_RUNNING= "0";
	/** 每日代理文件传输状态：下载*/
	public static final String STATUS_DOWNLOAD = "1";
	/** 每日代理文件传输状态：完成*/
	public static final String STATUS_FINISH   = "2";
	/** 每日代理文件传输状态：暂停*/
	public static final String STATUS_PAUSE    = "3";
	
	/** 每日代理文件传输方式：上传 */
	public static final String AGENT_MODE_UPLOAD = "UploadMode";
	/** 每日代理文件传输方式：下载 */
	public static final String AGENT_MODE_DOWNLOAD = "DownloadMode";
	
	/** 规则类型：FILE　Excel规则　*/
	public static final String FILE_EXCEL_RULE_TYPE = "007";
}
