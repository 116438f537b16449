/*
 * Loads the basic profile of a login account over a caller-supplied connection. It first joins
 * RO_PERSONACCOUNT with RO_PERSON by login name, then looks up the person's primary organisation.
 * Every failure, including a missing or deleted account, comes back as null rather than an
 * exception, and LoginChain treats that as failed authentication.
 */
package com.bralalio.ro.framework.login.user.handler;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 登录用户的基本信息（RO_PERSONACCOUNT、RO_PERSON、所属机构RO_ORGPERSON）
 */
public class UserHandler {

	private static Log log = LogFactory.getFactory().getInstance(UserHandler.class);

	private static final String module = "UserHandler";

	private Connection conn;

	public UserHandler(Connection conn) {
		this.conn = conn;
	}

	/**
	 * 按登录名取未删除帐号的基本用户信息；帐号不存在或查询出错时返回null
	 */
	public UserInfo getBaseUserInfo(String userId) {
		String sql = "SELECT A.PERSONUUID,A.USERID,A.FLAG,A.TTLFLAG,A.LASTLOGINIP,A.LASTLOGINDATE,"
				+ "P.FULL_NAME,P.ALIASNAME,P.PERSONCODE,P.IDNUM,P.EMAIL,P.JOB"
				+ " FROM RO_PERSONACCOUNT A, RO_PERSON P WHERE A.PERSONUUID=P.PERSONUUID"
				+ " AND A.USERID=? AND A.DELTAG='0'";
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			pstm = conn.prepareStatement(sql);
			pstm.setString(1, userId);
			rs = pstm.executeQuery();
			// No undeleted account with this login name: return null before any UserInfo is built.
			if (!rs.next())
				return null;
			UserInfo userInfo = new UserInfo();
			userInfo.setPersonUuid(rs.getString("PERSONUUID"));
			userInfo.setUserID(rs.getString("USERID"));
			userInfo.setFlag(getInteger(rs, "FLAG"));
			// Both the current and the native id type start from the same TTLFLAG column.
			userInfo.setIdType(getInteger(rs, "TTLFLAG"));
			userInfo.setNativeIdType(getInteger(rs, "TTLFLAG"));
			userInfo.setLastLoginIP(rs.getString("LASTLOGINIP"));
			userInfo.setLastLoginDate(rs.getTimestamp("LASTLOGINDATE"));
			userInfo.setCnName(rs.getString("FULL_NAME"));
			userInfo.setEnName(rs.getString("ALIASNAME"));
			userInfo.setPersonCode(rs.getString("PERSONCODE"));
			userInfo.setIdNum(rs.getString("IDNUM"));
			userInfo.setEmail1(rs.getString("EMAIL"));
			userInfo.setJob(rs.getString("JOB"));
			// The first statement is closed before its variables are reused; the finally block
			// then closes only the second one.
			ServerUtil.destroy(pstm, rs, log, module);
			pstm = conn.prepareStatement("SELECT ORGUUID FROM RO_ORGPERSON WHERE PERSONUUID=? AND ISBELONG='1'");
			pstm.setString(1, userInfo.getPersonUuid());
			rs = pstm.executeQuery();
			// Only the first row marked ISBELONG='1' is used; with none, the primary organisation
			// stays unset and the user is still returned.
			if (rs.next())
				userInfo.setPrimaryOrguuid(rs.getString(1));
			return userInfo;
		} catch (Exception e) {
			log.error("get user info of " + userId + " error:" + e.getMessage(), e, module);
			return null;
		} finally {
			ServerUtil.destroy(pstm, rs, log, module);
		}
	}

	/**
	 * Keeps SQL NULL distinct from 0: getInt returns 0 for NULL, so wasNull decides. A NULL
	 * TTLFLAG therefore gives a null id type, not 0.
	 */
	private static Integer getInteger(ResultSet rs, String column) throws java.sql.SQLException {
		int value = rs.getInt(column);
		return rs.wasNull() ? null : new Integer(value);
	}
}
