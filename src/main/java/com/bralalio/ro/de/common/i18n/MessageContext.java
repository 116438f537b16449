/*
 * Wraps a Spring ClassPathXmlApplicationContext loaded from a classpath XML file and resolves
 * message keys through it. Each constructor loads its own context, so every instance repeats that
 * loading.
 */
package com.bralalio.ro.de.common.i18n;

import com.bralalio.ro.de.common.util.Debug;

import java.util.Locale;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class MessageContext {
  private static final String module = MessageContext.class.getName();
  private  String defaultcontext ;
  private ClassPathXmlApplicationContext classpathxmlapplicationcontext;
  MessageContext() {
    defaultcontext = "DEi18nConfig.xml";
    classpathxmlapplicationcontext = new ClassPathXmlApplicationContext(defaultcontext);
  }

  MessageContext(String context) {
    defaultcontext = context;
    classpathxmlapplicationcontext = new ClassPathXmlApplicationContext(defaultcontext);
  }

  /**
   * A null default selects Spring's lookup that throws on a missing key; the exception is printed,
   * logged and turned into the empty string, so the result is never null.
   */
  public String getMessage(String key, Object[] argument, String defaultvalue, Locale locale) {
    String  message = null;
    try {
      if(defaultvalue==null){
        message = classpathxmlapplicationcontext.getMessage(key, argument, locale);
      }else
      message = classpathxmlapplicationcontext.getMessage(key, argument, defaultvalue, locale);
    } catch (Exception e) {
    	e.printStackTrace();
      Debug.error(e.getMessage(), module);
      message = null;
    }
    if(message==null)
        message = "";
    return message;
  }
}
