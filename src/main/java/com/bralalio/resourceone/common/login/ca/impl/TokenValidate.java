/*
 * Logs a user in from a token cookie whose name comes from a properties file in the web
 * application root. doLoginCAValidate reads that cookie. getUserId turns the cookie value into XML
 * and takes the user id from it, and getPersonUUID maps that id to an undeleted account's
 * personuuid. hasCACertificate always reports true and getCACertificate always returns null, so
 * neither reflects the token.
 */
package com.bralalio.resourceone.common.login.ca.impl;

import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.j2ee.util.URLDecoder;
import com.bralalio.resourceone.common.login.ca.ILoginCAValidate;
import com.bralalio.resourceone.common.login.ca.LoginCAValidateException;
import com.bralalio.resourceone.util.ParamUtils;

import java.io.FileInputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 功能描述: 根据令牌cookie进行登录验证
 */
public class TokenValidate implements ILoginCAValidate {

    /**
     * Once loaded, the name is shared by every instance; while it is null, getTokenName reads the
     * file again on each call.
     */
    private static String tokenName;

    private String getTokenName(HttpServletRequest request)
            throws LoginCAValidateException {
        if (tokenName != null)
            return tokenName;
        // The file is read as tokenValidate.properties under the real path of the context root,
        // and any failure to read it aborts the login.
        String basePath = request.getSession().getServletContext().getRealPath(
                "/");
        String initFile = basePath + "/tokenValidate.properties";
        Properties properties = new Properties();
        try {
            properties.load(new FileInputStream(initFile));
        } catch (Exception e) {
            e.printStackTrace();
            throw new LoginCAValidateException("获取令牌名称时异常:" + e);
        }
        // A missing tokenName key leaves the cached name null, and that null is what gets passed
        // to ParamUtils.getCookie.
        tokenName = properties.getProperty("tokenName");
        return tokenName;
    }

    /**
     * 执行CA验证并返回PersonUUID
     */
    public String doLoginCAValidate(HttpServletRequest request, Connection conn)
            throws LoginCAValidateException {
        String uuid = null;
        String mappingUserId = null;
        String tokenCookieValue = ParamUtils
                .getCookie(request, getTokenName(request));
        if (tokenCookieValue == null)
            throw new LoginCAValidateException("不能获取令牌");
        // Any exception from decoding, parsing or the query, unchecked ones included, is rethrown
        // with its text in the message.
        try {
            // 从令牌中获取用户ID
            String userid = this.getUserId(tokenCookieValue);
            // 获取用户ID对应的personuuid
            uuid = this.getPersonUUID(userid, conn);
        } catch (Exception e) {
            e.printStackTrace();
            throw new LoginCAValidateException("获取用户时异常:" + e);
        }
        if (uuid == null)
            throw new LoginCAValidateException("账号不存在:" + mappingUserId);
        return uuid;
    }

    private String getPersonUUID(String mappingUserId, Connection conn)
            throws SQLException {
        String uuid = null;
        String sql = "select personuuid from ro_personaccount "
                + "where deltag='0' and userid=?";
        PreparedStatement pstmt = conn.prepareStatement(sql);
        pstmt.setString(1, mappingUserId);
        ResultSet rs = pstmt.executeQuery();
        // Only the first matching row is read, whereas the other validators keep the last one.
        if (rs.next())
            uuid = rs.getString(1);
        rs.close();
        pstmt.close();
        return uuid;
    }

    private String getUserId(String tokenCookieValue)
            throws LoginCAValidateException {
        String tokenValue = tokenCookieValue;
        // URL decoding happens only when a "%" is present; if UTF-8 is rejected, the raw value is
        // kept.
        if (tokenValue.indexOf("%") >= 0) {
            try {
                tokenValue = URLDecoder.decode(tokenValue, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        StringBuffer tb = new StringBuffer(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        try {
            // The token is Base64-decoded and appended after a UTF-8 XML declaration, so the
            // decoded text must be a bare XML document without its own declaration.
            tb.append(StringUtil.decodeBase64(tokenValue));
            // 令牌内容来自客户端，禁止DOCTYPE以防外部实体注入
            SAXReader reader = new SAXReader();
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = reader.read(new StringReader(tb.toString()));
            Element root = doc.getRootElement();
            // A userid child of the root takes precedence over name; if neither exists, the
            // resulting NullPointerException is caught below and rethrown wrapped.
            if (root.element("userid") != null){
                return root.element("userid").getText();
            } else {
                return root.element("name").getText();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new LoginCAValidateException(e);
        }

    }

    /**
     * 返回true
     */
    public boolean hasCACertificate(HttpServletRequest request) {
        return true;
    }

    /**
     * 返回null
     */
    public String getCACertificate(HttpServletRequest request) {
        return null;
    }
}
