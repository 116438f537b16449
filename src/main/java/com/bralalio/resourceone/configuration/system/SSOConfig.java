/*
 * Reads single sign-on settings from the SSOConfig child of a dom4j element in the constructor.
 * URLs, pages, the handler class name, validation mode, time-out and IP settings are stored as the
 * raw element text, null when absent; flags are true only for "true" in any case, and the token
 * path and name keep their defaults unless given, then trimmed. Two values are global rather than
 * per instance: the static encrypt flag, overwritten on every construction, and
 * EncryptProcessor.implClass, overwritten only when EncryptLTPAImplClass is present, so a later
 * SSOConfig replaces what an earlier one set.
 */
package com.bralalio.resourceone.configuration.system;

import com.bralalio.resourceone.encrypt.EncryptProcessor;

import org.dom4j.Element;

/**
 * 单点登录的相关信息配置类
 * 
 */
public class SSOConfig {

	private String ssoServerURL;// SSO服务器的地址
	private String ssoServerSite;// SSO服务器站点
	private String ssoLoginUrl;// SSO系统的登录URL
	private String loginSuccessPage;// 登录成功后跳转的页面
	private String loginFailurePage;// 登录失败后跳转的页面
	private String validateMode;// SSO令牌的验证方式
	private String loginHandlerClassName;// 单点登录时的处理类

	/**
	 * Kept as the configured text; nothing here parses it as a number, and it is null when the
	 * TimeOut element is absent.
	 */
	private String timeOut;
	private boolean isEnable;// 是否启用单点登录
	private boolean isLoginSuccess;// 是否显示登录成功页
	private boolean isLoginFailuer;// 是否显示登录失败页
	private boolean SSOSecureEnable;// 是否启用单点登录安全验证
	private boolean SSOWithAppSrv;// 单点登录是否与jsecurity集成
	private String AppSrvType;// 应用服务器类型
	private boolean noServerAuthen;// 是否无应用服务器验证
	/**
	 * Static, so every SSOConfig shares one value; each constructor run overwrites it and
	 * setEncrypt changes it for all instances.
	 */
	private static boolean encrypt = false;// 是否加密
	private String ipGettingType;
	private String ipParamName;

	// 令牌cookie的路径
	private String tokenPath = "/";
	/**
	 * Returns "/" unless the TokenPath element was present, in which case its trimmed text is
	 * returned.
	 */
	public String getTokenPath() {
		return tokenPath;
	}

	public void setTokenPath(String tokenPath) {
		this.tokenPath = tokenPath;
	}

	public String getTokenName() {
		return tokenName;
	}

	public void setTokenName(String tokenName) {
		this.tokenName = tokenName;
	}

	/**
	 * Declared after the accessors but, as a field initializer, still set before the constructor
	 * body runs, so the constructor can fall back to this default when TokenName is absent.
	 */
	private String tokenName="ROLTPAToken";

	// 下面是配置文件节点名称对应的字符串常量
	private static final String SSOConfig = "SSOConfig";
	private static final String Enable = "Enable";
	private static final String SSOServerSite = "SSOServerSite";
	private static final String SSOSEcureEnable = "SSOSecureEnable";
	private static final String SSOServerURL = "SSOServerURL";
	private static final String SSOLoginURL = "SSOLoginURL";
	private static final String LoginHandlerClassName = "LoginHandlerClassName";
	private static final String ValidateMode = "ValidateMode";
	private static final String SSOLoginSuccessPage = "SSOLoginSuccessPage";
	private static final String SSOLoginFailurePage = "SSOLoginFailurePage";
	private static final String IsShowLoginSucess = "IsShowLoginSucess";
	private static final String IsShowLoginFailure = "IsShowLoginFailure";
	private static final String IpGettingType = "IpGettingType";
	
	public static final String TokenPath = "TokenPath";
	public static final String TokenName = "TokenName";
	private static final String IpParamName = "IpParamName";

	private static final String SSOWITHAppSrv = "SSOWithAppSrv";
	private static final String AppServerType = "AppServerType";
	private static final String NoServerAuthen = "NoServerAuthen";
	private static final String EncryptLTPA = "EncryptLTPA";
	private static final String EncryptLTPAImplClass = "EncryptLTPAImplClass";
	private static final String TimeOut = "TimeOut";

	/**
	 * Public constants with no use inside this class; ipGettingType is stored without being
	 * compared to them.
	 */
	public static final String IPGETTER_BYHEADER = "header";
	public static final String IPGETTER_BYCOOKIE = "cookie";

