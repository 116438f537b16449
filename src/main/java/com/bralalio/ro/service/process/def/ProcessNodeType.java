/*
 * Tag names that node elements may carry; getStartNode finds the start node by the start tag.
 * These fields are not final.
 */
package com.bralalio.ro.service.process.def;

public final class ProcessNodeType {
    public static String start = "start";
    public static String node = "node";
    public static String fork = "fork";
    public static String join = "join";
    public static String task = "task";
    public static String decision = "decision";
    public static String end = "end";
}
