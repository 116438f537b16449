/*
 * Attribute and element names read from process definition XML: the four root attributes plus the
 * role, link, action and timer child tags.
 */
package com.bralalio.ro.service.process.def;

public class ProcessDefConstants {
    public static final String processId = "processId";
    public static final String processName = "processName";
    public static final String processAuthor = "processAuthor";
    public static final String processCreateTime ="processCreateTime";
    public static final String processRole="role";
    public static final String processLink="link";
    public static final String processAction="action";
    public static final String processTimer="timer";
}
