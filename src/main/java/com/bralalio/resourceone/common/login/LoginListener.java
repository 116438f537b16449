/*
 * Servlet session listener that turns binding and unbinding of the "_j2ee_user" attribute into
 * login and logout side effects. When the user object is bound, or a new session already holds it,
 * loginAction registers the user through OnLineUserUtil and sends an SSO notice with code 1. When
 * it is removed, attributeRemoved takes the removed value from the event, and logoutAction queues
 * a leave-app record, marks the user offline, sends an SSO notice with code 2 and writes an audit
 * entry. sessionDestroyed removes the attribute itself, so logout of a destroyed session also goes
 * through attributeRemoved.
 */
package com.bralalio.resourceone.common.login;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.actionrecord.vo.RoActionRecord;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.sso.util.SsoUtil;
import com.bralalio.ro.framework.audit.RoneAudit;
import com.bralalio.ro.framework.audit.constant.RoneAuditConstant;
import com.bralalio.ro.framework.menuvistied.helper.Recorder;
import com.bralalio.ro.framework.util.I18Util;

import java.sql.Timestamp;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class LoginListener
    implements HttpSessionListener, HttpSessionAttributeListener
{
    /**
     * Prefix for the method tags passed to the logger.
     */
    private static String module = LoginListener.class.getSimpleName();
    private static Log log = LogFactory.getFactory().getInstance(LoginListener.class);

    public void sessionCreated(HttpSessionEvent sessionEvent)
    {
        log =LogFactory.getFactory().getInstance(LoginListener.class);
        HttpSession session = sessionEvent.getSession();
        // The login path here runs only when the user object is already present at creation;
        // otherwise attributeAdded performs it when the user is bound.
        UserInfo userInfo = (UserInfo) session.getAttribute("_j2ee_user");
        if (userInfo != null)
        {
        	loginAction(userInfo);
        }
    }

    public void sessionDestroyed(HttpSessionEvent sessionEvent)
    {
    	  HttpSession session = sessionEvent.getSession();
        UserInfo userInfo = (UserInfo) session.getAttribute("_j2ee_user");
        if (userInfo != null)
        {
            // Clears the local pool entry whatever the server mode; in cluster mode the database
            // row is updated by logoutAction through OnLineUserUtil.logoutOnlineUser.
            LoginConstants.LoginPool.remove(userInfo.getUserID());
            log.debug("Session Destroyed with:Userid=" + userInfo.getUserID() 
            		      + ",FullName=" + userInfo.getCnName() + ",CurrentSystem=" + userInfo.getSysName()
                +",currentApp=" +userInfo.getAccessappname());
           
            // Unbinding the user here runs logoutAction once, in attributeRemoved, before the
            // container clears the attributes of the invalidated session.
            session.removeAttribute("_j2ee_user");
        }
       
    }

   
    public void attributeAdded(HttpSessionBindingEvent sessionBindEvent)
    {
        HttpSession session = sessionBindEvent.getSession();
        UserInfo userInfo = (UserInfo) session.getAttribute("_j2ee_user");

        // Bindings of other attributes are ignored; the user is read back from the session, so it
        // is the value currently bound.
        if ((sessionBindEvent.getName().equals("_j2ee_user")) && (userInfo != null))
        {
        	  loginAction(userInfo);
        }
    }

    
	private void loginAction(UserInfo userInfo){
		 String method = module + "->" + "attributeAdded()";
      OnLineUserUtil.loginUser(userInfo.getUserID(),userInfo.getCnName());
      
      log.debug("attributeAdded for Login User with Userid=" +
      		userInfo.getUserID() + " and FullName=" + userInfo.getCnName(), method);
      //sso:notifyall system
      String msgInfo = userInfo.getUserID() + "*" +
      	userInfo.getSysId() + "*" + 
      	userInfo.getLastLoginIP();
      SsoUtil.notifyAllApps(msgInfo, 1);
	}
    
  
    public void attributeRemoved(HttpSessionBindingEvent sessionBindEvent)
    {
        String method = module + "->" + "attributeRemoved()";
        HttpSession session = null;
        Object removedUser =null;
        // If reaching the session throws, for example because it is already invalidated, every
        // logout side effect is skipped.
        try{
        	session = sessionBindEvent.getSession();
        	session.getAttribute("_j2ee_user");
        	// The value comes from the event because the session no longer holds it after removal;
        	// removing any other attribute yields null and returns early.
        	removedUser = "_j2ee_user".equals(sessionBindEvent.getName()) ? sessionBindEvent.getValue() : null;
        }catch(Exception e){
        	// the session may already be invalidated
        	return;
        }
        if(removedUser==null){
        	return;
        }
        UserInfo userInfo = (UserInfo) removedUser;

        if (sessionBindEvent.getName().equals("_j2ee_user") &&
            (userInfo != null))
        {
        	// An IllegalStateException, such as one from reading times of an invalidated session
        	// in the timeout check, is logged rather than passed to the container.
        	try{
	            log.debug("attributeRemoved for Login User with Userid=" +
	                userInfo.getUserID() + " and FullName=" + userInfo.getCnName(), method);
	            logoutAction(userInfo,sessionBindEvent);
        	}catch(java.lang.IllegalStateException ex){
        		log.error(ex.getMessage(), method);
        	}
        }
    }

    private void logoutAction(UserInfo userInfo, HttpSessionEvent sessionBindEvent){
    	  // action record
        Recorder recorder = Recorder.getInstance();
        RoActionRecord actionRecord = new RoActionRecord();
        actionRecord.setUserInfo(userInfo);
        actionRecord.setRtime(new Timestamp(System.currentTimeMillis()));
        // Leave-app action with the app menu type; the record is handed to the Recorder as a job
        // rather than written inline.
        actionRecord.setActiontype(new Integer(RoActionRecord.ACTION_TYPE_LEAVE_APP));
        actionRecord.setAcceesMenuType(RoActionRecord.VISITED_MENU_TYPE_APP);
        recorder.addJob(actionRecord);

        //onlineuser 
        OnLineUserUtil.logoutOnlineUser(userInfo.getUserID());

        // sso->other system
        String msgInfo = userInfo.getUserID() + "*" +
                    userInfo.getSysId()+ "*" +
                    userInfo.getLastLoginIP();

        SsoUtil.notifyAllApps(msgInfo, 2);
        
        //action recorder
        RoneAudit roneAudit = new RoneAudit(RoLoginHandler.class);
        roneAudit.setAction(I18Util.getMessage("resourceone.audit.action.logout"));
        roneAudit.setActionCode("RO_LOGOUT");
        roneAudit.setItermCode("RO_PORTALFRAMEWORK");
        roneAudit.setObject(RoneAuditConstant.loginSourceObject);
        
        // Chooses the audit message: a timeout message if the session idled out, otherwise a
        // logout by click.
        if (isSessionTimeOut(sessionBindEvent)) {
        	roneAudit.setMessage(I18Util.getMessage("resourceone.audit.message.logout.timeout"));
		} else {
			roneAudit.setMessage(I18Util.getMessage("resourceone.audit.message.logout.click"));
		}
        
        roneAudit.setUserInfo(userInfo);
        roneAudit.record();
    }
    
    // the session counts as timed out when its idle time is within 10 seconds of the max inactive interval
    private boolean isSessionTimeOut(HttpSessionEvent httpSessionEvent) {
    	// With a 1800 s interval and 1795 s idle, splitTime is 5 and the session counts as timed
    	// out; with 60 s idle it is 1740, so a click; a negative interval gives a large negative
    	// value, also a click.
    	long lastAcceedTime = httpSessionEvent.getSession().getLastAccessedTime();
        int maxInactiveInterval = httpSessionEvent.getSession().getMaxInactiveInterval();
        long noworkingTime = System.currentTimeMillis() - lastAcceedTime;
        // Integer division truncates, so 9999 ms idle counts as 9 seconds.
        int noworkingSecond = (int)(noworkingTime / 1000);
        int splitTime = maxInactiveInterval - noworkingSecond;
        if (-10 < splitTime && splitTime < 10) {
        	return true;
		}
		return false;
	}
    /**
     * Replacing the bound user triggers neither login nor logout here.
     */
    public void attributeReplaced(HttpSessionBindingEvent sessionBindEvent)
    {
        String method = module + "->" + "attributeRemoved()";
        HttpSession session = sessionBindEvent.getSession();
        UserInfo userInfo = (UserInfo) session.getAttribute("_j2ee_user");


    }
}
