// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.dao.id;

import java.io.InputStream;
import java.util.Properties;

/** Settings of the identifier generators: a system property, else j2ee.properties on the class path. */
public class Configuration {
    private static Properties properties;

    public static String getString(String key) {
        String v = System.getProperty(key);
        return v != null ? v : load().getProperty(key);
    }

    private static synchronized Properties load() {
        if (properties == null) {
            properties = new Properties();
            InputStream in = Configuration.class.getResourceAsStream("/j2ee.properties");
            if (in != null) {
                try {
                    properties.load(in);
                    in.close();
                } catch (Exception e) {
                    // no settings then
                }
            }
        }
        return properties;
    }
}
