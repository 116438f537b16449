package com.bralalio.ro.de.common.admin.trace.model;

/**
 * One audit warning or error recorded for a trace node.
 */
public class AuditInfo {
}