	public SSOConfig(Element el) {

		// el must contain an SSOConfig child; if it does not, self is null and the next line
		// throws NullPointerException.
		Element self = el.element(SSOConfig);
		// Flags use "true".equalsIgnoreCase, so "TRUE" or "True" enable them and anything else,
		// including an absent element, leaves them false.
		this.isEnable = self.elementText(Enable) != null
				&& "true".equalsIgnoreCase(self.elementText(Enable));

		this.ssoServerSite = self.elementText(SSOServerSite);
		this.SSOSecureEnable = self.elementText(SSOSEcureEnable) != null
				&& "true".equalsIgnoreCase(self.elementText(SSOSEcureEnable));
		this.ssoServerURL = self.elementText(SSOServerURL);
		this.ssoLoginUrl = self.elementText(SSOLoginURL);
		this.loginHandlerClassName = self.elementText(LoginHandlerClassName);
		this.validateMode = self.elementText(ValidateMode);
		this.loginSuccessPage = self.elementText(SSOLoginSuccessPage);
		this.loginFailurePage = self.elementText(SSOLoginFailurePage);
		this.isLoginSuccess = self.elementText(IsShowLoginSucess) != null
				&& "true"
						.equalsIgnoreCase(self.elementText(IsShowLoginSucess));
		this.isLoginFailuer = self.elementText(IsShowLoginFailure) != null
				&& "true".equalsIgnoreCase(self
						.elementText(IsShowLoginFailure));

		this.timeOut = self.elementText(TimeOut);
		this.ipGettingType = self.elementText(IpGettingType);
		// A missing TokenPath keeps "/" from the initializer, while present text is trimmed, so "
		// /app " becomes "/app"; blank text trims to an empty path rather than falling back to
		// "/".
		this.tokenPath=self.elementText(TokenPath)==null?this.tokenPath:self.elementText(TokenPath).trim();
		this.tokenName=self.elementText(TokenName)==null?this.tokenName:self.elementText(TokenName).trim();
		
		this.ipParamName = self.elementText(IpParamName);
		this.SSOWithAppSrv = self.elementText(SSOWITHAppSrv) != null
				&& "true".equalsIgnoreCase(self.elementText(SSOWITHAppSrv));
		this.AppSrvType = self.elementText(AppServerType);
		this.noServerAuthen = self.elementText(NoServerAuthen) != null
				&& "true".equalsIgnoreCase(self.elementText(NoServerAuthen));
		// Assigns the shared static, so a configuration without EncryptLTPA turns encryption off
		// for every SSOConfig, not just this one.
		encrypt = self.elementText(EncryptLTPA) != null
				&& "true".equalsIgnoreCase(self.elementText(EncryptLTPA));
		// Sets the global implementation class only when the element exists; otherwise
		// EncryptProcessor.implClass keeps whatever value it already has.
		if (self.elementText(EncryptLTPAImplClass) != null) {
			EncryptProcessor.implClass = self.elementText(EncryptLTPAImplClass);
		}
	}

	public boolean isEnable() {
		return isEnable;
	}

	/**
	 * The login, page, site, validation and time-out setters are package-private; the app-server,
	 * encryption, IP and token setters are public.
	 */
	void setValidateMode(String validateMode) {
		this.validateMode = validateMode;
	}

	void setLoginHandlerClassName(String loginHandlerClassName) {
		this.loginHandlerClassName = loginHandlerClassName;
	}

	public String getValidateMode() {
		return validateMode;
	}

	public String getLoginHandlerClassName() {
		return loginHandlerClassName;
	}

	void setEnable(boolean enable) {
		this.isEnable = enable;
	}

	void setSSOServerSite(String ssoServerSite) {
		this.ssoServerSite = ssoServerSite;
	}

	public String getSSOServerUrl() {
		return ssoServerURL;
	}

	public String getSSOServerSite() {
		return this.ssoServerSite;
	}

	void setSSOServerUrl(String ssoServerUrl) {
		this.ssoServerURL = ssoServerUrl;
	}

	public String getLoginUrl() {
		return this.ssoLoginUrl;
	}

	void setLoginUrl(String loginUrl) {
		this.ssoLoginUrl = loginUrl;
	}

	public String getLoginSuccessPage() {
		return this.loginSuccessPage;
	}

	void setLoginSuccessPage(String loginSuccessPage) {
		this.loginSuccessPage = loginSuccessPage;
	}

	public String getLoginFailurePage() {
		return this.loginFailurePage;
	}

	void setLoginFailurePage(String loginFailurePage) {
		this.loginFailurePage = loginFailurePage;
	}

	/**
	 * Backed by isLoginSuccess, which the constructor reads from the IsShowLoginSucess element
	 * text.
	 */
	public boolean isShowLoginSuccess() {
		return this.isLoginSuccess;
	}

	void setShowLoginSuccess(boolean showLoginSuccess) {
		this.isLoginSuccess = showLoginSuccess;
	}

	public boolean isShowLoginFailure() {
		return this.isLoginFailuer;
	}

	void setShowLoginFailure(boolean showLoginFailure) {
		this.isLoginFailuer = showLoginFailure;
	}

	public boolean isSSOSecureEnable() {
		return this.SSOSecureEnable;
	}

	void setSSOSecureEnable(boolean SSOSecureEnable) {
		this.SSOSecureEnable = SSOSecureEnable;
	}

	void setTimeOut(String timeOut) {
		this.timeOut = timeOut;
	}

	public String getTimeOut() {
		return this.timeOut;
	}

	public String getAppSrvType() {
		return this.AppSrvType;
	}

	public void setAppSrvType(String appSrvType) {
		this.AppSrvType = appSrvType;
	}

	public boolean isSSOWithAppSrv() {
		return this.SSOWithAppSrv;
	}

	public void setSSOWithAppSrv(boolean withAppSrv) {
		this.SSOWithAppSrv = withAppSrv;
	}

	public boolean isNoServerAuthen() {
		return this.noServerAuthen;
	}

	public void setNoServerAuthen(boolean noServerAuthen) {
		this.noServerAuthen = noServerAuthen;
	}

	/**
	 * Static accessor for the shared flag, usable without an instance; it is false until some
	 * SSOConfig is constructed with EncryptLTPA true or setEncrypt(true) is called.
	 */
	public static boolean isEncrypt() {
		return encrypt;
	}

	public static void setEncrypt(boolean _encrypt) {
		encrypt = _encrypt;
	}

	/**
	 * Another name for isSSOWithAppSrv; both read the SSOWithAppSrv flag.
	 */
	public boolean isJsecurity() {
		return this.SSOWithAppSrv;
	}

	public String getIpGettingType() {
		return ipGettingType;
	}

	public void setIpGettingType(String ipGettingType) {
		this.ipGettingType = ipGettingType;
	}

	public String getIpParamName() {
		return ipParamName;
	}

	public void setIpParamName(String ipParamName) {
		this.ipParamName = ipParamName;
	}
}
