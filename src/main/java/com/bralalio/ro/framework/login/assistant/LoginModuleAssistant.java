/*
 * Picks one of three cache preparations by the type given at creation and runs it for one person
 * and subsystem on the caller's connection. The system type inserts a shortcut row. The
 * application and profile types delete the person's rows from the matching table.
 */
package com.bralalio.ro.framework.login.assistant;

import com.bralalio.j2ee.login.LoginException;
import com.bralalio.j2ee.message.Message;
import com.bralalio.ro.framework.login.assistant.constant.AssistantConstant;
import com.bralalio.ro.framework.login.assistant.handler.UserSysHandler;
import com.bralalio.ro.framework.login.assistant.model.UserSysShortcutVO;
import com.bralalio.ro.framework.subsystem.util.SubsystemTableNameConstant;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * 登录缓存的准备：按类型（AssistantConstant.CACHE_TYPE_*）为用户在子系统中的缓存做好登录前的准备。
 * 系统缓存：登记用户可进入该子系统且缓存为最新（RO_USER_SYS_SHORTCUT，CHANGETAG=0）；
 * 应用缓存、用户配置缓存：清除已过期的缓存记录（RO_USER_APP_SHORTCUT、RO_USER_PORTAL_n），登录时重建。
 */
public class LoginModuleAssistant {

	private int type;

	private Connection conn;

	private LoginModuleAssistant(int type, Connection conn) {
		this.type = type;
		this.conn = conn;
	}

	/**
	 * @param type 1:系统权限 2:应用权限 3:用户配置
	 */
	public static LoginModuleAssistant getInstance(int type, Connection conn) {
		return new LoginModuleAssistant(type, conn);
	}

	/**
	 * Any other type does nothing. Every failure, SQL or not, becomes a LoginException with code
	 * LIE000.
	 */
	public void prepare(String personuuid, Integer sysId) throws LoginException {
		try {
			if (type == AssistantConstant.CACHE_TYPE_SYS) {
				UserSysShortcutVO shortcutVO = new UserSysShortcutVO();
				shortcutVO.setPersonuuid(personuuid);
				shortcutVO.setSysid(sysId);
				new UserSysHandler(conn).create(shortcutVO);
			} else if (type == AssistantConstant.CACHE_TYPE_APP) {
				clear(SubsystemTableNameConstant.USER_APP_SHORTCUT, personuuid);
			} else if (type == AssistantConstant.CACHE_TYPE_PROFILE) {
				// The profile table name is derived from the subsystem id by TableUtil.
				clear(TableUtil.getTableName(SubsystemTableNameConstant.USER_PORTAL, sysId), personuuid);
			}
		} catch (Exception e) {
			throw new LoginException(new Message(3, "缓存准备失败", "LIE000", e.getMessage()));
		}
	}

	private void clear(String table, String personuuid) throws java.sql.SQLException {
		// The table name is joined into the SQL text, so it must come from the constants used
		// above; only the person id is bound as a parameter.
		PreparedStatement pstm = conn.prepareStatement(
				new StringBuffer().append("DELETE FROM ").append(table).append(" WHERE PERSONUUID=?").toString());
		try {
			pstm.setString(1, personuuid);
			pstm.executeUpdate();
		} finally {
			pstm.close();
		}
	}
}
