/*
 * Class loader whose constructor arguments are ignored; loadClass hands every name to the loader
 * that loaded PluginClassLoader itself.
 */
package com.bralalio.ro.framework.plugin;


public class PluginClassLoader extends ClassLoader {
    public PluginClassLoader(String plugin) {}
    public PluginClassLoader(Class c) {}

    public Class loadClass(String name) throws ClassNotFoundException {
        return PluginClassLoader.class.getClassLoader().
            loadClass(name);
    }
}
