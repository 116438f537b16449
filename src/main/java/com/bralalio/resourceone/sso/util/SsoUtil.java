/*
 * Static helpers for single sign-on: deciding whether a user's recorded address is new, storing
 * the user's address row, checking whether a URL matches a registered resource, and queuing status
 * notifications. hasRegisted opens and closes its own connection. updateUserAddr uses the caller's
 * connection and closes it only when the update fails. notifyAllApps hands messages to
 * NotifyUserStatusJob through its shared buffer.
 */
package com.bralalio.resourceone.sso.util;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.common.login.dao.UserAddrDAO;
import com.bralalio.resourceone.configuration.system.R1ClientConfig;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.connection.ConnectionLocator;
import com.bralalio.resourceone.sdk.connection.ConnectionLocatorException;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.resourceone.sso.client.R1AppConfig;
import com.bralalio.resourceone.sso.client.UserStatusTable;
import com.bralalio.ro.framework.application.resource.dao.SdkModuleResSearchDAO;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.resourceone.variable.model.VariableVO;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

/**
 * 单点登录工具类：用户地址记录、资源注册检查及用户状态通知
 */
public class SsoUtil {
	private static String module = "SsoUtil";
	private static Log log = LogFactory.getFactory().getInstance(SsoUtil.class);

	/**
	 * Returns true when UserStatusTable holds no entry for this userid, system id and address;
	 * sysid must be non-null.
	 */
	public static boolean ChangeUser(String userid, String addr,
			Integer sysid) {
		boolean isExisted = UserStatusTable.userExist(userid, sysid.toString(),
				addr);
		return !isExisted;
	}

	public static void updateUserAddr(String userid, String addr,
			Integer sysid, Connection conn) {
		try {
			DAOFactory daoFactory = new DAOFactory(conn);
			UserAddrDAO uadao = new UserAddrDAO();
			uadao.setConnection(conn);
			uadao.setAddr(addr);
			daoFactory.setDAO(uadao);
			// The delete runs with only the address set on the DAO; userid, creation time and
			// sysid are set afterwards for the create call.
			daoFactory.batchDelete();
			uadao.setUserid(userid);
			uadao.setAddr(addr);
			uadao.setCreatetime(new Timestamp(System
					.currentTimeMillis()));
			uadao.setSysid(sysid);
			uadao.create();
			log.debug("userid:" + userid + " addr:" + addr + " sysid:" + sysid,
					module);
		} catch (Exception ex) {
			// On failure the caller's connection is closed, so the caller must not reuse it. The
			// exception is logged, not thrown.
			try {
				if (conn != null && !conn.isClosed()) {
					conn.close();
				}
			} catch (SQLException sqlex) {
				log.error(AgentI18nUtil.getMessage("sso.close.conn.error")
						+ sqlex.getMessage(), sqlex, module);
			}
			log.error(AgentI18nUtil.getMessage("sso.util.user.address.error")
					+ ex.getMessage(), ex, module);
		}
	}

	public static boolean hasRegisted(String url) {
		Connection conn = null;
		boolean registed = false;
		R1ClientConfig r1cfg = null;
		try {
			r1cfg = Constants.sysCfgManager.getR1ClientConfig();
		} catch (Exception be) {
			log.error(AgentI18nUtil
					.getMessage("sdk.systemConfig.initialize.failure"), module);
		}

		try {
			// Connection type "pool" takes a connection from the SDK JNDI data source, and "jdbc"
			// opens a direct one.
			if (r1cfg != null
					&& r1cfg.getSdkConnectionType().equals("pool")) {
				conn = ConnectionLocator.getInstance().getConnection(
						com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi);
			} else if (r1cfg != null
					&& r1cfg.getSdkConnectionType().equals("jdbc")) {
				conn = ConnectionLocator.getInstance().getJdbcConnection();
			}
			DAOFactory factory = new DAOFactory(conn);
			SdkModuleResSearchDAO mrdao = new SdkModuleResSearchDAO();
			mrdao.setConnection(conn);
			mrdao.setResurl(getParsedUrl(url));
			mrdao.setMethod("filter");
			factory.setDAO(mrdao);
			log.debug("url:" + url, module);

			List ualist = factory.find();
			// Any matching row counts as registered; on a DAO or connection error the method
			// returns false.
			if (ualist.size() == 0) {
				registed = false;
			} else if (ualist.size() > 0) {
				registed = true;
			}
		} catch (DAOException ex) {
			log.error(AgentI18nUtil.getMessage("sso.close.conn.error")
					+ ex.getMessage(), ex, module);
		} catch (ConnectionLocatorException e) {
			log.error(AgentI18nUtil.getMessage("sso.conn.error")
					+ e.getMessage(), e, module);
		} finally {
			// Closes the connection on every path, including failures.
			ServerUtil.closeConntion(conn, log, module);
		}
		return registed;
	}

	/**
	 * 根据变量，替换sdkmoduleres中的地址段
	 */
	public static String getParsedUrl(String orginUrl) {
		String ourl = orginUrl.substring(0, orginUrl.lastIndexOf("/"));
		String iurl = orginUrl
				.substring(orginUrl.lastIndexOf("/"), orginUrl.length());
		Iterator variableIt = LoginConstants.globalVariables.iterator();
		while (variableIt.hasNext()) {
			VariableVO vavo = (VariableVO) variableIt.next();
			String varName = "${" + vavo.getVname() + "}";
			String varValue = vavo.getVvalue();
			ourl = StringUtil.replace(ourl, varValue, varName);
		}
		log.debug("parsedurl:" + ourl + iurl, module);
		return ourl + iurl;
	}

	public static void notifyAllApps(String msg, int type) {
		try {
			// The type is prepended to the message, so type 1 and "u1" give "1u1"; put blocks
			// while the buffer is full. startJob launches a worker only if none is marked running.
			NotifyUserStatusJob.loginUsers.put(type + msg);
			R1AppConfig.getAllAppAddr();
			NotifyUserStatusJob.startJob();
		} catch (InterruptedException e1) {
			log.error(AgentI18nUtil.getMessage("sso.user.loginout.error")
					+ e1.getMessage(), e1, module);
		}

	}

}
