// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.log;

/** A logger; "where" is the caller's location ("module->method()"). */
public interface Log {
    void trace(Object msg);

    void debug(Object msg);

    void debug(Object msg, String where);

    void debug(Object msg, Throwable t, String where);

    void info(Object msg);

    void info(Object msg, String where);

    void warn(Object msg);

    void warn(Object msg, String where);

    void error(Object msg);

    void error(Object msg, String where);

    void error(Object msg, Throwable t);

    void error(Object msg, Throwable t, String where);

    void error(Throwable t);

    void error(Throwable t, String where);

    boolean isDebugEnabled();

    boolean isTraceEnabled();
}
