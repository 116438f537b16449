/*
 * Logs every message through two log4j loggers, one for the console and one for a size-limited
 * rolling file, both configured once from the DELogConfig element of RODEConfig.xml in the home
 * path. Each level has five overloads that fill in a missing module with "unknown". All of them
 * funnel into log, which puts the module in brackets before the message and passes it to whichever
 * loggers exist. If setup fails, the console logger becomes the root logger with a fixed pattern
 * and all levels enabled. The file logger stays null only if the failure came before it was
 * fetched.
 */
package com.bralalio.ro.de.common.util;

import com.bralalio.ro.de.common.constants.DEGlobals;

import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * This class provides methods to record debug information to the console
 * and to a rolling log file, both configured in RODEConfig.xml.
 */
public final class Debug {
    /**
     * Module name for overloads that take none.
     */
    private static final String UNKNOWN_MODULE = "unknown";

    private static Logger fileLogger;
    private static Logger consoleLogger;

    static {
        try {
            SAXReader reader = new SAXReader();
            // Turning off external entities and external DTD loading stops the parser from
            // fetching anything the config file points to outside itself.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A missing file throws here; a missing DELogConfig element gives null and a
            // NullPointerException on the next line. Both lead to the catch.
            Document document = reader.read(new File(DEGlobals.getR1DEHomePath() + File.separator + "RODEConfig.xml"));
            Element logConfig = document.getRootElement().element("DELogConfig");
            Element file = logConfig.element("File");
            Element console = logConfig.element("Console");

            // Fetched before the config methods run, because those methods use these static
            // fields.
            fileLogger = Logger.getLogger("rone-dataexchange");
            consoleLogger = Logger.getLogger("console");

            configConsoleLogger(console);
            configFileLogger(file);
            // No additivity stops events from being printed twice through the root appenders,
            // which stay for the other parts of the program.
            consoleLogger.setAdditivity(false);
            fileLogger.setAdditivity(false);
        } catch (Exception e) {
            System.out.println("[Debug initial] Error occurs when reading log config file : " + e.getMessage());
            e.printStackTrace();
            // The fallback clears and reconfigures the root logger, which affects every logger in
            // the program that inherits from it.
            consoleLogger = Logger.getRootLogger();
            configDefaultRootLogger(consoleLogger);
        }
    }

    private static void configConsoleLogger(Element console) {
        String level = console.elementTextTrim("Level");
        String pattern = console.elementTextTrim("ConversionPattern");

        PatternLayout layout = new PatternLayout(pattern);
        ConsoleAppender appender = new ConsoleAppender(layout);

        // Level.toLevel maps a missing or unknown level name to DEBUG.
        consoleLogger.setLevel(Level.toLevel(level));
        consoleLogger.addAppender(appender);
    }

    private static void configFileLogger(Element file) throws IOException {
        String level = file.elementTextTrim("Level");
        String parentFolder = file.elementTextTrim("LogFolder");
        // A missing or non-numeric size throws NumberFormatException, which ends the whole setup
        // in the static block's catch.
        int maxSize = Integer.parseInt(file.elementTextTrim("MaxLogSize"));
        int bakSize = Integer.parseInt(file.elementTextTrim("MaxSizeRollBackups"));
        String pattern = file.elementTextTrim("ConversionPattern");

        PatternLayout layout = new PatternLayout(pattern);
        String localFolder = getLogFolder(parentFolder);
        ExpandDailyRollingFileAppender appender = new ExpandDailyRollingFileAppender();

        appender.setLayout(layout);
        // MaxLogSize is multiplied by 1024 before being passed on, so a value of 1024 gives
        // 1,048,576.
        appender.setMaxFileSize(maxSize * 1024);
		appender.setMaxSizeRollBackups(bakSize);
        // The file sits in a subfolder named after this instance and carries the same name:
        // LogFolder /logs with local name X gives /logs/X/X.rode.log.
        appender.setFile(localFolder + getLocalName() + ".rode.log");

        // Called after all setters so the appender starts with the options above applied.
        appender.activateOptions();

        fileLogger.setLevel(Level.toLevel(level));
        fileLogger.addAppender(appender);
    }

    private static void configDefaultRootLogger(Logger rootLogger) {
        //init RootLogger
        rootLogger.removeAllAppenders();
        PatternLayout layout = new PatternLayout("%d %-5p - %m%n");
        ConsoleAppender appender = new ConsoleAppender(layout);
        appender.setName("console");
        rootLogger.setLevel(Level.ALL);
        rootLogger.addAppender(appender);
    }

    private static String getLogFolder(String parentFolder) {
        String localName = getLocalName();
        // A separator is added only if missing, so "logs" and "logs/" give the same folder path.
        parentFolder = parentFolder.endsWith(File.separator) ? parentFolder : parentFolder.concat(File.separator);
        String logFilePath = parentFolder + localName + File.separator;
        File path = new File(logFilePath);
        // The boolean result of mkdirs is not checked.
        path.mkdirs();
        return logFilePath;
    }

    private static String getLocalName() {
        String localName = DEGlobals.WHO_AM_I;
        //server and admin console use DEGlobals, a client reads its clientID from rode.properties
        if (DEGlobals.WHO_AM_I.equals(DEGlobals.I_AM_DESERVER) || DEGlobals.WHO_AM_I.equals(DEGlobals.I_AM_ADMINCONSOLE)) {
            // Assigns the value localName already has; only the else branch changes it.
            localName = DEGlobals.WHO_AM_I;
        } else {
            try {
                // Needs rode.properties on the classpath; if the bundle or clientID is missing, a
                // message is printed and WHO_AM_I stays as the name.
                ResourceBundle rb = ResourceBundle.getBundle("rode");
                localName = rb.getString("clientID");
            } catch (Exception ex) {
                System.out.println("客户端ID不存在，无法初始化客户端日志文件 : " + ex.getMessage());
            }
        }
        return localName;
    }

