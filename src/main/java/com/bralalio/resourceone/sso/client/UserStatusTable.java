/*
 * Keeps a static in-memory table of logged-in users keyed by client IP, shared by all threads.
 * Entries are added and removed through messages of the form userID*sysID*IP, which are either
 * built from the session's "_j2ee_user" attribute plus the client IP or received as text, as
 * notifyApp in R1ClientService does. userExist checks whether the entry stored for an IP matches a
 * given user and system, getUsers renders the whole table for logging, and updateTime holds the
 * milliseconds of the last accepted change.
 */
package com.bralalio.resourceone.sso.client;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.common.ClientIPGetter;
import com.bralalio.resourceone.common.logininfo.UserInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 用户登录状态列表 
 * <p/> 单点登录过程中需要多次用到用户登录状态的信息， 我们将它单独列出来实现为一个单独的功能模块。
 */
public class UserStatusTable {
    private static String module = "SSOClient";
    /**
     * The logger and module name are those of SSOClient, so output from this class appears under
     * that logger.
     */
    private static Log log = LogFactory.getFactory().getInstance(SSOClient.class);
    
    // 用户登录列表
    public static Map users = Collections.synchronizedMap(new HashMap());
    
    // 用户列表的更新时间
    private static String updateTime;
    public final static String SEPARATOR = "*";
    private static final Object LOCK = new Object();
    
    /**
     * 
     * 描述：户登录 添加登录用户到列表中
     * 
     * @param request :javax.servlet.http.HttpServletRequest
     * 
     */
    public static  void addUser(HttpServletRequest request) {
        // getSession(true) creates a session if needed; without a user attribute nothing is added.
        UserInfo userInfo = (UserInfo) request.getSession(true).getAttribute("_j2ee_user");
        if (userInfo != null) {
            StringBuffer msg = new StringBuffer(userInfo.getUserID()).append(SEPARATOR);
            msg.append(userInfo.getSysId()).append(SEPARATOR).append(ClientIPGetter.getInstance().getClientIP(request));
            addUser(msg.toString());
        }
    }
    
    /**
     * 
     * 描述：用户登出,从列表中删除退出的用户
     * 
     * @param request :javax.servlet.http.HttpServletRequest
     * 
     */
    public static  void removeUser(HttpServletRequest request) {
        UserInfo userInfo = (UserInfo) request.getSession(true).getAttribute("_j2ee_user");
        if (userInfo != null) {
            StringBuffer msg = new StringBuffer(userInfo.getUserID()).append(SEPARATOR);
            msg.append(userInfo.getSysId()).append(SEPARATOR).append(ClientIPGetter.getInstance().getClientIP(request));
            removeUser(msg.toString());
        }
    }
    
    /**
     * 
     * 描述						：用户在service中登录了
     * @param msg					:用户ID*登录终端类型*客户端IP地址
     */
    public static void addUser(String msg) {
        // A message with fewer than three fields is ignored and leaves updateTime unchanged;
        // fields past the third are ignored. Example: "u01*web*h1" stores user u01 with sysid web
        // under key "h1".
        String[] fields = StringUtil.split(msg, SEPARATOR);
        log.debug("msg=" + msg, module + ".addUser");
        if (fields != null && (fields.length >= 3)) {
            String ip = fields[2];
            UserEntry userE = (UserEntry) users.get(ip);
            if (userE == null) {
                userE = new UserEntry();
                userE.setSysid(fields[1]);
                userE.setUserID(fields[0]);
                users.put(ip, userE);
            } else {
                userE.setSysid(fields[1]);
                userE.setUserID(fields[0]);
            }
            // This is refreshed on every accepted add, even when the stored values did not change.
            updateTime = String.valueOf(System.currentTimeMillis());
        }
    }

    /**
     * 
     * 描述							:用户在service中退出了
     *
     * @param msg					:用户ID*登录终端类型*客户端IP地址
     */
    public static void removeUser(String msg) {
        String[] fields = StringUtil.split(msg, SEPARATOR);
        log.debug("msg=" + msg, module + ".removeUser");
        if (fields != null && (fields.length >= 3)) {
            // Removal is by IP only, without checking user or system, so a logout message for any
            // user at that IP removes the entry.
            users.remove(fields[2]);
            updateTime = String.valueOf(System.currentTimeMillis());
        }
    }
    
    /**
     * 
     * 描述							:判断用户是否已经登录了
     *
     * @param userID				:用户ID
     * @param sysID					:用户使用的登录终端的类型
     * @param ip					：用户使用的登录客户端的IP地址
     * 
     * @return boolean true				：用户已经登录   false：用户没有登录
     */
    public static boolean userExist(String userID, String sysID, String ip) {
        String method = module + ".userExist";
        if (log.isDebugEnabled()) {
            log.debug("userID=" + userID + "|sysID=" + sysID + "|ip=" + ip, method);
            log.debug("Exist Users:" + getUsers(), method);
        }
        // Builds a probe entry from the arguments; the result rests on UserEntry.equals against
        // whatever is stored for the IP.
        UserEntry user = new UserEntry();
        user.setSysid(sysID);
        user.setUserID(userID);
        Object ipEntry = users.get(ip);
        if (ipEntry != null) {
            UserEntry userE = (UserEntry) ipEntry;
            log.debug("get userByIp:" + ip + "|userid:" + userE.getUserID() + "|sysID:" + userE.getSysid(), method);
        }
        return user.equals(ipEntry);
    }

    /**
     * 描述:得到当前处于登录状态的用户信息。
     * 
     * @return String 当前处于登录状态的用户信息
     */
    public static String getUsers() {

        StringBuffer info = new StringBuffer("[");
        Iterator iter = users.keySet().iterator();
        while (iter.hasNext()) {
            String ip = (String) iter.next();
            info.append("ip:").append(ip);
            UserEntry user = (UserEntry) users.get(ip);
            // Each entry ends with ",\n", giving output such as "[ip:h1|userid=u01|sysid=web,\n]".
            info.append("|userid=").append(user.getUserID()).append("|sysid=").append(user.getSysid()).append(",\n");
        }
        info.append("]");
        return info.toString();
    }
    
    /**
     * 描述: 得到用户列表的更新时间
     * 
     * @return String 当用户列表的更新时间
     */
    public static String getUpdateTime() {
        return updateTime;
    }
    
}
