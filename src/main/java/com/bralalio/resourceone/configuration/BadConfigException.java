package com.bralalio.resourceone.configuration;

import com.bralalio.j2ee.util.ExceptionBase;

/**
 * Thrown when a configuration file (SystemConfig.xml, ldapMapping.xml, ...) cannot be read or
 * lacks a required part.
 */
public class BadConfigException extends ExceptionBase
{
	/**
	 * No constructor takes a code, so getErrorCode gives -1 (no code).
	 */
	private int errorCode = -1;
	
	public BadConfigException()
	{
		super();
	}
	
	public BadConfigException(String msg)
	{
		super(msg);
	}

	/**
	 * Every instance reports -1, so callers cannot tell one configuration failure from another by
	 * its code.
	 */
	public int getErrorCode()
	{
		return this.errorCode;
	}
}
