/*
 * Resolves plugins by Spring bean name and keeps each bean it finds as a current-thread attribute,
 * so later lookups in the same thread skip the context. When no bean exists or the context cannot
 * serve one, it falls back to a shared no-op plugin chosen by matching the name against
 * PluginConstant. A name with no match there raises PluginException.
 */
package com.bralalio.ro.framework.plugin;

import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.ro.framework.plugin.constrant.PluginConstant;
import com.bralalio.ro.framework.plugin.ldap.LDAPSynchronizePlugin;
import com.bralalio.ro.framework.plugin.pp.PortalPagePlugin;
import com.bralalio.ro.framework.plugin.resource.ResourcePlugin;
import com.bralalio.ro.framework.plugin.right.RightPlugin;
import com.bralalio.ro.framework.plugin.role.RolePlugin;
import com.bralalio.ro.framework.plugin.sso.SSOClientPlugin;
import com.bralalio.ro.framework.plugin.token.TokenPlugin;
import com.bralalio.ro.framework.util.SpringUtil;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;

public class PluginFactory {
    /**
     * Joined with the bean name to form the thread attribute key, so "rolePlugin" is stored under
     * "_R1_plugin_rolePlugin".
     */
    private static final String keyPre="_R1_plugin_";

    public static Plugin getPlugin(String beanName)throws PluginException {
        Plugin plugin = (Plugin) SystemUtil.getCurThreadAttribute(keyPre + beanName);
        if (plugin != null) {
            return plugin;
        }
        // NoSuchBeanDefinitionException is a BeansException subclass, so it must be caught first
        // to count as "no bean" rather than an init failure; IllegalStateException covers a
        // context that cannot serve beans yet.
        try {
            ApplicationContext ac = SpringUtil.getContext();
            plugin = (Plugin)ac.getBean(beanName);
        }
        catch (NoSuchBeanDefinitionException e) {

        }
        catch (IllegalStateException e) {

        }
        catch (BeansException e) {
            throw new PluginException("Plugin init failed:" + e,
                                      e);
        }
        // Fallback instances are not stored on the thread, so a missing bean is looked up in
        // Spring again on every call.
        if (plugin == null) {
          return getNullPlugin(beanName);
        }
        SystemUtil.setCurThreadAttribute(keyPre + beanName, plugin);
        return plugin;
    }

      private static Plugin getNullPlugin(String type)throws PluginException{
          Plugin plugin=null;
          if(PluginConstant.LDAPSYNCHRONIZEPLUGIN.equals(type)){
            plugin=LDAPSynchronizePlugin.NullPlugin;
          }else if(PluginConstant.RESOURCEPLUGIN.equals(type)){
            plugin=ResourcePlugin.NullPlugin;
          }else if(PluginConstant.RIGHTPLUGIN.equals(type)){
            plugin=RightPlugin.NullPlugin;
          }else if(PluginConstant.ROLEPLUGIN.equals(type)){
            plugin = RolePlugin.NullPlugin;
          }else if (PluginConstant.TokenPlugin.equals(type)) {
            plugin = TokenPlugin.NullPlugin;
          }else if (PluginConstant.SSOClientPlugin.equals(type)) {
            plugin = SSOClientPlugin.NullPlugin;
          }else if (PluginConstant.PORTALPAGEPLIGIN.equals(type)) {
            plugin = PortalPagePlugin.NullPlugin;
          }else{
            throw new PluginException("找不到指定的Plugin:"+type);
          }
          return plugin;
      }
}
