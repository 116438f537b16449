/*
 * Sets a fixed P3P compact policy header on every response, then continues the chain.
 */
package com.bralalio.resourceone.sdk;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

public class P3PFilter  implements Filter {

	protected FilterConfig filterConfig;

	protected Log log = null;

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		log = LogFactory.getFactory().getInstance(P3PFilter.class);
		HttpServletResponse httpresponse = (HttpServletResponse) response;
		// setHeader replaces any P3P value set earlier, and it runs before the chain so the header
		// goes out ahead of the response body.
		httpresponse.setHeader("P3P", "CP=CAO PSA OUR");

		chain.doFilter(request, response);

	}
	
	/**
	 * No init parameter is read.
	 */
	public void init(FilterConfig Config) {
		this.filterConfig = Config;
	}

	public void destroy() {
	}
}
