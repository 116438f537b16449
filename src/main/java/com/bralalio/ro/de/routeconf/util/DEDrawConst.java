/*
 * Gathers the string and int constants the drawing code shares: application and connector class
 * names, linker statuses, arrow types, page size, target link types, mapping and edit flags,
 * return-type labels and process-service naming. The class has only static final fields.
 */
package com.bralalio.ro.de.routeconf.util;

public class DEDrawConst {
	public static final String module = DEDrawConst.class.getName();
	
	//绘图应用类型
	public static final String DRAW_APP_WEB = "webapp";
	public static final String DRAW_APP_MQ = "mqapp";
	public static final String DRAW_APP_DB = "dbapp";
	/**
	 * DRAW_SERVER ("DEServer") and DRAW_CLASSNANE_SERVER ("serverclass") both concern server nodes
	 * but hold different strings, so one cannot stand in for the other in comparisons.
	 */
	public static final String DRAW_SERVER =  "DEServer";	//服务器节点常量
	
	//绘图连接器类型
	public static final String DRAW_CLASSNANE_DEAGENT = "deagentClass";
	public static final String DRAW_CLASSNANE_FTP = "ftpClass";
	public static final String DRAW_CLASSNANE_HTTP = "httpClass";
	public static final String DRAW_CLASSNANE_SOAP = "soapClass";
	public static final String DRAW_CLASSNANE_MQ = "mqClass";
	public static final String DRAW_CLASSNANE_FTPFILE = "ftpFileClass";
	public static final String DRAW_CLASSNANE_FILE_EXCEL = "file.excelClass";
	public static final String DRAW_CLASSNANE_WEBAPP = "webAppClass";
	public static final String DRAW_CLASSNANE_DBAPP = "dbAppClass";
	public static final String DRAW_CLASSNAME_PROCESSSERVICE = "psclass";
	public static final String DRAW_CLASSNANE_MQAPP = "mqAppClass";
	public static final String DRAW_CLASSNANE_SERVER = "serverclass";		//服务器节点常量
	
	/*连接器状态：start-启动，stop-停止*/
	public static final String DRAW_LINKERSTATUS_START=	"start";
	/**
	 * These match the strings listed for DEAppConnector's linker status.
	 */
	public static final String DRAW_LINKERSTATUS_STOP=	"stop";
	
	/*连接节点箭头类型：twoside-双向，node2client-单向(服务器向客户端推送)，client2node-单向（客户端连接到节点服务器），noarrow-无箭头*/
	public static final String DRAW_ARROW_TYPE_TWOSIDE = "twoside";
	public static final String DRAW_ARROW_TYPE_NODE2CLIENT = "node2client";
	public static final String DRAW_ARROW_TYPE_CLIENT2NODE = "client2node";
	public static final String DRAW_ARROW_TYPE_NOARROW = "noarrow";
	
	//绘图每页显示的记录数
	public static final int PAGE_RECORD_NUM_10 = 10;
	
	//绘图最后一步从连接节点到目标系统的连接类型
	public static final String DRAW_TLINKTYPE_HTTP = "http";
	public static final String DRAW_TLINKTYPE_MQ = "mq";
	public static final String DRAW_TLINKTYPE_INFOBUS = "infobus";
	
	//绘图服务映射标识；"true"：已映射，"false"：未映射
	public static final String DRAW_MAPPED_YES = "true";
	/**
	 * Kept as strings, so compare them with equals; Boolean.parseBoolean maps them to true and
	 * false.
	 */
	public static final String DRAW_MAPPED_NO = "false";
	
	//绘图编辑远程目标连接节点状态标识：edit-修改，add-添加，del-删除
	public static final String DRAW_TLTNK_STATUS_EDIT = "edit";
	public static final String DRAW_TLTNK_STATUS_ADD = "add";
	public static final String DRAW_TLTNK_STATUS_DEL = "del";
	
	//用于返回信息使用
	public static final String TYPE_WEBAPP = "WebApp";
	/**
	 * The case differs from the DRAW_APP_* values (for example "WebApp" versus "webapp"), so the
	 * two sets do not match under case-sensitive equals.
	 */
	public static final String TYPE_DB = "DB";
	public static final String TYPE_MQ = "MQ";
	
	//bpms
	public static final String PSERVICE_PRE	   = "ps_";
	//表示 连接器与 bpms之间的名称,前端拓扑图中用到
	public static final String PNAME_PROCESS_SERVICE	   = "psconnector";
}
