/*
 * Reads single configuration values by name from the database through one shared stateless
 * instance, which opens and closes a connection on every call.
 */
package com.bralalio.ro.framework.config.base.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 数据库中的系统配置参数（RO_SYSTEM_CONFIG）
 */
public class SystemConfigHandler {

	private static Log log = LogFactory.getFactory().getInstance(SystemConfigHandler.class);

	private static final String module = "SystemConfigHandler";

	private static SystemConfigHandler instance = new SystemConfigHandler();

	private SystemConfigHandler() {
	}

	public static SystemConfigHandler getInstance() {
		return instance;
	}

	/**
	 * 取配置参数的值，没有该参数时返回null
	 */
	public String getConfigValue(String configName) throws DAOException {
		Connection conn = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			conn = ServerUtil.getConnection();
			pstm = conn.prepareStatement("SELECT CONFIG_VALUE FROM RO_SYSTEM_CONFIG WHERE CONFIG_NAME=?");
			pstm.setString(1, configName);
			rs = pstm.executeQuery();
			// Only the first matching row is used. A missing name gives null, and so does a stored
			// null value.
			return rs.next() ? rs.getString(1) : null;
		} catch (Exception e) {
			// Any failure, including failing to get a connection, surfaces as DAOException.
			throw new DAOException(e);
		} finally {
			// The statement and result set are released before the connection is closed.
			ServerUtil.destroy(pstm, rs, log, module);
			ServerUtil.closeConntion(conn, log, module);
		}
	}
}
