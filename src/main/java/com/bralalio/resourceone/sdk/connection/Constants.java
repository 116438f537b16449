/*
 * Static SDK settings and fixed names; ConnectionLocator uses sdkThreadconn as its thread
 * attribute key, and the fields with no initial value stay null until they are assigned.
 */
package com.bralalio.resourceone.sdk.connection;

public class Constants {
	  //SDK的调用类型，可以为：客户端client、服务器器端server
	  public static String sdkCalledType = "client";
	  //数据源连接字符
	  public static String sdkDataSourceJndi;
	  //sdk中使用连接存储中的对应的ThreadlocalID
	  public static String sdkThreadconn;
	  //sdk中使用日志库连接存储中的对应的ThreadlocalID
	  public static String sdkThreadLogconn;
	  //连接类型，为single:单一连接，pool：连接池，两种模式
	  public static String sdkConnType = "pool";
	  public static final String SDK_CLIENT_CONN = "sdk_conn";
	  public static final String SDK_CLIENT_LOG_CONN = "sdk_logconn";
	  public static final String SDK_TYPE_CLIENT="client";
	  public static final String SDK_TYPE_SERVER="server";


}
