package com.bralalio.ro.framework.role.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.role.dao.RolePersonSearchDAO;
import com.bralalio.ro.framework.role.model.RolePersonVO;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.util.List;

/**
 * Search over role-person data in the per-system RO_RIGHTSHORTCUT table; one search DAO is reused
 * by every call.
 */
public class RolePersonHandler {

	Connection conn = null;
	DAOFactory factory = null;
	RolePersonSearchDAO rolePersonSearchDAO = null;

	public RolePersonHandler(Connection conn, Integer systemid)
			throws DAOException {
		this.conn = conn;
		this.rolePersonSearchDAO = new RolePersonSearchDAO();
		// The table is fixed at construction; a handler serves only one system.
		this.rolePersonSearchDAO.setTable_RO_RIGHTSHORTCUT(TableUtil
				.getTableName("RO_RIGHTSHORTCUT", systemid, this.conn));
	}

	/**
	 * Find instances based on example object
	 * 
	 * @param rolePersonVO
	 *            the instance as example
	 * @return the result list
	 * @throws DAOException
	 */
	public List find(RolePersonVO rolePersonVO) throws DAOException {
		this.rolePersonSearchDAO.setValueObject(rolePersonVO);
		this.factory = new DAOFactory(this.conn);
		this.factory.setDAO(this.rolePersonSearchDAO);
		return this.factory.find(new RolePersonVO());
	}

	public List sort(RolePersonVO rolePersonVO, String columnName, boolean isASC)
			throws DAOException {

		this.rolePersonSearchDAO.setValueObject(rolePersonVO);
		// The order is added to the shared DAO, so repeated sort calls on one handler may
		// accumulate order clauses.
		this.rolePersonSearchDAO.addOrderBy(columnName, isASC);

		this.factory = new DAOFactory(this.conn);
		this.factory.setDAO(this.rolePersonSearchDAO);
		return this.factory.find(new RolePersonVO());
	}
	
	/**
	 * Find the unique instance based on primary key values
	 * 
	 * @param rolePersonVO
	 *            the instance as example
	 * @return the unique instance
	 * @throws DAOException
	 */
	public RolePersonSearchDAO findByPrimaryKey(RolePersonVO rolePersonVO)
			throws DAOException {
		this.rolePersonSearchDAO.setValueObject(rolePersonVO);
		this.factory = new DAOFactory(this.conn);
		this.factory.setDAO(this.rolePersonSearchDAO);
		// Returns the DAO instance itself cast from the factory result, not a RolePersonVO.
		return (RolePersonSearchDAO) this.factory.findByPrimaryKey();
	}
}
