/*
 * Answers a servlet request with the session user's identity as plain text, logging in again first
 * when there is no session user or when a userid parameter is supplied. The user is read from the
 * session attribute "_j2ee_user" both before and after LoginHandler runs, so the login is expected
 * to store it there. Every failure path writes "error" as the body.
 */
package com.bralalio.resourceone.sso.util;

import com.bralalio.j2ee.login.LoginException;
import com.bralalio.j2ee.login.LoginHandler;
import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.common.logininfo.UserInfo;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 项目：ResourceOne <p>
 * 描述：处理用户认证及相关信息获取<p>
 */
public class AuthenticateForAO extends ServletBase {

    public void performTask(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        PrintWriter out = null;
        try {
            out = response.getWriter();
            UserInfo currentUserInfo = (UserInfo) request.getSession().getAttribute("_j2ee_user");
            String guserid = request.getParameter("userid");

            // A fresh login runs when there is no session user, or when the request names a
            // userid; a request without a userid keeps the existing session user.
            if ((currentUserInfo == null) || (guserid != null)) {
                //重新登录获取user信息
                try {
                    // A LoginException ends the request with just "error" and skips the session
                    // lookup below.
                    LoginHandler.getInstance().login(request, response);
                } catch (LoginException le) {
                    out.print("error");
                    return;
                }
            }
            // The user is read again because a login may have just run; getSession(true) creates a
            // session if none exists.
            currentUserInfo = (UserInfo) request.getSession(true).getAttribute("_j2ee_user");
            if (currentUserInfo != null) {
                String userid = currentUserInfo.getUserID();
                String personuuid = currentUserInfo.getPersonUuid();
                Integer sysid = currentUserInfo.getSysId();
                // Fields are joined with "@_@", so user "u1", person "p9" and system 3 give
                // "u1@_@p9@_@3"; getSysId must not be null here.
                String message = new StringBuffer().append(userid).append("@_@").append(personuuid).append("@_@").append(sysid.toString()).toString();
                out.print(message);
            } else {
                out.print("error");
            }
        } catch (Exception e) {
            out.print("error");
            e.printStackTrace();

            // After writing "error", the exception is rethrown so the container also sees the
            // failure.
            throw new ServletException(e);
        }
    }
}
