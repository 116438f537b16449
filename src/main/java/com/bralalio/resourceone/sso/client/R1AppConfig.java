/*
 * Loads the list of client application configurations from the database when first needed and
 * caches it in a static field that all callers share. getAllAppAddr queries only when the cache is
 * null or empty, so a failed or empty load is tried again on the next call. reload clears the
 * cache so that the next call queries again. Both methods synchronize on the class, so only one
 * thread loads at a time and reload cannot run in the middle of a load.
 */
package com.bralalio.resourceone.sso.client;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.ro.framework.application.client.dao.ClientConfigDAO;
import com.bralalio.ro.framework.application.client.model.ClientConfigVO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * 单点登录客户端的应用服务配置管理类
 * 
 */
public class R1AppConfig {
	//保存各个应用服务器地址
	private static List apps = null;
	private static String module = "R1AppConfig";
    private static Log   log = LogFactory.getFactory().getInstance(R1AppConfig.class);

    /**
     * 
     * 描述：获取所有应用系统的访问地址
     * 
     * @return
     */
    synchronized public static List getAllAppAddr() {
        // An empty result counts as not loaded, so each call queries again until at least one row
        // comes back.
        if (apps == null || apps.isEmpty()) {//第一次加载或加载失败后重新加载
            Connection conn = null;//数据库连接
            try {
                DBConnectionLocator dbLocator = DBConnectionLocator.getInstance();
                conn = dbLocator.getConnection("java:comp/env/ResourceOne/DataSource");
                DAOFactory factory = new DAOFactory(conn);
                ClientConfigDAO clientconfigdao = new ClientConfigDAO();
                // The DAO is given client state "1" before find runs, so the query is limited to
                // that state rather than returning all configurations.
                clientconfigdao.setClientstate("1");
                factory.setDAO(clientconfigdao);
                apps = factory.find(new ClientConfigVO());
                log.debug("apps = "+apps,module);
            } catch (Exception ex) {
                // On failure apps keeps whatever it held before (null or an empty list), and that
                // value is what the method returns.
                log.error(AgentI18nUtil.getMessage("sso.calldatabase.error") + ex.getMessage(), ex, module);
            } finally {
                try {
                    if (conn != null) {
                        // Rolls back and restores auto-commit before close, so the connection is
                        // not handed back with an open transaction or changed commit mode.
                        if (!conn.getAutoCommit()) {
                            conn.rollback();
                            conn.setAutoCommit(true);
                        }
                        conn.close();
                    }
                } catch (SQLException e) {
                    log.error(AgentI18nUtil.getMessage("sso.calldatabase.error") + e.getMessage(), e, module);
                }
            }
        }
        return apps;
    }
    
    /**
     * 
     * 描述：重新设置配置信息
     * 
     */
    synchronized public static void  reload() {
        apps = null;
    }
}
