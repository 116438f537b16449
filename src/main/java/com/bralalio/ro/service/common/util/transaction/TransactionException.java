/*
 * Checked exception carrying an optional message and an optional nested cause for transaction
 * failures.
 */
package com.bralalio.ro.service.common.util.transaction;

public class TransactionException extends Exception
{
    public TransactionException()
    {
    }


    public TransactionException(String msg)
    {
        super(msg);
    }


    public TransactionException(String msg, Throwable nested)
    {
        super(msg, nested);
    }


    public TransactionException(Throwable nested)
    {
        super(nested);
    }

}
