/*
 * Holds static SSO plumbing: a plugin class map filled from a filter's init parameter, the choice
 * of token encrypter, an SSO client plugin cached per thread, and session-based self login and
 * logout. initSSOClientPluginConfig must run before getSSOClientPlugin for a configured class to
 * be used, otherwise the base plugin is returned. selfLogin writes the same "_j2ee_user" attribute
 * that LTPAToken reads when no token cookie exists.
 */
package com.bralalio.resourceone.sso;

import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.configuration.system.SSOConfig;
import com.bralalio.resourceone.sso.encrypt.EncryptException;
import com.bralalio.resourceone.encrypt.EncryptProcessor;
import com.bralalio.resourceone.encrypt.Encrypter;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.sso.SSOClientPlugin;
import com.bralalio.ro.framework.plugin.sso.impl.BaseSSOClientPlugin;
import com.bralalio.ro.framework.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SSOHelper {
    
    
    /**
     * Maps a plugin key to a class name, and is shared by all threads.
     */
    private static Map plugins = new HashMap();
    
    public static void initSSOClientPluginConfig(FilterConfig fc) {
        String pluginConfig = fc.getInitParameter("pluginConfig");
        if(!StringUtil.isEmpty(pluginConfig)) {
            // Expects "key:className" pairs separated by commas, e.g. "SSOClientPlugin:a.b.C". An
            // entry without a colon throws ArrayIndexOutOfBoundsException, and a repeated key
            // keeps the last class.
            String[] entries = pluginConfig.split(",");
            for(int i=0;i<entries.length;i++) {
                String[] keyAndClass = entries[i].split(":");
                plugins.put(keyAndClass[0], keyAndClass[1]);
            }
        }
    }
	
  /**
   * @return Token加密器
   * @throws EncryptException 
   */
  public static Encrypter getEncrypter() throws EncryptException {
      Encrypter e = null;
      // The config flag picks the EncryptProcessor instance, otherwise Base64 is used, and a null
      // result from either is reported as EncryptException.
      if (SSOConfig.isEncrypt()) {
          e = EncryptProcessor.getInstance();
      }
      else {
          e = Encrypter.BASE64Encrypter;
      }
      
      if (e == null) {
          throw new EncryptException("不能获取Token加密器");
      }
      
      return e;
  }
  
  public static Encrypter getURLEncrypter() throws EncryptException {
		return Encrypter.BASE64Encrypter;
  }
   
  public static SSOClientPlugin getSSOClientPlugin() throws PluginException {
      // A plugin cached on the current thread wins, so later calls on that thread reuse it.
      // Otherwise it is built from the configured class through its no-arg constructor, or else
      // BaseSSOClientPlugin is used.
      SSOClientPlugin plugin = (SSOClientPlugin)SystemUtil.getCurThreadAttribute("SSOClientPlugin");
      if(plugin!=null) {
          return plugin;
      }
      
      String className = (String)plugins.get("SSOClientPlugin");
      if(!StringUtil.isEmpty(className)) {
          try {
              plugin = (SSOClientPlugin)Class.forName(className).newInstance();
          } catch (Exception e) {
              e.printStackTrace();
              throw new PluginException("初始化Plugin失败:" + e, e);
          } 
      }
      
      if(plugin==null) {
          plugin = new BaseSSOClientPlugin();
      }
      
      SystemUtil.setCurThreadAttribute("SSOClientPlugin", plugin);
      
      return plugin;
      
      
	}
	
	/**
	 * 使用当前用户信息自行登录。
	 * @param user
	 * @param request
	 * @param response
	 * @throws SSOException
	 */
  public static void selfLogin(UserInfo user,
			HttpServletRequest request,
			HttpServletResponse response) throws SSOException {
		if(user == null ){
			throw new SSOException("当前用户对象不能为空");
		}
		
		if(user.getUserID() == null ){
			throw new SSOException("当前用户对象ID不能为空");
		}
		// Both keys are set, and selfLogout removes the same two; getSession(true) creates a
		// session when none exists.
		request.getSession(true).setAttribute("__j2ee_self_login_user", user);
		request.getSession(true).setAttribute("_j2ee_user", user);
	}
	
	/**
	 * 退出当前用户login信息
	 * @param request
	 * @param response
	 */
	public static void selfLogout(HttpServletRequest request,
			HttpServletResponse response) {
		request.getSession(true).removeAttribute("__j2ee_self_login_user");
		request.getSession(true).removeAttribute("_j2ee_user");
	}

}
