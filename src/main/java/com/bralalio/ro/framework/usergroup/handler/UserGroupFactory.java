/*
 * Builds and edits user groups whose members come from units such as people, organisations,
 * positions, grades or other groups. getInstance picks a subclass from a type code and hands it a
 * connection, which each lookup and DAO call here then uses. Subclasses supply member lists,
 * search SQL and the completeGroup steps. This base class adds and deletes RO_UGRP_UNIT rows in a
 * table chosen per system id and passes the executed SQL to UnitedTableUtil. Along the way it
 * records the display names of added and removed units and users in four lists kept for the life
 * of the instance.
 */
package com.bralalio.ro.framework.usergroup.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.handler.PersonHandler;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.org.position.handler.PositionHandler;
import com.bralalio.ro.framework.org.position.model.PositionVO;
import com.bralalio.ro.framework.org.positiongrade.handler.PositiongradeHandler;
import com.bralalio.ro.framework.org.positiongrade.model.PositiongradeVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.usergroup.dao.UgrpUnitDAO;
import com.bralalio.ro.framework.usergroup.handler.imp.UserGroupByGroupImp;
import com.bralalio.ro.framework.usergroup.handler.imp.UserGroupByOrgImp;
import com.bralalio.ro.framework.usergroup.handler.imp.UserGroupByOrgPDradeImp;
import com.bralalio.ro.framework.usergroup.handler.imp.UserGroupByPGradeImp;
import com.bralalio.ro.framework.usergroup.handler.imp.UserGroupByPositionImp;
import com.bralalio.ro.framework.usergroup.handler.imp.UserGroupByPositionPGadeImp;
import com.bralalio.ro.framework.usergroup.handler.imp.UserGroupByUserImp;
import com.bralalio.ro.framework.usergroup.model.UgrpUnitVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.StringUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for group builders. getInstance gives each instance the connection it was passed,
 * and each instance records the display names of units and users it adds or removes.
 */
public abstract class UserGroupFactory {

    /**
     * Shared by all instances; errors from the name lookups below are logged here and not
     * rethrown.
     */
    private static Log log = LogFactory.getFactory().getInstance(
        UserGroupFactory.class);

    //模块名称
    private final static String module = "UserGroupFactory";
    
    /**
     * These lists hold display names collected by the set...Item methods; the getters return these
     * same list objects, not copies.
     */
    private List userDelList = new ArrayList();

    private List userAddList = new ArrayList();

    private List unitDelList = new ArrayList();

    private List unitAddList = new ArrayList();

    /**
     * The connection belongs to the instance and is set by getInstance.
     */
    protected Connection conn = null;
    
    // fromType selects the implementation by the kind of unit the group is built from
    public static UserGroupFactory getInstance(
        String fromType, String createdType, Connection _conn) {
        // Codes "0" to "6" each map to one implementation, and any other code returns null. A null
        // fromType throws NullPointerException at the first equals.
        UserGroupFactory ugf = null;
        if (fromType.equals("0")){
                ugf = new UserGroupByUserImp();
        }
        if (fromType.equals("1")){
                ugf = new UserGroupByOrgImp();
        }
        if (fromType.equals("2")){
                ugf = new UserGroupByPGradeImp();
        }
        if (fromType.equals("3")){
                ugf = new UserGroupByPositionImp();
        }
        if (fromType.equals("4")){
                ugf = new UserGroupByOrgPDradeImp();
        }
        if (fromType.equals("5")){
                ugf = new UserGroupByPositionPGadeImp();
        }    
        if (fromType.equals("6")) {
            ugf = new UserGroupByGroupImp();
        }
        // The connection is set only when a subclass was chosen, so a null result needs no guard
        // here.
        if (ugf != null) {
            ugf.conn = _conn;
        }
        return ugf;
    }
    
	public UserGroupFactory() {
		super();
	}
	
	/**
	 * Saves the group through UsergroupHandler on the instance's connection, passing true to update.
	 */
	public void completeGroupInfo(UsergroupVO usergroupVO) throws DAOException{
        UsergroupHandler usergroupHandler = new UsergroupHandler(this.conn);
        usergroupHandler.update(usergroupVO,true);
    }
	
