/*
 * Interface for anything that runs with no arguments and returns nothing.
 */
package com.bralalio.ro.service.pattern.component;

public interface Implement {

    void run();

}
