/*
 * Timer entry of a node, holding only the action it refers to.
 */
package com.bralalio.ro.service.process.def;

public class ProcessTimer {
    public ProcessAction processAction;
}
