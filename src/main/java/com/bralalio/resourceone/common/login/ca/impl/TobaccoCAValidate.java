/*
 * Logs a user in from the client X.509 certificate array that the servlet container exposes as a
 * request attribute. doLoginCAValidate takes the first certificate's subject DN and pulls out its
 * OU value. It splits that value on "-" into department, account type and person code, accepts
 * only type "0", and maps the person code to a person id through getDBperson. hasCACertificate and
 * getCACertificate read the same attribute; getCACertificate returns the first certificate's
 * serial number in decimal.
 */
package com.bralalio.resourceone.common.login.ca.impl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.common.login.ca.ILoginCAValidate;
import com.bralalio.resourceone.common.login.ca.LoginCAValidateException;

import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * 功能描述:
 *   基于客户端X509证书的烟草CA机制验证
 */
public class TobaccoCAValidate implements ILoginCAValidate {

    private static Log log = LogFactory.getFactory().getInstance(TobaccoCAValidate.class);

    public TobaccoCAValidate() {
    }

    /**
     * 执行验证并获取用户的ID
     */
    public String doLoginCAValidate(HttpServletRequest request, Connection conn)
            throws LoginCAValidateException {

        String personuuid = null;
        // Only element 0 of the array is used, so once the null check passes the code relies on
        // the array being non-empty.
        X509Certificate[] ca = (X509Certificate[]) request
                .getAttribute("javax.servlet.request.X509Certificate");
        String CN = null;
        if (ca == null) {
            throw new LoginCAValidateException("未发现证书，请插入含有证书的U盘");
        }
        // 序列号 暂时未用
        String serial = ca[0].getSerialNumber().toString();
        // OU 格式: 部门名称-帐号类型-用户编号
        String OU = null;
        String deptName = null;
        String idType = null;
        String personCode = null;
        String DN = ca[0].getSubjectDN().toString();
        // 从证书DN中取出OU
        StringTokenizer st = new StringTokenizer(DN, ",");
        // The DN is split on commas, and each token is split at its first "="; if there are
        // several OU entries, the last one wins. For "CN=u1, OU=Sales-0-A123, O=Org", the token "
        // OU=Sales-0-A123" gives OU "Sales-0-A123".
        while (st.hasMoreTokens()) {
            String sToken = st.nextToken();
            int equalsIndex = sToken.indexOf("=");
            if (sToken.substring(0, equalsIndex).trim().equals("OU")) {
                OU = sToken.substring(equalsIndex + 1, sToken.length());
            }
        }

        // 解析职工编号
        String ou = OU;
        // For "Sales-0-A123", deptName is "Sales", the remainder "0-A123" gives idType "0", and
        // personCode is "A123". Any further dashes stay in personCode, so "Sales-0-A-1" yields
        // "A-1".
        deptName = ou.substring(0, ou.indexOf(JointTKey)).trim();
        ou = ou.substring(ou.indexOf(JointTKey) + 1);

        idType = ou.substring(0, ou.indexOf(JointTKey)).trim();
        ou = ou.substring(ou.indexOf(JointTKey) + 1);

        personCode = ou.trim();

        log.debug("CA Person code:" + personCode);

        if (ou == null) {
            throw new LoginCAValidateException("证书中未找到用户的ID号");
        }

        // Type "0" is the only account type let through; any other value ends the login here.
        if (!idType.equals("0")) {
            throw new LoginCAValidateException("该证书用户不是普通用户，不能登录");
        }

        // 查询数据库中相应的帐号
        personuuid = this.getDBperson(conn, personCode);

        if (personuuid == null) {
            throw new LoginCAValidateException("数据库未查到该用户的信息:");
        }

        return personuuid;
    }

    /**
     * Looks the code up in the personext1 column of ro_person; with several matches, the last
     * row's personuuid is returned. On a SQLException the error is printed and null is returned,
     * which doLoginCAValidate reports as an unknown user.
     */
    private String getDBperson(Connection conn, String personcode) {
        String sql = "select personuuid from ro_person where personext1 =?";
        String personuuid = null;
        PreparedStatement st = null;
        ResultSet result = null;
        try {
            st = conn.prepareStatement(sql);
            st.setString(1, personcode);
            result = st.executeQuery();
            while (result.next()) {
                personuuid = result.getString("personuuid");
            }
        } catch (SQLException e) {
            System.out.println("CA用户查询数据库信息出错" + e.toString());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (result != null) {
                    result.close();
                }
            } catch (SQLException se) {
                System.out.println(se.toString());
            }
        }
        return personuuid;
    }

    /**
     * 判断request中是否有CA证书
     */
    public boolean hasCACertificate(HttpServletRequest request) {
        boolean hasCert = false;
        X509Certificate[] ca = (X509Certificate[]) request
                .getAttribute("javax.servlet.request.X509Certificate");
        if (ca != null) {
            hasCert = true;
        }
        return hasCert;
    }

    /**
     * 获取request中的证书序列号
     */
    public String getCACertificate(HttpServletRequest request) {
        X509Certificate[] ca = (X509Certificate[]) request
                .getAttribute("javax.servlet.request.X509Certificate");
        if (ca == null) {
            return null;
        }
        return ca[0].getSerialNumber().toString();
    }

    /**
     * OU 中各字段的分隔符
     */
    private static final String JointTKey = "-";
}
