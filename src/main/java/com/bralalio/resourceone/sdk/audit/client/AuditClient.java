/*
 * Gathers audit fields through setters and, in record, builds a Parameters map that is either sent
 * straight through UDPClient or handed to an Audit from AuditFactory, depending on the static
 * UDPClient.isAgent flag. record first fills user fields from a UserInfo that was set explicitly
 * or taken from the current thread attribute "_j2ee_user". Explicitly set fields then overwrite
 * those values, and record checks that an actor name, action name and action message exist. It
 * then fills in defaults for time, item count and result. Fields persist between calls, so a
 * reused client keeps its earlier values, including the resolved userInfo, actorName and actTime.
 */
package com.bralalio.resourceone.sdk.audit.client;

import com.bralalio.j2ee.audit.Audit;
import com.bralalio.j2ee.audit.AuditFactory;
import com.bralalio.j2ee.audit.core.Parameters;
import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.sdk.framework.EntityException;

import java.sql.Timestamp;

/**
 * 日志审计客户端
 * <br><b>功能：</b>审计客户端入口类,此类提供了操作的审计记录功能，对客户端使用提供了API支持（set方法），<br/>
 * 	<br/>用户可以设置审计所需的数据项，并调用record方法进行记录
  * <br/>客户端审计日志输出项如下：<br/>
  * <br/>操作人   操作对象  操作代码	操作名称	操作信息	操作项个数	操作结果	审计时间
  *<br/>ACTOR       OBJECT    ACTCODE     ACTION   MESSAGE     ITEMNUM     RESULT    ACT_TIME
 */
public class AuditClient {
	/**
	 * Recorder used only in agent mode; it may stay null if the factory returns nothing.
	 */
	private Audit audit;
	private Class auditClass;
	private String actionSource;//操作对象
	private String actorName;// 操作人
	private String actorID;
	private String ip;//操作人IP
	private String personuuid;//操作人UUID
	private Timestamp actTime;
	private String orgName;// 操作人所在机构
	private String actionName;// 操作动作
	private String actionCode;// 操作代码
	private String actionMessage;// 操作信息
	private UserInfo userInfo;// 当前用户：当前审计客户端所在线程的用户信息

	private String itemCode;//操作项，例如工单号
	
	private int itemCount;//操作项个数
	private boolean succeed = true;//操作结果
	/**
	 * <br><b>功能：</b>以服务的CLASS对象为参数的初始化方法
	 */
	public  AuditClient(Class clazz){
		// In a new instance auditClass is null, so this branch always runs and binds the client to
		// clazz; the next check retries the lookup if the factory returned null.
		if (this.auditClass == null || this.auditClass.hashCode() != clazz.hashCode()){
			this.auditClass = clazz;
			this.audit = AuditFactory.getFactory().getInstance(clazz);
		}
		if (this.audit == null){
			this.audit = AuditFactory.getFactory().getInstance(auditClass);
		}
	}
	
