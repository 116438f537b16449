package com.bralalio.ro.service.event;

/**
 * Sample event carrying a name, handled by TestHandler.
 */
public class TestEvent extends Event {

    /**
     * The name may be null; TestHandler then prints "null".
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
