/*
 * Directory-layer exception built on ExceptionBase, with message-only and message-with-cause
 * constructors.
 */
package com.bralalio.resourceone.directory;

import com.bralalio.j2ee.util.ExceptionBase;

public class DirectoryException extends ExceptionBase
{
    private int expCode;
    public DirectoryException(){};
    
    public DirectoryException(String _msg)
    {
        super(_msg);
    }
    
    public DirectoryException(String _msg, int _expCode)
    {
        super(_msg);
    }
    
    public DirectoryException(String message, Throwable cause)
    {
        super(message);
        // The cause is attached through setException, not passed to the superclass constructor.
        setException(cause);
    }
    
    public void setExpCode(int _expCode)
    {
        
    }
    
    public int getExpCode()
    {
        return 0;
    }
}
