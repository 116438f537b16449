package com.bralalio.ro.framework.org.extension;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 组织、人员扩展的配置：由PersonInitlet、R1ExtensionInitlet在启动时填写
 */
public class ExtConstants {
	/**
	 * 是否迁移扩展用户数据，默认迁移
	 */
	public static boolean MIGRATE_ENABLE = true;

	/**
	 * 人员扩展字段：参数名 -> 参数值
	 */
	public static Map exFields = new HashMap();

	/**
	 * 人员扩展处理实例的缓存：类名 -> 实例
	 */
	public static Map UserExtendHandler = new HashMap();

	/**
	 * 类型为user的扩展处理类名
	 */
	public static Set UserExtendHandlers = new HashSet();

	/**
	 * 类型为org的扩展处理类名
	 */
	public static Set OrgExtendHandlers = new HashSet();
}
