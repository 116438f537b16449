/*
 * Holds one JDBC connection and runs account-record operations on it. create, update, delete and
 * batchUpdate set that connection on the given DAO and call it directly. find, findByPrimaryKey
 * and batchDelete build a DAOFactory on the connection and hand it the DAO. The connection is
 * reused by every call and is never opened or closed here.
 */
package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;

import java.sql.Connection;
import java.util.List;

public class PersonaccountHandler
{
	/**
	 * Stays null unless a connection is passed to the constructor; each method passes it on as is.
	 */
	Connection conn = null;

	public PersonaccountHandler(Connection conn)
	{
		this.conn = conn;
	}

	public void create(PersonaccountDAO dao) throws DAOException
	{
		dao.setConnection(this.conn);
		dao.create();
	}

	/**
	 * The flag goes straight to the DAO's update; batchUpdate passes false with a where clause.
	 */
	public void update(PersonaccountDAO dao, boolean updateByPrimaryKey)
			throws DAOException
	{
		dao.setConnection(this.conn);
		dao.update(updateByPrimaryKey);
	}

	public void delete(PersonaccountDAO dao) throws DAOException
	{
		dao.setConnection(this.conn);
		dao.delete();
	}

	/**
	 * Returns the factory's raw List, passing it a new PersonaccountVO on each call.
	 */
	public List find(PersonaccountDAO dao) throws DAOException
	{
		DAOFactory factory = new DAOFactory(this.conn);
		factory.setDAO(dao);
		List personaccountList = factory
				.find(new com.bralalio.ro.framework.org.version.dao.PersonaccountVO());
		return personaccountList;
	}

	public PersonaccountVO findByPrimaryKey(PersonaccountDAO dao)
			throws DAOException
	{
		DAOFactory factory = new DAOFactory(this.conn);
		factory.setDAO(dao);
		PersonaccountVO personaccountVO = (PersonaccountVO) factory
				.findByPrimaryKey(new com.bralalio.ro.framework.org.version.dao.PersonaccountVO());
		return personaccountVO;
	}

	public void batchUpdate(PersonaccountDAO dao, String whereclause)
			throws DAOException
	{
		// As in the other methods, the handler's connection is set on the DAO; update(false)
		// applies the given where clause rather than the key.
		dao.setConnection(this.conn);
		dao.setWhereClause(whereclause);
		dao.update(false);
	}

	public void batchDelete(PersonaccountDAO dao) throws DAOException
	{
		DAOFactory factory = new DAOFactory(this.conn);
		factory.setDAO(dao);
		factory.batchDelete();
	}
}
