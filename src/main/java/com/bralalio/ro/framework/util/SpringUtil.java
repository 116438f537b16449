/*
 * Fetches the Spring ApplicationContext from BeanFactory on first use, keeps it in a static field,
 * and resolves localized messages through it.
 */
package com.bralalio.ro.framework.util;

import com.bralalio.ro.framework.common.spring.BeanFactory;

import java.util.Locale;

import org.springframework.context.ApplicationContext;

/**
 * 获取Spring Container
 */
public class SpringUtil {
	private static ApplicationContext _ctx = null;

	public static ApplicationContext getContext() {
		// A null context is not kept, so the next call asks BeanFactory again.
		_ctx = _ctx == null ? BeanFactory.getApplicationContext() : _ctx;
		return _ctx;
	}

	/**
	 * 国际化获取
	 */
	public static String getMessage(String key, Object[] args, Locale locale) {
		return getContext().getMessage(key, args, locale);
	}
}
