/*
 * Builds and removes single sign-on tokens and their browser cookies, and keeps a pool of one-time
 * seeds. A token is an R1Token filled with the user's IDs, the current time and the local node
 * name. createCookieOfToken stores the token's encrypted XML form in a cookie whose name, path,
 * lifetime and secure flag come from the SSO configuration, and passes the cookie to the
 * TokenPlugin extension before adding it to the response. Seeds are stored with their creation
 * time in a shared static map, and R1Token.verify consumes them through validateSeed.
 */
package com.bralalio.resourceone.sso.token;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.UUIDHex;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SSOConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sso.SSOHelper;
import com.bralalio.resourceone.sso.token.impl.R1Token;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.PluginFactory;
import com.bralalio.ro.framework.plugin.token.TokenPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TokenHelper {

    private static Log log = LogFactory.getFactory().getInstance(TokenHelper.class);

    private static String module = "TokenHelper";

    /**
     * 令牌种子池
     */
    private static Map seedPool = new HashMap();

    /**
     * <p>
     * Description: 创建令牌
     * </p>
     * 
     * @return Token
     */
    public static Token createToken() {
        // Returns an empty token bound to the encrypter from SSOHelper; callers fill in its values
        // with put.
        return new R1Token(SSOHelper.getEncrypter());
    }

    public static Token createToken(UserInfo user) throws TokenException {
        Token token = createToken();
        token.put(R1Token.USERID, user.getUserID());
        token.put(R1Token.SYSID, user.getSysId());
        token.put(R1Token.PERSONUUID, user.getPersonUuid());
        // TIME is stored as a decimal string of epoch milliseconds, which R1Token.verify later
        // parses to check the token's age.
        token.put(R1Token.TIME, String.valueOf(System.currentTimeMillis()));

        try {
            String node = "noValue";
            // If the configuration cannot be read here, the failure becomes a TokenException with
            // E_Illegal, so no token is returned without a node name.
            node = SysConfigManager.getInstance().getDeployConfig().getLocalConfig().getNodeName();
            token.put(R1Token.NODE, node);

            return token;
        } catch (BadConfigException e) {
            log.error(new StringBuffer().append("创建令牌失败:").append(e).toString(), e, module);
            throw new TokenException(new StringBuffer().append("创建令牌失败:").append(e).toString(), e,
                    TokenException.E_Illegal);
        }
    }

    public static Token createCookieOfToken(UserInfo user,
            HttpServletRequest request, HttpServletResponse response) throws TokenException {
        Token token = createToken(user);
        try {
            SSOConfig ssoConfig = SysConfigManager.getInstance().getSecurityConfig().getSsoConfig();
            String maxage = ssoConfig.getTimeOut();
            // The configured timeout must be an integer string; it becomes the cookie's max age in
            // seconds.
            int maxAge =  Integer.parseInt(maxage);
            boolean secure = ssoConfig.isSSOSecureEnable();

            // The cookie value is the encrypted, URL-encoded XML form of the token, which
            // R1Token.fromXML reads back.
            Cookie cookie = new Cookie(ssoConfig.getTokenName(), token.asXML());
            cookie.setMaxAge(maxAge);
            cookie.setPath(ssoConfig.getTokenPath());
            cookie.setSecure(secure);//==false not secure, !=false,secure
            
            //调用扩展的TokenPlugin
            TokenPlugin plugin=(TokenPlugin)PluginFactory.getPlugin("TokenPlugin");
            // This runs before addCookie, so the cookie is sent only if the plugin returns without
            // a PluginException; that exception is rethrown as E_PLUGIN.
            plugin.createCookieOfToken(token, cookie,user,request,response);
            response.addCookie(cookie);
            return token;
        } catch (BadConfigException e) {
            log.error(new StringBuffer().append("创建令牌失败:").append(e).toString(), e);
            throw new TokenException(new StringBuffer().append("创建令牌失败:").append(e).toString(), e,
                    TokenException.E_Illegal);
        } catch (PluginException e) {
            // 扩展插件TokenPlugin异常。
            log.error(new StringBuffer().append("插件异常:").append(e).toString(), e);
            throw new TokenException(new StringBuffer().append("创建令牌失败,插件异常：").append(e).toString(), e,
                    TokenException.E_PLUGIN);
        }
   
    }

    /**
     * Expires the token cookie by sending one with the same name and path, an empty value and max
     * age 0. If the SSO configuration cannot be read, the failure is only logged and no cookie is
     * sent.
     */
    public static void distoryCookieOfToken(HttpServletRequest request,
            HttpServletResponse response) {
        try {
            SSOConfig ssoConfig = SysConfigManager.getInstance().getSecurityConfig().getSsoConfig();
            Cookie deleteCookie = new Cookie(ssoConfig.getTokenName(), "");
            deleteCookie.setPath(ssoConfig.getTokenPath());
            deleteCookie.setMaxAge(0);
            try {
                //插件失败时只打印异常，仍然删除cookie。
                TokenPlugin dcop = (TokenPlugin)PluginFactory.getPlugin("TokenPlugin");
                dcop.distoryCookieOfToken(deleteCookie,request,response);
            } catch (PluginException e) {
                e.printStackTrace();
            }
            response.addCookie(deleteCookie);

        } catch (BadConfigException e) {
            log.error(new StringBuffer().append("distoryCookieOfToken:").append(e).toString(), e);
        }
    }

    /**
     * 创建令牌种子
     * 
     * @return
     */
    public static String createTokenSeed() {
        // Pruning starts only once the pool holds more than 5000 seeds. Entries older than 60000
        // ms are dropped, and if more than 5000 are still left, the whole pool is emptied.
        if (seedPool.size() > 5000) {
            synchronized (seedPool) {
                long now = System.currentTimeMillis();
                long expirationTime = 60000;
                Iterator it = seedPool.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String seedTime = (String) seedPool.get(key);
                    // Each stored value is the seed's creation time in milliseconds as a string;
                    // for example, a seed stored at 1000 is dropped once now passes 61000.
                    if ((now - Long.parseLong(seedTime)) > expirationTime) {
                        it.remove();
                    }
                }
                if (seedPool.size() > 5000) {
                    seedPool.clear();
                }
            }
        }
        String seed = new UUIDHex().toString();
        String existingSeed = (String) seedPool.get(seed);
        // If the new seed is already in the pool, a trailing "-" is appended so the earlier entry
        // is not overwritten.
        if (existingSeed != null) {
            seed = new StringBuffer().append(seed).append("-").toString();
        }
        synchronized (seedPool) {
            // The seed maps to its creation time, which the pruning step above compares with the
            // current time.
            seedPool.put(seed, String.valueOf(System.currentTimeMillis()));
        }
        return seed;
    }

    /**
     * Seeds are single-use: the seed is removed in every case, and true is returned only if it was
     * in the pool before this call, so a second call with the same seed returns false.
     */
    public static boolean validateSeed(String seed) {
        Object seedTime = seedPool.get(seed);
        boolean found;
        synchronized (seedPool) {
            seedPool.remove(seed);
            found = (seedTime != null);
        }
        return found;
    }

}
