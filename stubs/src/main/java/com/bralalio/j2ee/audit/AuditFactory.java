// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.audit;

import com.bralalio.j2ee.audit.core.Parameters;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out an Audit per class. A record is logged through log4j with the Parameters themselves as
 * the message object, so the appenders that audit.xml wires up receive it.
 */
public abstract class AuditFactory {
    private static final AuditFactory factory = new AuditFactory() {
    };
    private final Map audits = new HashMap();

    public static AuditFactory getFactory() {
        return factory;
    }

    public synchronized Audit getInstance(Class c) {
        Audit audit = (Audit) audits.get(c);
        if (audit == null) {
            final Logger logger = Logger.getLogger(c);
            audit = new Audit() {
                public void record(Parameters p) {
                    logger.log(Level.INFO, p);
                }
            };
            audits.put(c, audit);
        }
        return audit;
    }
}
