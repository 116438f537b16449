/*
 * Checked exception raised by Java extension steps, carrying only a message text.
 */
package com.bralalio.ro.de.server.flow.extension;

public class JavaExtensionException extends Exception {
    private static final long serialVersionUID = 6121246268468852397L;

    public JavaExtensionException(String exception) {
        super(exception);
    }
}
