/*
 * Static front end for message lookup through a single shared MessageContext, which is created
 * when the class loads, from its default configuration. The shorter overloads pass a null argument
 * array or a null default, and Locale.getDefault(), for whatever they omit. Only the four-argument
 * getMessage and text also catch exceptions, log them and then return null.
 */
package com.bralalio.ro.de.common.i18n;

import com.bralalio.ro.de.common.util.Debug;

import java.util.Locale;

public class I18N {
  private static final String module = I18N.class.getName();
  /**
   * Built in the static initializer, so a failure to load the configuration shows up as a
   * class-initialization error on first use of I18N.
   */
  private static MessageContext context = new MessageContext();
  private I18N() {
  }

  public static String getMessage(String key, Object[] argument, String defaultvalue, Locale locale) {
    String  message = null;
    try{
      message= context.getMessage(key, argument, defaultvalue, locale);
    }catch (Exception e) {
      Debug.error(e.getMessage(), module);
    }
    return message;
  }

  public static String getMessage(String key, Object[] argument, String defaultvalue) {
    return context.getMessage(key, argument, defaultvalue, Locale.getDefault());
  }

  public static String getMessage(String key, Object[] argument) {
    return context.getMessage(key, argument, null, Locale.getDefault());
  }

  /**
   * With no default, a missing key yields the empty string from MessageContext, not null.
   */
  public static String getMessage(String key) {
    return context.getMessage(key, null, null, Locale.getDefault());
  }

  public static String getMessage(String key, String defaultvalue) {
    return context.getMessage(key, null, defaultvalue, Locale.getDefault());
  }
  public static String getMessage(String key, String defaultvalue,Locale locale) {
    return context.getMessage(key, null, defaultvalue, locale);
  }
  public static String getMessage(String key, Locale locale) {
    return context.getMessage(key, null, null, locale);
  }

  public static String text(String key, Object[] argument, String defaultvalue, Locale locale) {
    String  message = null;
    try{
      message= context.getMessage(key, argument, defaultvalue, locale);
    }catch (Exception e) {
      Debug.error(e.getMessage(), module);
    }
    return message;
  }
  public static void main(String[] args){
  System.out.println(getMessage("trace.trace"));
  }
}
