// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.services;

import com.bralalio.j2ee.util.ExceptionBase;

public class ServiceLocatorException extends ExceptionBase {
    public ServiceLocatorException(String msg) {
        super(msg);
    }
}
