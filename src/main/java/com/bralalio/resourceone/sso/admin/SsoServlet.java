/*
 * Forwards every request handled by performTask to the SSO error page of the current console, e.g.
 * console path "main" gives "/console/main/sso/SSOError.jsp".
 */
package com.bralalio.resourceone.sso.admin;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.ro.framework.portal.util.PortalUtil;
import com.bralalio.ro.framework.util.I18Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SsoServlet extends ServletBase {
    private static String module = "SsoServlet";

    private static Log log = LogFactory.getFactory().getInstance(SsoServlet.class);

    protected void performTask(HttpServletRequest request, HttpServletResponse response)throws ServletException {
        
        try {
            forward(request,response,"/console/"+PortalUtil.getCurrentConsolePath()+"/sso/SSOError.jsp");
        } catch (IOException e) {
            // An IOException from the forward is only logged with a localized message, so no error
            // reaches the servlet container.
            log.error(I18Util.getMessage("sso.forward.exception"), e, module);
        }
    }
    
}
