package com.bralalio.ro.framework.plugin;


public class PluginClassLoader extends ClassLoader {
    public PluginClassLoader(String plugin) {}
    public PluginClassLoader(Class c) {}

    /**
     * Delegates every lookup to the loader that loaded this class, so the constructor arguments
     * have no effect on resolution.
     */
    public Class loadClass(String name) throws ClassNotFoundException {
        return classOf("com.bralalio.ro.framework.plugin.PluginClassLoader").getClassLoader().
            loadClass(name);
    }

    /**
     * Turns the checked exception into an error, so a missing class surfaces unchecked.
     */
    static Class classOf(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
