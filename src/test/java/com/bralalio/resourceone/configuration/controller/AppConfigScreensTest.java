/*
 * Drives the configuration servlets over HTTP with one commons-httpclient client that keeps the
 * session cookie, so every request after the login runs as the webmaster. Each form post is judged
 * by the Location header the servlet redirects to. Pages are read without following redirects, so
 * a lost session fails on the status code instead of quietly returning the sign-on page. The
 * logout in the finally block runs whatever the assertions do.
 */
package com.bralalio.resourceone.configuration.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralalio.j2ee.util.Globals;
import com.bralalio.ro.framework.install.constants.InstallConstant;
import com.bralalio.ro.test.WebApp;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.junit.Test;

/**
 * The application configuration screens in the started web application, used by the webmaster
 * (logged in behind the licence check) as a browser would: an application and a parameter are
 * added, listed and modified, and AppConfig.xml holds them; adding either again goes to addError.jsp.
 */
public class AppConfigScreensTest {

    /**
     * The time suffix makes the name new on each run, so the first add must succeed and only the
     * second hits addError.jsp, even against an AppConfig.xml kept from earlier runs.
     */
    private static final String APP = "h11app" + System.currentTimeMillis();
    /**
     * The form fields textfield to textfield5 carry, in order, the name, the URL, the reference,
     * the version and the description, as the final AppConfig.xml assertion shows them.
     */
    private static final String ADD_APP = "type=add&subsysname=console&textfield=" + APP
            + "&textfield2=http://localhost/a&textfield3=r1&textfield4=1.0&textfield5=first";
    /**
     * Parameter p1 with value v1 and description d1; the modify post later names the parameter
     * through elename instead.
     */
    private static final String ADD_PARAM = "eletype=add&subsystemname=console&applicationname=" + APP
            + "&textfield=p1&textfield2=v1&textfield3=d1";

    private final HttpClient browser = new HttpClient();
    private String base;

    @Test
    public void addListAndModifyAnApplicationAndItsParameter() throws Exception {
        base = "http://localhost:" + WebApp.start();
        // Browser-compatible cookie handling lets the client keep and resend the session cookie
        // after the login.
        browser.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
        // The login passes only with the licence check on, so the flag is set for this one request
        // and cleared in finally even if the assertion fails, because WebAppStartTest expects it
        // to be false.
        InstallConstant.LICENSE_VALIDATE = true;
        try {
            // A successful login answers a body that starts with the user id followed by the @_@
            // separator.
            assertTrue(get("/servlet/AuthenticateForAO?userid=webmaster&password=webmaster").startsWith("webmaster@_@"));
        } finally {
            InstallConstant.LICENSE_VALIDATE = false;
        }
        try {
            // The first add redirects to the list servlet; the identical second post must redirect
            // to addError.jsp because the name now exists.
            assertEquals(base + "/servlet/AppConfigListServlet", post("/servlet/AppManageServlet", ADD_APP));
            assertEquals(base + "/resourceone/config/addError.jsp", post("/servlet/AppManageServlet", ADD_APP));
            assertEquals(base + "/servlet/AppConfigParameterListServlet?appname=" + APP + "&subname=console",
                    post("/servlet/AppParamManagerServlet", ADD_PARAM));
            assertEquals(base + "/resourceone/config/addError.jsp", post("/servlet/AppParamManagerServlet", ADD_PARAM));
            // The error page is read in the same session, and it names the duplicate.
            assertTrue(get("/resourceone/config/addError.jsp").contains("already exists"));

            String apps = get("/servlet/AppConfigListServlet");
            assertTrue(apps, apps.contains(APP) && apps.contains("first"));
            assertTrue(get("/servlet/AppConfigAppListServlet?subname=console").contains(APP));
            String app = get("/servlet/AppConfigParameterListServlet?subname=console&appname=" + APP);
            // The parameter page shows the URL as a field value and links p1 through a paramname=
            // query.
            assertTrue(app, app.contains("value=\"http://localhost/a\"") && app.contains("paramname=p1") && app.contains("v1"));

            // The redirects of the two modify posts are not checked; their effect is checked
            // through the parameter page and AppConfig.xml.
            post("/servlet/AppManageServlet", "type=modify&subsysname=console&textfield=" + APP
                    + "&textfield2=http://localhost/b&textfield3=r2&textfield4=2.0&textfield5=second");
            post("/servlet/AppParamManagerServlet", "eletype=modify&subsystemname=console&applicationname=" + APP
                    + "&elename=p1&textfield2=v2&textfield3=d2");
            assertTrue(get("/servlet/AppConfigParamListServlet?subname=console&appname=" + APP + "&paramname=p1")
                    .contains("value=\"v2\""));
            // AppConfig.xml is read straight from the home's core config path, so the check covers
            // what was written to the file.
            File xml = new File(Globals.resourceOneHome, Globals.resourceOneCoreConfigPath + "/AppConfig.xml");
            // The exact text checks the element order and that the modify replaced the version,
            // description, URL and reference, and the parameter's value and description, inside
            // the one ApplicationConfig element.
            assertTrue(new String(Files.readAllBytes(xml.toPath()), "UTF-8").contains("<ApplicationConfig name=\"" + APP
                    + "\" version=\"2.0\"><Description>second</Description><AppConfigURL>http://localhost/b</AppConfigURL>"
                    + "<Reference>r2</Reference><Parameter><Name>p1</Name><Value>v2</Value><Desc>d2</Desc></Parameter>"
                    + "</ApplicationConfig>"));
        } finally {
            get("/SSOServer?task=doLogout");
        }
    }

    /** The page, which must be there (not a redirect to the sign-on). */
    private String get(String path) throws Exception {
        HttpMethod m = new GetMethod(base + path);
        m.setFollowRedirects(false);
        // Only the logout redirects, so it expects 302. Every other page must answer 200, which
        // fails if the session was lost and the server redirects to the sign-on.
        return run(m, path.startsWith("/SSOServer") ? 302 : 200);
    }

    /** Posts the form as a browser does; returns where the servlet sends the browser. */
    private String post(String path, String form) throws Exception {
        PostMethod m = new PostMethod(base + path);
        m.setRequestEntity(new StringRequestEntity(form, "application/x-www-form-urlencoded", "UTF-8"));
        run(m, 302);
        // run has already required a 302, so the Location header gives where the servlet sends the
        // browser.
        return m.getResponseHeader("Location").getValue();
    }

    private String run(HttpMethod m, int status) throws Exception {
        browser.executeMethod(m);
        String body = m.getResponseBodyAsString();
        // The path and the body go into the failure message, so a wrong status shows what the
        // server answered.
        assertEquals(m.getPath() + " " + body, status, m.getStatusCode());
        return body;
    }
}
