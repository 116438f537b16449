/*
 * Keeps a single console directory in a static field and builds the "/console/<dir>" path from it.
 * LayoutSkinConfig resets that field to "default".
 */
package com.bralalio.ro.framework.portal.util;

/**
 * 控制台页面路径：控制台页面在 /console/&lt;当前控制台目录&gt;/ 下
 */
public class PortalUtil {

	/**
	 * 默认控制台目录
	 */
	public static final String DEFAULT_CONSOLE_PATH = "default";

	/**
	 * Shared by every caller and thread, and it is never null or blank, because the setter falls
	 * back to the default.
	 */
	private static String currentConsolePath = DEFAULT_CONSOLE_PATH;

	/**
	 * 当前控制台目录（相对于/console）
	 */
	public static String getCurrentConsolePath() {
		return currentConsolePath;
	}

	public static void setCurrentConsolePath(String consolePath) {
		// Null or blank input becomes "default", so " blue " is stored as "blue" and "   " as
		// "default".
		currentConsolePath = consolePath == null || consolePath.trim().equals("") ? DEFAULT_CONSOLE_PATH
				: consolePath.trim();
	}

	/**
	 * 当前控制台的完整路径，如 /console/default
	 */
	public static String getConsoleFullPath() {
		// With the directory set to "blue", this returns "/console/blue".
		return new StringBuffer().append("/console/").append(currentConsolePath).toString();
	}
}
