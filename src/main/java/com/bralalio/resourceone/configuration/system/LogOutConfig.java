/*
 * Reads the LogOutPage text from the LogOutConfig child of a given element and stores it after
 * passing it through LoginHelper.getParsedUrl.
 */
package com.bralalio.resourceone.configuration.system;

import com.bralalio.resourceone.common.login.LoginHelper;

import org.dom4j.Element;

public class LogOutConfig
{
	private String LogOutPage;
	
	public LogOutConfig(Element el)
	{
		Element logoutConfig = el.element("LogOutConfig");
		
		this.LogOutPage = logoutConfig.elementText("LogOutPage");
		
		this.LogOutPage = LoginHelper.getParsedUrl(this.LogOutPage);
	}
	
	
	public String getLogOutPage()
	{
		return this.LogOutPage;
	}

	/**
	 * Stores the value as given, skipping the getParsedUrl step the constructor applies.
	 */
	void setLogOutPage(String aLogOutPage)
	{
		this.LogOutPage = aLogOutPage;
	}
}
