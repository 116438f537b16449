/*
 * Authenticates a login request by running the configured login chain over a database connection,
 * then publishes the resulting user as a token cookie, audit entries, action records and either a
 * redirect target or a JSONP reply. performLogin drives the whole flow. It checks the license
 * flag, seeds a one-time global context variable and loads the log-in/out configuration into an
 * instance field. It then validates the verify code, optionally waits for a concurrency slot, and
 * always closes the connection at the end. Chain failures are mapped by message code to private
 * audit helpers. State shared between requests lives in static fields guarded by one lock object,
 * and buildRedirectLink depends on performLogin having loaded the configuration field before it
 * runs.
 */
package com.bralalio.resourceone.common.login;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.login.LoginException;
import com.bralalio.j2ee.login.LoginHandler;
import com.bralalio.j2ee.message.Message;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.j2ee.services.ServiceLocatorException;
import com.bralalio.j2ee.user.User;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.resourceone.actionrecord.vo.RoActionRecord;
import com.bralalio.resourceone.common.ClientIPGetter;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.LogInOutConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sso.constant.SSOConstant;
import com.bralalio.resourceone.sso.token.TokenHelper;
import com.bralalio.resourceone.util.ParamUtils;
import com.bralalio.ro.framework.audit.RoneAudit;
import com.bralalio.ro.framework.audit.constant.RoneAuditConstant;
import com.bralalio.ro.framework.install.constants.InstallConstant;
import com.bralalio.ro.framework.login.chain.LoginChain;
import com.bralalio.ro.framework.login.chain.LoginChainManager;
import com.bralalio.ro.framework.login.config.LoginConfigManager;
import com.bralalio.ro.framework.login.user.handler.UserHandler;
import com.bralalio.ro.framework.menuvistied.helper.Recorder;
import com.bralalio.ro.framework.portal.contant.LayoutSkinConfig;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.LanguageUtil;
import com.bralalio.ro.framework.util.StringUtil;
import com.bralalio.resourceone.variable.model.VariableVO;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RoLoginHandler extends LoginHandler {

    /**
     * Target URL set only by buildRedirectLink on a successful login without a callback parameter,
     * and handed out by getRedirectTo.
     */
    private String redirectTo;

    /**
     * Source tag passed as the last argument of every log call in this class.
     */
    private static String module = "RoLoginHandler";

    /**
     * Count of logins currently admitted by concurrentControl, shared by all handler instances; it
     * is incremented there and decremented in performLogin's finally block, each time while
     * holding lock.
     */
    private static int locked_value = 0;

    /**
     * Filled at the start of performLogin and read again by buildRedirectLink, so
     * buildRedirectLink must only run after performLogin has loaded it.
     */
    private LogInOutConfig logInOutConfig = null;

    /**
     * Single monitor for both the one-time global variable setup and the concurrency counter;
     * concurrentControl also waits on it.
     */
    private static Object lock = new Object();

    private static Log log = LogFactory.getFactory().getInstance(
            RoLoginHandler.class);

    /**
     * 登录。
     *
     * @param request 请求
     * @param response 响应
     */
    protected User performLogin(HttpServletRequest request,
            HttpServletResponse response) throws LoginException {
        // Start time for the elapsed-time debug line written after a successful login.
        long starTime = System.currentTimeMillis();
        String contextPath = request.getContextPath();
        // 验证安装是否合法
        if (InstallConstant.LICENSE_VALIDATE == false) {
            // The license flag is checked before any session or database work, so an invalid
            // install fails every login with IEE001.
            throw new LoginException(new Message(1,
                    "IEE001",
                    I18Util.getMessage("IEE001")));
        }
        //初始化global变量
        synchronized (lock) {
            log.debug("To VariableInited", RoLoginHandler.module);
            // The flag is tested inside the lock, so only the first login registers R1CONTEXT and
            // sets Globals.RESOURCECONTEXT, both taken from that request's context path.
            if (!LoginConstants.variableInited) {
                VariableVO variable = new VariableVO();
                variable.setVvalue(contextPath);
                variable.setVuuid("resourceoneframework");
                variable.setVname("R1CONTEXT");
                log.info(
                        new StringBuffer().append("Global Variable = ")
                                .append(variable.toJson()).toString(),
                        RoLoginHandler.module);
                LoginConstants.globalVariables.add(variable);
                Globals.RESOURCECONTEXT = contextPath;
                //如果global中不存在，则将"R1CONTEXT"值放入到global变量中
                LoginConstants.variableInited = true;
            }
        }
        // A non-null LTPAToken parameter exempts the request from the verify code check in the
        // first branch of the condition below.
        String tokenUrl = request.getParameter("LTPAToken");
        UserInfo userInfo = null;
        String msg = "";
        Connection conn = null;
        UserInfo preUserInfo = null;
        String outerMsgPage = null;

        // The chain is obtained outside the try so the catch block can still read whatever user
        // info the chain built before it failed.
        LoginChainManager loginChainManager = new LoginChainManager();
        LoginChain loginChain = loginChainManager.getInstance();

        try {
            try {
                logInOutConfig = SysConfigManager.getInstance()
                        .getLogInOutConfig();
            } catch (BadConfigException e1) { // 将这个异常转换为LoginException
                // A configuration load failure is reported to the caller as LIN201 rather than as
                // a configuration error.
                throw new LoginException(new Message(20,
                        "获取系统配置系统出错",
                        "LIN201",
                        I18Util.getCodeMessage("LIN201")));
            }
            // 判断是否启用验证码机制
            boolean usedVerifyCode = logInOutConfig.getLoginOptionConfig()
                    .isUsedVerifyCode();

            String entrymode = request.getParameter("entrymode");
            String verifycode = request.getParameter("verifycode");
            // A missing entrymode is treated as a normal login; for example, no parameter gives
            // ENTRYMODE_LOGIN, while the switch value keeps the session-user branch below.
            entrymode = entrymode != null ? entrymode : LoginConstants.ENTRYMODE_LOGIN;
            //登录完成时，跳到外部容器页面的链接。
            outerMsgPage = request.getParameter("outerMsgPage");
            if (outerMsgPage != null) {
                // Exposes the external page link as a request attribute for later steps of the
                // login.
                request.setAttribute(LoginConstants.LOGIN_OUTER_LINKPAGE, outerMsgPage);
            }
            // 由用户名+密码方式登录，进入登录时判断验证码
            if ((usedVerifyCode && tokenUrl == null)
                    && !LoginConstants.ENTRYMODE_SWITCH.equals(entrymode)
                    && LoginConstants.LOGIN_MODE_USERIDPWD
                            .equals(logInOutConfig.getLogInConfig()
                                    .getLoginMode())
                    || (verifycode != null && !verifycode.equals(""))) {
                // By operator precedence the check runs when the verify code is enabled, no token
                // is present, the mode is not a switch and the configured login mode is user id
                // plus password, or whenever any non-empty verifycode parameter is sent.
                check(request);
            }
            if (LoginConfigManager.getInstance().getLoginOption()
                    .isConCurrentControlEnable()) {
                // May block until a concurrency slot is free; the matching release is in the
                // finally block.
                concurrentControl();
            }
            // Clears any LOGINJSON left in the session by an earlier request before the chain
            // runs.
            request.getSession(true).removeAttribute(LoginConstants.LOGINJSON);
            if ((entrymode != null) && entrymode.equals(LoginConstants.ENTRYMODE_SWITCH)) {
                // A switch reuses the user already stored in the session; without one the request
                // fails as an authentication error.
                userInfo = (UserInfo) request.getSession(true).getAttribute(
                        "_j2ee_user");
                if (userInfo == null) {
                    throw new LoginException(new Message(3,
                            "身份验证失败",
                            "LIN201",
                            I18Util.getCodeMessage("LIN201")));
                }
                try {
                    // The clone keeps the user as it was before the chain changes it, and
                    // actionRecord uses it to record leaving the old identity; if cloning is
                    // refused, preUserInfo stays null.
                    preUserInfo = (UserInfo) userInfo.clone();
                } catch (CloneNotSupportedException e) {
                }
            } else {
                userInfo = new UserInfo();
                // Any entrymode other than the switch value is normalised to a plain login here.
                entrymode = LoginConstants.ENTRYMODE_LOGIN;
            }
            userInfo.setLoginmode(entrymode);
            log.debug(new StringBuffer().append("entrymode=").append(entrymode)
                    .toString(), RoLoginHandler.module);

            // 建立connection
            try {
                // Any failure to look up the data source or detect its type becomes LED301 with
                // the exception text appended.
                conn = getConnection("java:comp/env/ResourceOne/DataSource");
                String dbtype = MutiDBSupportUtil.getConnectionDBType(conn);
                if (dbtype.equals("IBMDB2")) {
                    // Only DB2 connections are switched to read-uncommitted isolation; other
                    // databases keep their default.
                    conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
                }
            } catch (Exception e) {
                msg = new StringBuffer().append(I18Util.getCodeMessage("LED301"))
                        .append(e.getMessage()).toString();
                log.error(msg, e, RoLoginHandler.module);
                throw new LoginException(
                        new Message(3,
                                "数据库发生异常",
                                "LED301",
                                msg));
            }

            // The chain receives the connection and the starting user, and the possibly replaced
            // user is read back after doProcess.
            loginChain.setConnection(conn);
            loginChain.setUserInfo(userInfo);
            //执行登录调用链
            loginChain.doProcess(request, response, loginChain);
            userInfo = loginChain.getUserInfo();
            // Menu activation is applied after the chain, so request parameters override whatever
            // the chain set.
            autoActiveMenu(request, userInfo);
            //放入当前请求的线程里，以此来保存当前登录的用户信息
            SystemUtil.setCurThreadAttribute("_j2ee_user", userInfo);
            // 生成token
            generateToken(userInfo, request, response);

            // 更新Portal
            LayoutSkinConfig.updatePortal();
            String lang = request.getParameter("lang");
            // 设置前台语言
            LanguageUtil.setFrontLocale(lang);
            // Only fresh logins are audited as a login; a switch produces action records but no
            // login audit.
            if (userInfo.getLoginmode().equals(LoginConstants.ENTRYMODE_LOGIN)) {
                msg = I18Util.getMessage("r1login.audit.login",
                        userInfo.getCnName());
                hasLoginRecord(request, userInfo, msg, true);
            }
            actionRecord(userInfo, preUserInfo, request);
            long time = System.currentTimeMillis() - starTime;
            log.debug(new StringBuffer().append(userInfo.getUserID())
                    .append("|useTime：").append(time).toString(),
                    RoLoginHandler.module);
            // Without a callback the reply is a redirect computed into redirectTo; with one, the
            // response body is written directly as JSONP.
            String callBack = request.getParameter("callback");
            if (StringUtil.isNull(callBack)) {
                buildRedirectLink(request, userInfo);
            } else {
                String json = (String) request
                        .getAttribute(LoginConstants.LOGINJSON);
                // When the chain left no JSON in the request, the reply falls back to a script
                // that calls window.top.timeout().
                json = StringUtil.isNull(json) ? "window.top.timeout();" : json;
                // Keeps only word characters, dollar signs and dots in the callback name; for
                // example, "cb();x" becomes "cbx".
                callBack = callBack.replaceAll("[^\\w$.]", "");
                // The JSON is wrapped in quotes inside the call, so callback cb with no JSON
                // produces cb("window.top.timeout();").
                json = new StringBuffer().append(callBack)
                        .append("(\"")
                        .append(json)
                        .append("\")")
                        .toString();
                try {
                    // A failure while writing the reply is ignored and the login still counts as
                    // successful.
                    response.setContentType("text/plain; charset=UTF-8");
                    response.getWriter().print(json);
                    response.getWriter().close();
                } catch (IOException e1) {
                }
            }
        } catch (LoginException e) {
            // The session error text is the localised "login" plus "fail" and a colon, followed by
            // the exception message.
            msg = new StringBuffer().append(I18Util.getMessage("login.login"))
                    .append(I18Util.getMessage("common.fail"))
                    .append(":")
                    .toString();
            request.getSession(true).setAttribute("errorMessage",
                    new StringBuffer().append(msg).append(e.getMessage())
                            .toString());
            // An exception without its own message is treated as a system error with code LIE000.
            Message message = e.getExceptionMessage() != null ? e.getExceptionMessage()
                    : new Message(3,
                            "系统异常",
                            "LIE000",
                            e.getMessage());
            // 如果异常为类异常
            userInfo = loginChain.getUserInfo();
            // Failures that carry a code are audited according to that code; a message without a
            // code is rethrown at once.
            if (message != null && message.getMsgCode() != null) { // 类异常
                // LIN103 and LIN104 (bad credentials), LIN105 and LIN107 all reload the user by
                // the submitted id through doUserLoginFailure, which then picks the matching
                // audit.
                if (message.getMsgCode().equals("LIN103")
                        || "LIN104".equals(message.getMsgCode())) {
                    // 身份验证错误
                    userInfo = doUserLoginFailure(request, conn, message);
                } else if ("LIN105".equals(message.getMsgCode())) { // 用户被锁
                    userInfo = doUserLoginFailure(request, conn, message);
                } else if ("LIN107".equals(message.getMsgCode())) { // 已被锁定用户被访问
                    userInfo = doUserLoginFailure(request, conn, message);
                } else if (userInfo != null) { // 无权限访问
                    doUserNoRightFailure(request, conn, message, userInfo);
                }
            } else { // 系统异常时
                // The uncoded case throws a new exception, so the info log and the rethrow below
                // are skipped.
                throw new LoginException(message);
            }
            log.info(new StringBuffer().append(msg).append(e.getMessage())
                    .toString(), RoLoginHandler.module);
            // Coded failures rethrow the original exception after auditing, so callers still see
            // the failure.
            throw e;
        } finally {

            // The concurrency slot is released whenever control is enabled, whether the login
            // succeeded or failed.
            if (LoginConfigManager.getInstance().getLoginOption()
                    .isConCurrentControlEnable()) {
                synchronized (lock) {
                    RoLoginHandler.locked_value--;
                }
            }
            try {
                // The connection is closed on every path, and a close failure is only logged as
                // LED302.
                if ((conn != null) && !conn.isClosed()) {
                    conn.close();
                }
            } catch (Exception e) {
                log.error(I18Util.getCodeMessage("LED302"),
                        e,
                        RoLoginHandler.module);
            }
        }

        // Reached only on success, because each failure path above ends in a throw.
        return userInfo;
    }

    /**
     * 用户访问无权限处理方法 .
     *
     * @param request request
     * @param conn 数据库连接
     * @param message 异常信息
     * @param userInfo 用户信息
     */
    private void doUserNoRightFailure(HttpServletRequest request,
            Connection conn, Message message, UserInfo userInfo) {
        // The failed attempt is stamped with the client IP before the audit entry is written.
        String clientIP = ClientIPGetter.getInstance().getClientIP(request);
        userInfo.setLastLoginIP(clientIP);
        // 记录审计信息
        RoneAudit roneAudit = new RoneAudit(RoLoginHandler.class);
        roneAudit.setAction("无权限访问");
        roneAudit.setActionCode("RO_LOGIN");
        roneAudit.setItermCode("RO_NORIGHT_LOGIN");
        roneAudit.setObject(RoneAuditConstant.loginSourceObject);
        roneAudit.setMessage(message.getMsgDesc());
        roneAudit.setUserInfo(userInfo);
        roneAudit.setSucceed(false);
        roneAudit.record();
    }

    /**
     * 用户登录错误处理 .
     *
     * @param request HttpServletRequest
     * @param conn 数据库连接
     * @param message Message
     */
    private UserInfo doUserLoginFailure(HttpServletRequest request,
            Connection conn, Message message) {
        // The user is reloaded from the submitted id, which is trimmed first; if no such user
        // exists, nothing is audited and null is returned.
        String userId = LoginHelper.getUserId(request);
        UserHandler userHandler = new UserHandler(conn);
        UserInfo userInfo = userHandler.getBaseUserInfo(userId.trim());
        if (userInfo != null) {
            String clientIP = ClientIPGetter.getInstance().getClientIP(request);
            userInfo.setLastLoginIP(clientIP);
            // LIN103 matches none of the listed codes, so it falls through to unknownUserError.
            if (message.getMsgCode().equals("LIN105")) {
                // 用户被锁记录
                userLockedRecord(userInfo);
            } else if (message.getMsgCode().equals("LIN104")) {
                // 登录密码错误记录
                passwordError(userInfo);
            } else if (message.getMsgCode().equals("LIN107")) {
                // 登录时已被锁定记录
                hasLockedUserError(userInfo, message);
            } else {
                // 用户名或密码错误
                unknownUserError(userInfo, message);
            }
        }
        return userInfo;
    }

    /**
     * 用户名或密码错误记录 .
     *
     * @param userInfo 用户信息
     * @param message 异常信息
     */
    private void unknownUserError(UserInfo userInfo, Message message) {
        // The authentication mode is forced to user id plus password so that the audited user
        // reflects a credential login.
        userInfo.setAuthenmode(LoginConstants.LOGIN_MODE_USERIDPWD);
        // 记录审计信息
        RoneAudit roneAudit = new RoneAudit(RoLoginHandler.class);
        roneAudit.setAction("未知用户访问");
        roneAudit.setActionCode("RO_LOGIN");
        roneAudit.setItermCode("RO_UNKOWNED_USER");
        roneAudit.setObject(RoneAuditConstant.loginSourceObject);
        roneAudit.setMessage(message.getMsgDesc());
        roneAudit.setUserInfo(userInfo);
        roneAudit.setSucceed(false);
        roneAudit.record();
    }

    /**
     * 根据请求参数设置自动激活的菜单组、菜单及定制模块 .
     *
     * @param request HttpServletRequest
     * @param userInfo 用户信息
     */
    private void autoActiveMenu(HttpServletRequest request, UserInfo userInfo) {
        // Reads the optional menu-group, menu and module parameters that choose what the UI opens
        // first after login.
        String mgId = request.getParameter("mgId");
        String menuid = request.getParameter("menuId");
        String moduleCode = request.getParameter("moduleCode");
        // All four fields are cleared first so values from an earlier session user, as in a
        // switch, do not carry over.
        userInfo.getUserFunc().setAutoActiveMgID(null);
        userInfo.getUserFunc().setAutoActiveMenuID(null);
        userInfo.getUserFunc().setCustomizeModuleCode(null);

        userInfo.getUserFunc().setCallMuuid(null);

        if (!StringUtil.isNull(mgId)) {
            // The value is parsed as an integer, so a non-numeric mgId or menuId throws
            // NumberFormatException.
            userInfo.getUserFunc().setAutoActiveMgID(new Integer(mgId));
        }

        if (!StringUtil.isNull(menuid)) {
            userInfo.getUserFunc().setAutoActiveMenuID(new Integer(menuid));
        }

        if (!StringUtil.isNull(moduleCode)) {
            userInfo.getUserFunc().setCustomizeModuleCode(moduleCode);
        }

        if (!StringUtil.isNull(request.getParameter("callmuuid"))) {
            userInfo.getUserFunc().setCallMuuid(
                    request.getParameter("callmuuid"));
        }
    }

    /**
     * 记录登录行为。
     */
    private void actionRecord(UserInfo userInfo, UserInfo preUserInfo,
            HttpServletRequest request) {
        // Records are queued as jobs on the shared Recorder rather than written inline.
        Recorder recorder = Recorder.getInstance();
        // 如果是角色切换，先离开旧角色登录
        if (!userInfo.getLoginmode().equals(LoginConstants.ENTRYMODE_LOGIN)) {
            RoActionRecord actionRecordLeave = new RoActionRecord();
            actionRecordLeave.setUserInfo(preUserInfo);
            actionRecordLeave.setRequest(request);
            actionRecordLeave.setRtime(new Timestamp(
                    System.currentTimeMillis()));
            actionRecordLeave
                    .setActiontype(new Integer(RoActionRecord.ACTION_TYPE_LEAVE_APP));
            actionRecordLeave.setAcceesMenuType(RoActionRecord.VISITED_MENU_TYPE_APP);
            recorder.addJob(actionRecordLeave);
        }

        // 登入
        RoActionRecord actionRecord = new RoActionRecord();
        actionRecord.setUserInfo(userInfo);
        actionRecord.setRequest(request);
        actionRecord.setRtime(new Timestamp(System.currentTimeMillis()));
        actionRecord.setActiontype(new Integer(RoActionRecord.ACTION_TYPE_ACCESS_APP));
        actionRecord.setAcceesMenuType(RoActionRecord.VISITED_MENU_TYPE_APP);
        recorder.addJob(actionRecord);
    }

    /**
     * build系统Redirect Link。
     *
     * @param request 请求
     * @param userInfo 用户信息
     */
    private void buildRedirectLink(HttpServletRequest request,
            UserInfo userInfo) {
        // 登录成功默认的跳转页面
        this.redirectTo = "/portal";
        // 标明是使用默认的Portal，还是用默认的menu
        String ui = request.getParameter("ui"); // 外部跳转指定
        // A missing ui parameter defaults to "menu", so the page-link rules below apply.
        ui = ((ui == null) ? "menu" : ui); // menu or portal
        String attributLinkpage = (String) request
                .getAttribute("linkpage");
        String parameterLinkpage = request.getParameter("linkpage");
        String xmlLinkpage = logInOutConfig.getLogInConfig().getLoginOkToPage();
        String portalHomePage = logInOutConfig.getLogInConfig()
                .getPortalHomePage();
        // For "menu" the first non-empty value wins: request attribute, then request parameter,
        // then configured page; for example, an empty attribute and linkpage=/a give /a.
        if ("menu".equals(ui)) { // 到页面
            if (!StringUtil.isEmpty(attributLinkpage)) { // 如request方式跳转
                this.redirectTo = attributLinkpage;
            } else if (!StringUtil.isEmpty(parameterLinkpage)) { // 如超链接参数跳转
                this.redirectTo = parameterLinkpage;
            } else if (!StringUtil.isEmpty(xmlLinkpage)) { // 如xml指定跳转
                this.redirectTo = xmlLinkpage;
            }
        } else if ("portal".equals(ui)) { // 到门户
            if (!StringUtil.isEmpty(portalHomePage)) { // 如xml指定跳转
                this.redirectTo = portalHomePage;
            }
        }

        // Any blank result, including an unknown ui value, falls back to "/portal".
        this.redirectTo = ((this.redirectTo == null) || this.redirectTo.trim()
                .equals("")) ? "/portal" : this.redirectTo;
        // Parse the redirect link
        this.redirectTo = LoginHelper.getParsedUrl(this.redirectTo, request);
        // Login and SSO parameters are excluded, so only the remaining request parameters are
        // appended to the target URL.
        List exceptParamList = new ArrayList();
        exceptParamList.addAll(LoginConstants.LOGIN_PARAM_LIST);
        exceptParamList.addAll(SSOConstant.SSO_PARAM_LIST);
        this.redirectTo = ParamUtils.buildUrlWithParams(this.redirectTo,
                request,
                "UTF-8",
                exceptParamList);
    }

    /**
     * 并发控制。
     */
    // 判断进入登录时的访问数是否以达到用户登录时的限度.
    private void concurrentControl() throws LoginException {
        // Defaults that are replaced by the configured threshold and wait interval unless loading
        // the configuration fails.
        int MAX_CON_LOGIN = 10;
        long SLEEP_INTERVAL = 100;
        try {
            SysConfigManager sysConfigManager = SysConfigManager.getInstance();
            // 同时最大并发数
            MAX_CON_LOGIN = sysConfigManager.getLogInOutConfig()
                    .getLogInConfig()
                    .getConcurrentThreshold();
            // 登录请求进入等待延时
            SLEEP_INTERVAL = sysConfigManager.getLogInOutConfig()
                    .getLogInConfig()
                    .getWaitInterval();
        } catch (BadConfigException e) {
            String msng = new StringBuffer().append(I18Util.getCodeMessage("LEC301"))
                    .append(e.getMessage()).toString();
            log.error(msng, e, RoLoginHandler.module);
            // 将这个异常转换为LoginException
            throw new LoginException(new Message(1,
                    "获取系统配置系统出错",
                    "LEC301",
                    msng));
        }

        // A configured threshold of 0 is treated as 10 instead of blocking every login.
        if (MAX_CON_LOGIN == 0) {
            MAX_CON_LOGIN = 10;
        }

        // 判断等待延时的设置是否是0
        if ((SLEEP_INTERVAL != 0)
                && LoginConfigManager.getInstance().getLoginOption()
                        .isConCurrentControlEnable()) {
            // With a threshold of 2 and two logins admitted, a third waits in timed steps,
            // rechecking the count after each interval until a finally block lowers it. The wait
            // releases the lock while sleeping.
            synchronized (lock) {
                while (RoLoginHandler.locked_value >= MAX_CON_LOGIN) {
                    try {
                        // An interrupt during the wait aborts the login with LEO307.
                        lock.wait(SLEEP_INTERVAL);
                    } catch (InterruptedException e) {
                        String msng = new StringBuffer()
                                .append(I18Util.getCodeMessage("LEO307"))
                                .append(e.getMessage())
                                .toString();
                        log.error(msng, e, RoLoginHandler.module);
                        // 将这个异常转换为LoginException
                        throw new LoginException(new Message(1,
                                "身份验证失败",
                                "LEO307",
                                msng));
                    }
                }
                // The counter is raised while still holding the lock, so the check and the
                // increment happen as one step.
                RoLoginHandler.locked_value++;
            }
        }
    }

    /**
     * 得到一个connection 。
     */
    protected Connection getConnection(String jndiName)
            throws ServiceLocatorException {
        // get Connection
        return DBConnectionLocator.getInstance().getConnection(jndiName);
    }

    /**
     * 记录登录成功的审计。
     */
    private void hasLoginRecord(HttpServletRequest request, UserInfo userInfo,
            String msg, boolean succeed) {
        // 记录审计信息
        RoneAudit roneAudit = new RoneAudit(RoLoginHandler.class);
        // The audit item code is the user's authentication mode, so successful logins are grouped
        // by how the user authenticated.
        roneAudit.setAction(I18Util.getMessage("resourceone.audit.action.login"));
        roneAudit.setActionCode("RO_LOGIN");
        roneAudit.setItermCode(userInfo.getAuthenmode());
        roneAudit.setObject(RoneAuditConstant.loginSourceObject);
        roneAudit.setMessage(msg);
        roneAudit.setUserInfo(userInfo);
        roneAudit.setSucceed(succeed);
        roneAudit.record();
    }

    /**
     * 记录用户被锁情况。
     */
    private void userLockedRecord(UserInfo userInfo) {
        userInfo.setAuthenmode(LoginConstants.LOGIN_MODE_USERIDPWD);
        // 记录审计信息
        RoneAudit roneAudit = new RoneAudit(RoLoginHandler.class);
        roneAudit.setAction(I18Util.getMessage("resourceone.audit.user.locked"));
        roneAudit.setActionCode("RO_LOGIN");
        roneAudit.setItermCode("RO_LOCK_USER");
        roneAudit.setObject(RoneAuditConstant.loginSourceObject);
        // The message is localised with the user's display name inserted.
        roneAudit.setMessage(I18Util.getMessage("resourceone.audit.user.locked.message",
                userInfo.getCnName()));
        roneAudit.setUserInfo(userInfo);
        roneAudit.setSucceed(false);
        roneAudit.record();
    }

    /**
     * 记录用户登录时密码错误情况。
     */
    private void passwordError(UserInfo userInfo) {
        userInfo.setAuthenmode(LoginConstants.LOGIN_MODE_USERIDPWD);
        // 记录审计信息
        RoneAudit roneAudit = new RoneAudit(RoLoginHandler.class);
        roneAudit.setAction("登录密码错误");
        roneAudit.setActionCode("RO_LOGIN");
        roneAudit.setItermCode("RO_ERROR_PASSWORD");
        roneAudit.setObject(RoneAuditConstant.loginSourceObject);
        // For a user whose display name is N, the message reads 【N】登录时密码错误.
        roneAudit.setMessage(new StringBuffer().append("【")
                .append(userInfo.getCnName())
                .append("】登录时密码错误")
                .toString());
        roneAudit.setUserInfo(userInfo);
        roneAudit.setSucceed(false);
        roneAudit.record();
    }

    /**
     * 记录用户已被锁情况。
     */
    private void hasLockedUserError(UserInfo userInfo, Message message) {
        userInfo.setAuthenmode(LoginConstants.LOGIN_MODE_USERIDPWD);
        // 记录审计信息
        RoneAudit roneAudit = new RoneAudit(RoLoginHandler.class);
        roneAudit.setAction("已锁定用户访问");
        roneAudit.setActionCode("RO_LOGIN");
        roneAudit.setItermCode("RO_LOCKED_USER");
        roneAudit.setObject(RoneAuditConstant.loginSourceObject);
        // The audit message is the description carried by the failure message itself.
        roneAudit.setMessage(message.getMsgDesc());
        roneAudit.setUserInfo(userInfo);
        roneAudit.setSucceed(false);
        roneAudit.record();
    }

    /**
     * 生成token并写入cookie。
     * @throws LoginException 生成token失败时
     */
    private void generateToken(UserInfo userInfo, HttpServletRequest request,
            HttpServletResponse response) throws LoginException {
        try {
            // Any failure while creating the token cookie is reported as LEO303, which the caller
            // treats as a coded failure.
            TokenHelper.createCookieOfToken(userInfo, request, response);
        } catch (Exception e) {
            //将这个异常转换为LoginException
            throw new LoginException(new Message(1,
                    "系统异常",
                    "LEO303",
                    e.getMessage()));
        }
    }

    /**
     * Compares the submitted verify code with the one stored in the session and throws LIN116 when
     * it is missing or LIN115 when it does not match.
     */
    private void check(HttpServletRequest request) throws LoginException {

        // 开始对验证码进行校验
        String vcode = request.getParameter("verifycode");
        if (vcode == null || "".equals(vcode)) {// 验证码未输入
            throw new LoginException(new Message(1,
                    "身份验证失败",
                    "LIN116",
                    I18Util.getMessage("LIN116")));
        } else if (vcode.equalsIgnoreCase((String) request.getSession()
                .getAttribute("verifycode"))) {// 判断输入的验证码是否正确
            // The stored code is removed on both match and mismatch, so each code can be used only
            // once; a session without a code never matches and gives LIN115.
            request.getSession().removeAttribute("verifycode");
        } else {
            request.getSession().removeAttribute("verifycode");
            throw new LoginException(new Message(1,
                    "身份验证失败",
                    "LIN115",
                    I18Util.getMessage("LIN115")));
        }
    }

    /**
     * Returns the target computed by buildRedirectLink, or null if no redirect was built yet.
     */
    protected String getRedirectTo() {
        return this.redirectTo;

    }

    /**
     * Logout does nothing in this handler.
     */
    @Override
    protected void performLogout(HttpServletRequest pReq,
            HttpServletResponse resp) {

    }
}
