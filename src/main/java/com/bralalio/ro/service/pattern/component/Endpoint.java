/*
 * Declares an endpoint class that has no fields and no behaviour.
 */
package com.bralalio.ro.service.pattern.component;

public class Endpoint {
}
