/*
 * Reads login settings from the LogInConfig child of a given element: a failure limit, an account
 * TTL, page and URL targets, handler class names, display and single-login switches, a server mode
 * and two integer limits. Missing children mostly give null or false, but the failure limit falls
 * back to 3, the account TTL to -1 and the two integers to 0. Child names mix capitalised and
 * lower camel case and must match the XML exactly. Setters replace stored values for this instance
 * without rereading the element.
 */
package com.bralalio.resourceone.configuration.system;

import org.dom4j.Element;

public class LogInConfig
{
	/**
	 * The constructor always stores either the parsed text or the default 3, so this is null only
	 * if later set to null.
	 */
	private  Integer MaxLoginFailNum = null;
	
	/**
	 * Falls back to -1 only when AccoutTTL is absent; present text must parse as an integer.
	 */
	private  Integer AccoutTTL = null;
	
	private  String ErrorPage = null;
	
	private  String LoginOkToPage = null;
	
	private  String LoginMode = null;
	
	private String loginHandlerClassName = null;

	
	private String loginCAImplClassName = null;
	
	private  String loginUrl = null;
	
	private  String logoutUrl = null;
	
	private  String notLoginPage = null;
	
	private  String loginFailurePage = null;
	
	private  String loginSuccessPage = null;
	
	private  String loginTryPage = null;
	
	private  String loginCuePage = null;
	
	private  String defaultLoginPage = null;
	
	private String portalHomePage = null;
	
	private  boolean showLoginSuccess;
	private  boolean showLoginFailure;
	
	private  boolean singleLoginEnable = false;
	
	/**
	 * This and waitInterval stay 0 unless their child text is non-empty and parsed by
	 * Integer.parseInt.
	 */
	private int concurrentThreshold;
	
	private int waitInterval;
	
	/**
	 * Not read by the constructor, so it is 0 until setLoginChain is called.
	 */
	private int loginChain;
	
	
	/**
	 * The initial single is replaced by the constructor with the LoginServer text, so a missing
	 * LoginServer child leaves null.
	 */
	private String serverMode = "single";
	
	public LogInConfig(Element el)
	{
		// The LogInConfig child must exist; if element returns null, the first elementText call
		// throws NullPointerException.
		Element logInConfig = el.element("LogInConfig");
		
		String maxLoginFailNum= logInConfig.elementText("MaxLoginFailNum");
		// Example: absent text or "  " gives 3 and "5" gives 5, but " 5 " passes the trimmed blank
		// check and then reaches new Integer untrimmed, which throws NumberFormatException.
		this.MaxLoginFailNum = (maxLoginFailNum == null || maxLoginFailNum.trim().equals("")) ? new Integer(3) : new Integer(maxLoginFailNum);
		
		// Only a missing child gets the default; empty or non-numeric text throws
		// NumberFormatException here.
		this.AccoutTTL = logInConfig.elementText("AccoutTTL") == null ? new Integer(-1) : new Integer(logInConfig.elementText("AccoutTTL"));
		
		this.ErrorPage = logInConfig.elementText("ErrorPage");
		
		this.LoginOkToPage = logInConfig.elementText("LoginOkToPage");
		
		this.LoginMode = logInConfig.elementText("LoginMode");
		
		// From here the child names are lower camel case, unlike the capitalised names above.
		this.loginHandlerClassName = logInConfig.elementText("loginHandlerClassName");
		
		this.loginCAImplClassName = logInConfig.elementText("loginCAImplClassName");
		
		this.loginUrl = logInConfig.elementText("loginUrl");
		
		this.logoutUrl = logInConfig.elementText("logoutUrl");
		
		this.notLoginPage = logInConfig.elementText("notLoginPage");
		
		this.loginFailurePage = logInConfig.elementText("loginFailurePage");
		
		this.loginSuccessPage = logInConfig.elementText("loginSuccessPage");
		
		this.loginTryPage = logInConfig.elementText("loginTryPage");
		
		this.loginCuePage = logInConfig.elementText("loginCuePage");
		
		// A switch is on only when the text equals true in any case; the same rule applies to
		// showLoginFailure and singleLoginEnable below.
		this.showLoginSuccess = logInConfig.elementText("showLoginSuccess") != null && logInConfig.elementText("showLoginSuccess").equalsIgnoreCase("true");
		
		this.showLoginFailure = logInConfig.elementText("showLoginFailure") != null && logInConfig.elementText("showLoginFailure").equalsIgnoreCase("true");
		
		this.defaultLoginPage = logInConfig.elementText("defaultLoginPage");
		
		this.portalHomePage = logInConfig.elementText("portalHomePage");
		
		this.singleLoginEnable = logInConfig.elementText("singleLoginEnable")!=null && logInConfig.elementText("singleLoginEnable").equalsIgnoreCase("true");
		
		// Read from the LoginServer child, not a child named serverMode.
		this.serverMode = logInConfig.elementText("LoginServer");

		String concurrent = logInConfig.elementText("concurrentThreshold");
		// Only null and empty text are skipped; whitespace-only or non-numeric text makes parseInt
		// throw NumberFormatException.
		if(concurrent!=null && !concurrent.equals("")){
			concurrentThreshold = Integer.parseInt(concurrent); 
		}

		// Same rule as concurrentThreshold, looking the child up again for each check and for the
		// parse.
		if(logInConfig.elementText("waitInterval")!=null && !logInConfig.elementText("waitInterval").equals(""))
			waitInterval = Integer.parseInt(logInConfig.elementText("waitInterval")); 
	}
	
