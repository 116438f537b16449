/*
 * Checked exception that the map customizers throw, with the DTD parse failure kept as the nested
 * cause.
 */
package com.bralalio.ro.de.common.xmldb;

public class XmlDbException extends Exception {
	private static final long serialVersionUID = -485791917696742682L;

	public XmlDbException() {
		super();
	}

	public XmlDbException(String msg) {
		super(msg);
	}

	public XmlDbException(String msg, Throwable nested) {
		super(msg, nested);
	}
}
