package com.bralalio.ro.service.modelservice;

/**
 * The definition of one service: its name, the engine that runs it, where the engine finds it
 * (for the java engine a class name) and what it invokes there (a method name).
 */
public class ModelService {

    private String name;
    private String engineName;
    private String location;
    private String invoke;

    /**
     * Values are kept as given. Definitions read from XML get an empty string, not null, for a
     * missing attribute.
     */
    public ModelService(String name, String engineName, String location, String invoke) {
        this.name = name;
        this.engineName = engineName;
        this.location = location;
        this.invoke = invoke;
    }

    public String getName() {
        return name;
    }

    public String getEngineName() {
        return engineName;
    }

    public String getLocation() {
        return location;
    }

    public String getInvoke() {
        return invoke;
    }

    /**
     * For name "mail", engine "java", location "a.b.Mailer" and invoke "send" this gives
     * "mail[java:a.b.Mailer#send]".
     */
    public String toString() {
        return name + "[" + engineName + ":" + location + "#" + invoke + "]";
    }
}
