/*
 * Abstract source of a client's IP and proxy status for a request; getInstance returns a new
 * header-based implementation on each call.
 */
package com.bralalio.resourceone.common;

import javax.servlet.http.HttpServletRequest;

/**
 * 支持从header或cookie获取用户IP
 */
public abstract class ClientIPGetter {
    public static ClientIPGetter getInstance() {
        return new ClientIPGetterHeaderImpl();
    }

    public abstract String getClientIP(HttpServletRequest request);

    public abstract boolean isFromProxy(HttpServletRequest request);
}