    private static void log(Level level, Throwable t, String msg, String module) {
        // Passing Debug's own class name as the caller lets log4j skip these wrapper frames when
        // it reports the calling location.
        log(level, t, msg, module, "com.bralalio.ro.de.common.util.Debug");
    }

    /**
     * Public so that wrappers elsewhere can pass their own class name as the caller.
     */
    public static void log(Level level, Throwable t, String msg, String module, String callingClass) {
        StringBuffer extendMsg = new StringBuffer();
        // With module "Foo" and msg "started" the logged text is "[ Foo ]started"; a null msg is
        // appended as the text "null".
        extendMsg.append("[ ").append(module).append(" ]").append(msg);

        // Null checks cover the fallback path, where the file logger may never have been assigned.
        if (consoleLogger != null) {
            consoleLogger.log(callingClass, level, extendMsg, t);
        }

        if (fileLogger != null) {
            fileLogger.log(callingClass, level, extendMsg, t);
        }
    }



    /*
     *  ------------------------------  Trace interface --------------------------------
     */

    public static void trace(String msg) {
        // Level.ALL is the lowest level, so trace output passes only where a logger's threshold is
        // ALL.
        log(Level.ALL, null, msg, UNKNOWN_MODULE);
    }

    public static void trace(String msg, String module) {
        log(Level.ALL, null, msg, module);
    }

    public static void trace(Throwable t) {
        // With no message the text logged is "[ unknown ]null", followed by the stack trace.
        log(Level.ALL, t, null, UNKNOWN_MODULE);
    }

    public static void trace(Throwable t, String msg) {
        log(Level.ALL, t, msg, UNKNOWN_MODULE);
    }

    public static void trace(Throwable t, String msg, String module) {
        log(Level.ALL, t, msg, module);
    }

    /*
     *  ------------------------------  Debug interface --------------------------------
     */
    public static void debug(String msg) {
        log(Level.DEBUG, null, msg, UNKNOWN_MODULE);
    }

    public static void debug(String msg, String module) {
        log(Level.DEBUG, null, msg, module);
    }

    public static void debug(Throwable t) {
        log(Level.DEBUG, t, null, UNKNOWN_MODULE);
    }

    public static void debug(Throwable t, String msg) {
        log(Level.DEBUG, t, msg, UNKNOWN_MODULE);
    }

    public static void debug(Throwable t, String msg, String module) {
        log(Level.DEBUG, t, msg, module);
    }

    /*
     *  ------------------------------  Information interface --------------------------------
     */
    public static void info(String msg) {
        log(Level.INFO, null, msg, UNKNOWN_MODULE);
    }

    public static void info(String msg, String module) {
        log(Level.INFO, null, msg, module);
    }

    public static void info(Throwable t) {
        log(Level.INFO, t, null, UNKNOWN_MODULE);
    }

    public static void info(Throwable t, String msg) {
        log(Level.INFO, t, msg, UNKNOWN_MODULE);
    }

    public static void info(Throwable t, String msg, String module) {
        log(Level.INFO, t, msg, module);
    }

    /*
     *  ------------------------------  Warning interface --------------------------------
     */
    public static void warn(String msg) {
        log(Level.WARN, null, msg, UNKNOWN_MODULE);
    }

    public static void warn(String msg, String module) {
        log(Level.WARN, null, msg, module);
    }

    public static void warn(Throwable t) {
        log(Level.WARN, t, null, UNKNOWN_MODULE);
    }

    public static void warn(Throwable t, String msg) {
        log(Level.WARN, t, msg, UNKNOWN_MODULE);
    }

    public static void warn(Throwable t, String msg, String module) {
        log(Level.WARN, t, msg, module);
    }

    /*
     *  ------------------------------  Error interface --------------------------------
     */
    public static void error(String msg) {
        // Like every level, errors go to both loggers, and each logger filters by its own
        // configured level.
        log(Level.ERROR, null, msg, UNKNOWN_MODULE);
    }

    public static void error(String msg, String module) {
        log(Level.ERROR, null, msg, module);
    }

    public static void error(Throwable t) {
        log(Level.ERROR, t, null, UNKNOWN_MODULE);
    }

    public static void error(Throwable t, String msg) {
        log(Level.ERROR, t, msg, UNKNOWN_MODULE);
    }

    public static void error(Throwable t, String msg, String module) {
        log(Level.ERROR, t, msg, module);
    }

    /*
     *  ------------------------------  Fatal interface --------------------------------
     */
    public static void fatal(String msg) {
        log(Level.FATAL, null, msg, UNKNOWN_MODULE);
    }

    public static void fatal(String msg, String module) {
        log(Level.FATAL, null, msg, module);
    }

    public static void fatal(Throwable t) {
        log(Level.FATAL, t, null, UNKNOWN_MODULE);
    }

    public static void fatal(Throwable t, String msg) {
        log(Level.FATAL, t, msg, UNKNOWN_MODULE);
    }

    public static void fatal(Throwable t, String msg, String module) {
        log(Level.FATAL, t, msg, module);
    }

}
