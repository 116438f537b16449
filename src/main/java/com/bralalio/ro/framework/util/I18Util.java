/*
 * Looks up localised message texts by key. Server messages come from SpringUtil with a lazily
 * cached locale when the ISROServer flag is set, and from AgentI18nUtil otherwise. Front messages
 * always come from SpringUtil with the front locale. Every lookup catches exceptions, logs them
 * and returns an empty string, and the getCodeMessage variants prefix a non-empty text with its
 * key.
 */
package com.bralalio.ro.framework.util;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;

import java.util.Locale;

/**
 * Internationationalization info util.
 */

public class I18Util {
	/**
	 * Static and shared by all callers: set from the system language on the first getLocale call,
	 * and setLocale replaces it for every later lookup.
	 */
	private static Locale locale = null;
	private static String module = "I18Util";
	private static Log log = LogFactory
			.getFactory().getInstance(
					I18Util.class);
	private I18Util() {
	}

	public static Locale getLocale() {
		if (locale == null)
			locale = LanguageUtil.getCurrentSysLanguage();
		return locale;
	}

	public static void setLocale(Locale _locale) {
		locale = _locale;
	}

	public static String getMessage(String key) {
		String message = "";
		try {
			message = getMessage(key, (Object[]) null);
		} catch (Exception e) {
			log.error(e.getMessage(), module);
		}
		return message;
	}

	public static String getMessage(String key, Object args[]) {
		String message = "";
		try {
			if (com.bralalio.resourceone.sdk.framework.Constants.ISROServer) {
				message = SpringUtil.getMessage(key, args, getLocale());
			} else {
				message = AgentI18nUtil
						.getMessage(key, args);
			}
		} catch (Exception e) {
			log.error(e.getMessage(), module);
		}
		return message;
	}

	/**
	 * A null argument is replaced by an empty string so the placeholder still receives a value; it
	 * is then wrapped in a one-element array.
	 */
	public static String getMessage(String key, Object arg) {
		if (arg == null)
			arg = "";
		Object args[] = { arg };
		String message = "";
		try {
			message = getMessage(key, args);
		} catch (Exception e) {
			log.error(e.getMessage(), module);
		}

		return message;
	}

	public static String getCodeMessage(String key) {
		String message = getMessage(key);
		// For key "a.b" with text "Saved" the result is "a.b\tSaved"; an empty text, including one
		// from a failed lookup, stays empty and gets no key.
		if (!message.equals(""))
			message = (new StringBuffer()).append(key).append("\t").append(message)
					.toString();
		return message;
	}

	public static String getCodeMessage(String key, Object args[]) {
		String message = getMessage(key, args);
		if (!message.equals(""))
			message = (new StringBuffer()).append(key).append("\t").append(message)
					.toString();
		return message;
	}

	public static String getCodeMessage(String key, Object arg) {
		String message = getMessage(key, arg);
		if (!message.equals(""))
			message = (new StringBuffer()).append(key).append("\t").append(message)
					.toString();
		return message;
	}

	public static String getFrontMessage(String key) {
		String message = "";
		try {
			message = getFrontMessage(key, (Object[]) null);
		} catch (Exception e) {
			log.error(e.getMessage(), module);
		}
		return message;
	}

	public static String getFrontMessage(String key, Object args[]) {
		String message = "";
		try {
			// Unlike getMessage, this ignores the ISROServer flag and the cached locale.
			message = SpringUtil.getMessage(key, args, LanguageUtil
					.getFrontLocale());
		} catch (Exception e) {
			log.error(e.getMessage(), module);
		}
		return message;
	}

	public static String getFrontMessage(String key, Object arg) {
		if (arg == null)
			arg = "";
		Object args[] = { arg };
		String message = "";
		try {
			message = getFrontMessage(key, args);
		} catch (Exception e) {
			log.error(e.getMessage(), module);
		}
		return message;
	}
}
