/*
 * Runs user-group/role lookups over a JDBC Connection given at construction. Each method builds a
 * new UsergroupRoleSearchDAO, loads the caller's UsergroupRoleVO into it as criteria, wraps it in
 * a new DAOFactory on the held connection and returns the factory's result. The factory field is
 * overwritten on every call, so it only holds the latest one.
 */
package com.bralalio.ro.framework.right.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.right.dao.UsergroupRoleSearchDAO;
import com.bralalio.ro.framework.right.model.UsergroupRoleVO;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.util.List;

public class UsergroupRoleHandler {
	 Connection conn=null;
	 DAOFactory factory=null;
	/**
	 * @param conn the conn to set
	 */
	public UsergroupRoleHandler(Connection conn){
		this.conn = conn;
	}
	
	/**
	 * Before searching, the three table names the DAO queries are resolved through TableUtil from
	 * their base names and systemId.
	 */
	public List find(UsergroupRoleVO usergroupRoleVO,Integer systemId) throws DAOException {
		UsergroupRoleSearchDAO usergroupRoleSearchDAO=new UsergroupRoleSearchDAO();
		usergroupRoleSearchDAO.setTable_RO_GRPROLE(TableUtil.getTableName("RO_GRPROLE",systemId,conn));
		usergroupRoleSearchDAO.setTable_RO_ROLE(TableUtil.getTableName("RO_ROLE",systemId,conn));
		usergroupRoleSearchDAO.setTable_RO_USERGROUP(TableUtil.getTableName("RO_USERGROUP",systemId,conn));
		usergroupRoleSearchDAO.setValueObject(usergroupRoleVO);
		factory=new DAOFactory(conn);
		factory.setDAO(usergroupRoleSearchDAO);
		// The criteria travel inside the DAO; the new UsergroupRoleVO passed here carries no
		// values.
		return factory.find(new UsergroupRoleVO());
	}
	    /**
	     * Adds one ORDER BY on columnName, ascending when isASC is true; unlike find, no table
	     * names are resolved per system.
	     */
	    public List sort(UsergroupRoleVO usergroupRoleVO, String columnName,boolean isASC)throws DAOException{
        UsergroupRoleSearchDAO usergroupRoleSearchDAO=new UsergroupRoleSearchDAO();
        usergroupRoleSearchDAO.setValueObject(usergroupRoleVO);
        usergroupRoleSearchDAO.addOrderBy(columnName,isASC);
        factory=new DAOFactory(conn);
        factory.setDAO(usergroupRoleSearchDAO);
        return factory.find(new UsergroupRoleVO());
    }
	/**
	 * The parameter only supplies criteria, then is reused to hold the factory's single match,
	 * which is returned.
	 */
	public UsergroupRoleVO findByPrimaryKey(UsergroupRoleVO usergroupRoleVO)throws DAOException{
        UsergroupRoleSearchDAO usergroupRoleSearchDAO=new UsergroupRoleSearchDAO();
        usergroupRoleSearchDAO.setValueObject(usergroupRoleVO);
        factory=new DAOFactory(conn);
        factory.setDAO(usergroupRoleSearchDAO);
        usergroupRoleVO=(UsergroupRoleVO)factory.findByPrimaryKey(new UsergroupRoleVO());
        return usergroupRoleVO;
    }
}
