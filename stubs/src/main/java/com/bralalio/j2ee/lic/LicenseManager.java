// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.lic;

/** The licence check. There is no licence file and no key: every check is refused. */
public class LicenseManager {
    private static License license;

    public static void loadLicense(String path, String product) throws LicenseException {
        license = null;
        throw new LicenseException("No valid licence for " + product + " (" + path + ")");
    }

    /** The licence loaded last, or null when none was loaded. */
    public static License getLicense() {
        return license;
    }
}
