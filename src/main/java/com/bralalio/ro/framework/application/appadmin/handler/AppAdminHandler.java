/*
 * Reads which applications a person administers, as APPUUID values from RO_APP_APPADMIN, over the
 * connection given at construction.
 */
package com.bralalio.ro.framework.application.appadmin.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.common.HandlerBase;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用管理员（RO_APP_APPADMIN）
 */
public class AppAdminHandler extends HandlerBase {

	public AppAdminHandler(Connection conn) {
		super(conn);
		// Set after super(conn) so the name handed to ServerUtil.destroy identifies this handler.
		module = "AppAdminHandler";
	}

	/**
	 * 用户作为应用管理员所管理的应用UUID列表
	 */
	public List getAppuuidListForAppadmin(UserInfo userInfo) throws DAOException {
		List appuuids = new ArrayList();
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			// DISTINCT lists each APPUUID once even when the person has several rows for it, and
			// no rows gives an empty list.
			pstm = conn.prepareStatement("SELECT DISTINCT APPUUID FROM RO_APP_APPADMIN WHERE PERSONUUID=?");
			// A null userInfo throws NullPointerException here, before any query runs.
			pstm.setString(1, userInfo.getPersonUuid());
			rs = pstm.executeQuery();
			while (rs.next())
				appuuids.add(rs.getString(1));
		} catch (SQLException e) {
			throw new DAOException(e);
		} finally {
			ServerUtil.destroy(pstm, rs, log, module);
		}
		return appuuids;
	}
}
