/*
 * Lets subclasses take a connection from a data source looked up by JNDI name and later close it;
 * each connection from getConnection belongs to the caller, who passes it back to closeConnection.
 */
package com.bralalio.ro.framework.util.manager;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.j2ee.services.ServiceLocatorException;

import java.sql.Connection;

/**
 * 管理类基类：按JNDI名取得数据库连接，并负责关闭
 */
public class ManagerBase {

	private static Log log = LogFactory.getFactory().getInstance(ManagerBase.class);

	/**
	 * 获取数据库连接
	 *
	 * @param jndiName 数据源JNDI名称
	 */
	protected Connection getConnection(String jndiName) throws ServiceLocatorException {
		return DBConnectionLocator.getInstance().getConnection(jndiName);
	}

	/**
	 * 关闭数据库连接
	 */
	protected void closeConnection(Connection conn, String method) {
		try {
			if (conn != null && !conn.isClosed())
				conn.close();
		} catch (Exception e) {
			// Close failures are logged with the caller's method name and swallowed, so cleanup
			// never throws.
			log.error("Error while closing connection:" + e.getMessage(), e, method);
		}
	}
}
