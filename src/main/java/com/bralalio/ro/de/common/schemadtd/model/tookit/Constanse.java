/*
 * Holds shared string constants: an XSLT extension prefix and namespace, and the platform line
 * separator.
 */
package com.bralalio.ro.de.common.schemadtd.model.tookit;

public class Constanse {

	public static final String XSLT_PREFIX = "icssexsl";
	public static final String	XSLT_NAMESPACE = "com.bralalio.ro.de.common.extxslt";
	public static final String NEWLINE = System.getProperty("line.separator");

}
