/*
 * Brings up the client SDK outside or inside a container by filling shared static settings in a
 * fixed order. initLocalContext is for standalone use: it fills the home and config paths from the
 * rosdk resource bundle only when no home is set yet, loads the system config manager, then calls
 * doInitClient. doInitClient needs those paths and Constants.sysCfgManager already set. It
 * configures log4j from log.xml, chooses pool or plain JDBC mode in the shared connection
 * Constants, and opens one connection to read the multi-table setting. It then closes that
 * connection, loads audit.xml, and only then sets InitConstants.isInitialized.
 */
package com.bralalio.resourceone.sdk.init;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.id.IdentifierGeneratorFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.j2ee.util.xml.UtilXml;
import com.bralalio.resourceone.configuration.system.R1ClientConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.SdkInitException;
import com.bralalio.resourceone.sdk.connection.ConnectionLocator;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.ro.framework.audit.AuditXMLConfigurator;
import com.bralalio.ro.framework.common.Query;
import com.bralalio.ro.framework.subsystem.util.SubsystemTableNameConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.log4j.xml.DOMConfigurator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class InitR1ClientHandler {
	/**
	 * Resolved with ResourceBundle.getBundle, so a rosdk properties file must be on the classpath.
	 */
	private static final String SDK_BUNDLE_NAME = "rosdk";
	private static final String module = "InitR1ClientHandler";
	private static final String DEFAULT_HOME = "/ResourceOneHome";
	/**
	 * Stays null until doInitClient has configured log4j, so nothing may log through it earlier.
	 */
	private static Log log = null;

	public static void doInitClient() throws SdkInitException {
		String sysConfigPath = null;
		String appConfigPath = null;
		Connection conn = null;
		// Both paths end with a separator so file names can be appended directly, e.g. home
		// /opt/r1 and core path config give /opt/r1/config/ on Unix.
		sysConfigPath = Globals.resourceOneHome + File.separator
				+ Globals.resourceOneCoreConfigPath + File.separator;
		appConfigPath = Globals.resourceOneHome + File.separator
				+ Globals.resourceOneAppConfigPath + File.separator;
		System.out.println("[" + module + "]  sysConfigPath=" + sysConfigPath);
		System.out.println("[" + module + "]  appConfigPath=" + appConfigPath);
		try {
			System.out.println(AgentI18nUtil.getCodeMessage("AIC010"));
			// Any failure reading or parsing log.xml aborts with AEC011 before any database work
			// starts.
			FileInputStream fis = new FileInputStream(sysConfigPath + "log.xml");
			Document logdoc = UtilXml.readXmlDocument(fis);
			Element logdomRoot = logdoc.getDocumentElement();
			DOMConfigurator.configure(logdomRoot);
		} catch (Exception e) {
			throw new SdkInitException(AgentI18nUtil.getCodeMessage("AEC011")
					+ e.getMessage(), e);
		}
		// The logger is fetched only after log4j has been configured, so it uses the settings from
		// log.xml.
		log = LogFactory.getFactory().getInstance(InitR1ClientHandler.class);
		try {
			R1ClientConfig r1ClientCfg = Constants.sysCfgManager
					.getR1ClientConfig();
			log.debug(
					"SdkConnectionType="
							+ r1ClientCfg.getSdkConnectionType(),
					"InitR1ClientHandler.doInitClient");
			// A JNDI name set earlier, for example by the servlet from its parameters, wins and
			// forces pool mode; only when it is null or empty does the configured connection type
			// decide.
			if ((com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi == null)
					|| ("".equals(com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi))) {
				// Matching is case-sensitive; a type other than pool or jdbc opens no connection
				// and leaves sdkConnType unchanged.
				if (r1ClientCfg.getSdkConnectionType().equals(InitConstants.SDK_CONN_TYPE_POOL)) {
					com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi = Constants.sysCfgManager
							.getR1ClientConfig().getSdkDataSourceJndi();
					com.bralalio.resourceone.sdk.connection.Constants.sdkConnType = InitConstants.SDK_CONN_TYPE_POOL;
					conn = ConnectionLocator.getInstance().getConnection(
							com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi);
				} else if (r1ClientCfg.getSdkConnectionType().equals(InitConstants.SDK_CONN_TYPE_COMMONJDBC)) {
					// Loads the configured driver class before the connection is requested; a
					// missing class fails with ClassNotFoundException, reported as AEC012.
					Class.forName(r1ClientCfg.getJdbcDriver());
					com.bralalio.resourceone.sdk.connection.Constants.sdkConnType = InitConstants.SDK_CONN_TYPE_COMMONJDBC;
					conn = ConnectionLocator.getInstance().getJdbcConnection();
				}
			} else {
				com.bralalio.resourceone.sdk.connection.Constants.sdkConnType = InitConstants.SDK_CONN_TYPE_POOL;
				conn = ConnectionLocator.getInstance().getConnection(
						com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi);
			}
			// The connection serves only to detect the database type and read the multi-table
			// setting.
			initMutil(conn);
			com.bralalio.resourceone.sdk.connection.Constants.sdkThreadconn = com.bralalio.resourceone.sdk.connection.Constants.SDK_CLIENT_CONN;
			com.bralalio.resourceone.sdk.connection.Constants.sdkThreadLogconn = com.bralalio.resourceone.sdk.connection.Constants.SDK_CLIENT_LOG_CONN;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(AgentI18nUtil.getCodeMessage("AEC012"), e,
					"InitR1ClientHandler.doInitClient");
			throw new SdkInitException(AgentI18nUtil.getCodeMessage("AEC012")
					+ e.getMessage(), e);
		} finally {
			// Runs whether or not the block above failed; a close failure throws AEC013, which in
			// Java replaces any exception already in flight.
			try {
				if ((conn != null) && (!conn.isClosed()))
					conn.close();
			} catch (SQLException e) {
				log.error(AgentI18nUtil.getCodeMessage("AEC013"), e,
						"InitR1ClientHandler.doInitClient");
				throw new SdkInitException(AgentI18nUtil.getCodeMessage("AEC013")
						+ e.getMessage(), e);
			}
		}
		// Reached only when the connection step succeeded, so isInitialized stays false after any
		// earlier exception.
		AuditXMLConfigurator auditConfigurator = new AuditXMLConfigurator();
		auditConfigurator.configure(sysConfigPath + "audit.xml");
		InitConstants.isInitialized = true;
	}

	/**
	 * A MySQL database with the identity generator sets ToMutilTable to false without querying.
	 * Otherwise the TO_MUTIL_TABLE row decides, and if it is missing the current value is kept.
	 * Boolean.valueOf ignores case, so TRUE gives true while yes or 1 give false.
	 */
	private static void initMutil(Connection conn) throws DAOException {
		String dbType = MutiDBSupportUtil.getConnectionDBType(conn);
		String identifier = IdentifierGeneratorFactory
				.getRealIdentifierGenerator(conn);
		if ("MYSQL".equals(dbType) && "identity".equals(identifier)) {
			SubsystemTableNameConstant.ToMutilTable = false;
		}else{
			Query query = new Query(conn, false);
			String sql = "SELECT CONFIG_VALUE FROM RO_SYSTEM_CONFIG WHERE CONFIG_NAME ='TO_MUTIL_TABLE'";
			List list = query.getResultList(sql, true);
			if ((list == null) || (list.isEmpty())) {
				return;
			}else{
				// Only the first result element is used; any further rows are ignored.
				SubsystemTableNameConstant.ToMutilTable = Boolean.valueOf(
						list.get(0).toString()).booleanValue();
			}
		}
	}

	/**
	 * When Globals.resourceOneHome is already non-empty, the bundle is skipped and the existing
	 * core and app paths are kept as they are.
	 */
	public static void initLocalContext() throws SdkInitException {
		if ((Globals.resourceOneHome == null)
				|| (Globals.resourceOneHome.equals(""))) {
			ResourceBundle sdkbund = ResourceBundle.getBundle(SDK_BUNDLE_NAME);
			String home = sdkbund.getString("ResourceOneHome");
			// An empty bundle value falls back to DEFAULT_HOME.
			if ((home == null) || (home.equals("")))
				home = DEFAULT_HOME;
			try {
				// A relative home is resolved against the working directory, e.g. r1home run from
				// /app becomes /app/r1home; if that fails, DEFAULT_HOME is tried once before
				// giving up with AEC009.
				Globals.resourceOneHome = new File(home).getCanonicalPath();
			} catch (IOException ex) {
				try {
					Globals.resourceOneHome = new File(DEFAULT_HOME)
							.getCanonicalPath();
				} catch (IOException ie) {
					throw new SdkInitException(AgentI18nUtil
							.getCodeMessage("AEC009")
							+ ie.getMessage(), ie);
				}
			}
			Globals.resourceOneCoreConfigPath = sdkbund
					.getString("resourceOneCoreConfigPath");
			Globals.resourceOneAppConfigPath = sdkbund
					.getString("resourceOneAppConfigPath");
		}
		try {
			// Must come before doInitClient, which reads the client config through this manager.
			Constants.sysCfgManager = SysConfigManager.getInstance();
		} catch (Exception ex) {
			throw new SdkInitException(AgentI18nUtil
					.getCodeMessage("AIC008")
					+ ex.getMessage(), ex);
		}
		doInitClient();
	}
}
