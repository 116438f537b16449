package com.bralalio.ro.service.common.util;

import java.net.URL;

/**
 * URL helpers.
 */
public class UtilURL {

    /**
     * Finds a class path resource through the context class loader, then this class's loader;
     * null when neither has it.
     */
    public static URL fromResource(String resourceName) {
        URL url = null;
        // The context loader can be null, for example on a thread started from native code. Then
        // only this class's own loader is asked.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null)
            url = loader.getResource(resourceName);
        if (url == null)
            url = UtilURL.class.getClassLoader().getResource(resourceName);
        return url;
    }
}
