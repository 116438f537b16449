/*
 * Holds a shared string constant for use as a context key.
 */
package com.bralalio.ro.de.server.service;

public class ContextKeys
{
	public static final String	USER_LOGIN		= "__userLogin";
}
