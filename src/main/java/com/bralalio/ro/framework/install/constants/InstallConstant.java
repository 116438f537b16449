package com.bralalio.ro.framework.install.constants;

/**
 * 安装状态
 */
public class InstallConstant {
	/**
	 * 许可证是否通过验证：只在启动时许可证验证通过后才为true，未通过时拒绝登录
	 */
	public static boolean LICENSE_VALIDATE = false;
}
