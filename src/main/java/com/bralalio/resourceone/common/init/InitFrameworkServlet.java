/*
 * Runs system startup when the servlet initialises. It sets global home and config paths from
 * context parameters, records the web application's real path and opens one database connection.
 * It then runs the Spring-managed RoInitManager with that connection, checks the license and runs
 * InitManager. Each stage catches, logs and stores its own exceptions in InitExceptionStruct, so
 * later stages still run after an earlier failure.
 */
package com.bralalio.resourceone.common.init;

import com.bralalio.j2ee.init.InitManager;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.resourceone.util.ExceptionObj;
import com.bralalio.resourceone.util.InitExceptionStruct;
import com.bralalio.ro.framework.common.spring.BeanFactory;
import com.bralalio.ro.framework.init.RoInitManager;
import com.bralalio.ro.framework.install.constants.InstallConstant;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.sql.Connection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * @Description: 初始化系统数据
 */
public class InitFrameworkServlet
        extends HttpServlet {
    private static Log log = LogFactory
    .getFactory().getInstance(InitFrameworkServlet.class);
    private static final String module = "InitFrameworkServlet";

    public void init() throws ServletException {
        super.init();
        Connection conn = null;
        try {
            initGlobalVariables();
            String path = getServletContext().getRealPath(
                    File.separator);
            Constants.RealPath = path;
            try {
                // If opening fails, conn stays null and is still passed to RoInitManager.init
                // below.
                conn = ServerUtil.getConnection();
            } catch (Exception e) {
                e.printStackTrace();
                log.error("InitFrameworkServlet error:" + e, e, module);
                ExceptionObj eobj = new ExceptionObj(e);
                InitExceptionStruct.put(eobj);
            }
            try {
                // The lookup key must match the registered bean name exactly as written.
                RoInitManager init = (RoInitManager) BeanFactory.getBean("roInitManaer");
                init.init(getServletContext(), conn);
                // LICENSE_VALIDATE becomes true only if both RoInitManager.init and
                // validateLicense succeed; a failure in either sets it false.
                ServerUtil.validateLicense();
                InstallConstant.LICENSE_VALIDATE = true;
            } catch (Exception e) {
                e.printStackTrace();
                log.error("InitFrameworkServlet error:" + e, e, module);
                InstallConstant.LICENSE_VALIDATE = false;
                ExceptionObj eobj = new ExceptionObj(e);
                InitExceptionStruct.put(eobj);
            }
            try {
                InitManager.init();
                System.out.println("init InitManager ok");

            } catch (Exception e) {
                e.printStackTrace();
                log.error("InitFrameworkServlet error:" + e, e, module);
                ExceptionObj eobj = new ExceptionObj(e);
                InitExceptionStruct.put(eobj);
            }
        } finally {
            // Runs whether or not any stage failed, including when conn was never opened.
            ServerUtil.closeConntion(conn, log, module);
        }
    }

    protected void service(HttpServletRequest request,
            HttpServletResponse response) throws ServletException,
            IOException {
        // Every request repeats the whole initialisation, adding any new failures to
        // InitExceptionStruct.
        init();
        String backUrl = request.getParameter("backUrl");
        // Nothing is written to the response when backUrl is absent or not local.
        if (!StringUtil.isNull(backUrl) && isLocalUrl(backUrl)) {
            response.sendRedirect(backUrl);
        }
    }

    private static boolean isLocalUrl(String url) {
        try {
            URI uri = new URI(url);
            return uri.getScheme() == null && uri.getRawAuthority() == null
                    && !url.startsWith("//");
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public void destroy() {

    }

    /**
     * 初始化全局变量
     */
    private void initGlobalVariables() {
        System.out.println("初始化全局变量");
        String home = getServletContext().getInitParameter(
                "resourceOneHome");
        // Falls back to this default when the context parameter is missing or empty.
        if ((home == null) || home.equals(""))
            home = "/ResourceOneHome";
        try {
            // getCanonicalPath resolves a relative home against the working directory; on
            // IOException resourceOneHome keeps its previous value.
            Globals.resourceOneHome = new File(home).getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
            ExceptionObj eobj = new ExceptionObj("初始化ResouceOne全局变量异常", e);
            InitExceptionStruct.put(eobj);
        }

        // Both config paths come straight from context parameters with no default, so they are
        // null when unset.
        Globals.resourceOneCoreConfigPath = getServletContext()
                .getInitParameter("resourceOneCoreConfigPath");

        Globals.resourceOneAppConfigPath = getServletContext()
                .getInitParameter("resourceOneAppConfigPath");
    }
}
