/*
 * Unchecked exception that DEGlobals throws when home or path setup fails, carrying an ErrorDef
 * detail message.
 */
package com.bralalio.ro.de.common.constants;

public class DEInitException extends RuntimeException {
    private static final long serialVersionUID = -2672622340218732119L;
    public DEInitException(){
        super();
    }

    public DEInitException(String msg){
        super(msg);
    }

}
