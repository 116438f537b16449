/*
 * Keeps one LocalDispatcher in a static field; init stores it and the getters read it.
 */
package com.bralalio.ro.service.modelservice;

/**
 * 本地工具类
 */
public class LocalDispatcherUtil {
    private static LocalDispatcher localDispatcher;

    public static LocalDispatcher getLocalDispatcher() {
        return localDispatcher;
    }

    public static void init(LocalDispatcher localDis) {
        LocalDispatcherUtil.localDispatcher = localDis;
    }

    /**
     * Throws NullPointerException until init has stored a dispatcher.
     */
    public static String getLocalName() {
        return localDispatcher.getName();
    }
}
