/*
 * An eagerly created singleton that reads the login options from SysConfigManager on every call
 * and does not cache them here. When the configuration or its login section is missing, or reading
 * it throws, the error is logged and a new LoginOptionConfig is returned, so callers such as
 * LoginChain never receive null.
 */
package com.bralalio.ro.framework.login.config;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.system.LogInOutConfig;
import com.bralalio.resourceone.configuration.system.LoginOptionConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;

/**
 * 登录配置：登录选项取自SystemConfig.xml的LoginOption（SysConfigManager）
 */
public class LoginConfigManager {

	private static Log log = LogFactory.getFactory().getInstance(LoginConfigManager.class);

	private static LoginConfigManager instance = new LoginConfigManager();

	private LoginConfigManager() {
	}

	public static LoginConfigManager getInstance() {
		return instance;
	}

	/**
	 * 当前的登录选项；配置读不到时各选项均为关闭
	 */
	public LoginOptionConfig getLoginOption() {
		try {
			LogInOutConfig config = SysConfigManager.getInstance().getLogInOutConfig();
			if (config != null && config.getLoginOptionConfig() != null)
				return config.getLoginOptionConfig();
		} catch (Exception e) {
			log.error("read LoginOption config error:" + e.getMessage(), e, "LoginConfigManager.getLoginOption");
		}
		return new LoginOptionConfig();
	}
}
