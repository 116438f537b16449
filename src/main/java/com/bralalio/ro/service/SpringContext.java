/*
 * Holder for Spring settings, kept in ServiceContext.springContext.
 */
package com.bralalio.ro.service;

public class SpringContext {
}
