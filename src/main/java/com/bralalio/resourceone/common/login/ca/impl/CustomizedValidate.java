/*
 * Resolves a login to a person id from the user name in the HTTP_OBLIX_USERNAME request header.
 * getCACertificate reads and normalises the header. doLoginCAValidate rejects a missing value and
 * maps the name to an undeleted account's PERSONUUID through getUser.
 */
package com.bralalio.resourceone.common.login.ca.impl;

import com.bralalio.resourceone.common.login.ca.ILoginCAValidate;
import com.bralalio.resourceone.common.login.ca.LoginCAValidateException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

/**
 * 功能描述:
 *  根据请求头中的用户名进行SSO认证
 */
public class CustomizedValidate implements ILoginCAValidate {

    final static String HEADER_PARAM = "HTTP_OBLIX_USERNAME";

    /**
     * 验证用户登录信息
     */
    public String doLoginCAValidate(HttpServletRequest request, Connection conn)
            throws LoginCAValidateException {
        String userID = this.getCACertificate(request);
        // Blank headers have already been turned into null, so this one check covers both a
        // missing header and a whitespace-only one.
        if (userID == null)
            throw new LoginCAValidateException("SSO验证失败");
        String personuuid = this.getUser(userID, conn);
        if (personuuid == null)
            throw new LoginCAValidateException("帐号不存在");
        return personuuid;
    }

    /**
     * 获取请求头中的用户名称
     */
    public String getCACertificate(HttpServletRequest request) {
        String userID = request.getHeader(HEADER_PARAM);
        // An empty or whitespace-only value becomes null; for example "  " yields null, while "
        // bob " is returned untrimmed.
        if(userID == null || "".equals(userID.trim()))
            userID = null;
        return userID;
    }

    /**
     * 判断request中是否有有效参数
     */
    public boolean hasCACertificate(HttpServletRequest request) {
        // This relies on getCACertificate's normalisation, so it is true only for a header
        // containing some non-blank text.
        if (this.getCACertificate(request) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据用户ID获取personuuid
     */
    private String getUser(String userID, Connection conn)
            throws LoginCAValidateException {
        String sql = "SELECT PERSONUUID FROM RO_PERSONACCOUNT WHERE DELTAG=? AND USERID=?";
        String personuuid = null;
        PreparedStatement pstm = null;
        ResultSet rs = null;
        try {
            pstm = conn.prepareStatement(sql);
            // Only accounts whose DELTAG is "0" can match; if several do, the loop keeps the last
            // PERSONUUID read, and no match gives null.
            pstm.setString(1, "0");
            pstm.setString(2, userID);
            rs = pstm.executeQuery();
            while (rs.next()) {
                personuuid = rs.getString("PERSONUUID");
            }
            return personuuid;
        } catch (SQLException e) {
            throw new LoginCAValidateException(e);
        } finally {
            try {
                if (pstm != null) {
                    pstm.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e1) {
                throw new LoginCAValidateException(e1);
            }
        }
    }
}
