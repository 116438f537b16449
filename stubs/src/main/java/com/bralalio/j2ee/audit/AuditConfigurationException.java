// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.audit;

public class AuditConfigurationException extends RuntimeException {
    public AuditConfigurationException(String msg) {
        super(msg);
    }
}
