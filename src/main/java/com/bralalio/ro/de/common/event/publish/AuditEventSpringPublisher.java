package com.bralalio.ro.de.common.event.publish;

import com.bralalio.ro.de.common.event.AbstractEvent;
import com.bralalio.ro.de.common.util.SpringUtil;

/**
 * Publishes audit events through the Spring application context.
 */
public class AuditEventSpringPublisher implements IAuditEventPublisher {
    
    /**
     * Passes the event to SpringUtil.publishEvent, which this class calls directly each time an
     * event is published.
     */
    public void publish(AbstractEvent event) {
        SpringUtil.publishEvent(event);
    }
    
}
