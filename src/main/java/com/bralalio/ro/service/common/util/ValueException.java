/*
 * Checked RemoteException subtype that carries an optional message.
 */
package com.bralalio.ro.service.common.util;

import java.rmi.RemoteException;

public class ValueException extends RemoteException
{
    public ValueException()
    {
        super();
    }

    public ValueException(String message)
    {
        super(message);
    }
}
