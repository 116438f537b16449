/*
 * Collects the actor ids of one role in insertion order. Duplicates and nulls are kept, and
 * getActors returns the live list rather than a copy.
 */
package com.bralalio.ro.service.process.def;

import java.util.ArrayList;
import java.util.Collection;

public class ProcessActor {
    private Collection actorCollection = new ArrayList();

    public ProcessActor() {
    }

    public void addActor(String actor) {
        this.actorCollection.add(actor);
    }

    public Collection getActors() {
        return actorCollection;
    }
}
