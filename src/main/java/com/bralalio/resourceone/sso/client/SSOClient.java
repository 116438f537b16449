/*
 * Servlet filter that runs the SSO client agent on each request. init stores the filter config,
 * sets up the plugin config and reads two init parameters into static settings. doFilter then
 * builds a new SSOR1Agent per request, optionally over an SSORequestWrapper, and goes through a
 * fixed order of checks: disabled, logout URI, self login, excluded path, token, existing login,
 * and finally the SSO server request. The chain continues only on the branches that allow it.
 * Token, SSO and plugin exceptions go to the agent's error handlers instead of the chain.
 */
package com.bralalio.resourceone.sso.client;

import com.bralalio.resourceone.configuration.system.SSOConfig;
import com.bralalio.resourceone.encrypt.EncryptProcessor;
import com.bralalio.resourceone.sso.SSOException;
import com.bralalio.resourceone.sso.SSOHelper;
import com.bralalio.resourceone.sso.agent.SSOR1Agent;
import com.bralalio.resourceone.sso.token.TokenException;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.util.StringUtil;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * SSO单点登录客户过滤器，拦击所有的HTTP请求并调用SSO客户单点登录代理SSOAgent。
 */
public class SSOClient implements Filter {
	
    private FilterConfig fc;
    /**
     * This is static, so one filter's init setting applies to every instance in the class loader;
     * once set to false it is never set back to true.
     */
    private static boolean useGetRemoteUser = true;
    
    /**
     * 构造函数
     */
    public SSOClient() {
    }

    /**
     * 清除资源
     */
    public void destroy() {
    }

    /**
     * 过滤处理逻辑，调用单点登录代理完成登出、令牌校验、登录或转向SSO服务器。
     * 
     * @param request
     *            :javax.servlet.ServletRequest
     * @param response
     *            :javax.servlet.ServletResponse
     * @param chain
     *            :javax.servlet.FilterChain
     * @exception IOException
     *                :
     * @exception ServletException
     *                :
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
            ServletException {
    	Object agentRequest = request;
		if (useGetRemoteUser) {
			// The cast assumes an HTTP request; wrapping makes getRemoteUser report the session
			// user.
			agentRequest = new SSORequestWrapper((HttpServletRequest) agentRequest);
		}
        SSOR1Agent sso = new SSOR1Agent((ServletRequest)agentRequest, response);
        try {
            // The agent is initialized on every request with the stored config, before any of its
            // checks run.
            sso.init(fc);
            if (!sso.isEnabled()) {
                // 单点登录功能没有启动，不进行单点登录的过程，filter什么都不做。
            	chain.doFilter((ServletRequest)agentRequest, response);
                return;
            }
            // Logout is checked before the self-login and exclusion checks, so a logout URI is
            // handled first; the chain runs only if logout returns true.
            if (sso.isLogoutURI()) {
                if (sso.logout()) {
                	chain.doFilter((ServletRequest)agentRequest, response);
                }
                return;
            }
            if (sso.hasSelfLogin()) {
            	chain.doFilter((ServletRequest)agentRequest, response);
                return;
            }
            if (sso.isExcluded()) {
            	chain.doFilter((ServletRequest)agentRequest, response);
                return;
            }
            // cypherToken is called before hasToken on every request that reaches this point.
            sso.cypherToken();
            if (sso.hasToken()) {
                // If verify throws a TokenException, login and the chain are both skipped and
                // tokenError handles the response.
                sso.verify();
                sso.login();
                chain.doFilter((ServletRequest)agentRequest, response);
            } else if (sso.hasLogin()) {
            	chain.doFilter((ServletRequest)agentRequest, response);
            } else {
                // When requestSSOServer returns false, the chain is not continued and the agent is
                // left to produce the response.
                if (sso.requestSSOServer()) {
                	chain.doFilter((ServletRequest)agentRequest, response);
                }
            }
        } catch (TokenException e) {
            sso.tokenError(e);
        } catch (SSOException e) {
            sso.error(e);
        } catch (PluginException e) {
            sso.error(e);
        }
    }

    /**
     * 初始化
     * 
     * @param fc
     *            :javax.servlet.FilterConfig
     * @exception ServletException
     *                :
     */
    public void init(FilterConfig fc) throws ServletException {
    	this.fc = fc;
		SSOHelper.initSSOClientPluginConfig(fc);
		String useGetRemoteUserParam = fc.getInitParameter("useGetRemoteUser");
		// Only the exact string "false" turns the wrapper off; a missing or different value keeps
		// the default true.
		if("false".equals(useGetRemoteUserParam)) {
			useGetRemoteUser = false;
		}
		String encryptImplClass = fc.getInitParameter("encryptLTPAImplClass");
		// A non-empty class name switches encryption on in SSOConfig and sets the static
		// implementation class on EncryptProcessor, and both settings are global.
		if(!StringUtil.isEmpty(encryptImplClass)) {
			SSOConfig.setEncrypt(true);
			EncryptProcessor.implClass = fc.getInitParameter("encryptLTPAImplClass");
		}
    }


}
