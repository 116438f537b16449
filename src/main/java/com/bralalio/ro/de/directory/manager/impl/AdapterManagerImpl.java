/*
 * Manages adapter directory records through DEDirAdapterDAO and DAOFactory, and reports every
 * database failure as a DEDirException. add, update and delete(adapter) each open their own
 * transaction with TransactionUtil and run their checks and their write on one connection. They
 * commit on success, roll back on any caught failure and close the connection in finally.
 * delete(String, Connection) instead works on a connection the caller supplies, and neither
 * commits nor closes it. The lookup methods only borrow a connection, query through a DAO loaded
 * with the search values, and close the connection before returning.
 */
package com.bralalio.ro.de.directory.manager.impl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.dao.DEDirAdapterDAO;
import com.bralalio.ro.de.directory.manager.DEDirAdapterManager;
import com.bralalio.ro.de.directory.model.DEDirAdapter;

import java.sql.Connection;
import java.util.List;

/**
 * describe:实现了 Adapter的操作接口
 */
public class AdapterManagerImpl extends DEDirAdapterManager {

	/**
	 * Passed as the source tag to every Debug call in this class.
	 */
	private static final String module = AdapterManagerImpl.class.getName();

	/**
	 * add(add a adapter) <br>
	 * 
	 * 方法描述：add adapter
	 * 
	 * @param adapter
	 *            待增加的adapter
	 * @return true 成功 false 失败
	 * @throws DEDirException
	 */

