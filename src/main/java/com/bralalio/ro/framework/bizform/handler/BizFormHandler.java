/*
 * Removes every form link of one subsystem with a single DELETE on the caller's connection, which
 * is left open; no commit is issued here.
 */
package com.bralalio.ro.framework.bizform.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.bizform.model.RoBizformAppsystemVO;
import com.bralalio.ro.framework.common.HandlerBase;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * 业务表单与子系统的关联（RO_BIZFORM_APPSYSTEM）
 */
public class BizFormHandler extends HandlerBase {

	public BizFormHandler(Connection conn) {
		super(conn);
		module = "BizFormHandler";
	}

	/**
	 * 删除子系统的所有表单关联
	 */
	public void batchDeleteSys(RoBizformAppsystemVO appsystemVO) throws DAOException {
		PreparedStatement pstm = null;
		try {
			pstm = conn.prepareStatement("DELETE FROM RO_BIZFORM_APPSYSTEM WHERE SYSID=?");
			// Sysid must be set, because intValue on a null Integer throws NullPointerException
			// before any delete runs. Zero matching rows is not an error.
			pstm.setInt(1, appsystemVO.getSysid().intValue());
			pstm.executeUpdate();
		} catch (SQLException e) {
			throw new DAOException(e);
		} finally {
			ServerUtil.destroy(pstm, null, log, module);
		}
	}
}
