/*
 * Lists the child subsystems of a given subsystem by running a DAO query filtered on parentSysId
 * over a connection taken from the shared Context. The connection is opened per call and released
 * through closeConnection whether the query succeeds or fails. Failures while getting the
 * connection or running the query are reported as RightException.
 */
package com.bralalio.resourceone.sdkimpl.right;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.right.RightException;
import com.bralalio.resourceone.sdk.right.SubsystemManager;
import com.bralalio.ro.framework.subsystem.dao.SubSystemDAO;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class DBSubsystemManager extends SubsystemManager {

	private static final Log logger = LogFactory.getFactory().getInstance(
			DBSubsystemManager.class);

	private String module = "DBSubsystemManager";

	public DBSubsystemManager() {
	}

	/**
	 * A null parent id is rejected before any connection is taken. EntityException maps to
	 * EC_ERROR and DAOException from the query maps to EC_DAO.
	 */
	public List findSubSystems(Integer parentSysId) throws RightException {
		String method = module + ".findSubSystems";
		logger.debug("parentSysId:" + parentSysId);
		if (parentSysId == null) {
			logger.error("the parent subsystem id is null", method);
			throw new RightException("the parent subsystem id is null",
					RightException.EC_ILLEGAL_ARGUMENT);
		}

		//定义返回的list
		List ssList = null;

		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			System.out.println("conn:" + conn);
			//先取得DAO并设置好查询条件
			DAOFactory factory = new DAOFactory(conn);
			SubSystemDAO ssdao = new SubSystemDAO();
			//拼写查询条件
			String whereSql = " parentSysId = " + parentSysId;
			ssdao.setWhereClause(whereSql);
			factory.setDAO(ssdao);
			//查询结果返回List
			ssList = factory.find(new SubSystemVO());

		} catch (EntityException e) {
			logger.error(AgentI18nUtil
					.getMessage("AgentI18nUtil.initialize.failure"), method);
			throw new RightException(e.getMessage(), RightException.EC_ERROR);

		} catch (DAOException e) {
			Object[] args = { "select" };
			logger.error(AgentI18nUtil.getMessage(
					"common.database.dao.error", args), method);
			throw new RightException(e.getMessage(), EntityException.EC_DAO);

		} finally {
			closeConnection(conn);
		}

		return ssList;
	}

	/**
	 * 功能: 关闭conn连接
	 * <p>
	 * 描述: 关闭连接
	 * </p>
	 */
	private void closeConnection(Connection conn) {
		try {
			// Auto-commit is set back to true before closing. Close failures are only logged, so
			// they do not replace the returned list or an exception already being thrown.
			if (conn != null && !conn.isClosed()) {
				if (!conn.getAutoCommit())
					conn.setAutoCommit(true);
				conn.close();
			}
		} catch (SQLException ex) {
			logger.error(AgentI18nUtil
					.getMessage("common.database.connect.closefail"), module);
		}
	}

}
