/*
 * Keeps one lazily built Spring context for the process and hands out beans from it by name.
 */
package com.bralalio.ro.framework.common.spring;

import com.bralalio.resourceone.common.init.InitFrameworkConstant;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Spring容器：从classpath载入applicationContext.xml，并按名称取得bean
 */
public class BeanFactory {

	private static ApplicationContext ctx = null;

	/**
	 * 取得Spring容器，第一次调用时载入
	 */
	public static synchronized ApplicationContext getApplicationContext() {
		// The method is synchronized, so concurrent first calls build the context only once; later
		// calls return the same instance.
		if (ctx == null)
			ctx = new ClassPathXmlApplicationContext(InitFrameworkConstant.APP_PATH);
		return ctx;
	}

	public static Object getBean(String name) {
		return getApplicationContext().getBean(name);
	}
}
