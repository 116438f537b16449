/*
 * Axis2 servlet that hands its AxisConfiguration to R1Service once super.init has built it, so
 * R1Service calls work only after this servlet has started.
 */
package com.bralalio.ro.service;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import org.apache.axis2.transport.http.AxisServlet;

public class InitR1Service extends AxisServlet {

	private static final long serialVersionUID = 1L;

	public void init(ServletConfig config) throws ServletException {
    	super.init(config);
    	R1Service.setAxisConfiguration(axisConfiguration);
    }
}
