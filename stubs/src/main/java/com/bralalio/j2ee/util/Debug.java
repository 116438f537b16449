// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.util;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/** Static logging facade over log4j 1.2; the module names the logger. */
public class Debug {
    private static final String FQCN = Debug.class.getName();

    private static void log(Level level, Throwable t, String msg, String module) {
        Logger logger = Logger.getLogger(module == null || module.length() == 0 ? "Debug" : module);
        if (logger.isEnabledFor(level))
            logger.log(FQCN, level, msg == null && t != null ? t.toString() : msg, t);
    }

    public static void debug(String msg, String module) { log(Level.DEBUG, null, msg, module); }

    public static void info(String msg) { log(Level.INFO, null, msg, null); }

    public static void info(String msg, String module) { log(Level.INFO, null, msg, module); }

    public static void warn(String msg, String module) { log(Level.WARN, null, msg, module); }

    public static void warn(Throwable t, String msg, String module) { log(Level.WARN, t, msg, module); }

    public static void error(String msg) { log(Level.ERROR, null, msg, null); }

    public static void error(Throwable t, String msg) { log(Level.ERROR, t, msg, null); }

    public static void error(Throwable t, String msg, String module) { log(Level.ERROR, t, msg, module); }
}
