/*
 * Wraps create, update, delete and query operations on update-password-time records around one
 * JDBC Connection handed in at construction. Each method builds a fresh UpdatePasswordTimeDAO and
 * loads it with either the whole value object or single fields. Create, update and delete are
 * called on the DAO directly. Find, sort, lookup by key and batch delete go through a DAOFactory
 * built on the same connection. The handler itself never opens, commits or closes that connection.
 */
package com.bralalio.ro.framework.org.person.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.org.person.dao.UpdatePasswordTimeDAO;
import com.bralalio.ro.framework.org.person.model.UpdatePasswordTimeVO;

import java.sql.Connection;
import java.util.List;

public class UpdatePasswordTimeHandler  {
	Connection conn = null;
	/**
	 * Reassigned to a new factory on every query or batch call, so it only ever holds the factory
	 * from the most recent one.
	 */
	DAOFactory factory = null;
	public UpdatePasswordTimeHandler(Connection conn){
		this.conn = conn;
	}
	
	public void create(UpdatePasswordTimeVO updatePasswordTimeVO) throws DAOException{
		UpdatePasswordTimeDAO updatePasswordTimeDAO = new UpdatePasswordTimeDAO() ;
		updatePasswordTimeDAO.setValueObject(updatePasswordTimeVO);
		updatePasswordTimeDAO.setConnection(conn);
		updatePasswordTimeDAO.create();				
	}
	/**
	 * Only the person uuid and update time are copied, and each only when non-null, so a null
	 * field in the VO is never set on the DAO.
	 */
	public void update(UpdatePasswordTimeVO updatePasswordTimeVO, boolean updateByPrimaryKey) throws DAOException{
		UpdatePasswordTimeDAO updatePasswordTimeDAO = new UpdatePasswordTimeDAO() ;
		if(updatePasswordTimeVO.getPersonuuid()!=null)
			updatePasswordTimeDAO.setPersonuuid(updatePasswordTimeVO.getPersonuuid());
		if(updatePasswordTimeVO.getUpdatetime()!=null)
			updatePasswordTimeDAO.setUpdatetime(updatePasswordTimeVO.getUpdatetime());
		updatePasswordTimeDAO.setConnection(conn);		
		updatePasswordTimeDAO.update(updateByPrimaryKey);				
	}
	public void delete(UpdatePasswordTimeVO updatePasswordTimeVO) throws DAOException{
		UpdatePasswordTimeDAO updatePasswordTimeDAO = new UpdatePasswordTimeDAO() ;
		updatePasswordTimeDAO.setValueObject(updatePasswordTimeVO);
		updatePasswordTimeDAO.setConnection(conn);
		updatePasswordTimeDAO.delete();				
	}
	/**
	 * The VO becomes the DAO's criteria; the fresh empty UpdatePasswordTimeVO passed to
	 * factory.find is a separate object.
	 */
	public List find(UpdatePasswordTimeVO updatePasswordTimeVO) throws DAOException{
		UpdatePasswordTimeDAO updatePasswordTimeDAO = new UpdatePasswordTimeDAO() ;
		updatePasswordTimeDAO.setValueObject(updatePasswordTimeVO);
		factory = new DAOFactory(conn);
		factory.setDAO(updatePasswordTimeDAO);		
		List result = factory.find(new UpdatePasswordTimeVO());
		return  result;
	}
	
	/**
	 * Same path as find, plus an order-by on columnName that is ascending when isASC is true.
	 */
	public List sort(UpdatePasswordTimeVO updatePasswordTimeVO, String columnName, boolean isASC) throws DAOException{
		UpdatePasswordTimeDAO updatePasswordTimeDAO = new UpdatePasswordTimeDAO() ;
		updatePasswordTimeDAO.setValueObject(updatePasswordTimeVO);
		updatePasswordTimeDAO.addOrderBy(columnName, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(updatePasswordTimeDAO);		
		List result = factory.find(new UpdatePasswordTimeVO());
		return  result;
	}

	/**
	 * Returns the first row found, or null when the factory returns null or an empty list.
	 */
	public UpdatePasswordTimeVO findByPrimaryKey(String uuid) throws DAOException{
		UpdatePasswordTimeDAO updatePasswordTimeDAO = new UpdatePasswordTimeDAO() ;
		updatePasswordTimeDAO.setPersonuuid(uuid);
		factory = new DAOFactory(conn);
		factory.setDAO(updatePasswordTimeDAO);
		List list = factory.find(new UpdatePasswordTimeVO());
		UpdatePasswordTimeVO vo=null;
		if (list!=null && list.size()>0){
			vo = (UpdatePasswordTimeVO)list.get(0);
		}
		return  vo;
	}

	/**
	 * Deletes one uuid at a time; a null array throws at length, and an exception stops the loop
	 * with earlier deletes already issued.
	 */
	public void delete(String[] uuidArray) throws DAOException {
		int len = uuidArray.length;
		for(int i=0;i<len;i++){
			String theuuid = uuidArray[i];
			UpdatePasswordTimeVO updatePasswordTimeVO = new UpdatePasswordTimeVO();
			updatePasswordTimeVO.setPersonuuid(theuuid);
			delete(updatePasswordTimeVO);
		}
	}
	public void batchDelete(UpdatePasswordTimeVO updatePasswordTimeVO) throws DAOException{
		UpdatePasswordTimeDAO updatePasswordTimeDAO = new UpdatePasswordTimeDAO() ;
		updatePasswordTimeDAO.setValueObject(updatePasswordTimeVO);
		factory = new DAOFactory(conn);
		factory.setDAO(updatePasswordTimeDAO);		
		factory.batchDelete();
	}	
}
