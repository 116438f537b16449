package com.bralalio.ro.framework.plugin.sso;

import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.sso.impl.BaseSSOClientPlugin;

import javax.servlet.FilterConfig;

/**
 * SSO客户端插件
 *
 */
 public interface SSOClientPlugin {

    /**
     * 缺省的实现
     */
    public static Plugin NullPlugin = new BaseSSOClientPlugin();
    
    /**
     * 登录
     * 
     * @param ssoAgent SSO代理
     * @param fc 过滤器配置
     * @param user 登录用户
     * 
     * @throws PluginException
     */
    public void login(Object ssoAgent,FilterConfig fc,UserInfo user) throws PluginException;
    
    /**
     * 初始化
     * 
     * @param ssoAgent SSO代理
     * @param fc 过滤器配置
     * 
     * @throws PluginException
     */
    public void init(Object ssoAgent,FilterConfig fc) throws PluginException;
    
    /**
     * 登录前
     * 
     * @param ssoAgent SSO代理
     * @param fc 过滤器配置
     * 
     * @throws PluginException
     */
    public void beforLogin(Object ssoAgent,FilterConfig fc) throws PluginException;

}
