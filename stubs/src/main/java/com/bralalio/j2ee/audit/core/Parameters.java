// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.audit.core;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The fields of one audit record, keyed by name. */
public class Parameters implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Map parameters = new LinkedHashMap();

    public Parameters() {
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public Set keySet() {
        return parameters.keySet();
    }

    public Object getParameterObject(String key) {
        return parameters.get(key);
    }

    public String toString() {
        return parameters.toString();
    }
}
