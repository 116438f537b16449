/*
 * Resolves the system locale from the loaded configuration and keeps one front-end locale in a
 * static field shared by every thread, which falls back to the system locale until it is set.
 */
package com.bralalio.ro.framework.util;

import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.configuration.system.config.LocaleConfig;

import java.util.Locale;

/**
 * 系统语言及前台语言
 */
public class LanguageUtil {

	/**
	 * 前台语言，未设置时为系统语言
	 */
	private static Locale frontLocale = null;

	/**
	 * 取SystemConfig.xml中LocaleConfig/SystemLocale配置的系统语言（如zh_CN），未配置时为JVM默认语言
	 */
	public static Locale getCurrentSysLanguage() {
		String systemLocale = null;
		try {
			// 只读已载入的配置：SysConfigManager载入中经AgentI18nUtil回到这里时再载入它，会使其初始化失败
			SysConfigManager manager = com.bralalio.resourceone.sdk.framework.Constants.sysCfgManager;
			LocaleConfig config = manager == null ? null : manager.getLocaleConfig();
			if (config != null)
				systemLocale = config.getSystemLocale();
		} catch (Throwable e) {
			// 配置未加载时用默认语言
		}
		Locale locale = toLocale(systemLocale);
		return locale == null ? Locale.getDefault() : locale;
	}

	public static Locale getFrontLocale() {
		// The fallback is not cached, so while frontLocale is null the system locale is read again
		// on each call.
		return frontLocale == null ? getCurrentSysLanguage() : frontLocale;
	}

	/**
	 * 设置前台语言，lang形如zh_CN、en_US；为空时不改变
	 */
	public static void setFrontLocale(String lang) {
		Locale locale = toLocale(lang);
		if (locale != null)
			frontLocale = locale;
	}

	private static Locale toLocale(String lang) {
		// StringUtil.isNull also rejects the text "null", so such a setting behaves as unset.
		if (StringUtil.isNull(lang))
			return null;
		// Hyphens are treated as underscores, so "en-US" and "en_US" both give language en and
		// country US; parts beyond the third are ignored.
		String[] parts = lang.trim().replace('-', '_').split("_");
		if (parts.length == 1)
			return new Locale(parts[0]);
		if (parts.length == 2)
			return new Locale(parts[0], parts[1]);
		return new Locale(parts[0], parts[1], parts[2]);
	}
}
