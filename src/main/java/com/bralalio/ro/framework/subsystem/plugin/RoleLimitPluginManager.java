/*
 * Reads every row of RO_ROLELIMITPLUGIN once, creates each IMPCLASS through a PluginClassLoader as
 * a RoleLimitPlugin, and keeps all of them in allPlugins and only those with state 1, after
 * starting them, in plugins. setLimits and getLimits then call each enabled plugin in load order
 * with the same role, request and connection; an exception from one plugin stops the loop and
 * propagates. The manager is a lazily created static instance, so only the connection from the
 * first getInstance call is used for loading.
 */
package com.bralalio.ro.framework.subsystem.plugin;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.plugin.PluginClassLoader;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.role.model.RoRoleVO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class RoleLimitPluginManager {

    private static RoleLimitPluginManager me = null;
    private static Log log = LogFactory.getFactory().getInstance(RoleLimitPluginManager.class);
    private List plugins = new ArrayList();
    private UserInfo userInfo;
    private List allPlugins=new ArrayList();

    /**
     * Any failure, including class loading, the cast or instantiation, is logged and rethrown as
     * PluginException, so no instance is stored and a later getInstance tries again.
     */
    private RoleLimitPluginManager(Connection conn) throws PluginException {
        String sql = "SELECT PLUGINID,PLUGINNAME,PLUGINSTATE,PAGEURL,IMPCLASS FROM RO_ROLELIMITPLUGIN";
        String impClass=null,pluginName=null,pageURL=null;
        int pluginId=0,pluginState=0;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            ClassLoader pluginClassLoader = new PluginClassLoader(RoleLimitPluginManager.class);
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                impClass = rs.getString("IMPCLASS");
                pluginId = rs.getInt("PLUGINID");
                pluginName = rs.getString("PLUGINNAME");
                pluginState = rs.getInt("PLUGINSTATE");
                pageURL = rs.getString("PAGEURL");
                // IMPCLASS must name a RoleLimitPlugin subclass with a public no-argument
                // constructor; anything else throws and aborts loading of all plugins.
                RoleLimitPlugin p = (RoleLimitPlugin)pluginClassLoader.loadClass(impClass).newInstance();
                p.setPluginId(pluginId);
                p.setPageURL(pageURL);
                p.setPluginName(pluginName);
                p.setState(pluginState);
                p.setUserInfo(this.userInfo);
                allPlugins.add(p);
                // 状态为1的插件为启用状态
                if (p.getState() == 1) {
                    p.start();
                    plugins.add(p);
                }

            }
        } catch (Throwable e) {
            log.error("RoleLimitPluginManager error:"+e,e);
            throw new PluginException("初始化Plugin失败:"+e+e.getMessage(), e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    public static RoleLimitPluginManager getInstance(Connection conn)
            throws PluginException {
        // The first call builds and caches the manager; later calls return it and ignore their
        // connection.
        return me == null ? me = new RoleLimitPluginManager(conn) : me;
    }

    public void setLimits(RoRoleVO role,HttpServletRequest request,Connection conn) throws PluginException {
        for (int i = 0; i < plugins.size(); i++) {
            RoleLimitPlugin p = (RoleLimitPlugin) plugins.get(i);
            p.setRoleLimit(role,request,conn);
        }
    }

    public void getLimits(RoRoleVO role,HttpServletRequest request,Connection conn) throws PluginException{
        for (int i = 0; i < plugins.size(); i++) {
            RoleLimitPlugin p = (RoleLimitPlugin) plugins.get(i);
            p.getRoleLimit(role, request,conn);
        }
        
    }

    /**
     * Returns the internal list of enabled plugins itself, not a copy.
     */
    public List getPlugins() {
        return plugins;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Only the manager's field changes; plugins already created keep the value they were given at
     * load time.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    
}
