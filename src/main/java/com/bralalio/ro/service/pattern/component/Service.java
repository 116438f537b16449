package com.bralalio.ro.service.pattern.component;

/**
 * Empty abstract base class for services; it declares no members.
 */
public abstract class Service {
}
