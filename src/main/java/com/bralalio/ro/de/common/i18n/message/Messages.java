package com.bralalio.ro.de.common.i18n.message;

import com.bralalio.ro.de.common.i18n.I18N;

/**
 * Localised texts by key, read from the message source of DEi18nConfig.xml; an unknown key gives
 * "".
 */
public class Messages {

  private Messages() {
  }

  /**
   * Uses the JVM default locale.
   */
  public static String get(String key) {
    return I18N.getMessage(key);
  }
}
