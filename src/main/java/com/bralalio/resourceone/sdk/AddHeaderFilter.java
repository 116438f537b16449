/*
 * Adds fixed response headers, read once from the filter's init parameters, plus a Cache-Control
 * max-age header to every request it passes on. init parses a "headers" parameter of
 * comma-separated name=value pairs into the headers map. doFilter writes those headers before
 * passing the request down the chain.
 */
package com.bralalio.resourceone.sdk;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AddHeaderFilter implements Filter{
    private String module = "AddHeaderFilter";
    protected FilterConfig filterConfig;
    /**
     * Static, so every instance of this filter shares it; it starts at 1 and becomes the max-age
     * value in seconds.
     */
    private static Integer expires = new Integer(1);
    protected Map headers = new HashMap();
    protected Log log = null;
    
    public void destroy() {
    }

    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        log = LogFactory.getFactory().getInstance(AddHeaderFilter.class);
        HttpServletRequest httpRequest = (HttpServletRequest)request;
        HttpServletResponse httpResponse = (HttpServletResponse)response;
        
        // Read only for debug logging; it does not change which headers are added.
        String header = httpRequest.getHeader("Accept-Encoding");
        log.debug("header = "+header,module + ".doFilter");
        
        Iterator it = headers.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry entry = (Map.Entry)it.next();
            log.debug("Key = "+entry.getKey(),module+".doFilter");
            log.debug("Value = "+entry.getValue(),module+".doFilter");
            // addHeader appends, so a header already on the response gets a second value instead
            // of being replaced.
            httpResponse.addHeader((String)entry.getKey(),(String)entry.getValue());
        }
        
        //用于缓存控制
        cacheControl(httpResponse);
        chain.doFilter(request, response);        
    }

    public void init(FilterConfig config) throws ServletException {
        this.filterConfig=config;
        String headersStr = config.getInitParameter("headers");
        String[] headers = StringUtil.split(headersStr,",");
        for(int i=0;i<headers.length;i++){
            String[] nameValue = StringUtil.split(headers[i],"=");
            // Names and values are trimmed, and a repeated name keeps its last value. For example,
            // "X-A = 1, X-B=2" maps X-A to 1 and X-B to 2.
            this.headers.put(nameValue[0].trim(),nameValue[1].trim());
        }
        
        // The value is replaced only while it is still 1, so once any instance sets another value,
        // later instances keep it. A non-numeric value throws NumberFormatException.
        if (expires.intValue() == 1) {
            if (filterConfig.getInitParameter("expires") != null) {
                expires = new Integer(filterConfig.getInitParameter("expires"));
            }
        }        
    }
    
    private void cacheControl(HttpServletResponse response) {
        response.addHeader("Cache-Control", "max-age="+expires);
    }
}
