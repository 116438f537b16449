/*
 * Manages a client's file-backed message pools and the listener threads that serve them. For a
 * client id it derives four pool names, creates one directory per name under the configured pool
 * path plus the local route name, registers each pool in the shared map held by
 * DETMessagePoolFactory, and starts a send or receive ListenerThread for each pool of matching
 * type. Each listener thread is recorded both on its pool and in the global list from
 * DETMsgListenerManager, so stopping looks in both places. Starting a pool first stops any
 * listener it already has, so a restart does not leave two threads serving one pool. Client status
 * is read and written through the directory DAO layer.
 */
package com.bralalio.ro.de.connector.util;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.conf.DETConfig;
import com.bralalio.ro.de.connector.listener.DETMsgListenerManager;
import com.bralalio.ro.de.connector.listener.ListenerCommand;
import com.bralalio.ro.de.connector.listener.ListenerThread;
import com.bralalio.ro.de.connector.listener.ReceiveMsgCommand;
import com.bralalio.ro.de.connector.listener.SendMsgCommand;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;
import com.bralalio.ro.de.connector.msgpool.fileimpl.DETMsgPoolFileImpl;
import com.bralalio.ro.de.connector.route.RouteNode;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.directory.dao.DEDirClientDAO;
import com.bralalio.ro.de.directory.manager.DEDirClientManager;
import com.bralalio.ro.de.directory.manager.DEDirectoryManager;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.DEDirClientVO;
import com.bralalio.ro.de.directory.model.DEDirServer;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClientConnectorHander {

	/**
	 * Logger category name passed to Debug.
	 */
	private static String module = ClientConnectorHander.class.getName();

	/**
	 * Full start-up for one client: builds the pool names, creates or reuses the pool directories
	 * and map entries, then starts listeners on them. A null or blank id, or any failure along the
	 * way, is printed, logged and turned into a DETMsgPoolException that carries the client id.
	 */
	public void startAgentClient(String clientid) {
		String method = "startAgentClient() call";
		Debug.debug(method, module);
		List poolNames = null;
		List msgPools = null;
		try {
			Debug.debug("clientid: " + clientid, module);
			if (clientid == null || "".equals(clientid.trim())) {
				throw new Exception("parameter error.[clientid: " + clientid
						+ "]");
			}
			poolNames = getMsgPoolNames(clientid);
			msgPools = creatMsgPool(poolNames);
			startListener(msgPools);
		} catch (Exception e) {
			e.printStackTrace();
			Debug.error(e, module);
			throw new DETMsgPoolException("add new message pool fault. clientid:"
							+ clientid);
		}
	}

	/**
	 * Looks up the client by id through DEDirClientManager and returns the status of the first
	 * match; returns null when nothing matches, so callers must handle a null status.
	 */
	public Integer getClientStatus(String clientid) {
		String method = "getClientStatus() call.";

		Debug.debug(method, module);
		DEDirClient client = new DEDirClient();
		client.setClientID(clientid);
		DEDirClientManager clientManager = DEDirClientManager.getInstance();
		List clients = clientManager.find(client, true);
		Integer status = null;
		if (clients != null && clients.size() > 0) {

			client = (DEDirClient) clients.get(0);
			Debug.debug("Client,id=" + client.getClientID() + ",name="
					+ client.getCnname() + ",type=" + client.getClientType()
					+ ",host=" + client.getHost() + ",routename="
					+ client.getRouteName() + ",status=" + client.getStatus()
					+ ",extentAttribute=" + client.getExtendAttribute(),
					module);
			status = client.getStatus();

		}
		return status;
	}

	/**
	 * Rewrites the client's directory record with a new status, copying the other fields from the
	 * first stored record so the update keeps them. A null or blank id returns at once with no
	 * change. Connection and DAO failures are logged and rethrown as plain Exceptions, and the
	 * finally block closes the connection on every path.
	 */
	public void update(int status, String clientid) throws Exception {
		String method = "update() call. param[status:" + status
				+ ", clientid:" + clientid + "]";
		Debug.debug(method, module);
		if (clientid == null || "".equals(clientid.trim())) {
			return;
		}
		Connection conn = null;
		try {
			conn = TransactionUtil.getConnection();
			DAOFactory factory = new DAOFactory(conn);
			DEDirClientDAO dao = new DEDirClientDAO();
			// The DAO doubles as the search filter: with only the client id set, find returns the
			// matching records.
			dao.setClientID(clientid);
			factory.setDAO(dao);
			List VOs = factory.find(new DEDirClientVO());
			if (VOs != null && VOs.size() > 0) {
				DEDirClientVO vo = (DEDirClientVO) VOs.get(0);
				dao.setClientID(vo.getClientID());
				dao.setClientType(vo.getClientType());
				dao.setCnname(vo.getCnname());
				dao.setCuuid(vo.getCuuid());
				dao.setHost(vo.getHost());
				dao.setMemo(vo.getMemo());
				// Only the status takes a new value; every other field set here is carried over
				// from the stored record.
				dao.setStatus(new Integer(status));
				dao.setExtendAttribute(vo.getExtendAttribute());
			}
			// The DAO is given the same connection the factory searched with, so the update runs
			// on it.
			dao.setConnection(conn);
			dao.update(true);
		} catch (TransactionException e) {
			Debug.error(e.getMessage(), module);
			throw new Exception("Get Connection fault. clientid:" + clientid);
		} catch (DAOException e) {
			Debug.error(e.getMessage(), module);
			throw new Exception("DAOException");
		} finally {
			TransactionUtil.closeConnection(conn);
		}
	}

	/**
	 * 
	 * <p>
	 * 停止消息池监听
	 * </p>
	 * 
	 * @param _enname
	 *            服务简称
	 */
	public void stopClient(String _enname) {
		String method = "stopClient() call. param[_enname:" + _enname + "]";
		Debug.debug(method, module);
		if (_enname == null || "".equals(_enname.trim())) {
			return;
		}
		// Only the receive and send pools are listed; the err_rec_ and err_to_ pools from
		// getMsgPoolNames are not included. For name "a" this stops rec_a and to_a.
		List poolNames = new ArrayList();
		poolNames.add("rec_" + _enname);
		poolNames.add("to_" + _enname);
		for (int i = 0; i < poolNames.size(); i++) {
			stopPoolListener((String) poolNames.get(i));
		}
		Debug.debug("stopClient OK. client name:" + _enname, module);
	}

	/**
	 * 
	 * <p>
	 * 启用消息池
	 * </p>
	 * 
	 * @param _enname
	 *            服务简称
	 */
	public void startClient(String _enname) {
		String method = "startClient() call. param[_enname:" + _enname + "]";
		Debug.debug(method, module);
		if (_enname == null || "".equals(_enname.trim())) {
			return;
		}
		// Same two names as stopClient; each pool is restarted through startPoolListener, which
		// only logs a warning for names not yet in the pool map.
		List poolNames = new ArrayList();
		poolNames.add("rec_" + _enname);
		poolNames.add("to_" + _enname);
		for (int i = 0; i < poolNames.size(); i++) {
			startPoolListener((String) poolNames.get(i));
		}
		Debug.debug("startClient OK. client name:" + _enname, module);
	}

	/**
	 * Alias of startClient with extra logging.
	 */
	public void enableClient(String _enname) {
		String method = "enableClient() call. param[_enname:" + _enname + "]";
		Debug.debug(method, module);
		startClient(_enname);
		Debug.debug("enableClient OK. client name:" + _enname, module);
	}

	/**
	 * Alias of stopClient with extra logging.
	 */
	public void disableClient(String _enname) {
		String method = "disableClient() call. param[_enname:" + _enname + "]";
		Debug.debug(method, module);
		stopClient(_enname);
		Debug.debug("disableClient OK. client name:" + _enname, module);
	}

	/**
	 * Stops the listeners of one registered pool of send or receive type: first the thread stored
	 * on the pool, then every thread in the global list whose thread name equals the pool name,
	 * removing those from the list. Blank names return at once, names missing from the map only
	 * log a warning, and failure to get the factory becomes a RuntimeException.
	 */
	public void stopPoolListener(String poolName) {
		String method = "stopPoolListener() call. param[poolName:" + poolName
				+ "]";
		Debug.debug(method, module);
		if (poolName == null || "".equals(poolName.trim())) {
			return;
		}
		DETMessagePoolFactory factory = null;
		try {
			factory = DETMessagePoolFactory.getInstance();
		} catch (Exception e1) {
			String msg = "Get DETMessagePoolFactory Instance fault. Please make sure the server name is push to the server side before do this task.";
			Debug.error(msg, module);
			throw new RuntimeException(msg);
		}
		Map poolMap = factory.getMsgPool();
		Object pooled = poolMap.get(poolName);
		if (pooled == null) {
			Debug.warn("Message Pool not found. pool name:" + poolName, module);
		} else {
			if (pooled instanceof DETMessagePool) {
				DETMessagePool pool = (DETMessagePool) pooled;
				// pool type 1: send, 2: receive
				if (pool.getPoolType() == DETMessagePool.TYPE_SEND
						|| pool.getPoolType() == DETMessagePool.TYPE_RECEIVE) {
					ListenerThread listenerThread = (ListenerThread) pool
							.getPoolListener();
					stopListener(listenerThread);
					List listenerList = DETMsgListenerManager.getListenerList();
					// Removing at index i shifts later entries down by one, so i-- makes the next
					// pass check the element that moved into slot i; without it, two adjacent
					// matches would leave the second one running and listed.
					for (int i = 0; i < listenerList.size(); i++) {
						listenerThread = (ListenerThread) listenerList.get(i);
						if (listenerThread.getThreadName().equals(
								pool.getPoolName())) {
							stopListener(listenerThread);
							listenerList.remove(i);
							i--;
						}
					}
					Debug.debug("stopPoolListener OK. pool name:" + poolName,
							module);
				}
			}
		}
	}

	/**
	 * Restarts the listener of one registered pool: the current listener is stopped first, then a
	 * new ListenerThread with a SendMsgCommand or a ReceiveMsgCommand, chosen by pool type, is
	 * started and stored both on the pool and in the global list. A pool of any other type has its
	 * listener stopped and gets no new one.
	 */
	public void startPoolListener(String poolName) {
		String method = "startPoolListener() call. param[poolName:" + poolName
				+ "]";
		Debug.debug(method, module);
		if (poolName == null || "".equals(poolName.trim())) {
			return;
		}
		DETMessagePoolFactory factory = null;
		try {
			factory = DETMessagePoolFactory.getInstance();
		} catch (Exception e1) {
			String msg = "Get DETMessagePoolFactory Instance fault. Please make sure the server name is push to the server side before do this task.";
			Debug.error(msg, module);
			throw new RuntimeException(msg);
		}
		Debug.debug("DETMessagePoolFactory.getInstance() ok. factory="
				+ factory, module);
		Map poolMap = factory.getMsgPool();
		Debug.debug("poolMap = " + poolMap, module);
		Object pooled = poolMap.get(poolName);

		if (pooled == null) {
			Debug.warn("Message Pool not found. pool name:" + poolName, module);
		} else {
			if (pooled instanceof DETMessagePool) {
				DETMessagePool filePool = (DETMessagePool) pooled;
				List listenerList = DETMsgListenerManager.getListenerList();
				Debug.debug("listenerList = " + listenerList, module);
				// 如果存在先停止
				stopPoolListener(poolName);

				if (filePool.getPoolType() == DETMessagePool.TYPE_SEND) {
					ListenerCommand command = new SendMsgCommand();

					ListenerThread listenerThread = new ListenerThread(
							filePool, command);

					// If start throws IllegalThreadStateException only a warning is logged, and
					// the thread is still recorded on the pool and in the list.
					try {
						listenerThread.start();
						Debug.debug("send listenerThread.start() ok. ", module);
					} catch (IllegalThreadStateException e) {
						Debug.warn("Thread is already started.", module);
					}

					filePool.setPoolListener(listenerThread);
					listenerList.add(listenerThread);
				}

				if (filePool.getPoolType() == DETMessagePool.TYPE_RECEIVE) {
					ListenerCommand command = new ReceiveMsgCommand();
					ListenerThread listenerThread = new ListenerThread(
							filePool, command);
					try {
						listenerThread.start();
						Debug.debug("recive listenerThread.start() ok. ",
								module);
					} catch (IllegalThreadStateException e) {
						Debug.warn("Thread is already started.", module);
					}
					filePool.setPoolListener(listenerThread);
					listenerList.add(listenerThread);
				}
			}
		}
	}

	/**
	 * Asks one listener to end and does not wait for it: a running thread gets the stopped state
	 * and the break flag, and a waiting thread is also woken so it can see them. A thread in any
	 * other state is left alone; a null listener only logs a warning.
	 */
	private void stopListener(ListenerThread listenerThread) {
		String method = "stopListener() call. param[listenerThread:"
				+ listenerThread + "]";
		Debug.debug(method, module);
		if (listenerThread == null) {
			Debug.warn("Listener is null.", module);
			return;
		}

		int state = listenerThread.getState_2();
		Debug.debug(listenerThread + " " + state, module);
		// state 1: running, 2: sleeping; 4 marks the listener as stopped
		switch (state) {
		case ListenerThread.STATE_RUNNING:
			listenerThread.setState(ListenerThread.STATE_STOPPED);
			listenerThread.setBreakFlag(true);
			break;
		case ListenerThread.STATE_WAITING:
			// notify must be called while holding the thread object's monitor, or Java throws
			// IllegalMonitorStateException; the flag and state are set under the same lock.
			synchronized (listenerThread) {
				listenerThread.notify();
				listenerThread.setBreakFlag(true);
				listenerThread.setState(ListenerThread.STATE_STOPPED);
			}
			break;
		default:
			break;
		}
		Debug.debug("stopListener OK.", module);
	}

	/**
	 * Creates and registers the four pools for a client without starting listeners; returns null
	 * for a null or blank id.
	 */
	public List creatMsgPool(String _clientId) throws Exception {
		List poolNames, pools = null;
		if (_clientId == null || "".equals(_clientId.trim())) {
			return null;
		}
		poolNames = getMsgPoolNames(_clientId);
		pools = creatMsgPool(poolNames);
		return pools;
	}

	/**
	 * Ensures a directory and a DETMsgPoolFileImpl exist for each name and returns the pool
	 * objects in name order. A new directory always replaces any map entry under that name, while
	 * an existing directory only fills a missing entry; in both cases the returned list holds the
	 * newly built object. Fails if the factory or the pool path cannot be obtained.
	 */
	private List creatMsgPool(List poolNames) throws Exception {
		File pool = null;
		DETMsgPoolFileImpl filePool = null;
		List msgPools = new ArrayList();
		DETMessagePoolFactory factory = null;
		try {
			factory = DETMessagePoolFactory.getInstance();
		} catch (Exception e1) {
			String msg = "Get DETMessagePoolFactory Instance fault. Please make sure the server name is push to the server side before do this task.";
			Debug.error(msg, module);
			throw new Exception(msg);
		}
		Debug
				.debug("get DETMessagePoolFactory instance success.",
						ClientConnectorHander.class.getName());
		Map poolMap = factory.getMsgPool();
		String poolManagerPath = getMsgPoolPath();
		if (poolManagerPath == null) {
			throw new Exception("Msg Pool Path init error. creatMsgPool fault.");
		}
		for (int i = 0; i < poolNames.size(); i++) {
			pool = new File(poolManagerPath + File.separator
					+ poolNames.get(i).toString());
			filePool = new DETMsgPoolFileImpl(pool);
			// File.mkdir creates only the last path segment; its parent was created by
			// getMsgPoolPath.
			if (!pool.exists()) {
				pool.mkdir();
				poolMap.put(poolNames.get(i).toString(), filePool);
			} else {
				if (poolMap.get(poolNames.get(i).toString()) == null) {
					poolMap.put(poolNames.get(i).toString(), filePool);
				}
			}
			msgPools.add(filePool);
		}
		Debug.debug("msgPools=" + msgPools, ClientConnectorHander.class
				.getName());
		return msgPools;
	}

	/**
	 * For client id "c1" this yields rec_c1, err_rec_c1, to_c1 and err_to_c1 in that order; a
	 * blank id yields an empty list, so nothing is created or started.
	 */
	private List getMsgPoolNames(String _clientId) {
		List poolNames = new ArrayList();
		if (_clientId == null || "".equals(_clientId.trim())) {
			return poolNames;
		}

		poolNames.add("rec_" + _clientId);
		poolNames.add("err_rec_" + _clientId);
		poolNames.add("to_" + _clientId);
		poolNames.add("err_to_" + _clientId);

		return poolNames;
	}

	/**
	 * Builds the configured pool path plus a separator plus the local route name, creating each
	 * level with mkdir when absent; for path "/data/pool" and route "r1" the result is
	 * "/data/pool/r1". If Router.getCurrentRouteNode throws, initRoute sets the current node and
	 * the lookup is retried; a null node then makes this return null, which creatMsgPool reports
	 * as an error.
	 */
	private String getMsgPoolPath() {
		String path = DETConfig.getInstance().getMsgPoolPath();
		Debug.debug("path: " + path, module);
		File poolPath = new File(path);
		if (!poolPath.exists()) {
			poolPath.mkdir();
		}
		RouteNode rnode = null;
		try {
			rnode = Router.getCurrentRouteNode();

		} catch (Exception e1) {
			Debug.warn(e1.getMessage(), module);
			initRoute();
			rnode = Router.getCurrentRouteNode();
			if (rnode == null) {
				return null;
			}
		}

		String poolManagerPath = path + File.separator
				+ rnode.getLocalRouteName();

		Debug.debug("poolManagerPath: " + poolManagerPath, module);
		File poolManager = new File(poolManagerPath);
		if (!poolManager.exists()) {
			poolManager.mkdir();
		}
		return poolManagerPath;
	}

	/**
	 * Registers the directory's local server as the router's current node so getMsgPoolPath can
	 * retry its lookup.
	 */
	private void initRoute() {
		DEDirectoryManager dirServerManager = DEDirectoryManager.getInstance();
		DEDirServer localNode = (DEDirServer) dirServerManager.getLocalNode();
		RouteNode routeNode = new RouteNode(localNode);
		Router.setCurrentNode(routeNode);
	}

	/**
	 * Same start logic as startPoolListener, applied to a list of pools already in hand instead of
	 * one looked up by name; a null list starts nothing. Each element is cast to
	 * DETMsgPoolFileImpl, so the list must hold only that type.
	 */
	private void startListener(List msgPools) {
		if (msgPools == null) {
			Debug.warn("msgPool is null. no Listener start. ", module);
			return;
		}
		List listenerList = DETMsgListenerManager.getListenerList();
		Debug.debug("get current listener List success. listenerList="
				+ listenerList, ClientConnectorHander.class.getName());
		DETMsgPoolFileImpl filePool = null;
		Debug.debug("list size = " + msgPools.size());
		Debug.debug("msgPools = " + msgPools);
		for (int i = 0; i < msgPools.size(); i++) {
			Debug.debug(i + ": msgPools.get(i)=" + msgPools.get(i), module);
			filePool = (DETMsgPoolFileImpl) msgPools.get(i);
			Debug.debug(i + ": filePool=" + filePool, module);
			Debug.debug(i + ": PoolType=" + filePool.getPoolType(), module);
			// 如果存在先停止
			stopPoolListener(filePool.getPoolName());
			if (filePool.getPoolType() == DETMessagePool.TYPE_SEND) {
				ListenerCommand command = new SendMsgCommand();
				ListenerThread listenerThread = new ListenerThread(filePool,
						command);
				try {
					listenerThread.start();
				} catch (IllegalThreadStateException e) {
					Debug.warn("Thread is already started.", module);
				}
				filePool.setPoolListener(listenerThread);
				listenerList.add(listenerThread);
			}
			if (filePool.getPoolType() == DETMessagePool.TYPE_RECEIVE) {
				ListenerCommand command = new ReceiveMsgCommand();
				ListenerThread listenerThread = new ListenerThread(filePool,
						command);
				try {
					listenerThread.start();
				} catch (IllegalThreadStateException e) {
					Debug.warn("Thread is already started.", module);
				}
				filePool.setPoolListener(listenerThread);
				listenerList.add(listenerThread);
			}
		}
	}
}
