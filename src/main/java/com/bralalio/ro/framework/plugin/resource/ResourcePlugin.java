package com.bralalio.ro.framework.plugin.resource;

import com.bralalio.ro.framework.application.resource.model.RoModuleresVO;
import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.resource.impl.BaseResourcePlugin;

/**
 * 资源相关插件
 *
 */
 public interface ResourcePlugin{

    /**
     * 缺省的实现
     */
    public static Plugin NullPlugin = new BaseResourcePlugin();
    
    /**
     * 新增资源
     * 
     * @param vo 资源
     * 
     * @throws PluginException
     */
    public void addRes(RoModuleresVO vo) throws PluginException;
    
    /**
     * 修改资源
     * 
     * @param oldVO 修改前的资源
     * @param newVO 修改后的资源
     * 
     * @throws PluginException
     */
    public void updateRes(RoModuleresVO oldVO,RoModuleresVO newVO) throws PluginException;

    /**
     * 删除资源
     * 
     * @param vo 资源
     * 
     * @throws PluginException
     */
    public void delRes(RoModuleresVO vo) throws PluginException;

}
