/*
 * Class with only a public no-argument constructor and no state.
 */
package com.bralalio.ro.service.process.management;

public class ProcessDefManager {

    public ProcessDefManager() {
    }
}
