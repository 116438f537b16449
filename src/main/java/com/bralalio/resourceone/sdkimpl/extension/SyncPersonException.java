package com.bralalio.resourceone.sdkimpl.extension;

import com.bralalio.j2ee.message.Message;
import com.bralalio.j2ee.util.ExceptionBase;

/**
 * Exception for person sync failures, built from a message, a Message object, a cause, or both
 * message and cause.
 */
public class SyncPersonException
		extends ExceptionBase
{
	/**
	 * SyncPersonException
	 */
	public SyncPersonException()
	{
		super();
	}

	/**
	 * SyncPersonException
	 *
	 * @param e Throwable
	 */
	public SyncPersonException(Throwable e)
	{
		// The cause is attached via setException rather than a superclass constructor, so the
		// message stays unset.
		this.setException(e);
	}

	/**
	 * SyncPersonException
	 *
	 * @param msg String
	 */
	public SyncPersonException(String msg)
	{
		super(msg);
	}

	/**
	 * SyncPersonException
	 *
	 * @param msg String
	 * @param e Throwable
	 */
	public SyncPersonException(String msg, Throwable e)
	{
		super(msg);
		this.setException(e);
	}

	/**
	 * SyncPersonException
	 *
	 * @param msg Message
	 */
	public SyncPersonException(Message msg)
	{
		// Sets a Message object instead of a plain string message.
		this.setMessage(msg);
	}
}
