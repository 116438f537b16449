/*
 * Unchecked exception for message pool failures, so the pool and factory methods that declare it
 * do not force callers to catch it.
 */
package com.bralalio.ro.de.connector.msgpool;

public class DETMsgPoolException extends RuntimeException
{

    private static final long serialVersionUID = -571421181373914124L;

    public DETMsgPoolException()
    {
    }

    public DETMsgPoolException(final String msg)
    {
       super(msg);
    }

    public DETMsgPoolException(final String msg, final Throwable e)
    {
        super(msg, e);
    }
}
