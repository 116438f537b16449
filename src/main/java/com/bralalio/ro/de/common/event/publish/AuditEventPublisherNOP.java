/*
 * publish returns at once and does nothing with any event, including null.
 */
package com.bralalio.ro.de.common.event.publish;

import com.bralalio.ro.de.common.event.AbstractEvent;

/**
 * Publisher that discards every event.
 */
public class AuditEventPublisherNOP implements IAuditEventPublisher {
    public void publish(AbstractEvent event) {
    }
}
