/*
 * Reads RO_APPLICATION rows through a new RoApplicationDAO, either all rows matching a VO sorted
 * on serialindex or one row by key.
 */
package com.bralalio.ro.framework.application.application.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.application.application.dao.RoApplicationDAO;
import com.bralalio.ro.framework.application.application.model.RoApplicationVO;
import com.bralalio.ro.framework.common.HandlerBase;

import java.sql.Connection;
import java.util.List;

/**
 * 应用系统（RO_APPLICATION）查询
 */
public class ApplicationHandler extends HandlerBase {

	public ApplicationHandler(Connection conn) {
		super(conn);
		module = "ApplicationHandler";
	}

	public List find(RoApplicationVO applicationVO) throws DAOException {
		// "serialindex" is the property name, not the column SERIALINDEX.
		return sort(new RoApplicationDAO(), applicationVO, "serialindex", true);
	}

	public RoApplicationVO findByPrimaryKey(RoApplicationVO applicationVO) throws DAOException {
		// The key is appuuid, the only key the DAO declares.
		return (RoApplicationVO) findByPrimaryKey(new RoApplicationDAO(), applicationVO);
	}
}
