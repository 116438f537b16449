/*
 * Base type for role-limit plugins: subclasses implement setRoleLimit to store a role's limits
 * from a request and getRoleLimit to load them onto the role, both on a connection the caller
 * supplies. It holds the id, name, page URL and user info that RoleLimitPluginManager fills in
 * after creating each instance.
 */
package com.bralalio.ro.framework.subsystem.plugin;

import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.role.model.RoRoleVO;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;

public abstract class RoleLimitPlugin extends Plugin{
    private int pluginId;
    private String pluginName;
    /**
     * The acting user that subclasses pass to their audit records.
     */
    private UserInfo userInfo;
    private String pageURL;
    public abstract void setRoleLimit(RoRoleVO role,HttpServletRequest request, Connection conn) throws PluginException;
    public abstract void getRoleLimit(RoRoleVO role,HttpServletRequest request,Connection conn) throws PluginException;
    public String getPageURL() {
        return pageURL;
    }
    public void setPageURL(String pageURL) {
        this.pageURL = pageURL;
    }
    public int getPluginId() {
        return pluginId;
    }
    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }
    public String getPluginName() {
        return pluginName;
    }
    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }
    public UserInfo getUserInfo() {
        return userInfo;
    }
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    
}
