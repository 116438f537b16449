// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.log;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/** Hands out loggers backed by log4j 1.2, which the application configures from log.xml. */
public abstract class LogFactory {
    private static final LogFactory factory = new LogFactory() {
    };

    public static LogFactory getFactory() {
        return factory;
    }

    public Log getInstance(Class c) {
        return getInstance(c.getName());
    }

    public Log getInstance(String name) {
        return new Log4jLog(Logger.getLogger(name));
    }

    /** The logger is keyed by the context (web application name) and the class. */
    public Log getInstance(Class c, String contextName) {
        return getInstance(contextName == null || contextName.length() == 0 ? c.getName() : contextName + "." + c.getName());
    }

    private static class Log4jLog implements Log {
        private static final String FQCN = Log4jLog.class.getName();
        private final Logger logger;

        Log4jLog(Logger logger) {
            this.logger = logger;
        }

        private void log(Level level, Object msg, Throwable t, String where) {
            if (!logger.isEnabledFor(level))
                return;
            Object m = where == null ? msg : "[" + where + "] " + msg;
            logger.log(FQCN, level, m, t);
        }

        public void trace(Object msg) { log(Level.TRACE, msg, null, null); }

        public void debug(Object msg) { log(Level.DEBUG, msg, null, null); }

        public void debug(Object msg, String where) { log(Level.DEBUG, msg, null, where); }

        public void debug(Object msg, Throwable t, String where) { log(Level.DEBUG, msg, t, where); }

        public void info(Object msg) { log(Level.INFO, msg, null, null); }

        public void info(Object msg, String where) { log(Level.INFO, msg, null, where); }

        public void warn(Object msg) { log(Level.WARN, msg, null, null); }

        public void warn(Object msg, String where) { log(Level.WARN, msg, null, where); }

        public void error(Object msg) { log(Level.ERROR, msg, null, null); }

        public void error(Object msg, String where) { log(Level.ERROR, msg, null, where); }

        public void error(Object msg, Throwable t) { log(Level.ERROR, msg, t, null); }

        public void error(Object msg, Throwable t, String where) { log(Level.ERROR, msg, t, where); }

        public void error(Throwable t) { log(Level.ERROR, t == null ? null : t.toString(), t, null); }

        public void error(Throwable t, String where) { log(Level.ERROR, t == null ? null : t.toString(), t, where); }

        public boolean isDebugEnabled() { return logger.isDebugEnabled(); }

        public boolean isTraceEnabled() { return logger.isTraceEnabled(); }
    }
}
