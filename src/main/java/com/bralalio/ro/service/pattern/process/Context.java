/*
 * Empty context object that Process passes to each component it runs.
 */
package com.bralalio.ro.service.pattern.process;

public class Context {
}
