// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.lic;

import com.bralalio.j2ee.util.ExceptionBase;

public class LicenseException extends ExceptionBase {
    public LicenseException(String msg) {
        super(msg);
    }
}
