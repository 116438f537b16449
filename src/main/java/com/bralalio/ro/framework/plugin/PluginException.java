/*
 * Checked exception for plugin failures, built on ExceptionBase; constructors taking a cause store
 * it through setException rather than passing it to super.
 */
package com.bralalio.ro.framework.plugin;

import com.bralalio.j2ee.util.ExceptionBase;


public class PluginException
    extends ExceptionBase {
    public PluginException(String string) {
        super(string);
    }

    public PluginException(String message,Throwable cause)
    {
      super(message);
        this.setException(cause);
    }

    public PluginException(Throwable cause)
    {
        this.setException(cause);
    }



}
