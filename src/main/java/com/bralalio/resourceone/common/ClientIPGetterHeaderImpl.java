/*
 * Implements the client-IP lookup, reading SSO settings from the shared system config manager on
 * every call. isFromProxy reuses getClientIP and compares its result with the socket's remote
 * address.
 */
package com.bralalio.resourceone.common;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SSOConfig;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.resourceone.util.ParamUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Resolves the client IP from the configured header or cookie, then the
 * X_FORWARDED_FOR header, and finally the remote address of the request.
 */
public class ClientIPGetterHeaderImpl extends ClientIPGetter {
    static String module = "ClientIPGetterHeaderImpl";
    static Log log = LogFactory.getFactory()
            .getInstance(ClientIPGetterHeaderImpl.class);

    public String getClientIP(HttpServletRequest request) {
        String method = "ClientIPGetterHeaderImpl.getClientIP";
        // Null when the config manager or its security config is absent; the configured header or
        // cookie step is then skipped.
        SSOConfig ssoConfig = getSSOConfig();
        if (ssoConfig != null) {
            String ipGettingType = ssoConfig.getIpGettingType();
            String ipParamName = ssoConfig.getIpParamName();
            log.debug("ipGettingType:" + ipGettingType, method);
            log.debug("ipParamName:" + ipParamName, method);
            String ip = "";
            // A type that matches neither the header nor the cookie constant leaves ip as "". A
            // missing header or cookie gives null. Both cases fall through to X_FORWARDED_FOR.
            if (ipGettingType != null && !ipGettingType.equals("")) {
                if (ipGettingType.equals(SSOConfig.IPGETTER_BYHEADER)) {
                    //direct to get IP from header.
                    log.debug("getting IP by header parameter:" + ipParamName, method);
                    ip = request.getHeader(ipParamName);
                } else {
                    if (ipGettingType.equals(SSOConfig.IPGETTER_BYCOOKIE)) {
                        //get IP from cookie first.
                        log.debug("getting IP by cookie parameter:" + ipParamName, method);
                        ip = ParamUtils.getCookie(request, ipParamName);
                    }
                }
            }
            if (ip != null && !ip.equals("")) {
                return ip;
            }
        }
        log.debug("getting IP by header X_FORWARDED_FOR", method);
        String ip = request.getHeader("X_FORWARDED_FOR");
        if (ip != null && !ip.equals("")) {
            // With a comma-separated list, the last element is returned, e.g. "a,b,c" yields "c";
            // this method does no trimming.
            if (ip.indexOf(",") != -1) {
                String[] ips = StringUtil.split(ip, ",");
                log.debug("IP result from regular cofiguration is:" + ips[(ips.length - 1)],
                        method);
                return ips[(ips.length - 1)];
            }
            return ip;
        }
        log.debug("getting IP by remote address in request", method);
        return request.getRemoteAddr();
    }

    /**
     * Returns null when there is no config manager, no security config, or after logging a
     * BadConfigException.
     */
    private SSOConfig getSSOConfig() {
        SSOConfig ssoConfig = null;
        try {
            if (Constants.sysCfgManager == null) return null;
            if (Constants.sysCfgManager.getSecurityConfig() != null) {
                ssoConfig = Constants.sysCfgManager.getSecurityConfig()
                        .getSsoConfig();
            }
        } catch (BadConfigException e) {
            log.error("getting ssoConfig error", e, module);
        }

        return ssoConfig;
    }

    /**
     * True only when the resolved IP differs from getRemoteAddr. When neither the configured
     * source nor X_FORWARDED_FOR gives a value, getClientIP returns getRemoteAddr itself, so the
     * result is false.
     */
    public boolean isFromProxy(HttpServletRequest request) {
        String clientIP = getClientIP(request);

        String ip = request.getRemoteAddr();
        return !clientIP.equals(ip);
    }
}
