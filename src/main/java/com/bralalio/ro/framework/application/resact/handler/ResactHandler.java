/*
 * Finds resource-action rows that match the fields of a ResactVO by handing a new ResactDAO and
 * the VO to the base find.
 */
package com.bralalio.ro.framework.application.resact.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.application.resact.dao.ResactDAO;
import com.bralalio.ro.framework.application.resact.model.ResactVO;
import com.bralalio.ro.framework.common.HandlerBase;

import java.sql.Connection;
import java.util.List;

/**
 * 资源动作（RO_RESACT）查询
 */
public class ResactHandler extends HandlerBase {

	public ResactHandler(Connection conn) {
		super(conn);
		module = "ResactHandler";
	}

	public List find(ResactVO resactVO) throws DAOException {
		return find(new ResactDAO(), resactVO);
	}
}
