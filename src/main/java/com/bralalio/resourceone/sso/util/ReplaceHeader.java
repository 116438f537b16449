/*
 * Wraps an incoming request so that it always reports POST as its HTTP method, both through
 * getMethod and through a header named METHOD in any letter case. All other headers come from the
 * wrapped request.
 */
package com.bralalio.resourceone.sso.util;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class ReplaceHeader extends HttpServletRequestWrapper {

    public ReplaceHeader(HttpServletRequest request) {
       super(request);
    }

    /**
     * *************************************************************
     *      Override methods which reference header.
     * *************************************************************
     */

    @Override
    public String getHeader(String name) {
        if (name.equalsIgnoreCase("METHOD")) {
            return "POST";
        } else {
            return super.getHeader(name);
        }
    }

    @SuppressWarnings("unchecked")
	@Override
    public Enumeration getHeaders(String name) {
        if (name.equalsIgnoreCase("METHOD")) {
           // A one-element Vector supplies the Enumeration that getHeaders must return.
           Vector method = new Vector(1);
           method.addElement("POST");
           return method.elements();
        } else {
           return super.getHeaders(name);
        }
    }

    @Override
    public String getMethod() {
        return "POST";
    }

}
