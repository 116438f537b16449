/*
 * Boots the client SDK when the web container starts the servlet. init reads the home and config
 * paths and the datasource JNDI name from context parameters, then servlet parameters, and stores
 * them in shared statics. It then checks the license and hands off to
 * InitR1ClientHandler.doInitClient, which needs those statics set first. Afterwards it fills the
 * remaining settings: the JNDI fallback, the listen flag, LDAP values from the DirectoryInitlet
 * parameters, and the application code. The static isInitClient flag lets other code see that this
 * path was entered.
 */
package com.bralalio.resourceone.sdk.init;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.ConfigurationUtil;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.Parameter;
import com.bralalio.resourceone.configuration.system.InitConfig;
import com.bralalio.resourceone.configuration.system.InitletConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapConstants;
import com.bralalio.ro.framework.agent.manager.ClientManager;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class InitR1ClientServlet extends HttpServlet {
	/**
	 * Set at the very start of init, before any step can fail, so it reports that init was entered
	 * rather than that it succeeded.
	 */
	private static boolean isInitClient = false;

	private static String module = "InitR1ClientServlet";

	public static boolean isInitClient() {
		return isInitClient;
	}

	/**
	 * Every failure is raised as a ServletException, which keeps the container from putting the
	 * servlet into service.
	 */
	public void init() throws ServletException {
		Log log;
		isInitClient = true;

		super.init();
		// Lookup order is context parameter, then servlet parameter, then the fixed default path.
		String home = getServletContext().getInitParameter("resourceOneHome");
		if ((home == null) || (home.equals("")))
			home = getInitParameter("resourceOneHome");
		if ((home == null) || (home.equals("")))
			home = "/ResourceOneHome";
		System.out.println("[" + module + "]  homePath=" + home);
		try {
			Globals.resourceOneHome = new File(home).getCanonicalPath();
			System.out.println("[" + module + "]  home="
					+ Globals.resourceOneHome);
		} catch (IOException e) {
			e.printStackTrace();
			throw new ServletException(AgentI18nUtil.getCodeMessage("AEC009")
					+ e.getMessage(), e);
		}
		Constants.RealPath = getServletContext().getRealPath(File.separator);

		String coreConfigPath = getServletContext().getInitParameter(
				"resourceOneCoreConfigPath");
		if ((coreConfigPath == null) || (coreConfigPath.equals("")))
			coreConfigPath = getInitParameter("resourceOneCoreConfigPath");
		// Only null is rejected, so an empty servlet parameter is accepted as the path; the app
		// path below follows the same rule.
		if (coreConfigPath == null) {
			throw new ServletException(AgentI18nUtil.getCodeMessage("AIC008",
					"resourceOneCoreConfigPath"));
		}
		Globals.resourceOneCoreConfigPath = coreConfigPath;
		System.out.println("[" + module + "]  coreConfigPath="
				+ Globals.resourceOneCoreConfigPath);

		String appConfigPath = getServletContext().getInitParameter(
				"resourceOneAppConfigPath");
		if ((appConfigPath == null) || (appConfigPath.equals("")))
			appConfigPath = getInitParameter("resourceOneAppConfigPath");
		if (appConfigPath == null) {
			throw new ServletException(AgentI18nUtil.getCodeMessage("AIC008",
					"resourceOneAppConfigPath"));
		}
		// Set before doInitClient, so a non-empty name makes the handler use pool mode with it;
		// otherwise the empty string lets the handler choose from the client config.
		String datasourceJndi = getServletContext().getInitParameter(
				"datasourceJndi");
		if ((datasourceJndi != null) && (!"".equals(datasourceJndi))) {
			com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi = datasourceJndi;
		} else {
			datasourceJndi = getInitParameter("datasourceJndi");
			if ((datasourceJndi != null) && (!"".equals(datasourceJndi))) {
				com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi = datasourceJndi;
			} else
				com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi = "";
		}

		Globals.resourceOneAppConfigPath = appConfigPath;
		System.out.println("[" + module + "]  appConfigPath="
				+ Globals.resourceOneAppConfigPath);
		try {
			// The license is checked before any config or database work begins.
			SystemUtil.validateLicense();
		} catch (Exception e) {
			System.out.println(AgentI18nUtil.getCodeMessage("IEE001")
					+ e.getMessage());
			throw new ServletException(AgentI18nUtil.getCodeMessage("IEE001")
					+ e.getMessage(), e);
		}
		try {
			Constants.sysCfgManager = SysConfigManager.getInstance();
			InitR1ClientHandler.doInitClient();
		} catch (Exception e) {
			System.out.println(AgentI18nUtil.getCodeMessage("AEC010")
					+ e.getMessage());
			throw new ServletException(AgentI18nUtil.getCodeMessage("AEC010")
					+ e.getMessage(), e);
		}
		// Obtained only here because doInitClient is what configures log4j.
		log = LogFactory.getFactory().getInstance(InitR1ClientServlet.class);
		try {
			// The local variable holds the servlet-level value when the context one was empty, so
			// the configured JNDI name is copied only when neither parameter was given; this also
			// fills it in jdbc mode.
			if ((datasourceJndi == null) || ("".equals(datasourceJndi))) {
				com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi = Constants.sysCfgManager
						.getR1ClientConfig().getSdkDataSourceJndi();
			}

			String beListened = getServletContext().getInitParameter(
					"beListened");
			if (beListened != null) {
				// Anything but exactly true, e.g. TRUE or yes, becomes false; with the parameter
				// absent, the client config decides.
				beListened = beListened.equals("true") ? "true" : "false";
				Constants.AgentBeListened = Boolean.valueOf(beListened);
			} else {
				Constants.AgentBeListened = Constants.sysCfgManager
						.getR1ClientConfig().isBeListened();
			}

			System.out.println("[" + module + "]  sdkDataSourceJndi="
					+ com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi);

			System.out.println("init ldap start");
			InitConfig in = Constants.sysCfgManager.getInitConfig();
			InitletConfig[] ics = in.getInitletConfigs();
			// Every DirectoryInitlet entry is scanned, so a later entry overwrites values from an
			// earlier one, and parameter names not listed here are ignored.
			for (int i = 0; i < ics.length; i++) {
				InitletConfig ic = ics[i];
				if (ic.getInitName().equals("DirectoryInitlet")) {
					Parameter[] paras = ic.getParameters();
					for (int j = 0; j < paras.length; j++) {
						String pname = paras[j].getName();
						if (pname.equals(LdapConstants.DIR_AD_DN))
							LdapConstants.msADrootDN = paras[j].getValue();
						else if (pname.equals("ServerType"))
							LdapConstants.SERVER_TYPE = paras[j].getValue();
						else if (pname.equals("KeyStore"))
							LdapConstants.KeyStore = paras[j].getValue();
						else if (pname.equals("PasswdSetSchema"))
							LdapConstants.PasswdSetSchema = paras[j].getValue();
						else if (pname.equals("TrustStorePasswd")) {
							LdapConstants.TrustStorePasswd = paras[j]
									.getValue();
						}
					}
				}
			}
		} catch (BadConfigException e) {
			e.printStackTrace();
			throw new ServletException(AgentI18nUtil.getCodeMessage("AEC010")
					+ e.getMessage(), e);
		}
		ConfigurationUtil.init();
		com.bralalio.resourceone.sdk.connection.Constants.sdkThreadconn = com.bralalio.resourceone.sdk.connection.Constants.SDK_CLIENT_CONN;
		com.bralalio.resourceone.sdk.connection.Constants.sdkThreadLogconn = com.bralalio.resourceone.sdk.connection.Constants.SDK_CLIENT_LOG_CONN;

		// Reads the application code from the ClientManager properties resource inside the web
		// application.
		String appcode = ClientManager.getAppCode(getServletContext()
				.getResourceAsStream(ClientManager.ClientPropertiesFile));

		Constants.AppCode = appcode;

		System.out.println("init ClientManager start");

		log.info(AgentI18nUtil.getCodeMessage("AIC009"), module);
	}

	/**
	 * Nothing is torn down; the static fields set in init keep their values.
	 */
	public void destroy() {
	}
}
