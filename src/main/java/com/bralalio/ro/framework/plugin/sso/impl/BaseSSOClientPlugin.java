package com.bralalio.ro.framework.plugin.sso.impl;

import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.sso.SSOClientPlugin;

import javax.servlet.FilterConfig;

/**
 * SSO客户端插件的缺省实现，各方法均不做处理
 *
 */
 public class BaseSSOClientPlugin  extends Plugin implements SSOClientPlugin {

    /**
     * 登录
     * 
     * @param ssoAgent SSO代理
     * 
     * @throws PluginException
     */
    public void login(Object ssoAgent,FilterConfig fc,UserInfo user) throws PluginException{
    	
    }
    
    /**
     * 初始化
     * 
     * @param ssoAgent SSO代理
     * 
     * @throws PluginException
     */
    public void init(Object ssoAgent,FilterConfig fc) throws PluginException{
    	
    }
    
    /**
     * 登录前
     * 
     * @param ssoAgent SSO代理
     * 
     * @throws PluginException
     */
    public void beforLogin(Object ssoAgent,FilterConfig fc) throws PluginException{
    	
    }
}
