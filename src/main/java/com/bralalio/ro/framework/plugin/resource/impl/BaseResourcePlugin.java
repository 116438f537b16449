/*
 * Does nothing on resource add, update or delete, so it serves as the interface's default instance
 * and as the base class that concrete resource plugins override.
 */
package com.bralalio.ro.framework.plugin.resource.impl;

import com.bralalio.ro.framework.application.resource.model.RoModuleresVO;
import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.resource.ResourcePlugin;

/**
 * 资源相关插件
 *
 */
 public class BaseResourcePlugin  extends Plugin implements ResourcePlugin {

    /**
     * Ignores the resource and throws nothing, so a null argument is accepted as well.
     */
    public void addRes(RoModuleresVO roModuleresVO) throws PluginException{
    	
    }
    
    /**
     * 删除资源
     * 
     * @param roModuleresVO 资源
     * 
     * @throws PluginException
     */
    public void delRes(RoModuleresVO roModuleresVO) throws PluginException{
    	
    }
    
	/**
	 * Neither the old nor the new resource is read.
	 */
	public void updateRes(RoModuleresVO oldRoModuleresVO,RoModuleresVO newRoModuleresVO) throws PluginException{
	
	}
}
