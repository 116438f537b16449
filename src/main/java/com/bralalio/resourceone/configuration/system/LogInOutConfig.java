/*
 * Groups the login, logout and login-option settings objects; nothing here builds them, so each
 * getter returns null until its setter is called.
 */
package com.bralalio.resourceone.configuration.system;

public class LogInOutConfig
{
	
	private LogInConfig loginConfig;
	
	private LogOutConfig logoutConfig;
	
	private LoginOptionConfig loginOptionConfig;
	
	public LoginOptionConfig getLoginOptionConfig()
	{
		return this.loginOptionConfig;
	}

	/**
	 * Public, unlike the other two setters, which only code in this package can call.
	 */
	public void setLoginOptionConfig(LoginOptionConfig loginOptionConfig)
	{
		this.loginOptionConfig = loginOptionConfig;
	}
	
	public LogInConfig getLogInConfig()
	{
		return this.loginConfig;
	}

	void setLogInConfig(LogInConfig loginconfig)
	{
		this.loginConfig = loginconfig;
	}

	public LogOutConfig getLogOutConfig()
	{
		return this.logoutConfig;
	}

	void setLogOutConfig(LogOutConfig logoutconfig)
	{
		this.logoutConfig = logoutconfig;
	}

}
