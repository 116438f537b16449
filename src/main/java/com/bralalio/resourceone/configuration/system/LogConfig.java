/*
 * Reads a log configuration file path and a log implementation class name from the LogConfig child
 * of a given element; each is null when its child is absent.
 */
package com.bralalio.resourceone.configuration.system;

import org.dom4j.Element;

public class LogConfig
{
	private String configFilePath;
	
	private String logImplClassName;
	
	private static final String LogConfig = "LogConfig";
	
	private static final String ConfigFilePath = "ConfigFilePath";
	
	private static final String LogImplClassName = "LogImplClassName";
	
	public LogConfig(Element el)
	{
		// A LogConfig child is required; if element returns null, reading its text throws
		// NullPointerException.
		Element self = el.element(LogConfig);
		
		this.configFilePath = self.elementText(ConfigFilePath);
		
		this.logImplClassName = self.elementText(LogImplClassName);
	}
	
	public String getConfigFilePath()
	{
		return this.configFilePath;
	}

	void setConfigFilePath(String configFilePath)
	{
		this.configFilePath = configFilePath;
	}

	/**
	 * @return Returns the logImplClassName.
	 */
	public String getLogImplClassName()
	{
		return this.logImplClassName;
	}

	/**
	 * @param className The logImplClassName to set.
	 */
	void setLogImplClassName(String className)
	{
		this.logImplClassName = className;
	}
}
