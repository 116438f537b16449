/*
 * Static helpers shared by the rest of the program. They sort integer account-type codes from
 * LoginConstants into administrator groups and display names, rethrow or print errors, close JDBC
 * connections, print log lines to standard output, and build the common HTML head fragment for JSP
 * pages. None of the methods keep state, so they can be called in any order. The String overloads
 * of the group tests parse their argument and hand it to the int versions.
 */
package com.bralalio.resourceone.util;

import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.common.logininfo.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.ServletException;

/**
 * <p>
 * 项目<b>R1</b>的公共类
 * </p>
 */
public class CommonUtils {
    /**
     * @param e
     * @throws javax.servlet.ServletException
     * Wraps the exception in a ServletException and throws it
     */
    public static void errorHandle(Exception e) throws javax.servlet.ServletException {
        // The original exception becomes the cause of the ServletException, so its stack trace
        // stays reachable through getCause; this method never returns normally.
        throw new javax.servlet.ServletException(e);
    }

    /**
     * Place holer for Exe
     */
    public static void finalHandle() {
    }

    /**
     * @param idType
     * @return
     * Used for idType judgement
     */
    public static boolean isWebmaster(int idType) {
        boolean ans = false;
        // The webmaster group covers four codes: WEBMASTER, SECRECYADMIN, SYSCONTROLLER and
        // SECRECYAUDITOR. Unlike isAdminstrator, it does not include APPADMIN.
        if (idType == LoginConstants.ACCOUNT_TYPE_WEBMASTER
                || idType == LoginConstants.ACCOUNT_TYPE_SECRECYADMIN
                || idType == LoginConstants.ACCOUNT_TYPE_SYSCONTROLLER
                || idType == LoginConstants.ACCOUNT_TYPE_SECRECYAUDITOR)
            ans = true;
        return ans;
    }

    /**
     * @param idType
     * @return
     * Used for idType judgement
     */
    public static boolean isWebmaster(String idType) {
        // Null or empty input gives false without parsing; otherwise Integer.parseInt is used, so
        // "5" is tested as 5, while text with spaces or letters, such as " 5" or "abc", throws
        // NumberFormatException to the caller.
        if (idType != null && !"".equals(idType)) {
            return isWebmaster(Integer.parseInt(idType));
        }

        return false;
    }

    /**
     * @param idType
     * @return
     * Used for idType judgement
     */
    public static boolean isAdminstrator(int idType) {
        boolean ans = false;
        // This group is the webmaster group plus APPADMIN, so every code that passes isWebmaster
        // also passes here, while APPADMIN passes only here.
        if (idType == LoginConstants.ACCOUNT_TYPE_APPADMIN
                || idType == LoginConstants.ACCOUNT_TYPE_WEBMASTER
                || idType == LoginConstants.ACCOUNT_TYPE_SECRECYADMIN
                || idType == LoginConstants.ACCOUNT_TYPE_SYSCONTROLLER
                || idType == LoginConstants.ACCOUNT_TYPE_SECRECYAUDITOR)
            ans = true;
        return ans;
    }

    /**
     * Security administrators are the webmaster group without WEBMASTER itself: SECRECYADMIN,
     * SYSCONTROLLER and SECRECYAUDITOR. There is no String overload, so callers holding text must
     * parse it first.
     */
    public static boolean isSecurityAdmin(int idType) {
        boolean ans = false;
        if (idType == LoginConstants.ACCOUNT_TYPE_SECRECYADMIN
                || idType == LoginConstants.ACCOUNT_TYPE_SYSCONTROLLER
                || idType == LoginConstants.ACCOUNT_TYPE_SECRECYAUDITOR)
            ans = true;
        return ans;
    }

    /**
     * @param idType
     * @return
     * Used for idType judgement
     */
    public static boolean isAdminstrator(String idType) {
        // Same guard as the String form of isWebmaster: null or "" gives false, and non-numeric
        // text throws NumberFormatException.
        if (idType != null && !"".equals(idType)) {
            return isAdminstrator(Integer.parseInt(idType));
        }

        return false;
    }

