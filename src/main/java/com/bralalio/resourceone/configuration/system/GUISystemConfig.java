/*
 * Holds one GUISystem element's settings, each taken as the text of a named child: name, publish
 * class name, data source JNDI name, user name, password and last-publish details. Besides keeping
 * the raw LastPublishTime text, the constructor tries to turn its leading date into a Date. If
 * that step is skipped or fails, only the text remains and getLastPublishDate returns null.
 */
package com.bralalio.resourceone.configuration.system;

import java.text.DateFormat;
import java.util.Date;

import org.dom4j.Element;

public class GUISystemConfig
{
	private String name;
	private String publishClassName;
	private String dataSourceJNDI;
	private String userName;
	private String password;
	private String lastPublishTime;
	private String lastPublishPersonUUID;
	/**
	 * Date parsed from lastPublishTime; null when that text is missing, shorter than ten
	 * characters or not parsable.
	 */
	private Date lastpublishyime;
	
	public GUISystemConfig(Element el)
	{
		name = el.elementText("Name");
		publishClassName = el.elementText("PublishClassName");
		dataSourceJNDI = el.elementText("DataSourceJNDI");
		userName = el.elementText("UserName");
		password = el.elementText("Password");
		lastPublishTime = el.elementText("LastPublishTime");
		lastPublishPersonUUID = el.elementText("LastPublishPersonUUID");

		// Text shorter than ten characters cannot supply the ten-character prefix taken below, so
		// parsing is skipped and the Date stays null.
		if(lastPublishTime == null || lastPublishTime.length() < 10)
		{
			return;
		}
		try
		{
			DateFormat df = DateFormat.getDateInstance();
			// Only the first ten characters are parsed, with the default locale's date format, so
			// the result depends on that locale.
			lastpublishyime = df.parse(lastPublishTime.substring(0,10));
		}
		catch(Exception e)
		{
			// A parse failure is only printed; construction still succeeds with the Date left
			// null.
			e.printStackTrace();
		}
	}
	
	public String getName()
	{
		return name;
	}
	
	void setName(String name)
	{
		this.name = name;
	}
	
	public String getPublishClassName()
	{
		return publishClassName;
	}
	
	void setPublishClassName(String publishClassName)
	{
		this.publishClassName = publishClassName;
	}
	
	public String getDataSourceJNDI()
	{
		return dataSourceJNDI;
	}
	
	void setDataSourceJNDIName(String className)
	{
		this.dataSourceJNDI = className;
	}
	
	public String getUserName()
	{
		return userName;
	}
	
	void setUserName(String userName)
	{
		this.userName = userName;
	}
	
	public String getPassword()
	{
		return password;
	}
	
	void setPassword(String password)
	{
		this.password = password;
	}
	
	public Date getLastPublishDate()
	{
		return lastpublishyime;
	}
	
	/**
	 * Only the text field changes, set from Date.toString(); getLastPublishDate keeps returning
	 * the value parsed at construction.
	 */
	void setLashPublishDate(Date date)
	{
		this.lastPublishTime = date.toString();
	}
	
	public String getLastPublishPersonUuid()
	{
		return lastPublishPersonUUID;
	}
	
	void setLashPublishPersonUuid(String uuid)
	{
		this.lastPublishPersonUUID = uuid;
	}
	
	/**
	 * Returns the LastPublishTime text read at construction, or null when it was absent.
	 */
	public String getLastPublishTime()
	{
		return this.lastPublishTime;
	}
}
