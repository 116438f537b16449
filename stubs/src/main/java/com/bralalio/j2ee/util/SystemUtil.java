// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

import com.bralalio.j2ee.lic.LicenseException;
import com.bralalio.j2ee.lic.LicenseManager;

import java.util.HashMap;
import java.util.Map;

/** Attributes kept per thread (current user, request, page scroll settings). */
public class SystemUtil {
    private static final ThreadLocal attributes = new ThreadLocal() {
        protected Object initialValue() {
            return new HashMap();
        }
    };

    private static Map map() {
        return (Map) attributes.get();
    }

    public static Object getCurThreadAttribute(String key) {
        return map().get(key);
    }

    public static void setCurThreadAttribute(String key, Object value) {
        map().put(key, value);
    }

    public static void removeCurThreadAttribute(String key) {
        map().remove(key);
    }

    public static void removeCurThreadAllAttribute() {
        map().clear();
    }

    /** Checks the licence of the client SDK; it always refuses (there is no licence). */
    public static void validateLicense() throws LicenseException {
        LicenseManager.loadLicense(ConfigurationUtil.getInstance().getLicensePath(), "SDK");
    }
}
