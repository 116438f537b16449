// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.lic;

/** A loaded licence. None is ever loaded: the licence check always refuses. */
public class License {
    private final String licenseType;

    License(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseType() {
        return licenseType;
    }
}