	/**
	 * <br><b>功能：</b>记录审计日志
	 * @throws AuditException 未设置操作人、操作类型或操作信息时
	 */
	public void record() throws AuditException{
		Parameters parameters = new Parameters();
		if (userInfo == null){
			// The looked-up user is stored in the field, so later calls on the same client reuse
			// it even from another thread.
			userInfo = (UserInfo) SystemUtil.getCurThreadAttribute("_j2ee_user");
		}
		parameters.setParameter("OBJECT",actionSource);
		if (userInfo != null){
			String orgName = "";
			String orguuid = "";
			String eorgName = "";
			String eorguuid = "";
			// An EntityException from any getter ends the user block silently, keeping whatever
			// parameters were already set and skipping the rest.
			try {
				orgName = (userInfo.getCurrentOrg() != null) ? userInfo.getCurrentOrg().getName() : "";
				orguuid = (userInfo.getCurrentOrg() != null) ? userInfo.getCurrentOrg().getUuid() : "";
				eorgName = (userInfo.getEnrolledOrg() != null) ? userInfo.getEnrolledOrg().getName() : "";
				eorguuid = (userInfo.getEnrolledOrg() != null) ? userInfo.getEnrolledOrg().getUuid() : "";
				
				parameters.setParameter("ACTOR", userInfo.getCnName());
				parameters.setParameter("USERNAME", userInfo.getCnName());
				parameters.setParameter("ACTOR", userInfo.getCnName());
				parameters.setParameter("USERID", userInfo.getUserID());
				parameters.setParameter("IP", userInfo.getLastLoginIP());
				parameters.setParameter("PERSONUUID", userInfo.getPersonUuid());
				parameters.setParameter("ACCOUNTTYPE", String.valueOf(userInfo.getIdType()));
				parameters.setParameter("ORGNAME", orgName);

				parameters.setParameter("ORGUUID", orguuid);
				parameters.setParameter("ENROLLED_ORG", eorgName);
				parameters.setParameter("ENROLLED_ORGUUID", eorguuid);
			} catch (EntityException e) {
			}
		}
		if (actorName == null || actorName.equals("")){

			if (userInfo != null && userInfo.getCnName() != null){
				actorName = userInfo.getCnName();
			}
		}
		// Validation runs before anything is sent, so a missing value throws without sending or
		// recording anything.
		if (actorName == null || actorName.equals("")) throw new AuditException("请先对setActorName(String actorName)为操作人员姓名赋值");
        if (actionName == null || actionName.equals(""))throw new AuditException("请先对setActionName(String actionName)指定操作的类型");
        if (actionMessage == null || actionMessage.equals(""))throw new AuditException("请先对setActionMessage(String actionMessage)指定操作行为的详细信息");
        // Explicit values replace the ones taken from UserInfo; for example, setOrgName("Sales")
        // sends ORGNAME "Sales" whatever the user's current organization is.
        if (actorName != null){
        	parameters.setParameter("ACTOR", actorName);
        }
        if (actorID != null) {
        	parameters.setParameter("USERID", actorID);
        }
        if (this.orgName != null){
        	parameters.setParameter("ORGNAME", orgName);
        }
        if (personuuid != null){
        	parameters.setParameter("PERSONUUID", personuuid);
        }
        if (ip != null){
        	parameters.setParameter("IP", ip);
        }
        if (actionName != null){
        	parameters.setParameter("ACTION", actionName);
        }
        if (actionCode != null){
        	parameters.setParameter("ACTCODE", actionCode);
        }
        if (actionMessage != null){
        	parameters.setParameter("MESSAGE", actionMessage);
        }
        // The chosen time is written back to actTime, so a reused client sends the same ACT_TIME
        // on later calls; it is sent as epoch milliseconds in text.
        actTime = (actTime != null) ? actTime  : new Timestamp((System.currentTimeMillis()));
        parameters.setParameter("ACT_TIME", new StringBuffer().append(actTime.getTime()).append("").toString());

        // The default itemCount of 0 is sent as "1"; setItemCount(3) sends "3", and other non-zero
        // values are sent unchanged.
        if (itemCount != 0){
        	parameters.setParameter("ITEMNUM", String.valueOf(itemCount));
        }else{
        	parameters.setParameter("ITEMNUM", String.valueOf(1));
        }
        if (itemCode != null){
        	parameters.setParameter("ITEMCODE", itemCode);
        }
        if (succeed){
        	parameters.setParameter("RESULT", "1");
        }else{
        	parameters.setParameter("RESULT", "0");
        }
        // 非代理模式时直接通过UDP发送
        if(!UDPClient.isAgent){
   	 	 	UDPClient.send(parameters);
   	 		return;
   	 	 }
        // If the lookup still yields null, record returns without recording anything.
        if (audit == null && auditClass != null){
        	audit = AuditFactory.getFactory().getInstance(auditClass);
        	
        }
        if (audit != null){
        	audit.record(parameters);
        }
	}
	
	
	
	/**
	 * @param userInfo the userInfo to set
	 */
	public void setUserInfo(UserInfo userInfo) {
		// A user set here takes priority over the thread attribute lookup in record.
		this.userInfo = userInfo;
	}

	/**
	 * 操作代码
	 * @param actionCode
	 */
	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	/**
	 * @param actionSource the actionSource to set
	 */
	public void setActionSource(String actionSource) {
		this.actionSource = actionSource;
	}


	/**
	 * @param actorName the actorName to set
	 */
	public void setActorName(String actorName) {
		this.actorName = actorName;
	}
	
	/**
	 * Overrides the USERID taken from UserInfo.
	 */
	public void setActorUserID(String userID){
		this.actorID = userID;
	}


	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPersonuuid(String personuuid) {
		this.personuuid = personuuid;
	}

	/**
	 * @param actTime the actTime to set
	 */
	public void setActTime(Timestamp actTime) {
		this.actTime = actTime;
	}


	/**
	 * @param orgName the orgName to set
	 */
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}


	/**
	 * 操作动作
	 * @param actionName the actionName to set
	 */
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}


	/**
	 * 操作信息
	 * @param actionMessage the actionMessage to set
	 */
	public void setActionMessage(String actionMessage) {
		this.actionMessage = actionMessage;
	}


	/**
	 * @param itemCode the itemCode to set
	 */
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}


	/**
	 * @param itemCount the itemCount to set
	 */
	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	/**
	 * Sent as RESULT "1" when true and "0" when false; the default is true.
	 */
	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}





	
}
