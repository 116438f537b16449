/*
 * Exception that carries only a text message, passed to ExceptionBase.
 */
package com.bralalio.resourceone.sdkimpl.extension;

import com.bralalio.j2ee.util.ExceptionBase;

public class SyncOrgException
		extends ExceptionBase
{
	public SyncOrgException(String msg)
	{
		super(msg);
	}

	public static void main(String[] args)
	{
	}
}
