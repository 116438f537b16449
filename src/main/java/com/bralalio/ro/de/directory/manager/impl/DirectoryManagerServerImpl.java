/*
 * Stores the server's local route name through DEDirServerDAO and resolves it to a full server
 * node. setLocalNode, inside a transaction, replaces whatever rows exist with one row holding only
 * the route name. getLocalNode reads the first stored row, looks its route name up exactly through
 * DEDirServerManager and returns the first match. setLocalNode must therefore have run before
 * getLocalNode can succeed.
 */
package com.bralalio.ro.de.directory.manager.impl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.dao.DEDirServerDAO;
import com.bralalio.ro.de.directory.manager.DEDirServerManager;
import com.bralalio.ro.de.directory.manager.DEDirectoryManager;
import com.bralalio.ro.de.directory.model.DEDirServer;
import com.bralalio.ro.de.directory.model.DEDirectoryNode;

import java.sql.Connection;
import java.util.List;

/**
 * describe:实现了 directory的实现操作
 */
public class DirectoryManagerServerImpl extends DEDirectoryManager {

	/**
	 * Source tag for the Debug.error calls in both methods.
	 */
	private static final String module = DirectoryManagerServerImpl.class
			.getName();

	/**
	 * setLocalNode <br>
	 * 
	 * 方法描述：根据路由name：RouteName设置 本地节点信息
	 * 
	 * @param node
	 *            本地节点信息，只需设置路由名称(node.setRouteName)，其他路由相关信息置空即可
	 * @throws DEDirException
	 */

	public void setLocalNode(DEDirectoryNode node) throws DEDirException {
		Connection conn = null;
		boolean beganTransaction = false;
		try {

			// Container transaction handler
			beganTransaction = TransactionUtil.begin();
			// Check the data-base connection
			conn = TransactionUtil.getConnection();
			// 检查在服务器支持的路由列表里否存在已经存在的本地路由信息，如果存在
			// 先删除在重建
			DEDirServerDAO checkDao = null;
			List list = null;
			checkDao = new DEDirServerDAO();
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(checkDao);
			// The DAO carries no field values, so this lists every stored row before any are
			// removed.
			list = factory.find();
			if (list != null && list.size() > 0) {
				// batchDelete clears the rows just found, so the row created below becomes the
				// only one; a failure before commit rolls back both the delete and the create.
				factory.batchDelete();
			}
			DEDirServerDAO dao = new DEDirServerDAO(conn);
			// Only the route name is stored; the node's other fields are ignored.
			dao.setRoutename(node.getRouteName());
			dao.create();
			TransactionUtil.commit(beganTransaction);
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("设置本地节点失败,"
					+ ErrorDef.getErrorDetail(ErrorDef.DB_CONN_ERROR));
		} catch (DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("设置本地节点失败,"
					+ ErrorDef.getErrorDetail(ErrorDef.DB_CREATE_ERROR));
		} finally {
			// Close the connection
			TransactionUtil.closeConnection(conn);
		}
	}

	/**
	 * getLocalNode <br>
	 * 方法描述：获得本地节点信息（把路由名称和uuid等全部包含在内）
	 * 
	 * @return DEDirectoryNode
	 * @throws DEDirException
	 */
	public DEDirectoryNode getLocalNode() throws DEDirException {
		Connection conn = null;
		try {
			// Check the data-base connection
			conn = TransactionUtil.getConnection();
			// 检查在服务器支持的路由列表，是否存在已经存在的本地路由信息
			// 如果不存在抛出异常“本地未设置路由”
			// 如果存在，则通过路由名称的匹配补全所有信息。
			DEDirServerDAO checkDao = null;
			List list = null;
			checkDao = new DEDirServerDAO();
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(checkDao);
			list = factory.find();
			if (list != null && list.size() > 0) {
				// Only the first row is read, which relies on setLocalNode keeping a single row.
				DEDirServerDAO dao = (DEDirServerDAO) list.get(0);
				// 得到路由名称
				String routeName = dao.getRoutename();
				DEDirServer node = new DEDirServer();
				node.setRouteName(routeName);
				//通过路由名称来寻找本地路由信息
				DEDirServerManager nodeManager = DEDirServerManager
						.getInstance();
				// The match on route name is exact; if several servers share it, the first in the
				// list is returned.
				List nodeList = nodeManager.find(node, true);
				if (nodeList != null && nodeList.size() > 0) {
					//统一的路由名称应该只有一个节点
					node = (DEDirServer) nodeList.get(0);
					return node;
				} else {
					// A stored route name with no matching server is reported as
					// DIR_LOCAL_ROUTE_ERROR, distinct from having no stored row at all
					// (DIR_NO_LOCAL_ROUTE below).
					throw new DEDirException(ErrorDef
							.getErrorDetail(ErrorDef.DIR_LOCAL_ROUTE_ERROR));
				}
			} else {
				throw new DEDirException(ErrorDef
						.getErrorDetail(ErrorDef.DIR_NO_LOCAL_ROUTE));
			}
		} catch (TransactionException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("获得本地节点信息失败,"
					+ ErrorDef.getErrorDetail(ErrorDef.DB_CONN_ERROR));
		} catch (DAOException e) {
			// DAO failures here report DB_SELECT_ERROR, since this method only reads.
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("获得本地节点信息失败,"
					+ ErrorDef.getErrorDetail(ErrorDef.DB_SELECT_ERROR));
		} finally {
			// Close the connection
			TransactionUtil.closeConnection(conn);
		}
	}
}