	public abstract List getGroupUsers(UsergroupVO usergroupVO) throws DAOException;
	
    public abstract String getSearchSQL(UsergroupVO usergroupVO) throws DAOException;
    
    public abstract List getUergroupUnits(UsergroupVO usergroupVO) throws DAOException;
    
    public abstract void completeGroup(UsergroupVO usergroupVO,String[] addUserIdArr,String[] addUnitIdArr) throws DAOException, SQLException;
    
    public abstract void completeGroup(UsergroupVO usergroupVO,String[] addUserIdArr,String[] delUserIdArr,String[] addUnitIdArr,String[] delUnitIdArr) throws DAOException, SQLException;
    
	public List getUnitAddList() {
		return unitAddList;
	}
	
	/**
	 * Names that come back empty, from an unknown type code or a failed lookup, are left out of
	 * the list.
	 */
	public void setUnitAddListIntem(String id,Integer systemid,String fromType) {
		String unitName = getUnitName(id,systemid,fromType);
		if(!unitName.equals("")){
			unitAddList.add(unitName);
		}
	}

	public List getUnitDelList() {
		return unitDelList;
	}
	
	public void setUnitDelList(String id,Integer systemid,String fromType) {
		String unitName = getUnitName(id,systemid,fromType);
		if(!unitName.equals("")){
			unitDelList.add(unitName);
		}
	}
    
	/**
	 * Uses its own type codes: "1" organisation, "2" position grade, "3" position, "4" user group;
	 * any other code yields "". The result is a localized label, then "||", then the unit's name.
	 * For example, code "3" with id " 12 " looks up position 12 and gives label||pname. A
	 * non-numeric id for codes 2 to 4 throws NumberFormatException, which is caught below.
	 */
	private String getUnitName(String id,Integer systemid,String fromType){
		String unitName = "";
		try{
			if (fromType.equals("1")) {//组织
				OrgHandler orgHandler = new OrgHandler(conn);
				RoOrgVO orgVO = new RoOrgVO();
				orgVO.setOrguuid(id.trim());
				orgVO = orgHandler.findByPrimaryKey(orgVO);
				unitName = unitName + I18Util.getMessage("usergroup.uint.org");
				unitName = unitName + "||" + orgVO.getCnname();
			}
			else if (fromType.equals("3")) {//岗位
				PositionHandler positionHandler = new PositionHandler(conn);
				PositionVO positionVO = new PositionVO();
				positionVO.setPid(Integer.valueOf(id.trim()));
				positionVO = positionHandler.findByPrimaryKey(positionVO);
				unitName = unitName + I18Util.getMessage("usergroup.uint.position");
				unitName = unitName + "||" + positionVO.getPname();
			}
			else if (fromType.equals("2")) {//职位
				PositiongradeHandler  positiongradeHandler = new PositiongradeHandler(conn);
				PositiongradeVO positiongradeVO = new PositiongradeVO();
				positiongradeVO.setPgid(Integer.valueOf(id.trim()));
				positiongradeVO = positiongradeHandler.findByPrimaryKey(positiongradeVO);
				unitName = unitName + I18Util.getMessage("usergroup.uint.positiongrade");
				unitName = unitName + "||" + positiongradeVO.getPgname();
			}
			else if (fromType.equals("4")) {//群组
				UsergroupHandler usergroupHandler = new UsergroupHandler(conn);
				UsergroupVO usergroupVO = new UsergroupVO();
				// A user group is looked up by system id as well as group id, so systemid matters
				// for this code.
				usergroupVO.setSysid(systemid);
				usergroupVO.setGrpid(Integer.valueOf(id.trim()));
				usergroupVO = usergroupHandler.findByPrimaryKey(usergroupVO);
				unitName = unitName + I18Util.getMessage("usergroup.uint.usergroup");
				unitName = unitName + "||" + usergroupVO.getGrpname();
			}
		}catch(Exception e){
			log.error("Error occur when get unit name by id="+id, e, module);
		}
		return unitName;
	}

	public List getUserAddList() {
		return userAddList;
	}
	
