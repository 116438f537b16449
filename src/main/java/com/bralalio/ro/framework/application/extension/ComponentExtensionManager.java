/*
 * Keeps a single static HashSet, shared by every caller, without synchronization.
 */
package com.bralalio.ro.framework.application.extension;

import java.util.HashSet;
import java.util.Set;

/**
 * 应用组件扩展：SystemConfig.xml中Plugin配置的类型为app的扩展处理类名
 */
public class ComponentExtensionManager {
	public static Set ComponentExtendHandlers = new HashSet();
}
