/*
 * Each implementation decides where a published AbstractEvent goes, or whether it goes anywhere.
 */
package com.bralalio.ro.de.common.event.publish;

import com.bralalio.ro.de.common.event.AbstractEvent;

public interface IAuditEventPublisher {
    public void publish(AbstractEvent event);
}
