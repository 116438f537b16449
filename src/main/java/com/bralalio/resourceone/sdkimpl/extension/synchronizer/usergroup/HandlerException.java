/*
 * Wraps failures of FormulaHandler's database lookups, from an SQL error or a message;
 * parseFormula rethrows them as InvalidFormatException.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup;

import com.bralalio.j2ee.util.ExceptionBase;

public class HandlerException  extends ExceptionBase {
    public HandlerException() {
    }

    public HandlerException(String text) {
        super(text);
    }

    public HandlerException(Throwable throwable) {
        super(throwable);
    }
}