	public void setUserAddListItem(String personuuid) {
		// Unlike the unit lists, every call adds an entry here, without any check on the name.
		userAddList.add(getPersonName(personuuid)); 
	}
	
	public List getUserDelList() {
		return userDelList;
	}
	
	public void setUserDelListItem(String personuuid) {
		userDelList.add(getPersonName(personuuid));
	}
	
	/**
	 * On DAOException the error is logged and the name is read from the object built here instead
	 * of a loaded record.
	 */
	private String getPersonName(String personuuid){
		PersonHandler personHandler = new PersonHandler(conn);
		RoPersonVO personVO = new RoPersonVO();
		personVO.setPersonuuid(personuuid);
		try {
			personVO = personHandler.findByPrimaryKey(personVO);
		} catch (DAOException e) {
			log.error("Error occur when get person full name by personuuid="+personuuid, e, module);
		}
		return personVO.getFullName();
	}

    /**
     * 删除授权单位
     * @param ugrpUnitVO UgrpUnitVO
     * @param delIdArray String[]
     * @throws DAOException
     */
    public void delUnits(Integer systemid, UgrpUnitVO ugrpUnitVO,
                         String[] delIdArray) throws DAOException {
        // For each non-blank id, the shared ugrpUnitVO gets the untrimmed id, the delete runs at
        // once and its executed SQL is kept, and then the name is looked up with the trimmed id.
        List sqlList = new ArrayList();
        for (int i = 0; i < delIdArray.length; i++) {
            // trim never returns null, so only the empty check filters; a null element throws
            // NullPointerException.
            if ( (delIdArray[i].trim() != null)
                && !delIdArray[i].trim().equals("")) {
                ugrpUnitVO.setFromId(delIdArray[i]);
                sqlList.add(this.batchDelete(ugrpUnitVO, systemid));
                this.setUnitDelList(delIdArray[i].trim(),systemid,ugrpUnitVO.getFromType());
            }
        }
        // All the collected statements go to UnitedTableUtil under RO_UGRP_UNIT with the same
        // systemid; if every id is blank, an empty list is passed.
        List tableList = new ArrayList();
        tableList.add("RO_UGRP_UNIT");
        UnitedTableUtil.unitedTables(sqlList, tableList, systemid);
    }

    /**
     * 增加授权单位
     * @param ugrpUnitVO UgrpUnitVO
     * @param addIdArray String[]
     * @throws DAOException
     */

    public void addUnits(Integer systemid, UgrpUnitVO ugrpUnitVO,
                         String[] addIdArray) throws DAOException {
        // Same shape as delUnits, but each id becomes an insert, and create also stamps systemid
        // onto the shared ugrpUnitVO.
        List sqlList = new ArrayList();
        for (int i = 0; i < addIdArray.length; i++) {
            if ( (addIdArray[i].trim() != null)
                && !addIdArray[i].trim().equals("")) {
                ugrpUnitVO.setFromId(addIdArray[i]);
                sqlList.add(this.create(ugrpUnitVO, systemid));
                this.setUnitAddListIntem(addIdArray[i].trim(),systemid,ugrpUnitVO.getFromType());
            }
        }
        List tableList = new ArrayList();
        tableList.add("RO_UGRP_UNIT");
        UnitedTableUtil.unitedTables(sqlList, tableList, systemid);
    }

    /**
     * 查询组权限
     * @param ugrpUnitVO UgrpUnitVO
     * @return List
     * @throws DAOException
     */
    protected List findUnit(UgrpUnitVO ugrpUnitVO) throws DAOException {
        // Matches rows against ugrpUnitVO, in the table chosen from that object's own sysid.
        UgrpUnitDAO ugrpUnitDAO = new UgrpUnitDAO();
        this.setTableName(ugrpUnitDAO, ugrpUnitVO.getSysid());
        ugrpUnitDAO.setValueObject(ugrpUnitVO);
        DAOFactory factory = new DAOFactory(conn);
        factory.setDAO(ugrpUnitDAO);
        return factory.find(ugrpUnitVO);
    }
    
