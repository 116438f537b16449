/*
 * Looks up localized texts in three resource bundles and fills in numbered {n} placeholders.
 * getMessage uses the log bundle and getCodeMessage uses the error-code bundle, and each falls
 * back to the other bundle. getFrontMessage uses the front bundle alone. All bundles are loaded
 * once when the class initializes and are shared statically. A missing key returns an empty string
 * and prints a console note instead of throwing.
 */
package com.bralalio.resourceone.locade;

import com.bralalio.ro.framework.util.LanguageUtil;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AgentI18nUtil {
    private static String propertyFile = I18nConstant.I18N_SOURCE;

    private static ResourceBundle resourceBundle = null;

    private static ResourceBundle errorCodeBundle = null;

    private static ResourceBundle frontBundle = null;

    private static String blank = "     ";

    /**
     * Captured once at class load; setBundle does not change it, so getLocale keeps returning this
     * value.
     */
    private static Locale locale = LanguageUtil.getCurrentSysLanguage();

    static {
        resourceBundle = ResourceBundle.getBundle(propertyFile, locale);
        errorCodeBundle = ResourceBundle.getBundle(I18nConstant.I18N_ERRORCODE, locale);
        frontBundle = ResourceBundle.getBundle(I18nConstant.I18N_FRONT, LanguageUtil.getFrontLocale());
    }

    /**
     * Replaces only the log bundle. A null or empty name reuses the current base name, and a null
     * locale falls back to the JVM default, not the system language used above.
     */
    public static void setBundle(String name, Locale loca) {
        if ((name != null) && !name.equals("")) {
            propertyFile = name;
        }
        if (loca == null) {
            loca = Locale.getDefault();
        }
        resourceBundle = ResourceBundle.getBundle(propertyFile, loca);
    }

    public static String getMessage(String key) {
        String result = "";
        try {
            // The log bundle is searched first, then the error codes; getErrorCode searches in the
            // reverse order.
            result = resourceBundle.getString(key);
        } catch (MissingResourceException e) {
            try {
                result = errorCodeBundle.getString(key);
            } catch (Exception e3) {
                System.out.println("There isn't Key=" + key + " in the I18N");
            }
        }

        return result;
    }

    public static String getMessage(String key, Object[] args) {
        String result = getMessage(key);
        result = mergeMessage(args, result);

        return result;
    }

    public static String getMessage(String key, String arg) {
        if (arg == null) {
            arg = "";
        }
        Object[] args = {
            arg
        };

        return getMessage(key, args);
    }

    public static String getCodeMessage(String key) {
        // Puts the key and five spaces in front of the text. For example, key E01 with text Failed
        // gives "E01     Failed", and an unknown key still returns the key and the spaces.
        return key + blank + getErrorCode(key);
    }

    public static String getCodeMessage(String key, Object[] args) {
        return key + blank + getErrorCode(key, args);
    }

    public static String getCodeMessage(String key, Object arg) {
        if (arg == null) {
            arg = "";
        }

        Object args[] = {
            arg
        };

        return key + blank + getErrorCode(key, args);
    }

    private static String getErrorCode(String event, Object args[]) {
        String result = getErrorCode(event);

        result = mergeMessage(args, result);

        return result;
    }

    private static String getErrorCode(String key) {
        String result = "";
        try {
            result = errorCodeBundle.getString(key);
        } catch (MissingResourceException e) {
            try {
                result = resourceBundle.getString(key);
            } catch (Exception e3) {
                System.out.println("There isn't Key=" + key + " in the I18N");
            }
        }

        return result;
    }

    public static Locale getLocale() {
        return locale;
    }

    public static String getFrontMessage(String key) {
        String result = "";
        try {
            // Unlike getMessage, there is no fallback bundle here.
            result = frontBundle.getString(key);
        } catch (MissingResourceException e) {
            System.out.println("There isn't Key=" + key + " in the I18N");
        }

        return result;
    }

    public static String getFrontMessage(String key, Object[] args) {
        String result = getFrontMessage(key);
        result = mergeMessage(args, result);

        return result;
    }

    /**
     * Replaces only the first occurrence of each {i}, with i counting up from 0. For example, "{0}
     * of {1}" with [3, 5] becomes "3 of 5", while a second {0} in the text stays as written. An
     * empty text returns empty even when args are given, and a null element is inserted as "null".
     */
    private static String mergeMessage(Object[] args, String result) {
        if ((result == null) || result.equals("")) {
            return "";
        } else {
            if (args == null) {
                return result;
            }
            for (int i = 0; i < args.length; i++) {
                String arg = "{" + i + "}";
                int index = result.indexOf(arg);
                if (index != -1) {
                    result = result.substring(0, index) + args[i] + result.substring(index + arg.length(), result.length());
                }
            }
        }

        return result;
    }

    public static String getFrontMessage(String key, Object arg) {
        if (arg == null) {
            arg = "";
        }
        Object args[] = {
            arg
        };

        return getFrontMessage(key, args);
    }
}
