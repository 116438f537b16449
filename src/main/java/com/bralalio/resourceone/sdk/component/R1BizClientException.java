/*
 * Client-side business exception built on ExceptionBase with the usual four constructor forms.
 */
package com.bralalio.resourceone.sdk.component;

import com.bralalio.j2ee.util.ExceptionBase;

public class R1BizClientException extends ExceptionBase
{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 7920439098374085729L;

    public R1BizClientException()
    {
        super();
    }

    public R1BizClientException(String message)
    {
        super(message);
    }

    public R1BizClientException(Throwable e)
    {
        super(e);
    }

    /**
     * Passes only the message to the superclass and attaches the cause afterwards through
     * setException.
     */
    public R1BizClientException(String message, Throwable e)
    {
        super(message);
        this.setException(e);
    }

}
