// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.init;

import com.bralalio.resourceone.configuration.Parameter;

/** A start-up task listed in SystemConfig.xml's InitConfig. */
public abstract class Initlet {
    public Initlet() {
    }

    public abstract void init(Parameter[] params);

    public abstract void reload(Parameter[] params);
}
