/*
 * Creates Connector instances by type name; only the http type is recognised, giving a new
 * HttpConnector per call, and any other name gives null.
 */
package com.bralalio.ro.framework.connector;

import com.bralalio.ro.framework.connector.imp.HttpConnector;

public class ConnectorFactory
{
	/**
	 * 默认连接类型
	 */
	private static  String defaultConnector="http"; 
	
	
	public static final String CONNECT_TYPE_HTTP = "http";

	public ConnectorFactory()
	{}
	
	
	/**
	 * 获取默认的连接器 
	 * 
	 * @return 连接器
	 */
	public static Connector getInstance()
	{
		Connector connManager = null;
		// The default is a static shared by all callers, so setDefaultConnector changes what every
		// later getInstance() returns.
		if (defaultConnector.equals(CONNECT_TYPE_HTTP))
		{
			connManager = new HttpConnector();
		}
		return connManager;
	}
	/**
	 * 根据连接器类型获取实例化后的连接器 
	 * @param connType  类型
	 *                  @return 连接器
	 */
	public static Connector getInstance(String  connType)
	{
		Connector connManager = null;
		
			// A null connType throws NullPointerException here.
			if (connType.equals(CONNECT_TYPE_HTTP))
			{
				connManager = new HttpConnector();
			}
		return connManager;
	}



	public static String getDefaultConnector() {
		return defaultConnector;
	}

                     
	public static void setDefaultConnector(String defaultConnector) {
		ConnectorFactory.defaultConnector = defaultConnector;
	}
	
	
}
