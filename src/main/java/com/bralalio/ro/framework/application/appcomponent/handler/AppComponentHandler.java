/*
 * Queries applications through RoApplicationDAO and lists an application's deployment nodes. The
 * nodes come from a join of the application's APPCODE to client names in RO_CLIENT_CONFIG, one
 * RoAppDeployVO per matching client row.
 */
package com.bralalio.ro.framework.application.appcomponent.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.application.application.dao.RoApplicationDAO;
import com.bralalio.ro.framework.application.application.model.RoApplicationVO;
import com.bralalio.ro.framework.application.appcomponent.model.RoAppDeployVO;
import com.bralalio.ro.framework.common.HandlerBase;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用组件：查询应用及其部署节点
 */
public class AppComponentHandler extends HandlerBase {

	public AppComponentHandler(Connection conn) {
		super(conn);
		module = "AppComponentHandler";
	}

	/**
	 * 按应用VO的值及附加条件查询应用
	 */
	public List find(RoApplicationVO applicationVO, String whereClause) throws DAOException {
		// A RoApplicationDAO made with the no-argument constructor goes to the base find together
		// with the VO and the extra clause.
		return find(new RoApplicationDAO(), applicationVO, whereClause);
	}

	/**
	 * 应用的部署节点：客户端登记表（RO_CLIENT_CONFIG）中名称为该应用编码的客户端
	 */
	public List getDeploymentInfoList(String appuuid) throws DAOException {
		List nodes = new ArrayList();
		// An application with no matching client gives an empty list, and several clients with the
		// same name give one VO each.
		String sql = "SELECT C.CLIENTHOST,C.CLIENTPORT,C.CLIENTCONTEXT FROM RO_CLIENT_CONFIG C,RO_APPLICATION A"
				+ " WHERE C.CLIENTNAME=A.APPCODE AND A.APPUUID=?";
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			pstm = conn.prepareStatement(sql);
			pstm.setString(1, appuuid);
			rs = pstm.executeQuery();
			while (rs.next()) {
				RoAppDeployVO deployVO = new RoAppDeployVO();
				// appuuid comes from the argument rather than the result set, because the select
				// list holds only the three client columns.
				deployVO.setAppuuid(appuuid);
				deployVO.setNodeAddress(rs.getString(1));
				String port = rs.getString(2);
				try {
					// The port text is trimmed before parsing: " 8080 " becomes 8080 and a null
					// column stays null. Text such as "80a" is logged, nodePort stays unset, and
					// the row is still added.
					deployVO.setNodePort(port == null ? null : Integer.valueOf(port.trim()));
				} catch (NumberFormatException e) {
					log.warn("bad client port " + port, module);
				}
				deployVO.setContextpath(rs.getString(3));
				nodes.add(deployVO);
			}
		} catch (SQLException e) {
			throw new DAOException(e);
		} finally {
			ServerUtil.destroy(pstm, rs, log, module);
		}
		return nodes;
	}
}