	public boolean add(DEDirAdapter adapter) throws DEDirException {
		// Never reassigned, so add either returns true or ends by throwing DEDirException.
		boolean done = true;
		Connection conn = null;
		boolean beganTransaction = false;
		try {
			// Container transaction handler
			beganTransaction = TransactionUtil.begin();
			// Check the data-base connection
			conn = TransactionUtil.getConnection();
			// Check the duplicated cnname..
			DEDirAdapterDAO checkDao = null;
			// One list holds each check's result in turn; a null or empty list means no
			// conflicting row was found.
			List list = null;
			Debug.info("check the duplicated-name", module);
			// Each check gets a fresh DAO so that only that check's field is set; reusing the
			// earlier DAO would keep its name value and narrow the next query.
			checkDao = new DEDirAdapterDAO();
			checkDao.setConnection(conn);
			// The same factory serves all three checks, with setDAO swapping in the DAO for each
			// query.
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(checkDao);
			checkDao.setName(adapter.getName());
			list = factory.find(new DEDirAdapter());
			// A match on name alone rejects the insert, before any row is written; the
			// DEDirException catch below rolls the transaction back, and the finally block
			// still closes the connection.
			if (list != null && list.size() > 0) {
				throw new DEDirException(
						"error.routeconf.adapter.duplicate.name");
			}
			Debug.info("check done!,no duplicated-name...", module);

			// ///////////////////////////////////////////////////
			// check the auuid...
			checkDao = new DEDirAdapterDAO();
			checkDao.setConnection(conn);
			factory.setDAO(checkDao);
			checkDao.setAuuid(adapter.getAuuid());
			Debug.info("check the duplicated-auuid", module);
			list = factory.find(new DEDirAdapter());
			// Checks run in the order name, auuid, adapterID, and the first hit decides the error
			// key: an adapter that clashes on both name and auuid is reported as duplicate.name.
			if (list != null && list.size() > 0) {
				throw new DEDirException(
						"error.routeconf.adapter.duplicate.auuid");
			}
			Debug.info("check done!,no duplicated-auuid...,begin create a new one.",
					module);
			// check the enname..
			checkDao = new DEDirAdapterDAO();
			checkDao.setConnection(conn);
			factory.setDAO(checkDao);
			checkDao.setAdapterID(adapter.getAdapterID());
			Debug.info("check the duplicated-adapterId", module);
			list = factory.find(new DEDirAdapter());
			// The adapterID check comes last; reaching the create below means none of the three
			// fields matched an existing row when queried.
			if (list != null && list.size() > 0) {
				throw new DEDirException(
						"error.routeconf.adapter.duplicate.id");
			}
			Debug.info("check done!,no duplicated-adapterId...,begin create a new one.",
					module);
			// create dao
			DEDirAdapterDAO dao = new DEDirAdapterDAO(conn);

			// Every field of the argument is copied onto the DAO, and the write shares the
			// connection and transaction the checks used.
			dao.setConnection(conn);
			dao.setAuuid(adapter.getAuuid());
			dao.setClassname(adapter.getClassname());
			dao.setCuuid(adapter.getCuuid());
			dao.setAdapterID(adapter.getAdapterID());
			dao.setMemo(adapter.getMemo());
			dao.setName(adapter.getName());
			dao.setType(adapter.getType());
			dao.create();
			Debug.info("create ok,auuid=" + adapter.getAuuid(), module);
			// Commit runs only after create returns; the flag from begin is handed to commit and
			// to each rollback.
			TransactionUtil.commit(beganTransaction);
		} catch (DEDirException e) {
			// Duplicate-name, -auuid and -id errors are rethrown unchanged after rollback, so the
			// caller still sees the specific key.
			TransactionUtil.rollback(beganTransaction);
			throw e;
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, e.getMessage(), module);
			// Transaction failures map to error.db.conn and DAO failures to error.dao; the
			// original cause is only logged.
			throw new DEDirException("error.db.conn");
		} catch (DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("error.dao");
		} finally {
			// Close the connection
			TransactionUtil.closeConnection(conn);
		}
		return done;

	}

	/**
	 * update(modify a adapter) <br>
	 * 
	 * 方法描述：修改adapter
	 * 
	 * @param adapter
	 *            待更新的adapter
	 * @return true 成功 false 失败
	 * @throws DEDirException
	 */

	public boolean update(DEDirAdapter adapter) throws DEDirException {
		boolean done = true;
		Connection conn = null;
		boolean beganTransaction = false;
		try {
			// Container transaction handler
			beganTransaction = TransactionUtil.begin();
			// Check the data-base connection
			conn = TransactionUtil.getConnection();
			// Check the duplicated cnname..
			DEDirAdapterDAO checkDao = null;
			List list = null;
			Debug.info("check the duplicated-name", module);
			checkDao = new DEDirAdapterDAO();
			checkDao.setConnection(conn);
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(checkDao);
			checkDao.setName(adapter.getName());
			// Excluding the adapter's own auuid lets it keep its current name: renaming adapter A
			// to a name held only by A passes, while a name held by another adapter B is rejected.
			checkDao.addCondition("auuid", "<>", adapter.getAuuid());
			list = factory.find(new DEDirAdapter());
			if (list != null && list.size() > 0) {
				Debug.info(
						"dupilcated cnname = " + adapter.getName(), module);
				throw new DEDirException(
						"error.routeconf.adapter.duplicate.name");
			}
			Debug.info("check done!,no duplicated-name...", module);

			// ///////////////////////////////////////////////////
			// check the enname..
			checkDao = new DEDirAdapterDAO();
			checkDao.setConnection(conn);
			factory.setDAO(checkDao);
			checkDao.setAdapterID(adapter.getAdapterID());
			// The same self-exclusion applies to adapterID. auuid itself is not checked for
			// duplicates, because both conditions treat it as this adapter's identity.
			checkDao.addCondition("auuid", "<>", adapter.getAuuid());
			list = factory.find(new DEDirAdapter());
			Debug.info("check the duplicated-adapterId", module);
			if (list != null && list.size() > 0) {
				Debug.info("", module);
				throw new DEDirException(
						"error.routeconf.adapter.duplicate.id");
			}
			Debug.info("check done!,no duplicated-adapterId...,begin create a new one.",
					module);
			// create dao
			DEDirAdapterDAO dao = new DEDirAdapterDAO(conn);
			// All seven fields come from the argument, and auuid is the same value both checks
			// above excluded on.
			dao.setAuuid(adapter.getAuuid());
			dao.setClassname(adapter.getClassname());
			dao.setCuuid(adapter.getCuuid());
			dao.setAdapterID(adapter.getAdapterID());
			dao.setMemo(adapter.getMemo());
			dao.setName(adapter.getName());
			dao.setType(adapter.getType());
			dao.update(true);
			Debug.info("create ok,auuid=" + adapter.getAuuid(), module);
			// As in add, commit follows the write, and any caught failure rolls back instead.
			TransactionUtil.commit(beganTransaction);
		} catch (DEDirException e) {
			TransactionUtil.rollback(beganTransaction);
			throw e;
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("error.db.conn");
		} catch (DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("error.dao");
		} finally {
			// Close the connection
			TransactionUtil.closeConnection(conn);
		}
		return done;
	}

	/**
	 * delete(delete a adapter)<br>
	 * 
	 * 方法描述：delete adapter by auuid
	 * 
	 * @param adapter
	 *            待删除的adapter
	 * @return true 成功 false 失败
	 * @throws DEDirException
	 */

	public boolean delete(DEDirAdapter adapter) throws DEDirException {
		// Always true when returned; failures surface as DEDirException.
		boolean done = true;
		Connection conn = null;
		boolean beganTransaction = false;
		try {
			// Container transaction handler
			beganTransaction = TransactionUtil.begin();
			// Check the data-base connection
			conn = TransactionUtil.getConnection();
			Debug.info(
					"Begin delete the apater by uuid=" + adapter.getAuuid(),
					module);
			DEDirAdapterDAO dao = new DEDirAdapterDAO(conn);
			// Only auuid is set on the DAO, so the argument's other fields play no part in the
			// delete.
			dao.setAuuid(adapter.getAuuid());
			dao.delete();
			Debug.info(
					"delete doen, uuid=" + adapter.getAuuid(), module);
			TransactionUtil.commit(beganTransaction);
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("error.db.conn");
		} catch (DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("error.dao");
		} finally {
			// Close the connection
			TransactionUtil.closeConnection(conn);
		}
		return done;
	}

	/**
	 * 
	 * <br>
	 * 方法描述：delete all adapter object by clientro's uuid
	 */
	public boolean delete(String _cuuid, Connection _conn)
			throws DEDirException {
		// Runs on the caller's connection: it begins no transaction, never commits or rolls back
		// and does not close _conn, so the caller owns both and decides whether partial deletes
		// persist.
		Debug.debug("delete() call. [_cuuid=" + _cuuid + "_conn=" + _conn
				+ "]", module);
		boolean done = true;
		try {
			DEDirAdapterDAO dao = new DEDirAdapterDAO(_conn);
			dao.setCuuid(_cuuid);
			DAOFactory factory = new DAOFactory(_conn);
			factory.setDAO(dao);
			// Gathers every adapter row whose cuuid matches, then deletes them one at a time by
			// auuid.
			List adapters = factory.find(new DEDirAdapter());
			// A null or empty result deletes nothing, and the method returns true.
			if (adapters != null && !adapters.isEmpty()) {
				DEDirAdapter adapter = null;
				for (int i = 0; i < adapters.size(); i++) {
					adapter = (DEDirAdapter) adapters.get(i);
					// A new DAO per row carries only that row's auuid, not the cuuid used for the
					// search.
					dao = new DEDirAdapterDAO(_conn);
					dao.setAuuid(adapter.getAuuid());
					dao.delete();
				}
			}
		} catch (DAOException e) {
			// If a delete fails midway, the rows before it in the loop were already deleted on
			// _conn; the thrown message carries the DB_CREATE_ERROR detail text.
			Debug.error(e, e.getMessage(), module);
			done = false;
			throw new DEDirException("Delete adapter error,"
					+ ErrorDef.getErrorDetail(ErrorDef.DB_CREATE_ERROR));
		}
		// Reached only when no exception was thrown, so the value returned here is true.
		return done;

	}

	/**
	 * find adapter by auuid <br>
	 * 
	 * 方法描述：通过auuid 查找adapter
	 * 
	 * @param uuid
	 *            待查找的adapter的auuid
	 * @return 找到的adapter，找不到时为 null
	 * @throws DEDirException
	 */
	public DEDirAdapter findByUuid(String uuid) throws DEDirException {
		Connection conn = null;
		try {
			// Only a connection is borrowed; this read runs without calling TransactionUtil.begin.
			conn = TransactionUtil.getConnection();
			DEDirAdapterDAO dao = new DEDirAdapterDAO(conn);
			dao.setAuuid(uuid);
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(dao);
			// findByPrimaryKey looks up by the auuid set above; a missing row comes back as null
			// and is returned as such, so callers must test for it.
			DEDirAdapter adapter = (DEDirAdapter) factory
					.findByPrimaryKey(new DEDirAdapter());
			if (adapter != null)
				Debug.info("find adapter By Uuid, string = "
						+ adapter.toString(), module);
			else
				Debug.info(
						"can not find the adapter by Uuid="
								+ uuid, module);
			return adapter;
		} catch (TransactionException e) {
			Debug.error(e, e.getMessage(), module);
			// Lookup errors carry fixed message texts rather than the error keys the write methods
			// use.
			throw new DEDirException("Find adapter error: DB_CONN_ERROR");
		} catch (DAOException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("Find adapter error: DB_CREATE_ERROR");
		} finally {
			// Close the connection
			TransactionUtil.closeConnection(conn);
		}
	}

	/**
	 * 
	 * <br>
	 * 方法描述：通过client 的uuid 来find adapters
	 */
	public List findByClient(String clientUuid) throws DEDirException {
		Connection conn = null;
		try {
			conn = TransactionUtil.getConnection();
			DEDirAdapterDAO dao = new DEDirAdapterDAO(conn);
			dao.setCuuid(clientUuid);
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(dao);
			Debug.info("find adapters By cuuid = " + clientUuid, module);
			List adapters = factory.find(new DEDirAdapter());
			// The list is returned exactly as the factory produced it, so a null result reaches
			// the caller unchanged.
			if (adapters != null)
				Debug.info(
						"find adapters By cuuid, size = " + adapters.size(),
						module);
			else
				Debug.info(
						"can not find any adapter by cuuid="
								+ clientUuid, module);
			return adapters;
		} catch (TransactionException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("Find adapter error: DB_CONN_ERROR");
		} catch (DAOException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("Find adapter error: DB_CREATE_ERROR");
		} finally {
			// Close the connection
			TransactionUtil.closeConnection(conn);
		}
	}

	/**
	 * 
	 * <br>
	 * 方法描述：find All DEDirAdapter 
	 */
	public List findAllDEDirAdapters() throws DEDirException {
		Connection conn = null;
		try {
			conn = TransactionUtil.getConnection();
			DEDirAdapterDAO dao = new DEDirAdapterDAO(conn);
			dao.setConnection(conn);
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(dao);
			Debug.info("find all adapters ", module);
			// Unlike the other lookups, no field is set on the DAO before findAll.
			List adapters = factory.findAll(new DEDirAdapter());
			if (adapters != null)
				Debug.info(
						"find adapters By cuuid, size = " + adapters.size(),
						module);
			else
				Debug.info("can not find any adapter", module);
			return adapters;
		} catch (TransactionException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("Find adapter error: DB_CONN_ERROR");
		} catch (DAOException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("Find adapter error: DB_CREATE_ERROR");
		} finally {
			// Close the connection
			TransactionUtil.closeConnection(conn);
		}
	}
	/**
	 * find <br>
	 * 方法描述： 如果exact 为 true 则按照精确查询。
	 * 如果exact 为false 则rounded search.
	 * 
	 * @param adapter:
	 *            带查询入的对象
	 * @param exact:
	 *            是否设精确匹配
	 * @throws DEDirException
	 */
	public List find(DEDirAdapter adapter, boolean exact)
			throws DEDirException {
		Connection conn = null;
		try {
			conn = TransactionUtil.getConnection();
			DEDirAdapterDAO dao = new DEDirAdapterDAO(conn);
			// Each non-empty value among name, adapterID and classname adds one criterion: an
			// equality through the setter when exact is true, otherwise a LIKE with the value
			// wrapped in % signs.
			String name = adapter
					.getName();
			// Null and empty are treated alike and add nothing, while a blank string such as " "
			// still counts as a value.
			if (name != null && !name.equals("")) {
				Debug.info(
						"find condition : name = " + name + ",exact = "
								+ exact, module);
				// Example: name "gate" with exact false gives name LIKE '%gate%', which matches
				// "gateway" and "outgate".
				if (exact)
					dao.setName(name);
				else
					dao.addCondition("name", " LIKE ", "%" + name + "%");
			}
			String enName = adapter
					.getAdapterID();
			if (enName != null && !enName.equals("")) {
				Debug.info(
						"find condition : enName = " + enName + ",exact = "
								+ exact, module);
				// The fuzzy branch targets the enname column, while the exact branch goes through
				// setAdapterID.
				if (exact)
					dao.setAdapterID(enName);
				else
					dao.addCondition("enname", " LIKE ", "%" + enName + "%");
			}
			String className = adapter
					.getClassname();
			if (className != null && !className.equals("")) {
				Debug.info(
						"find condition : className = " + className
								+ ",exact = " + exact, module);
				if (exact)
					dao.setClassname(className);
				else
					dao.addCondition("classname", " LIKE ", "%" + className
							+ "%");
			}
			String cuuid = adapter
					.getCuuid();
			// cuuid is always matched exactly, whatever exact says.
			if (cuuid != null && !cuuid.equals("")) {
				Debug.info(
						"find condition : cuuid = " + cuuid + ",exact = " + exact,
						module);
				dao.setCuuid(cuuid);
			}
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(dao);
			// The result list is returned unchanged, a null result included.
			List adapters = factory.find(new DEDirAdapter());
			if (adapters != null)
				Debug.info("find adapters By condition, count = "
						+ adapters.size(), module);
			else
				Debug.info("can not find any adapter ", module);
			return adapters;
		} catch (TransactionException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("Find adapter error: DB_CONN_ERROR");
		} catch (DAOException e) {
			Debug.error(e, e.getMessage(), module);
			throw new DEDirException("Find adapter error: DB_CREATE_ERROR");
		} finally {
			// Close the connection
			TransactionUtil.closeConnection(conn);
		}
	}

}
