/*
 * Holds a component's implementation name, its services and reference maps and an activity, each
 * set and read through plain accessors. run(Context) has an empty body and uses none of these
 * fields.
 */
package com.bralalio.ro.service.pattern.component;

import com.bralalio.ro.service.pattern.activity.Activity;
import com.bralalio.ro.service.pattern.process.Context;

import java.util.Map;

public class Component {

    String implementation;
    Map services;
    Map reference;

    //inner
    Activity activity;
    /**
     * pattern has no accessor, so only code in this package can read or set it.
     */
    String pattern;

    public String getImplementation() {
        return implementation;
    }

    public void setImplementation(String implementation) {
        this.implementation = implementation;
    }

    public Map getServices() {
        return services;
    }

    public void setServices(Map services) {
        this.services = services;
    }

    public Map getReference() {
        return reference;
    }

    public void setReference(Map reference) {
        this.reference = reference;
    }

    public void run(Context context) {
        
    }
    
    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
