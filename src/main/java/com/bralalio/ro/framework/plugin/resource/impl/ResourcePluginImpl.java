/*
 * Reacts to resource add, update and delete callbacks by printing seven fields of the affected
 * resource to standard output. It does this only when the resource's class code equals the
 * web-part type constant, and any other resource passes through with no effect. The three methods
 * are independent and print the fields in the same order.
 */
package com.bralalio.ro.framework.plugin.resource.impl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.application.resource.constrant.ResourceConstant;
import com.bralalio.ro.framework.application.resource.model.RoModuleresVO;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.resource.ResourcePlugin;

public class ResourcePluginImpl  extends BaseResourcePlugin implements ResourcePlugin {
    private Log log =LogFactory.getFactory().getInstance(ResourcePlugin.class);

	/**
	 * Prints the module id, URL, name, resource id, status, resource code and right flag, one per
	 * line and in that order.
	 */
	public void addRes(RoModuleresVO roModuleresVO) throws PluginException{
		// The class code is the receiver of equals, so both the VO and its class code must be
		// non-null here.
		if(roModuleresVO.getClasscode().equals(ResourceConstant.TYPE_WEBPART)){
		    System.out.println(roModuleresVO.getMuuid());
		    System.out.println(roModuleresVO.getResurl());
		    System.out.println(roModuleresVO.getResourceName());
		    System.out.println(roModuleresVO.getResuuid());
		    System.out.println(roModuleresVO.getStatus());
		    System.out.println(roModuleresVO.getResourcecode());
		    System.out.println(roModuleresVO.getNeedright());
		}		
	}

	/**
	 * 删除资源
	 * @param roModuleresVO 资源
	 * @throws PluginException
	 */	
	public void delRes(RoModuleresVO roModuleresVO) throws PluginException {
	    // Uses the same web-part check and the same seven fields as addRes, so a delete prints
	    // output that looks the same as an add.
	    if (roModuleresVO.getClasscode().equals(ResourceConstant.TYPE_WEBPART)) {
	        System.out.println(roModuleresVO.getMuuid());
	        System.out.println(roModuleresVO.getResurl());
	        System.out.println(roModuleresVO.getResourceName());
	        System.out.println(roModuleresVO.getResuuid());
	        System.out.println(roModuleresVO.getStatus());
	        System.out.println(roModuleresVO.getResourcecode());
	        System.out.println(roModuleresVO.getNeedright());
	    }
	}
    
    /**
     * Only the new VO decides and is printed, and the old VO is never read. A resource changed
     * from a web part to another class code therefore prints nothing, while one changed into a web
     * part prints its new values.
     */
    public void updateRes(RoModuleresVO oldRoModuleresVO,RoModuleresVO newRoModuleresVO) throws PluginException{
        if (newRoModuleresVO.getClasscode().equals(ResourceConstant.TYPE_WEBPART)) {
            System.out.println(newRoModuleresVO.getMuuid());
            System.out.println(newRoModuleresVO.getResurl());
            System.out.println(newRoModuleresVO.getResourceName());
            System.out.println(newRoModuleresVO.getResuuid());
            System.out.println(newRoModuleresVO.getStatus());
            System.out.println(newRoModuleresVO.getResourcecode());
            System.out.println(newRoModuleresVO.getNeedright());
        } 
    }
     
}