	public String getPortalHomePage()
	{
		return this.portalHomePage;
	}

	void setPortalHomePage(String portalHomePage)
	{
		this.portalHomePage = portalHomePage;
	}
	
	public String getLoginHandlerClassName()
	{
		return this.loginHandlerClassName;
	}

	void setLoginHandlerClassName(String loginHandlerClassName)
	{
		this.loginHandlerClassName = loginHandlerClassName;
	}
	
	
	public String getDefaultLoginPage()
	{
		return this.defaultLoginPage;
	}

	/**
	 * @param defaultLoginPage
	 *            The defaultLoginPage to set.
	 */
	void setDefaultLoginPage(String defaultLoginPage)
	{
		this.defaultLoginPage = defaultLoginPage;
	}
	
	public String getLoginUrl()
	{
		return this.loginUrl;
	}

	/**
	 * @param loginUrl
	 *            The loginUrl to set.
	 */
	void setLoginUrl(String loginUrl)
	{
		this.loginUrl = loginUrl;
	}

	public String getLogoutUrl()
	{
		return this.logoutUrl;
	}

	void setLogoutUrl(String logoutUrl)
	{
		this.logoutUrl = logoutUrl;
	}

	public String getNotLoginPage()
	{
		return this.notLoginPage;
	}

	void setNotLoginPage(String notLoginPage)
	{
		this.notLoginPage = notLoginPage;
	}

	public String getLoginFailurePage()
	{
		return this.loginFailurePage;
	}

	void setLoginFailurePage(String aLoginFailurePage)
	{
		this.loginFailurePage = aLoginFailurePage;
	}
	
	public String getLoginSuccessPage()
	{
		return this.loginSuccessPage;
	}

	void setLoginSuccessPage(String loginSuccessPage)
	{
		this.loginSuccessPage = loginSuccessPage;
	}
	
	public String getLoginTryPage()
	{
		return this.loginTryPage;
	}

	void setLoginTryPage(String loginTryPage)
	{
		this.loginTryPage = loginTryPage;
	}
	
	public String getLoginCuePage()
	{
		return this.loginCuePage;
	}

	void setLoginCuePage(String loginCuePage)
	{
		this.loginCuePage = loginCuePage;
	}
	
	public boolean getShowLoginSuccess()
	{
		return this.showLoginSuccess;
	}

	void setShowLoginSuccess(boolean showLoginSuccess)
	{
		this.showLoginSuccess = showLoginSuccess;
	}
	
	public boolean getShowLoginFailure()
	{
		return this.showLoginFailure;
	}

	void setShowLoginFailure(boolean showLoginFailure)
	{
		this.showLoginFailure = showLoginFailure;
	}
	
	public Integer getMaxLoginFailNum()
	{
		return this.MaxLoginFailNum;
	}

	void setMaxLoginFailNum(Integer aMaxLoginFailNum)
	{
		this.MaxLoginFailNum = aMaxLoginFailNum;
	}
	
	public Integer getAccoutTTL()
	{
		return this.AccoutTTL;
	}

	void setAccoutTTL(Integer aAccoutTTL)
	{
		this.AccoutTTL = aAccoutTTL;
	}
	
	public String getErrorPage()
	{
		return this.ErrorPage;
	}

	void setErrorPage(String aErrorPage)
	{
		this.ErrorPage = aErrorPage;
	}

	public String getLoginOkToPage()
	{
		return this.LoginOkToPage;
	}

	void setLoginOkToPage(String aLoginOkToPage)
	{
		this.LoginOkToPage = aLoginOkToPage;
	}
	
	public String getLoginMode()
	{
		return this.LoginMode;
	}

	void setLoginMode(String aLoginMode)
	{
		this.LoginMode = aLoginMode;
	}

	/**
	 * @return Returns the singleLoginEnable.
	 */
	public boolean isSingleLoginEnable() {
		return singleLoginEnable;
	}

	/**
	 * @param _singleLoginEnable The singleLoginEnable to set.
	 */
	public void setSingleLoginEnable(boolean _singleLoginEnable) {
		singleLoginEnable = _singleLoginEnable;
	}

	public String getLoginCAImplClassName() {
		return loginCAImplClassName;
	}

	public void setLoginCAImplClassName(String loginCAImplClassName) {
		this.loginCAImplClassName = loginCAImplClassName;
	}

	public String getServerMode() {
		return serverMode;
	}

	public void setServerMode(String serverMode) {
		this.serverMode = serverMode;
	}

	/**
	 * A value of 0 means the concurrentThreshold child was absent or empty, unless a setter
	 * changed it.
	 */
	public int getConcurrentThreshold() {
		return concurrentThreshold;
	}

	public void setConcurrentThreshold(int concurrentThreshold) {
		this.concurrentThreshold = concurrentThreshold;
	}

	public int getWaitInterval() {
		return waitInterval;
	}

	public void setWaitInterval(int waitInterval) {
		this.waitInterval = waitInterval;
	}

	public int getLoginChain() {
		return loginChain;
	}

	public void setLoginChain(int loginChain) {
		this.loginChain = loginChain;
	}

}
