// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.audit;

import com.bralalio.j2ee.audit.core.Parameters;

public interface Audit {
    void record(Parameters p);
}
