package com.bralalio.ro.de.common.admin.trace.model.process;

/**
 * Definition of the process that a trace node ran.
 */
public class ProcessDefInfo {
}
