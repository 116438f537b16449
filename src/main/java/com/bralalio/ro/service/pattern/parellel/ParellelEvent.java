package com.bralalio.ro.service.pattern.parellel;

import com.bralalio.ro.service.event.Event;

/**
 * Event handled by ParellelEventHandler.
 */
public class ParellelEvent extends Event {
}
