/*
 * Static helpers for the right module. Three copiers fill SDK Role, AppRole and ModuleResource
 * objects from framework value objects. Two methods delete rows tied to a person through the
 * caller's connection. The rest build SQL text that selects the MUUID of active entry resources a
 * person may see. In those builders, getNormalUserRight picks the per-system or global query, and
 * each of these wraps getRightResource, the subquery that joins a role-right table with a
 * right-shortcut table for the person.
 */
package com.bralalio.resourceone.sdkimpl.right;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sdk.right.AppRole;
import com.bralalio.resourceone.sdk.right.ModuleResource;
import com.bralalio.resourceone.sdk.right.RightException;
import com.bralalio.resourceone.sdk.right.Role;
import com.bralalio.ro.framework.application.resource.model.RoModuleresVO;
import com.bralalio.ro.framework.application.role.model.ApproleVO;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class RoleUtil {

	/**
	 * The vo must be a RoRoleVO; any other type fails with ClassCastException at the cast.
	 */
	public static void setRoleByVO(Role role, ValueObject vo) throws Exception {
		RoRoleVO roleVO = (RoRoleVO)vo;
		role.setCnname(roleVO.getCnname());
		role.setCreatetime(roleVO.getCreatetime());
		role.setRoledesc(roleVO.getRoledesc());
		role.setRoleid(roleVO.getRoleid());
		role.setSequenceno(roleVO.getSequenceno());
		role.setStatus(roleVO.getStatus());
		role.setSysid(roleVO.getSysid());
		role.setRolecode(roleVO.getRolecode());
		role.setCreateby(roleVO.getCreateby());
	}

	public static void setAppRoleByVO(AppRole approle, ValueObject vo)
			throws Exception {
		ApproleVO roleVO = (ApproleVO)vo;
		approle.setApproleuuid(roleVO.getApproleuuid());
		approle.setAppname(roleVO.getAppname());
		approle.setAppuuid(roleVO.getAppuuid());
		approle.setCreateby(roleVO.getCreateby());
		approle.setRolecode(roleVO.getRolecode());
		approle.setRolename(roleVO.getRolename());
		approle.setCreatetime(roleVO.getCreatetime());
		// A null sequence number is not copied, so the AppRole keeps whatever value it already
		// holds.
		if (roleVO.getSequenceno() != null)
			approle.setSequenceno(roleVO.getSequenceno());
		approle.setRoledesc(roleVO.getRoledesc());

	}

	/**
	 * The vo must be a RoModuleresVO. Its resource name and fentryflag map to cnname and the
	 * function entry flag.
	 */
	public static void setModuleResourceByVO(ModuleResource res, ValueObject vo)
			throws Exception {
		RoModuleresVO mvo = (RoModuleresVO)vo;
		res.setResuuid(mvo.getResuuid());
		res.setCnname(mvo.getResourceName());
		res.setMuuid(mvo.getMuuid());
		res.setEntryflag(mvo.getEntryflag());
		res.setFunctionEntryFlag(mvo.getFentryflag());
		res.setResourcecode(mvo.getResourcecode());
		res.setResourcelevelcode(mvo.getResourcelevelcode());
		res.setCreatetime(mvo.getCreatetime());
		res.setResurl(mvo.getResurl());
		res.setResparentuuid(mvo.getResparentuuid());
		res.setStatus(mvo.getStatus());
		res.setSerialIndex(mvo.getSerialindex());
		res.setVersion(mvo.getVersion());
		res.setMemo(mvo.getMemo());
	}

	/**
	 * Deletes every RO_RIGHTSHORTCUT row whose RSCID is linked to the person in RO_RSC_PERSON.
	 * Only the statement is closed here; commit and the connection are left to the caller.
	 */
	public static void afterGrantByPerson(String personUuid, Connection conn)
			throws RightException {
		PreparedStatement st = null;
		try {
			StringBuffer sql = new StringBuffer(
					"delete from RO_RIGHTSHORTCUT ");
			sql.append("where exists (");
			sql.append("select 1 from RO_RSC_PERSON ");
			sql.append("where RO_RSC_PERSON.RSCID=RO_RIGHTSHORTCUT.RSCID and ");
			sql.append("RO_RSC_PERSON.PERSONUUID=?)");
			st = conn.prepareStatement(sql.toString());
			st.setString(1, personUuid);
			st.executeUpdate();
		} catch (SQLException e) {
			throw new RightException(e);
		} finally {
			try {
				if (st != null)
					st.close();
			} catch (SQLException e) {
				throw new RightException(e);
			}
		}

	}

	public static void doFinalRightWork(Connection conn) {

	}

	public static void beforeDeletePerson(String personUuid, Connection conn)
			throws RightException {
		PreparedStatement st = null;
		try {
			StringBuffer sql = new StringBuffer(
					"delete from RO_RIGHTSHORTCUT ");
			sql.append("where PERSONUUID=?");
			st = conn.prepareStatement(sql.toString());
			st.setString(1, personUuid);
			st.executeUpdate();
			// Closing and nulling the first statement lets the same variable hold the second one
			// and keeps finally from closing a statement twice.
			st.close();
			st = null;

			sql = new StringBuffer("delete from RO_GRPUSER ");
			sql.append("where PERSONUUID=?");
			st = conn.prepareStatement(sql.toString());
			st.setString(1, personUuid);
			st.executeUpdate();
			doFinalRightWork(conn);
		} catch (SQLException e) {
			throw new RightException(e);
		} finally {
			try {
				if (st != null)
					st.close();
			} catch (SQLException e) {
				throw new RightException(e);
			}
		}

	}

	public static String getRightInSystem(String personuuid, Integer sysID) {
		StringBuffer sb = new StringBuffer();
		String sysRoleRight = null;
		String sysRole = null;
		String sysRightShortcut = null;

		sysRole = TableUtil.getTableName("RO_ROLE", sysID);
		sysRoleRight = TableUtil.getTableName("RO_ROLERIGHT", sysID);
		sysRightShortcut = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysID);
		// Resources with NEEDRIGHT='0' are always included. Those with NEEDRIGHT='1' are included
		// only when the person holds a role granting them in this system.
		sb
				.append(
						"SELECT MUUID FROM RO_MODULERES WHERE STATUS='1' AND (RO_MODULERES.ENTRYFLAG ='1'  OR RO_MODULERES.FENTRYFLAG = '1') AND (")
				.append("(RO_MODULERES.NEEDRIGHT='1' AND ").append(getRightResource(
				personuuid, sysID, sysRoleRight, sysRightShortcut)).append(
				") OR RO_MODULERES.NEEDRIGHT='0')");
		return sb.toString();
	}

	public static String getNormalUserRight(String personuuid, Integer sysID)
			throws BadConfigException {
		// sysID must be non-null, since toString is called on it. For the global system only the
		// global query is returned. Otherwise the system query is returned, joined by UNION with
		// the global one when the global system is enabled in the login options.
		if (sysID.toString().equals(SystemConstants.GLOBAL_SYSTEM)) { //全局系统权限
			return getNormalUserRightInGlobalSystem(personuuid);
		}
		StringBuffer sql = new StringBuffer();
		sql.append(getNormalUserRightInSystem(personuuid, sysID));
		if (SysConfigManager.getInstance().getLogInOutConfig()
				.getLoginOptionConfig().isGobalSystemEnable()) { //全局子系统启用
			sql.append(" UNION ").append(
					getNormalUserRightInGlobalSystem(personuuid));
		}
		return sql.toString();
	}

	public static String getNormalUserRightInSystem(String personuuid,
			Integer sysId) {
		String sysRoleRight = null;
		String sysRole = null;
		String sysRightShortcut = null;
		sysRole = TableUtil.getTableName("RO_ROLE", sysId);
		sysRoleRight = TableUtil.getTableName("RO_ROLERIGHT", sysId);
		sysRightShortcut = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysId);
		StringBuffer sql = new StringBuffer(
				"SELECT MUUID FROM RO_MODULERES WHERE STATUS='1' AND (ENTRYFLAG ='1'  OR FENTRYFLAG = '1') AND ");
		sql.append("((RO_MODULERES.NEEDRIGHT='1' AND ").append(
				getRightResource(personuuid, sysId, sysRoleRight,
						sysRightShortcut)).append(") OR RO_MODULERES.NEEDRIGHT='0')");
		return sql.toString();
	}

	public static String getNormalUserRightInGlobalSystem(String personuuid)
			throws BadConfigException {
		String globalRoleRight = null;
		String globalRightShortcut = null;
		// The global system is queried under system id -1.
		Integer globalSysID = new Integer("-1");
		globalRoleRight = TableUtil.getTableName("RO_ROLERIGHT", globalSysID);
		globalRightShortcut = TableUtil.getTableName("RO_RIGHTSHORTCUT",
				globalSysID);

		StringBuffer sql = new StringBuffer(
				"SELECT MUUID FROM RO_MODULERES WHERE STATUS='1' AND (ENTRYFLAG ='1'  OR FENTRYFLAG = '1') AND ");
		// Both checks read the same flag, so the parentheses opened here are closed below. With
		// guest access enabled, NEEDRIGHT='0' resources are added; without it, only granted
		// resources match.
		if (SysConfigManager.getInstance().getLogInOutConfig()
				.getLoginOptionConfig().isGobalSystemGuestEnable()) {
			sql.append("((");
		}
		sql.append("RO_MODULERES.NEEDRIGHT='1' AND ").append(
				getRightResource(personuuid, globalSysID, globalRoleRight,
						globalRightShortcut));
		if (SysConfigManager.getInstance().getLogInOutConfig()
				.getLoginOptionConfig().isGobalSystemGuestEnable()) {
			sql.append(") OR RO_MODULERES.NEEDRIGHT='0')");
		}
		return sql.toString();
	}

	//返回有该权限的资源集合
	private static String getRightResource(String personuuid, Integer sysID,
			String roleRightTable, String rightShotCutTable) {
		StringBuffer sb = new StringBuffer();
		// Table names are inserted as given and sysID as a number, while personuuid is quoted
		// after escaping.
		sb.append(" RO_MODULERES.RESUUID IN(SELECT RR.RESUUID FROM ").append(
				roleRightTable).append(" RR, ").append(rightShotCutTable)
				.append(" RS ").append("WHERE RR.ROLEID = RS.ROLEID AND RS.PERSONUUID = '")
				.append(escapeSql(personuuid)).append("' AND RR.SYSID =").append(sysID)
				.append(")");
		return sb.toString();
	}

	//单引号转义，防止SQL注入
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its SQL literal; e.g. o'neil becomes
		// o''neil. A null value is returned as null and is then appended as the text null.
		return value == null ? null : value.replaceAll("'", "''");
	}
}
