package com.bralalio.ro.framework.connector;

import java.util.Map;

import org.apache.commons.httpclient.HostConfiguration;

/**
 *
 * <p>Title: 连接消息</p>
 *
 */
public class Message
{
	/**
	 * The initial value 0 equals STATUS_SUCCESS, so a message that was never sent reads as
	 * successful.
	 */
	private int connectStatus = 0;
	public static int STATUS_SUCCESS = 0;
	public static int STATUS_FAILED = 1;
	/**
	 * This matches HTTP status 500, which HttpConnector maps to this value.
	 */
	public static int STATUS_ERROR = 500;
	
	/**
	 *请求url的地址
	 */
	private String url = null;
	/**
	 * This prefix is used only when the four-argument constructor builds url. Calling setProtocol
	 * afterwards does not rebuild url.
	 */
	private String protocol = "http://";
	/**
	 * 请求url的ip地址 当使用Message(String ip, String port, String root,
	 * String serviceName) 构造函数时，ip将被初始化
	 * 否则，ip为null
	 */
	private String ip = null;
	/**
	 * 请求url的端口，请求url的服务器的端口， 当使用Message(String ip, String port, String
	 * root, String serviceName) 构造函数时，port将被初始化
	 * 否则，port为null
	 */
	private String port = null;
	/**
	 * 请求url的根目录/, 当使用Message(String ip, String port, String root,String
	 * serviceName) 构造函数时， root将被初始化 否则，root为null
	 */
	private String root = null;
	/**
	 * 请求url的服务名称XXX/, 当使用Message(String ip, String port, String
	 * root,String serviceName) 构造函数时，serviceName将被初始化 否则，serviceName为null
	 */
	private String serviceName = null;
	/**
	 * 使用代理 连接
	 */
	private HostConfiguration hostConfiguration=null;
	/**
	 * 要传递的参数 
	 */
	
	private Map params = null;
	
	/**
	 * 从服务器获得信息
	 */
	private String returnString = null;
	
	/**
	 *构造函数，空
	 */
	public Message()
	{}

	/**
	 *构造函数带有参数初始化
	 */
	public Message(String ip, String port, String root, String serviceName)
	{
		this.ip = ip;
		this.port = port;
		this.root = root;
		this.serviceName = serviceName;
		if (root == null)
		{
			this.url = new StringBuffer().append(this.protocol).append(ip).
				append(":").append(port).append("/").append(
					serviceName).toString();
		}
		else if (root.trim().equals("/") || root.trim().equals(""))
		{
			this.url = new StringBuffer().append(this.protocol).append(ip).
				append(":").append(port).append("/").append(
					serviceName).toString();
		}
		else
		{
			// The trimmed root is only tested. The untrimmed root is what gets appended.
			if (root.trim().startsWith("/"))
				this.url = new StringBuffer().append(this.protocol).append(ip).
					append(":").append(port).append(root).append("/").append(
						serviceName).toString();
			else
				this.url = new StringBuffer().append(this.protocol).append(ip).
					append(":").append(port).append("/").append(root).append(
						"/").append(serviceName).toString();
		}
	}
	
	/**
	 *构造函数带有参数初始化
	 */
	public Message(String url)
	{
		// Only url is set; ip, port, root and serviceName stay null.
		this.url = url;
	}
	
	/**
	 *返回URL地址
	 * @return String
	 */
	public String getUrl()
	{
		return this.url;
	}
	
	/**
	 * 设置URL地址
	 * @param url String
	 */
	public void setUrl(String url)
	{
		// After construction, url is independent of ip, port, root and serviceName; their setters
		// never rebuild it.
		this.url = url;
	}
	
	/**
	 *返回IP地址
	 * @return String
	 */
	public String getIp()
	{
		return ip;
	}
	
	/**
	 * 设置IP地址
	 * @param ip String
	 */
	public void setIp(String ip)
	{
		this.ip = ip;
	}
	
	/**
	 * 返回端口地址
	 * @return String
	 */
	public String getPort()
	{
		return port;
	}
	
	/**
	 * 设置端口地址 
	 * @param port String
	 */
	public void setPort(String port)
	{
		this.port = port;
	}
	
	/**
	 * 返回根
	 * @return String /xxx
	 */
	public String getRoot()
	{
		return root;
	}
	
	/**
	 *设置根
	 * @param root String
	 */
	public void setRoot(String root)
	{
		this.root = root;
	}
	/**
	 * 返回从服务器获得的信息
	 * @return String
	 */
	public String getReturnString()
	{
		return returnString;
	}
	
	/**
	 * 设置从服务器获得的信息
	 * @param returnString String
	 */
	public void setReturnString(String returnString)
	{
		this.returnString = returnString;
	}
	
	/**
	 * 返回参数列表
	 * @return Map
	 */
	public Map getParams()
	{
		return params;
	}
	
	/**
	 * 设置参数列表
	 * @param params Map
	 */
	public void setParams(Map params)
	{
		// HttpConnector casts every key and value to String.
		this.params = params;
	}
	
	/**
	 *返回服务的名称
	 * @return String
	 */
	public String getServiceName()
	{
		return serviceName;
	}
	/**
	 *设置服务的名称
	 * @param serviceName String
	 */
	public void setServiceName(String serviceName)
	{
		this.serviceName = serviceName;
	}

    /**
     * 返回发送消息的状态
     * @return int STATUS_SUCCESS、STATUS_FAILED 或 STATUS_ERROR
     */
    public int getConnectStatus()
    {
        return connectStatus;
    }

    /**
     * 设置连接状态
     * @param connectStatus int
     */
    public void setConnectStatus(int connectStatus)
    {
        this.connectStatus = connectStatus;
    }

    public String getProtocol()
    {
        return protocol;
    }

    /**
     * 设置传输协议
     * @param protocol String
     */
    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    /**
     * 设置host configuration
     * @param hostConfiguration HostConfiguration
     */
    public void setHostConfiguration(HostConfiguration hostConfiguration)
    {
        // HttpConnector hands this value to PostMethod.setHostConfiguration only when it is not null;
        // with null the method keeps the host that the URL gave it.
        this.hostConfiguration = hostConfiguration;
    }

    /**
     * 返回HOSTCONFIGURATION
     * @return HostConfiguration
     */
    public HostConfiguration getHostConfiguration()
    {
        return hostConfiguration;
    }
}
