/*
 * Abstract factory for message pools, reached through getInstance, which on its first call builds
 * one shared instance by reflection from a fixed file-based implementation class name. Subclasses
 * supply initialisation (optionally with a local route list), the map of all pools, and the
 * creation, deletion and lookup of a pool by name.
 */
package com.bralalio.ro.de.connector.msgpool;

import java.util.List;
import java.util.Map;

/**
 * 消息池工厂.
 */
public abstract class DETMessagePoolFactory {

    /**
     * Shared instance; it stays null until getInstance first calls load.
     */
    private static DETMessagePoolFactory factory;

    private static void load() {
        String name = "com.bralalio.ro.de.connector.msgpool.fileimpl.DETMsgPoolFactoryFileImpl";
        try {
            // Requires the named class to be on the classpath, to be a subclass of this type and
            // to have a public no-argument constructor.
            factory = (DETMessagePoolFactory) Class.forName(name).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure is printed and rethrown unchecked with only the cause's
            // message, so getInstance fails and factory stays null for the next attempt.
            throw new RuntimeException(e.getMessage());
        }
    }

    public static DETMessagePoolFactory getInstance() {
        if (factory == null) {
            load();
        }
        return factory;
    }

    /**
     * 初始化.
     *
     * @param localRouteList 本地路由列表
     * @throws DETMsgPoolException
     */
    public abstract void init(List localRouteList) throws DETMsgPoolException;
    
    /**
    * 初始化.
    *
    * @throws DETMsgPoolException
    */
   public abstract void init() throws DETMsgPoolException;

    /**
     * 返回消息池.
     *
     * @return Map
     * @throws DETMsgPoolException
     */
    public abstract Map getMsgPool() throws DETMsgPoolException, NoClassDefFoundError;

    /**
     * 创建消息池
     *
     * @param poolName
     * @throws DETMsgPoolException
     */
    public abstract void createPool(String poolName) throws DETMsgPoolException;

    /**
     * 删除消息池
     * @param poolName
     */
    public abstract void deletePool(String poolName) throws DETMsgPoolException;

    /**
     * 获取消息池
     *
     * @param poolName
     * @throws DETMsgPoolException
     */
    public abstract DETMessagePool getMsgPool(String poolName) throws DETMsgPoolException;
}
