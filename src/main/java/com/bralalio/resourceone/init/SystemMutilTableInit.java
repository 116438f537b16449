/*
 * Decides at startup whether the multi-table flag SubsystemTableNameConstant.ToMutilTable is on. A
 * MySQL database whose identifier generator is identity forces it off, and the config lookup is
 * skipped. Otherwise a non-empty TO_MUTIL_TABLE system setting decides the flag; without that
 * setting the flag keeps its prior value. reload just repeats init.
 */
package com.bralalio.resourceone.init;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.id.IdentifierGeneratorFactory;
import com.bralalio.j2ee.init.Initlet;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocatorException;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.resourceone.configuration.Parameter;
import com.bralalio.ro.framework.config.base.handler.SystemConfigHandler;
import com.bralalio.ro.framework.subsystem.util.SubsystemTableNameConstant;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.SQLException;

public class SystemMutilTableInit extends Initlet {
	private static Log log = LogFactory.getFactory().getInstance(SystemMutilTableInit.class);
	private static final String module = "SystemMutilTableInit";

	public void init(Parameter[] paras) {
		Connection conn = null;
		try {
			conn = ServerUtil.getConnection();
			String dbType = MutiDBSupportUtil.getConnectionDBType(conn);
			// The identifier generator strategy name for this connection; it is used only in the
			// MySQL check below.
			String identifier = IdentifierGeneratorFactory.getRealIdentifierGenerator(conn);
			if ("MYSQL".equals(dbType)) {
				//如果是MYSQL的特殊情况，这里只取等于的情况
				if ("identity".equals(identifier)) {
					SubsystemTableNameConstant.ToMutilTable = false;
					// Returning here skips the config lookup, but the finally block still closes
					// the connection.
					return;
				}
			}
			//判断在初始化是否从系统数据库中读入配置参数
			String toMutilTable = SystemConfigHandler.getInstance().getConfigValue("TO_MUTIL_TABLE");
			if (toMutilTable != null && !toMutilTable.equals("")) {
				// Boolean.valueOf gives true only for "true" in any letter case, so "TRUE" turns
				// the flag on while "yes" or "1" turns it off.
				SubsystemTableNameConstant.ToMutilTable = Boolean.valueOf(toMutilTable).booleanValue();
			}
		} catch (com.bralalio.j2ee.services.DBConnectionLocatorException e) {
			log.error(e.getMessage(), e, module);
		} catch (DAOException e) {
			log.error(e.getMessage(), e, module);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					log.error(e.getMessage(), e, module);
				}
			}
		}
	}

	public void reload(Parameter[] paras) {
		init(paras);
	}

}
