/*
 * Holds static values shared across the SDK: the thread-attribute key under which Context keeps
 * its per-thread instance, query-type codes, and mutable process-wide settings such as the client
 * configuration manager that Context.getInstance reads.
 */
package com.bralalio.resourceone.sdk.framework;

import com.bralalio.resourceone.configuration.system.SysConfigManager;

import java.util.HashMap;

public class Constants {
  /**
   * Context.getInstance reads and writes the per-thread Context under this key through SystemUtil
   * thread attributes.
   */
  public static final String RO_SDK_CONTEXT = "RO_SDK_CONTEXT";
  public static final String RO_USER_ID = "RO_USER_ID";
  public static final String RO_USER_CURSYSID = "RO_USER_CURSYSID";
  public static final String RO_USER_PERSONUUID = "RO_USER_PERSONUUID";

  public static boolean ISROServer = false;

  public static boolean AgentBeListened = false;
  public static String AppCode = "";

  // constants for query entity
  public final static int FIND_ORGUUID = 1;
  public final static int FIND_PERSONGRPID = 2;
  public final static int FIND_POSITIONGRADEID = 3;
  public final static int FIND_SYSID = 4;
  public final static int FIND_ORGALL = 5;
  public static final int FIND_POSITION = 6;
  public static String RealPath = null;

  /**
   * 记录当前系统Client端的配置信息
   */
  public static SysConfigManager sysCfgManager = null;

  public static HashMap deployTopOrg = null;

  /**
   * 当前页面菜单代码
   */
  public static String RO_CURRENTMENU = "_currentMenu";
}
