package com.bralalio.ro.service.pattern.activity;

import com.bralalio.ro.service.pattern.process.Context;

/**
 * One step of a pattern: runs on its own or within a process context.
 */
public abstract class Activity {

    public abstract void run();

    /**
     * Package-private, so only classes in this package can run an activity within a context.
     */
    abstract void run(Context context);
}
