// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.login;

import com.bralalio.j2ee.user.User;
import com.bralalio.j2ee.util.ConfigurationUtil;
import com.bralalio.j2ee.util.Debug;
import com.bralalio.j2ee.util.SystemUtil;

import org.dom4j.Node;
import org.dom4j.io.SAXReader;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A login method. login() runs performLogin; a user it returns is kept in the session and on the
 * thread as "_j2ee_user". The callers write their own answer afterwards (AuthenticateForAO prints
 * the user, the SSO filter goes on down the chain), so login() sends no redirect.
 */
public abstract class LoginHandler {
    private static final String USER = "_j2ee_user";
    private static final String DEFAULT_HANDLER = "com.bralalio.resourceone.common.login.RoLoginHandler";

    /** The handler that SystemConfig.xml's LogInConfig/loginHandlerClassName names. */
    public static LoginHandler getInstance() {
        String className = null;
        File file = ConfigurationUtil.getSystemConfigFile();
        if (file.isFile()) {
            try {
                Node n = new SAXReader().read(file).selectSingleNode("//LogInConfig/loginHandlerClassName");
                if (n != null && n.getText().trim().length() > 0)
                    className = n.getText().trim();
            } catch (Exception e) {
                Debug.error(e, "cannot read " + file, LoginHandler.class.getName());
            }
        }
        return getInstance(className == null ? DEFAULT_HANDLER : className);
    }

    /** A new handler of the named class, or null when it cannot be made. */
    public static LoginHandler getInstance(String className) {
        try {
            return (LoginHandler) Class.forName(className).newInstance();
        } catch (Exception e) {
            Debug.error(e, "cannot make the login handler " + className, LoginHandler.class.getName());
            return null;
        }
    }

    public void login(HttpServletRequest req, HttpServletResponse resp) throws LoginException {
        User user = performLogin(req, resp);
        if (user == null)
            return;
        req.getSession(true).setAttribute(USER, user);
        SystemUtil.setCurThreadAttribute(USER, user);
    }

    public User getUser(HttpServletRequest req) {
        return (User) req.getSession(true).getAttribute(USER);
    }

    protected abstract User performLogin(HttpServletRequest req, HttpServletResponse resp) throws LoginException;

    protected abstract void performLogout(HttpServletRequest req, HttpServletResponse resp);

    protected abstract String getRedirectTo();
}