    /**
     * @param conn
     * Close the connection
     */
    public static void closeConnection(Connection conn) {
        // The outer catch covers isClosed and the inner catch covers close. Both only print the
        // message, so a failing close is never reported to the caller, and a null or already
        // closed connection is left untouched.
        try {
            if (conn != null) {
                if (!conn.isClosed()) {
                    try {
                        conn.close();
                    } catch (SQLException e) {
                        System.out.println("Error in close connnection,msg:" + e.getMessage());
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("Error in close connnection,msg:" + e.getMessage());
        }
    }

    /**
     * @param accountType
     * @return
     * Get user accountType value
     */
    public static String getAccountTypeName(int accountType) {
        // Because the method starts with the normal name and repeats it in default, any code not
        // listed, for example a negative or unknown number, is shown as a normal account rather
        // than causing an error.
        String ans = LoginConstants.ACCOUNT_TYPE_NORMAL_NAME;
        // The case labels must be distinct compile-time int constants in LoginConstants, or this
        // switch does not compile.
        switch (accountType) {
        case LoginConstants.ACCOUNT_TYPE_NORMAL:
            ans = LoginConstants.ACCOUNT_TYPE_NORMAL_NAME;
            break;
        case LoginConstants.ACCOUNT_TYPE_TEMP:
            ans = LoginConstants.ACCOUNT_TYPE_TEMP_NAME;
            break;
        case LoginConstants.ACCOUNT_TYPE_SYSADMIN:
            ans = LoginConstants.ACCOUNT_TYPE_SYSADMIN_NAME;
            break;
        case LoginConstants.ACCOUNT_TYPE_WEBMASTER:
            ans = LoginConstants.ACCOUNT_TYPE_WEBMASTER_NAME;
            break;
        case LoginConstants.ACCOUNT_TYPE_DEVELOPER:
            ans = LoginConstants.ACCOUNT_TYPE_DEVELOPER_NAME;
            break;
        case LoginConstants.ACCOUNT_TYPE_APPADMIN:
            ans = LoginConstants.ACCOUNT_TYPE_APPADMIN_NAME;
            break;
        case LoginConstants.ACCOUNT_TYPE_GUEST:
            ans = LoginConstants.ACCOUNT_TYPE_GUEST_NAME;
            break;
        case LoginConstants.ACCOUNT_TYPE_CONFIGADMIN:
            ans = LoginConstants.ACCOUNT_TYPE_CONFIGADMIN_NAME;
            break;
        case LoginConstants.ACCOUNT_TYPE_SYSCONTROLLER:
            ans = LoginConstants.ACCOUNT_TYPE_SYSCONTROLLER_NAME;
        	break;
        case LoginConstants.ACCOUNT_TYPE_SECRECYADMIN:
            ans = LoginConstants.ACCOUNT_TYPE_SECRECYADMIN_NAME;
        	break;
        case LoginConstants.ACCOUNT_TYPE_SECRECYAUDITOR:
            ans = LoginConstants.ACCOUNT_TYPE_SECRECYAUDITOR_NAME;
        	break;
        default:
            ans = LoginConstants.ACCOUNT_TYPE_NORMAL_NAME;
        }

        return ans;
    }

    /**
     * @param msg
     * @param tempUserInfo
     * @param setupcat
     * Wrapped log function
     */
    public static void addLog(String msg, UserInfo userInfo, String setupcat) {
        try {
            String userMsg = "匿名用户";
            // A null userInfo is logged under a fixed anonymous-user label. If getCnName returns
            // null, string concatenation writes the word null instead.
            if (userInfo == null) {
                userMsg = "匿名用户";
            } else {
                userMsg = userInfo.getCnName();
            }
            String LogMsg = userMsg + "," + msg;
            // Log lines go only to standard output, in the form "name,message"; the catch stops a
            // failure while building the line from reaching the caller.
            System.out.println(LogMsg);

        } catch (Exception e) {
            System.out.println("Error to Log,mes:" + e.getMessage());
        }
    }

    /**
     * @return
     * Get style detail
     */
    public static String getCommJspScript() {
        // The fragment is meant for a page head: a gb2312 content-type meta tag, the shared
        // stylesheet and script under /resourceone/include, then an inline style block with the
        // table, list and tree classes.
        StringBuffer html = new StringBuffer("");
        html
                .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n");
        html.append("<link rel=\"stylesheet\" href=\"/resourceone/include/style.css\">\r\n");
        html
                .append("<script language=\"JavaScript\" src=\"/resourceone/include/common.js\"></script>\r\n");
        html.append("<style type=\"text/css\">\r\n");
        // The style rules sit inside an HTML comment, a common way to keep very old browsers that
        // don't know the style element from showing the CSS as text.
        html.append("<!--\r\n");
        html.append(".csstable {\r\n");
        html.append("    font-family: \"Verdana\", \"Arial\", \"Helvetica\", \"sans-serif\";\r\n");
        html.append("    font-size: 8pt;\r\n");
        html.append("}\r\n");
        html.append(".cssinputtable {\r\n");
        html.append("    font-family: \"Verdana\", \"Arial\", \"Helvetica\", \"sans-serif\";");
        html.append("    font-size: 8pt;\r\n");
        html.append("    background-color: #000000\r\n");
        html.append("}\r\n");
        html.append(".csslisttable {\r\n");
        html.append("    font-family: \"Verdana\", \"Arial\", \"Helvetica\", \"sans-serif\";\r\n");
        html.append("    font-size: 8pt;\r\n");
        html.append("    background-color: #000000\r\n");
        html.append("}\r\n");
        html.append(".cssbody {\r\n");
        html.append("    font-family: \"Verdana\", \"Arial\", \"Helvetica\", \"sans-serif\";\r\n");
        html.append("    font-size: 8pt;\r\n");
        html.append("}\r\n");
        html.append(".cssinputtitle{\r\n");
        html.append("    background-color:#A6D0F2\r\n");
        html.append("}\r\n");
        html.append(".cssinputdesc{\r\n");
        html.append("    background-color:#EEF4FF\r\n");
        html.append("}\r\n");
        html.append(".csslisttitle{\r\n");
        html.append("    background-color:#A6D0F2\r\n");
        html.append("}\r\n");
        html.append(".csslistdesc{\r\n");
        html.append("    background-color:#EEF4FF\r\n");
        html.append("}\r\n");
        html.append(".csslistitemover{\r\n");
        html.append("    background-color: #DFE7DF;\r\n");
        html.append("}\r\n");
        html.append(".csslistitemout{\r\n");
        html.append("    background-color: #F9FDFD\r\n");
        html.append("}\r\n");
        html.append(".csslistitem{\r\n");
        html.append("    background-color: #F9FDFD\r\n");
        html.append("}\r\n");
        // From here on the rules are appended without line breaks, so they come out on one line.
        // CSS does not depend on line breaks, so the browser reads them the same way.
        html.append(".TreePoint {");
        html
                .append("        BACKGROUND-POSITION: left 0%; BACKGROUND-IMAGE: url(/resourceone/images/point.gif); WIDTH: 22px; BACKGROUND-REPEAT: repeat-y");
        html.append("}");
        html.append(".TreeBgColor {");
        html.append("        BACKGROUND-COLOR: #A6D0F2");
        html.append("}");
        html.append(".TreeSign {");
        html.append("        WIDTH: 22px; CURSOR: hand");
        html.append("} ");
        html.append(".ExplainON {");
        html
                .append("        FONT-SIZE: 9pt; MARGIN: 10%; CURSOR: hand; COLOR: #ff0000; FONT-FAMILY: Arial; WHITE-SPACE: nowrap; TEXT-DECORATION: none");
        html.append("}");
        html.append(".ExplainOFF {");
        html
                .append("        FONT-SIZE: 9pt; MARGIN: 10%; CURSOR: hand; COLOR: #000000; FONT-FAMILY: Arial; WHITE-SPACE: nowrap; TEXT-DECORATION: none");
        html.append("}");
        html.append("-->\r\n");
        html.append("</style>\r\n");
        return html.toString();
    }

    /**
     * @return
     * Top layout detail, currently always empty
     */
    public static String getCommJspTop() {
        return "";
    }

    /**
     * @return
     * Bottom layout detail, currently always empty
     */
    public static String getCommJspBottom() {
        return "";
    }
}
