/*
 * Decides which page buttons and menu items are shown for one resource. The constructor first asks
 * the database whether the resource is an enabled, right-controlled resource with at least one
 * enabled, right-controlled action. Only in that case does it load the permitted action codes from
 * RightManager. hasRight answers from that list, and toDisplay and toMenu turn the answer into
 * style text and menu text for the page.
 */
package com.bralalio.ro.framework.util;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.sdk.right.RightException;
import com.bralalio.resourceone.sdk.right.RightManager;
import com.bralalio.ro.framework.application.resact.handler.ResactHandler;
import com.bralalio.ro.framework.application.resact.model.ResactVO;
import com.bralalio.ro.framework.application.resource.constrant.ResourceConstant;
import com.bralalio.ro.framework.application.resource.handler.ResourceHandler;
import com.bralalio.ro.framework.application.resource.model.RoModuleresVO;

import java.sql.Connection;
import java.util.List;

/**
 * 针对页面上的按钮权限进行处理<br/>
 * jsp中根据ResactUtil显示按钮<br/>
 */

public class ResactUtil {
	
	private List actlist;
	private static Log log = LogFactory
			.getFactory().getInstance(
					ResactUtil.class);
	private static String module="ResactUtil";
	/**
	 * Stays true only when checking applies; when it is false, every hasRight call grants access
	 * and actlist stays null.
	 */
	private boolean toCheck = true;
	private int accountType;
	public ResactUtil(String resourceCode, int accountType) throws RightException{
		toCheck = hasToCheckRight(resourceCode, accountType);
		if(!toCheck){    
			return;
		}
		
		RightManager dbRightmanager = RightManager.getInstance();
		actlist=dbRightmanager.getActRightsByResource(resourceCode);
		this.accountType = accountType;
	}
	
	/**
	 * Account type 3 passes before any list check; when the constructor skipped loading,
	 * accountType was never stored and stays 0.
	 */
	public boolean hasRight(String resactCode){
		if(accountType == 3)				//系统管理员
			return true;
		if(!toCheck)
			return true;
		boolean hasRight = (actlist != null && actlist.contains(resactCode))? true: false;
		return hasRight;
	}
	
	public String toDisplay(String resactCode){
		boolean hasRight = hasRight(resactCode);
		// An empty string leaves the element visible; "display:none" hides it.
		return hasRight ? "" : "display:none";
	}
	
	public String toMenu(String resactCode){
		boolean hasRight = hasRight(resactCode);
		return hasRight ? "hidden:false" : "hidden:true";
	}
	
	private boolean hasToCheckRight(String resourceCode, int accountType){
		if(StringUtil.isNull(resourceCode))
			return false;
		boolean yes = false;
		Connection conn=null;
		try {
			conn = ServerUtil.getConnection();
			RoModuleresVO resVO = new RoModuleresVO();
			resVO.setNeedright(ResourceConstant.NEEDRIGHT_YES);
			resVO.setStatus(ResourceConstant.STATUS_ABLE);
			resVO.setResourcecode(resourceCode);
			ResourceHandler resourceHandler = new ResourceHandler(conn);
			List resList = resourceHandler.find(resVO);
			// If no enabled resource requiring rights has this code, no checking is done; when
			// several match, only the first is used.
			if(resList == null || resList.isEmpty()){
				yes = false;
				return yes;
			}
			resVO = (RoModuleresVO)resList.get(0);
			ResactVO resactVO = new ResactVO();
			resactVO.setNeedright("1");
			resactVO.setStatus("1");
			resactVO.setResuuid(resVO.getResuuid());
			ResactHandler resactHandler = new ResactHandler(conn);
			List actList = resactHandler.find(resactVO);
			// A resource with no enabled action that needs rights is also left unchecked.
			if(actList == null || actList.isEmpty()){
				yes = false;
				return yes;
			}else{
				yes = true;
			}
		}catch (Exception e) {
			// Any failure is logged and reported as no check needed, so all actions are then
			// allowed.
			log.error(e.getMessage(),e,module);
			return yes;
		}finally{
			if (conn != null) // only close connection when it was opened.
				ServerUtil.closeConntion(conn,log, module);
		}
		return yes;
	}
}
