/*
 * Keeps one shared registry of file-backed message pools. Each pool is a directory under a node
 * directory, which is named for the local route and sits under the configured message-pool root.
 * Either init method must run first, because both set the static paths that createPool and
 * deletePool use, and both fill the shared poolMap. init(List) creates any missing directories for
 * the names it is given, while init() adopts the entries that already exist. Changes and lookups
 * by name lock poolMap.
 */
package com.bralalio.ro.de.connector.msgpool.fileimpl;

import com.bralalio.ro.de.connector.conf.DETConfig;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;
import com.bralalio.ro.de.connector.route.Router;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DETMessagePool的文件实现工厂类。
 *
 */
public class DETMsgPoolFactoryFileImpl extends DETMessagePoolFactory {
	private static String path;

	private static String poolManagerPath;
	
	/**
	 * The field is static, so every factory instance shares this map from pool directory name to
	 * DETMsgPoolFileImpl.
	 */
	private static Map poolMap = new HashMap();

	public DETMsgPoolFactoryFileImpl() {
		super();
	}
	
	/** 
	 * 初始化池
	 * @param poolName，用来添加的池名，List类型;
	 * @throws DETMsgPoolException 
	 */
	public void init(List poolName) throws DETMsgPoolException {
		path = DETConfig.getInstance().getMsgPoolPath();
		// 获得节点目录
		poolManagerPath = path + File.separator
				+ Router.getCurrentRouteNode().getLocalRouteName();
		// 创建消息池根目录
		File poolPath = new File(path);
		if (!poolPath.exists()) {
			poolPath.mkdir();
		}
		// 创建本地执行实例的消息池目录
		File poolManager = new File(poolManagerPath);
		if (!poolManager.exists()) {
			poolManager.mkdir();
		}
		// 遍历添加的池名，创建目录
		try {
			for (int i = 0; i < poolName.size(); i++) {
				// 检查池的目录是否存在，如果不存在则创建对应的目录
				File pool = new File(poolManagerPath + File.separator
						+ poolName.get(i).toString());
				if (!pool.exists()) {
					pool.mkdir();
				}

				// 创建缓存池
				DETMsgPoolFileImpl FilePool = new DETMsgPoolFileImpl(pool);
				poolMap.put(poolName.get(i).toString(), FilePool);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new DETMsgPoolException(e.getMessage());
		}
	}
	/**
	 * 初始化池
	 * @throws DETMsgPoolException
	 */
	public void init() throws DETMsgPoolException  {
		path = DETConfig.getInstance().getMsgPoolPath();
		// 获得节点目录
		poolManagerPath = path + File.separator
				+ Router.getCurrentRouteNode().getLocalRouteName();
		// 本地执行实例的消息池目录
		File poolManager = new File(poolManagerPath);
		// 将子目录全部放入File数组
		File[] pools = poolManager.listFiles();
		// 创建缓存池
		if (pools != null) {
			// 遍历子目录，并进行处理
			for (int i = 0; i < pools.length; i++) {
				poolMap.put(pools[i].getName(), new DETMsgPoolFileImpl(pools[i]));
			}
		}
	}
	
	/**
	 * 对外提供所有池的索引。
	 * 
	 * @return
	 * @throws DETMsgPoolException
	 * @throws NoClassDefFoundError 
	 */
	public Map getMsgPool() throws DETMsgPoolException, NoClassDefFoundError {
		// The map itself is returned, so callers see later createPool and deletePool changes.
		return poolMap;
	}
	/**
	 * 创建消息池
	 * @param name
	 * @throws DETMsgPoolException
	 */
	public void createPool(String name) throws DETMsgPoolException {
		// 创建新池
		File file = new File(poolManagerPath + File.separator + name);
		// An existing directory is reused, and put replaces any pool already mapped to this name.
		if(!file.exists()){
			file.mkdir();
		}
		DETMsgPoolFileImpl pool = new DETMsgPoolFileImpl(file);
		// 将该池加到索引
		synchronized (poolMap) {
			poolMap.put(name, pool);
		}
		
	}
	/**
	 * 删除消息池
	 * @param name
	 * @throws DETMsgPoolException
	 */
	public void deletePool(String name) throws DETMsgPoolException {
		// 删除池目录
		File file = new File(poolManagerPath + File.separator + name);
		if(file.exists()){
			file.delete();
		}
		// 删除池的相关索引
		synchronized (poolMap) {
			poolMap.remove(name);
		}
	}

	/**
	 * 对外提供FIFO模型的消息池。
	 * 
	 * @param msgPoolName
	 * @return
	 * @throws DETMsgPoolException
	 */
	public DETMessagePool getMsgPool(String msgPoolName)
			throws DETMsgPoolException {
		synchronized (poolMap) {
			Object pool = poolMap.get(msgPoolName);
			if (pool != null) {
				return (DETMessagePool) pool;
			} else {
				// Unknown names throw instead of returning null; DETMsgPoolFileImpl.putMsg catches
				// this to skip removing a message from an unregistered source pool.
				throw new DETMsgPoolException(msgPoolName + " does not exist.");
			}
		}
	}
}
