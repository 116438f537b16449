/*
 * Gives login-assistant services shared database handling. getConnection picks a connection source
 * from SDK settings or a JNDI name, and the closeConnection overloads release it. personListCache
 * warms the system, application and profile caches for a list of people. Subclasses call
 * getConnection, do their work and call closeConnection in a finally block, all logging through
 * the protected log.
 */
package com.bralalio.ro.framework.login.assistant.service;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.login.LoginException;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.j2ee.services.ServiceLocatorException;
import com.bralalio.resourceone.configuration.system.R1ClientConfig;
import com.bralalio.resourceone.sdk.connection.ConnectionLocator;
import com.bralalio.resourceone.sdk.connection.Constants;
import com.bralalio.ro.framework.login.assistant.LoginModuleAssistant;
import com.bralalio.ro.framework.login.config.LoginConfigManager;
import com.bralalio.ro.framework.util.I18Util;

import java.sql.Connection;
import java.util.List;

/**
 * 服务基类
 * 
 */
public class RoneServiceBase {

	/**
	 * 日志类
	 */
	protected Log log = LogFactory.getFactory().getInstance(RoneServiceBase.class);
	
	/**
	 * 模块名称
	 */
	protected String module = "RoneServiceBase";
	
	/**
	 * 获取数据库连接
	 * 
	 * @param jndiName
	 * @return
	 * @throws ServiceLocatorException
	 */
	protected Connection getConnection(String jndiName)
			throws ServiceLocatorException {
		// Null is returned when no branch below assigns a connection or when any exception is
		// caught, so callers must cope with a null connection.
		Connection conn = null;
		try {
			// In SDK thread-connection mode the jndiName argument is ignored and the SDK client
			// configuration chooses the source: "pool" uses the SDK data-source JNDI name, "jdbc"
			// opens a direct connection, and any other type leaves conn null.
			if ("sdk_conn".equals(Constants.sdkThreadconn)) {
				// 获得sdk数据源
				R1ClientConfig r1ClientCfg = com.bralalio.resourceone.sdk.framework.Constants.sysCfgManager
						.getR1ClientConfig();
				if (r1ClientCfg.getSdkConnectionType().equals("pool")) {
					conn = ConnectionLocator.getInstance().getConnection(
							Constants.sdkDataSourceJndi);
				} else if (r1ClientCfg.getSdkConnectionType().equals("jdbc")) {
					conn = ConnectionLocator.getInstance().getJdbcConnection();
				}
			} else {
				conn = DBConnectionLocator.getInstance().getConnection(jndiName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("get connection error:" + e.getMessage(), e,
					"RoneServiceBase.getConnection()");
		}
		return conn;
	}
	
	/**
	 * 关闭数据库连接
	 * 
	 * @param conn
	 */
	protected void closeConnection(Connection conn) {
		try {
			if (conn == null || conn.isClosed()) {

			} else {
				// Only auto-commit connections are closed; a connection with auto-commit off is
				// left open and remains the caller's to commit and close.
				if (conn.getAutoCommit())
					conn.close();
			}
		} catch (Exception e) {
			log.error("Error while closing connection:" + e.getMessage(), e,
					module);
		}
	}

	/**
	 * 关闭数据库连接
	 * 
	 * @param conn
	 */
	protected void closeConnection(Connection conn, String method) {
		try {
			if (conn == null || conn.isClosed()) {

			} else {
				// Follows the same rule as the one-argument overload, but logs errors under the
				// given method name instead of module.
				if (conn.getAutoCommit())
					conn.close();
			}
		} catch (Exception e) {
			log.error("Error while closing connection:" + e.getMessage(), e,
					method);
		}
	}
	
	/**
	 * 缓存所有人应用列表
	 *
	 * @param sysID 子系统ID
	 *
	 * @param conn  数据库连接
	 *
	 * @param personList 用户列表
	 *
	 * @throws LoginException
	 */
	protected void personListCache(Integer sysID, Connection conn,
			List personList) throws LoginException {
	
		// 1:系统权限 2:应用权限 3:用户配置
		LoginModuleAssistant sysAssistant =
	
		LoginModuleAssistant.getInstance(1, conn);
	
		LoginModuleAssistant appAssistant =
	
		LoginModuleAssistant.getInstance(2, conn);
	
		LoginModuleAssistant profileAssistant =
	
		LoginModuleAssistant.getInstance(3, conn);
	
		// Each entry is cast to String as a person UUID, and the login options are re-read for
		// every person. Each enabled cache type calls prepare for that person and sysID, so with
		// all three enabled, 10 people give 30 prepare calls.
		for (int i = 0; i < personList.size(); i++) {
	
			String personuuid = (String) personList.get(i);
	
			// 缓存人员权限
			if (LoginConfigManager.getInstance().getLoginOption()
					.isSystemCacheEnable()) {
	
				log.info(I18Util.getMessage("service.profile.cache.ready"),
	
						"LoginAssistantService->cacheUserProfile");
	
				sysAssistant.prepare(personuuid, sysID);
	
			}
	
			if (LoginConfigManager.getInstance().getLoginOption()
					.isAppCacheEnable()) {
	
				appAssistant.prepare(personuuid, sysID);
	
			}
	
			if (LoginConfigManager.getInstance().getLoginOption()
					.isProfileCacheEnable()) {
	
				profileAssistant.prepare(personuuid, sysID);
	
			}
	
		}
	
	}
}
