/*
 * Lets one SSO client work with several SSO servers. The first init reads the referSSOServer and
 * tokenName filter parameters into static arrays shared by every instance. Each init then takes
 * the first token cookie present and sets the agent's server URL, either from the session or,
 * failing that, from the Referer header or an index request parameter. login stores the agent's
 * server URL in the session, so later init calls in that session reuse it.
 */
package com.bralalio.ro.framework.plugin.sso.impl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.sso.agent.SSOR1Agent;
import com.bralalio.resourceone.util.ParamUtils;
import com.bralalio.ro.framework.plugin.PluginException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.FilterConfig;
import javax.servlet.http.HttpServletRequest;

/**
 * 支持多个来源SSO服务器的SSO客户端插件
 *   
 */
 public class MultipleCCSSOClientPluginImpl  extends BaseSSOClientPlugin {
    private static Log log =LogFactory.getFactory().getInstance(MultipleCCSSOClientPluginImpl.class);
    
    /**
     * Server URL prefixes matched against the Referer, and also the ordered list that the index
     * parameter walks through.
     */
    private static String referSSOServer[];
    /**
     * Cookie names tried in order when looking for the token.
     */
    private static String tokenName[];
    
    /**
     * Session attribute holding the server URL saved by login.
     */
    private static String SSOServerURLOfSessionKey = "r1.plugin.MultipleCCSSOClientPluginImpl.ssoserver";
    /**
     * Name of the request parameter, and of the agent extra parameter, that carries the index of
     * the server to try.
     */
    private static String SSOServerIndexKey="_ri";
    
    public void login(Object ssoAgent,FilterConfig fc, UserInfo user) throws PluginException {
        SSOR1Agent sso=(SSOR1Agent)ssoAgent;
        // With this URL in the session, later init calls skip Referer and index detection.
        sso.getRequest().getSession().setAttribute(SSOServerURLOfSessionKey, sso.getSsoServerURL());
        if(log.isDebugEnabled())
            log.debug("save the right ssoserver to session:"+sso.getSsoServerURL(),"MultipleCCSSOClientPluginImpl");
    }
    
    public void init(Object ssoAgent,FilterConfig fc) throws PluginException {
        // Reads the filter parameters, but only fills arrays that are still null.
        init(fc);
        SSOR1Agent sso=(SSOR1Agent)ssoAgent;
        sso.setNeedCallback(true);
        HttpServletRequest request=sso.getRequest();

	       // The first listed cookie that exists wins; with tokenName "a,b" and only cookie b set,
	       // b's value is used.
	       if(tokenName!=null && tokenName.length>0)
	       	for(int i=0;i<tokenName.length;i++){
	       		String tokenCookieValue=ParamUtils.getCookie(request,tokenName[i]);
	       		if(tokenCookieValue !=null){
	       			sso.setTokenCookieValue(tokenCookieValue);
	       			break;
	       		}
	       	}          
        
    	// A server is chosen only when referSSOServer is configured and non-empty; otherwise the
    	// agent keeps its own URL.
    	if(referSSOServer !=null && referSSOServer.length>0){
            String SSOServerURLOfSession=(String)request.getSession().getAttribute(SSOServerURLOfSessionKey);
            if(log.isDebugEnabled())
                log.debug("SSOServerURLOfSession:"+SSOServerURLOfSession,"MultipleCCSSOClientPluginImpl");
            if(SSOServerURLOfSession==null){
            //会话中尚无SSO服务器时，按来源页面或请求序号选择SSO服务器
            String  refererSSOServer=getRefererSSOServer(sso);
            sso.setSsoServerURL(refererSSOServer);
    	}else{
            // A server saved by login takes precedence over Referer and index detection.
            sso.setSsoServerURL(SSOServerURLOfSession);    
        }
    	}
    }
    
    /**
     * Each static array is set only while it is null, so the first configuration read fixes it for
     * the class. Values are split on comma, semicolon, space, tab or newline, so "a; b" yields two
     * entries.
     */
    private void init(FilterConfig fc){
        String rs= fc.getInitParameter("referSSOServer");
        String tn= fc.getInitParameter("tokenName");
        if(referSSOServer ==null && rs!=null)
     	    referSSOServer=tokenizeToStringArray(rs,",; \t\n",true,true);
        if(tokenName ==null && tn!=null)
     	    tokenName=tokenizeToStringArray(tn,",; \t\n",true,true);
        if(log.isDebugEnabled())
            log.debug("referSSOServer:"+(referSSOServer==null?null:Arrays.asList(referSSOServer)),"MultipleCCSSOClientPluginImpl->init()");
        
    }
    
    private String getRefererSSOServer(SSOR1Agent sso){
        HttpServletRequest request=sso.getRequest();
        String referer=request.getHeader("Referer");
        // A Referer that starts with a configured prefix selects that server, taking the first
        // match in list order.
        if(referer!=null && !referer.equals("")){
            for(int i=0 ;i<referSSOServer.length;i++){
                if(referer.startsWith(referSSOServer[i])){
                    if(log.isDebugEnabled())
                        log.debug("referSSOServer:"+referSSOServer[i],"MultipleCCSSOClientPluginImpl->getRefererSSOServer()");
                    return referSSOServer[i];
                }
            }
        }    
        String _index=request.getParameter(SSOServerIndexKey);
        // A non-numeric value makes Integer.parseInt throw NumberFormatException.
        int referIndex=_index==null?-1:Integer.parseInt(_index);
        log.debug("referIndex:"+referIndex,"MultipleCCSSOClientPluginImpl->getRefererSSOServer()");
        // With no index, the default server is used and 0 is put into the extra parameters.
        // Tracing the branches, 0 then picks the first entry and records 1, 1 picks the second,
        // and so on until the index reaches the array length.
        if(_index==null){
            sso.getExtParameters().put(SSOServerIndexKey, String.valueOf(0));        
            return sso.getSsoServerURL();
        }else if(referIndex < referSSOServer.length){
            sso.getExtParameters().put(SSOServerIndexKey, String.valueOf(referIndex+1));    
            sso.setForceRequestSSOServer(true); 
            if(log.isDebugEnabled())
                log.debug("referSSOServer["+referIndex+"]:"+referSSOServer[referIndex],"MultipleCCSSOClientPluginImpl->getRefererSSOServer()");
            return referSSOServer[referIndex];
        }else{
            // An index at or past the length means every configured server has been tried.
            if(log.isDebugEnabled())
                log.debug("all refer SSOServer requested","MultipleCCSSOClientPluginImpl->getRefererSSOServer()");
        }
        if(log.isDebugEnabled())
            log.debug("using default ssoserver:"+sso.getSsoServerURL(),"MultipleCCSSOClientPluginImpl->getRefererSSOServer()");
        // Reached after the last server has been tried, this falls back to the agent's default
        // URL.
        return sso.getSsoServerURL();
    }
    
    
    
    
    
	/**
	 * Take a String which is a delimited list and convert it to a String array.
	 * <p>Each character in <code>delimiters</code> is treated as a separate delimiter.
	 * @param str the input String
	 * @param delimiters the delimiter characters
	 * @param trimTokens whether to trim each token
	 * @param ignoreEmptyTokens whether to omit empty tokens
	 * @return an array of the tokens in the list
	 */
	public String[] tokenizeToStringArray(
			String str, String delimiters, boolean trimTokens, boolean ignoreEmptyTokens) {
		
		// StringTokenizer returns no empty token for adjacent delimiters, so ignoreEmptyTokens
		// only drops tokens that become empty after trimming.
		StringTokenizer st = new StringTokenizer(str, delimiters);
		List tokens = new ArrayList();
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (trimTokens) {
				token = token.trim();
			}
			if (!ignoreEmptyTokens || token.length() > 0) {
				tokens.add(token);
			}
		}
		// Input made only of delimiters gives an empty array. init keeps it because it is no
		// longer null, and the length checks then treat it as not configured.
		return (String[]) tokens.toArray(new String[tokens.size()]);
	}    
    

     
}
