package com.bralalio.ro.de.common.admin.trace.model.process;

/**
 * One run of the process that a trace node ran.
 */
public class ProcessInfo {
}
