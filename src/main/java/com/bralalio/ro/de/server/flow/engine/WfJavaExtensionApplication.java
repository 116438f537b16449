/*
 * Declares the one entry point a Java extension implements: run takes a context Map, returns a Map
 * and may throw JavaExtensionException.
 */
package com.bralalio.ro.de.server.flow.engine;

import com.bralalio.ro.de.server.flow.extension.JavaExtensionException;

import java.util.Map;

public interface WfJavaExtensionApplication {

	/**
	 * 执行java扩展中的代码入口
	 * 
	 * @param context
	 * @return
	 */
	public Map run(Map context)
		throws  JavaExtensionException;

}