    /**
     * 查询组权限
     * @param usergroupVO UsergroupVO
     * @return List
     * @throws DAOException
     */
    protected List findUnit(UsergroupVO usergroupVO, String fromType) throws DAOException {
        // Filters only by the grpid set on the DAO, while find is given an empty UgrpUnitVO.
        UgrpUnitDAO ugrpUnitDAO = new UgrpUnitDAO();
        this.setTableName(ugrpUnitDAO, usergroupVO.getSysid());
        ugrpUnitDAO.setGrpid(usergroupVO.getGrpid());
        DAOFactory factory = new DAOFactory(conn);
        factory.setDAO(ugrpUnitDAO);
        return factory.find(new UgrpUnitVO());
    }
    
    /**
     * Returns the trimmed fromIds of the group's units of the given type, skipping those
     * StringUtil.isNull flags. It returns null when no row matches, but an empty list when rows
     * exist and all are skipped.
     */
    protected List findUnitID(UsergroupVO usergroupVO, String fromType)
        throws DAOException {
        UgrpUnitDAO ugrpUnitDAO = new UgrpUnitDAO();
        this.setTableName(ugrpUnitDAO, usergroupVO.getSysid());
        ugrpUnitDAO.setGrpid(usergroupVO.getGrpid());
        ugrpUnitDAO.setFromType(fromType);
        DAOFactory factory = new DAOFactory(conn);
        factory.setDAO(ugrpUnitDAO);
        List result = factory.find(new UgrpUnitVO());
        if (result != null && !result.isEmpty()) {
            List idList = new ArrayList();
            Iterator iter = result.iterator();
            UgrpUnitVO uUnitVO = null;
            while (iter.hasNext()) {
                uUnitVO = (UgrpUnitVO) iter.next();
                if (StringUtil.isNull(uUnitVO.getFromId()))
                    continue;
                idList.add(uUnitVO.getFromId().trim());
            }
            return idList;
        }
        else
            return null;
    }

    /**
     * 增加组权限
     *
     * @throws DAOException
     * @param ugrpUnitVO UgrpUnitVO
     */
    private String create(UgrpUnitVO ugrpUnitVO, Integer systemid) throws
        DAOException {
        // Sets sysid on the caller's object, runs the insert on the instance's connection, and
        // returns the SQL the DAO executed so addUnits can forward it.
        UgrpUnitDAO ugrpUnitDAO = new UgrpUnitDAO();
        this.setTableName(ugrpUnitDAO, systemid);
        ugrpUnitVO.setSysid(systemid);
        ugrpUnitDAO.setValueObject(ugrpUnitVO);
        ugrpUnitDAO.setConnection(conn);
        ugrpUnitDAO.create();
        return ugrpUnitDAO.getExecutedSQL();
    }

    /**
     * 删除组权限
     *
     * @param ugrpUnitVO UgrpUnitVO
     * @throws DAOException
     */
    private String batchDelete(UgrpUnitVO ugrpUnitVO, Integer systemid) throws
        DAOException {
        // Deletes through DAOFactory, matching on the fields set in ugrpUnitVO; the executed SQL
        // is read from the DAO afterwards.
        UgrpUnitDAO ugrpUnitDAO = new UgrpUnitDAO();
        this.setTableName(ugrpUnitDAO, systemid);
        ugrpUnitDAO.setValueObject(ugrpUnitVO);
        DAOFactory factory = new DAOFactory(conn);
        factory.setDAO(ugrpUnitDAO);
        factory.batchDelete();
        return ugrpUnitDAO.getExecutedSQL();
    }

    private void setTableName(UgrpUnitDAO ugrpUnitDAO, Integer systemid) throws
        DAOException {
        String tableName = this.getTable(systemid);
        ugrpUnitDAO.setTableName(tableName);
    }

    private String getTable(Integer sysID) {
        String tableName = "";
        // Maps the base name RO_UGRP_UNIT to the table for sysID; each DAO here gets its table
        // through this method, so reads and writes hit the same table for a given system.
        tableName = TableUtil.getTableName("RO_UGRP_UNIT", sysID);
        return tableName;
    }

}
