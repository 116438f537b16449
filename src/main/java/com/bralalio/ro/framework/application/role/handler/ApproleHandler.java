/*
 * Reads application roles and the subsystems an application is assigned to, and builds a subsystem
 * role from an application role. createSysRoleInstance only maps fields into a RoRoleVO and leaves
 * the insert to the RoleHandler passed in, so that handler's connection and rules apply.
 */
package com.bralalio.ro.framework.application.role.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.application.role.dao.ApproleDAO;
import com.bralalio.ro.framework.application.role.model.ApproleVO;
import com.bralalio.ro.framework.common.HandlerBase;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.role.constant.RoleConstant;
import com.bralalio.ro.framework.role.handler.RoleHandler;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.subsystem.dao.SubSystemAppDAO;
import com.bralalio.ro.framework.subsystem.model.SubSystemAppVO;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * 应用角色（RO_APPROLE）：查询，以及在子系统中生成应用角色的实例角色
 */
public class ApproleHandler extends HandlerBase {

	public ApproleHandler(Connection conn) {
		super(conn);
		module = "ApproleHandler";
	}

	public List find(ApproleVO approleVO) throws DAOException {
		// Results come through HandlerBase.sort on the sequenceno property rather than through
		// plain find.
		return sort(new ApproleDAO(), approleVO, "sequenceno", true);
	}

	/**
	 * 应用所分配到的子系统（RO_SYSAPP）
	 */
	public List getSystemAppList(String appuuid) throws DAOException {
		SubSystemAppVO systemAppVO = new SubSystemAppVO();
		// Only appuuid is set, so it is the sole filter on the RO_SYSAPP query.
		systemAppVO.setAppuuid(appuuid);
		return find(new SubSystemAppDAO(), systemAppVO);
	}

	/**
	 * 在子系统中建立应用角色的实例角色：名称为"应用名.角色名"，由应用建立，权限取自应用角色的资源
	 */
	public Integer createSysRoleInstance(ApproleVO approleVO, Integer sysId, RoleHandler roleHandler)
			throws DAOException, SQLException, PluginException {
		RoRoleVO roleVO = new RoRoleVO();
		roleVO.setSysid(sysId);
		// Example: app "OA" and role "Admin" give "OA.Admin". A null part is appended by
		// StringBuffer as the text "null".
		roleVO.setCnname(new StringBuffer().append(approleVO.getAppname()).append(".")
				.append(approleVO.getRolename()).toString());
		roleVO.setRolecode(approleVO.getRolecode());
		roleVO.setRoledesc(approleVO.getRoledesc());
		roleVO.setCreateby(RoleConstant.CREATE_BY_APPLICATION);
		roleVO.setStatus(RoleConstant.STATUS_NORMAL);
		roleVO.setCreatetime(new Timestamp(System.currentTimeMillis()));
		roleVO.setSequenceno(approleVO.getSequenceno());
		roleVO.setApproleuuid(approleVO.getApproleuuid());
		roleVO.setCurrentAppuuid(approleVO.getAppuuid());
		// Returns RoleHandler.create's result unchanged; its exceptions propagate to the caller.
		return roleHandler.create(roleVO);
	}
}
