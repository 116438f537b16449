/*
 * Manages organisation versions and queries the per-version copies of the organisation tables over
 * one JDBC connection given at construction. Creating a version inserts its row and then builds
 * its tables through OrgBackHandler, and deleting it removes the row and drops those tables. Most
 * queries build a DAO, point it at a table named by a prefix plus the version id (for example
 * RO_ORG_12), add criteria and ordering, and run it through a DAOFactory stored in the shared
 * factory field. Several lookups then walk parent links recursively to prefix or suffix an
 * organisation's name with its ancestors' names.
 */
package com.bralalio.ro.framework.org.version.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.common.Query;
import com.bralalio.ro.framework.customfield.constant.CustomfieldConstant;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.dao.RoPersonaccountDAO;
import com.bralalio.ro.framework.org.version.dao.OrgDAO;
import com.bralalio.ro.framework.org.version.dao.OrgPositionSearchDAO;
import com.bralalio.ro.framework.org.version.dao.OrgUserInfoSearchDAO;
import com.bralalio.ro.framework.org.version.dao.OrgVersionDAO;
import com.bralalio.ro.framework.org.version.dao.OrgpersonSearchDAO;
import com.bralalio.ro.framework.org.version.dao.PersonpositiongradeUserInfoSearchDAO;
import com.bralalio.ro.framework.org.version.dao.PositionDAO;
import com.bralalio.ro.framework.org.version.dao.PositionUserInfoSearchDAO;
import com.bralalio.ro.framework.org.version.dao.PositiongradeDAO;
import com.bralalio.ro.framework.org.version.dao.UserInfoSearchDAO;
import com.bralalio.ro.framework.org.version.dao.VersionCustomfieldSearchDAO;
import com.bralalio.ro.framework.org.version.model.OrgPositionVO;
import com.bralalio.ro.framework.org.version.model.OrgUserInfoVO;
import com.bralalio.resourceone.sdkimpl.orgversion.model.OrgVO;
import com.bralalio.ro.framework.org.version.model.OrgVersionVO;
import com.bralalio.ro.framework.org.version.model.OrgpersonVO;
import com.bralalio.ro.framework.org.version.model.PersonpositiongradeUserInfoVO;
import com.bralalio.ro.framework.org.version.model.PositionUserInfoVO;
import com.bralalio.ro.framework.org.version.model.PositionVO;
import com.bralalio.ro.framework.org.version.model.PositiongradeVO;
import com.bralalio.ro.framework.org.version.model.UserInfoVO;
import com.bralalio.ro.framework.org.version.model.VersionCustomfieldVO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class OrgVersionHandler {
	/**
	 * Every DAO and Query in this class runs on this connection; the handler never opens or closes
	 * it.
	 */
	Connection conn = null;
	/**
	 * Each query method replaces this with a new factory bound to conn before using it, so no
	 * result depends on a factory left by an earlier call.
	 */
	DAOFactory factory = null;
	
	public OrgVersionHandler(Connection conn){
		this.conn = conn;
	}
	/*增加*/	
	public Integer create(OrgVersionVO orgVersionVO,String userSpace) throws DAOException, SQLException {
		// The version row is inserted first because its generated id names the version tables
		// built next.
		OrgVersionDAO orgVersionDAO = new OrgVersionDAO();		
		orgVersionDAO.setValueObject(orgVersionVO);
		orgVersionDAO.setConnection(conn);	
		orgVersionDAO.create();
		OrgBackHandler orgBackHandler = new OrgBackHandler(conn);
		try{
			orgBackHandler.createVersionTables(orgVersionDAO.getVersionid(), userSpace);
		}catch (SQLException e) {
			OrgVersionVO versionVO = new OrgVersionVO();
			versionVO.setVersionid(orgVersionDAO.getVersionid());
			this.delete(versionVO);
			throw e;
		}
		return orgVersionDAO.getVersionid();
	}
	/*更新*/
	public void update(OrgVersionVO orgVersionVO, boolean updateByPrimaryKey) throws DAOException{
		OrgVersionDAO orgVersionDAO = new OrgVersionDAO();
		// The second argument and updateByPrimaryKey are passed through unchanged; only the
		// version row is touched and no per-version table is altered.
		orgVersionDAO.setValueObject(orgVersionVO,true);
		orgVersionDAO.setConnection(conn);
		orgVersionDAO.update(updateByPrimaryKey);
	}
	/*删除*/
	public void delete(OrgVersionVO orgVersionVO) throws DAOException , SQLException{
		OrgVersionDAO orgVersionDAO = new OrgVersionDAO();
		orgVersionDAO.setValueObject(orgVersionVO);
		orgVersionDAO.setConnection(conn);
		// The row is removed before the tables are dropped, so if dropping fails the row is
		// already gone.
		orgVersionDAO.delete();
		OrgBackHandler backHandler =new OrgBackHandler(conn);
		backHandler.dropVersionTables(orgVersionVO.getVersionid());
	}
	
	/*查询*/
	public List find(OrgVersionVO orgVersionVO) throws DAOException{
		// Default listing order is creation time, oldest first.
		return this.sort(orgVersionVO, "createtime", true);
	}
	
	//排序
	public List sort(OrgVersionVO orgVersionVO, String columnName, boolean isASC) throws DAOException{
		OrgVersionDAO orgVersionDAO = new OrgVersionDAO();
		// The criteria object goes to the DAO, while the factory receives a fresh OrgVersionVO to
		// fill with results.
		orgVersionDAO.setValueObject(orgVersionVO);	
		orgVersionDAO.addOrderBy(columnName, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(orgVersionDAO);
		return factory.find(new OrgVersionVO());
	}
	
	/*根据主键查找*/
	public OrgVersionVO findByPrimaryKey(OrgVersionVO orgVersionVO) throws DAOException{
		OrgVersionDAO orgVersionDAO = new OrgVersionDAO();
		orgVersionDAO.setValueObject(orgVersionVO);
		factory = new DAOFactory(conn);
		factory.setDAO(orgVersionDAO);
		// Returns whatever the factory yields for the key in orgVersionVO, cast to OrgVersionVO.
		return (OrgVersionVO)factory.findByPrimaryKey(new OrgVersionVO()); 
	}
	
	/**
	 * 根据多个versionid 来删除表示的多个版本
	 * @param uuidArray
	 * @throws SQLException 
	 */
	public void delete(String uuidArray[]) throws DAOException , SQLException {
		// Ids are processed in array order; each is trimmed and parsed with Integer.valueOf, so a
		// non-numeric entry throws NumberFormatException and stops the loop after the earlier ids
		// have been deleted along with their tables.
		for (int i = 0, len = uuidArray.length; i<len; i++) {
	        String versionId = uuidArray[i];
	        OrgVersionVO orgVersionVO = new OrgVersionVO();
	        orgVersionVO.setVersionid(Integer.valueOf(versionId.trim()));
	        delete(orgVersionVO);
	    }
		
	}
	
	/**
	 * 批量删除
	 * @param orgVersionVO
	 * @throws DAOException
	 */
	public void batchDelete(OrgVersionVO orgVersionVO) throws DAOException{
		// Unlike delete(), this removes only version rows through the DAO and drops no per-version
		// tables.
		OrgVersionDAO orgVersionDAO = new OrgVersionDAO();
		orgVersionDAO.setValueObject(orgVersionVO);	
		factory = new DAOFactory(conn);
		factory.setDAO(orgVersionDAO);
		factory.batchDelete();
	}
	
	/**
	 * 在给定的版本中查找指定组织信息
	 * @param orgVO 机构信息
	 * @param versionId 版本
	 * @param colName 按此列排序
	 * @param isASC 排序方式
	 * @return 机构VO列表
	 * @throws DAOException
	 */
	public List findOrgInVersion(OrgVO orgVO, Integer versionId, String colName, boolean isASC) throws DAOException {
		OrgDAO orgDAO = new OrgDAO();
		// Table name is RO_ORG_ plus the version id, e.g. version 12 queries RO_ORG_12; a null
		// versionId throws NullPointerException here.
		orgDAO.setTableName(new StringBuffer().append("RO_ORG_").append(versionId.toString()).toString());		
		orgDAO.setValueObject(orgVO);	
		orgDAO.addOrderBy(colName, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(orgDAO);
		return factory.find(orgVO);
	}
	
	/**
	 * 根据条件将查找到的所有机构排序
	 * @param condition 查找条件
	 * @param version 版本
	 * @param findSimpleRedord 为true时只返回机构记录，不拼接上级机构名称
	 * @param colName 排序条件
	 * @param isASC 排序方式
	 * @return list
	 * @throws DAOException
	 */
	public List sortByCondition(String condition,String version,boolean findSimpleRedord,String colName, boolean isASC) throws DAOException{
		// condition is used as the whole WHERE clause exactly as given, with no quoting applied
		// here.
		OrgDAO orgDAO = new OrgDAO();
		orgDAO.setTableName(new StringBuffer().append("RO_ORG_").append(version).toString());
		factory = new DAOFactory(conn);
		orgDAO.setWhereClause(condition);
		orgDAO.addOrderBy(colName, isASC);
		factory.setDAO(orgDAO);
		List orgList = factory.find(new OrgVO());
		
		// With findSimpleRedord false, each row whose parent is neither null nor the root code
		// gets its ancestors appended. For example, Team A under Dept B under Div C, where Div C's
		// parent is the root, becomes "Team A<-Dept B<-Div C", and rows directly under the root
		// keep their plain name.
		if(findSimpleRedord)
			return orgList;
		else{ //如果查找完全信息，则将每个记录的父机构信息置入该条记录中
			for(int i = 0 ; i<orgList.size() ; i++){
				OrgVO vo = (OrgVO)orgList.get(i);
				String parentOrgUUID = vo.getParentorguuid();
				//如果父组织信息为根机构编码，那么则不置入它的上级机构
				if( parentOrgUUID == null || parentOrgUUID.equals(OrgConstant.TOPORGUUID) )
					continue;
				else{
					vo.setCnname(new StringBuffer().append(vo.getCnname()).append("<-").append(this.getParentName(parentOrgUUID, version)).toString());
				}
				
			}
			return orgList;
		}
	}
	
	/**
	 * Builds the ancestor chain nearest-first by looking up orgUUID in the version table and
	 * recursing on its parent until the parent is null or the root code, giving e.g. "Dept B<-Div
	 * C". The chain is made from one primary-key lookup per level.
	 */
	private String getParentName(String orgUUID, String version) throws DAOException{
		OrgVO orgVO = new OrgVO();
		orgVO.setOrguuid(orgUUID);
		orgVO = this.findByPrimaryKey(orgVO, version);
		if(orgVO.getParentorguuid()!=null && !orgVO.getParentorguuid().equals(OrgConstant.TOPORGUUID)){
			return new StringBuffer().append(orgVO.getCnname()).append("<-").append(this.getParentName(orgVO.getParentorguuid(), version)).toString();
		}else
			return orgVO.getCnname();
	}


	
	/**
	 * 根据主键查找 机构
	 * @param orgVO
	 * @param version
	 * @return
	 * @throws DAOException
	 */
	public OrgVO findByPrimaryKey(OrgVO orgVO, String version) throws DAOException{
		// Same RO_ORG_ naming as findOrgInVersion but takes the version as a string, so callers
		// holding either form reach the same table.
		factory = new DAOFactory(conn);
		OrgDAO orgDAO = new OrgDAO();
		orgDAO.setTableName(new StringBuffer().append("RO_ORG_").append(version).toString());
		orgDAO.setValueObject(orgVO);		
		factory.setDAO(orgDAO);		
		return (OrgVO)factory.findByPrimaryKey(new OrgVO());		
	}
	
	
	/**
	 * 在给定的版本中查找同一机构下编码不同的岗位信息
	 * @param positionVO 岗位信息
	 * @param versionId 版本
	 * @param colName 按此列排序
	 * @param isASC 排序方式
	 * @return 岗位VO列表
	 * @throws DAOException
	 */
	public List findPositionInVersion(PositionVO positionVO, Integer versionId, String colName, boolean isASC) throws DAOException {
		PositionDAO positionDAO = new PositionDAO();
		positionDAO.setTableName(new StringBuffer().append("RO_POSITION_").append(versionId.toString()).toString());	
		// Only pcode and orguuid from positionVO are used: the result is other positions in the
		// same organisation, excluding this code. Single quotes are doubled first, so a code
		// O'Brien is written as 'O''Brien'.
		positionDAO.setWhereClause(new StringBuffer().append("PCODE<>'").append(escapeSql(positionVO.getPcode())).append("' AND ORGUUID='").append(escapeSql(positionVO.getOrguuid())).append("'").toString());
		positionDAO.addOrderBy(colName, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(positionDAO);
		return factory.find(new PositionVO());
	}
	
	/**
	 * 根据岗位关键字查询某版本的岗位信息
	 */
	public List queryPositionInVersion(PositionVO positionVO, Integer versionId, String colName, boolean isASC) throws DAOException{
		OrgPositionSearchDAO orgPositionDAO = new OrgPositionSearchDAO();
		// The search DAO receives the version string and builds its own table names from it.
		orgPositionDAO.setVersion(versionId.toString());
		orgPositionDAO.setValueObject(positionVO);	
		orgPositionDAO.addOrderBy(colName, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(orgPositionDAO);
		List result = factory.find(new OrgPositionVO());
		String orgUUID = null;
		OrgVO orgVO = new OrgVO();
		// orgVO is reassigned to each lookup result and its orguuid is then overwritten on the
		// next pass, so one object carries the key for every row in turn.
		for(int i = 0 ; i<result.size() ; i++){
			OrgPositionVO vo = (OrgPositionVO)result.get(i);
			orgUUID = vo.getOrguuid();
			orgVO.setOrguuid(orgUUID);
			orgVO = this.findByPrimaryKey(orgVO, versionId.toString());
			// Only organisations whose parent is not the root get a suffix, so the result reads
			// like "Sales<-East<-HQ" while top-level organisation names stay unchanged.
			if(orgVO.getParentorguuid()!=null && !orgVO.getParentorguuid().equals(OrgConstant.TOPORGUUID)){
				vo.setOrgname(new StringBuffer().append(vo.getOrgname()).append("<-").append(this.getParentName(orgVO.getParentorguuid(), versionId.toString())).toString());
			}			
		}
		return result;
	}	
	
	
	/**
	 * 在给定的版本中查找指定岗位用户信息
	 * @param positionUserInfoVO 岗位用户信息
	 * @param versionId 版本
	 * @return 岗位用户列表
	 * @throws DAOException
	 */
	public List findPositionUserInVersion(PositionUserInfoVO positionUserInfoVO, Integer versionId,String sort, boolean isASC) throws DAOException {
		PositionUserInfoSearchDAO positionUserInfoSearchDAO = new PositionUserInfoSearchDAO();
		// The four tables this search joins all share the version suffix, e.g. version 12 gives
		// RO_PERSON_12, RO_PERSON_POSITION_12, RO_PERSONACCOUNT_12 and RO_POSITION_12.
		positionUserInfoSearchDAO.setPersonTable(new StringBuffer().append("RO_PERSON_").append(versionId.toString()).toString());
		positionUserInfoSearchDAO.setPositionPersonTable(new StringBuffer().append("RO_PERSON_POSITION_").append(versionId.toString()).toString());
		positionUserInfoSearchDAO.setPersonAccountTable(new StringBuffer().append("RO_PERSONACCOUNT_").append(versionId.toString()).toString());
		positionUserInfoSearchDAO.setPositionTable(new StringBuffer().append("RO_POSITION_").append(versionId.toString()).toString());
		positionUserInfoSearchDAO.setValueObject(positionUserInfoVO);	
		positionUserInfoSearchDAO.addOrderBy(sort, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(positionUserInfoSearchDAO);
		return factory.find(positionUserInfoVO);
	}
	
	/**
	 * 在给定的版本中查找岗位级别信息
	 * @return 岗位级别列表
	 * @throws DAOException
	 */
	public List findPositionGradeInVersion(Integer versionId, String colName, boolean isASC) throws DAOException {
		// No filter is set, so every grade row in RO_POSITIONGRADE_ plus the version id is
		// returned in the requested order.
		PositiongradeDAO positiongradeDAO = new PositiongradeDAO();
		positiongradeDAO.setTableName(new StringBuffer().append("RO_POSITIONGRADE_").append(versionId.toString()).toString());
		positiongradeDAO.addOrderBy(colName, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(positiongradeDAO);
		return factory.find(new PositiongradeVO());
	}
	
	/**
	 * 在给定的版本中查找岗位级别用户信息
	 * @param personpositiongradeUserInfoVO 用户信息
	 * @param versionId 版本
	 * @return 
	 * @throws DAOException
	 */
	public List findPositionGradeUserInVersion(PersonpositiongradeUserInfoVO personpositiongradeUserInfoVO, Integer versionId,String sort, boolean isASC) throws DAOException {
		PersonpositiongradeUserInfoSearchDAO personpositiongradeUserInfoSearchDAO = new PersonpositiongradeUserInfoSearchDAO();
		// The version string is handed to the search DAO; the sort column and direction are passed
		// through unchanged.
		personpositiongradeUserInfoSearchDAO.setVersion(versionId.toString());
		personpositiongradeUserInfoSearchDAO.setValueObject(personpositiongradeUserInfoVO);	
		personpositiongradeUserInfoSearchDAO.addOrderBy(sort, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(personpositiongradeUserInfoSearchDAO);
		return factory.find(personpositiongradeUserInfoVO);
	}
	
	
	/**
	 * 构造一个代表树的json字符串
	 * @param orgVO 树中包含的机构信息
	 * @param versionId 版本号
	 * @return
	 * @throws DAOException
	 */
	public String buildTreeJson(OrgVO orgVO,Integer versionId) throws DAOException
	{
		//先取出所有要显示的机构
		List orgList = this.findOrgInVersion(orgVO, versionId, "sequenceno", true);
		// An empty or null result yields "[]", the same text an empty loop would produce around an
		// empty body.
		if(orgList!=null && orgList.size()>0){
			StringBuffer sb = new StringBuffer();
			sb.append("[");
			for(int i =0 ;i<orgList.size() ; i++){
				// Each node is written with single-quoted keys and values; the name passes through
				// escapeJs so quotes in it do not end the string, while the id is appended as
				// stored.
				OrgVO vo = (OrgVO)orgList.get(i);
				//写入名称
				sb.append("{'text':'").append(escapeJs(vo.getCnname())).append("',");
				//写入uuid
				sb.append("'id':'").append(vo.getOrguuid()).append("',");
				// One extra query per node checks for children that are normal and not deleted, so
				// a list of n organisations costs n+1 queries; only the leaf flag uses this
				// result.
				OrgVO childQueryVO = new OrgVO();
				childQueryVO.setParentorguuid(vo.getOrguuid());
				childQueryVO.setStatus(OrgConstant.ORG_STATUS_NORMAL);
				childQueryVO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
				List childOrgList = this.findOrgInVersion(childQueryVO, versionId, "sequenceno", true);
				if(childOrgList.size()>0)
					sb.append("'leaf': false,'cls':'rone-tree'").append("}");
				else
					sb.append("'leaf': true,'cls':'rone-tree'").append("}");
				// A comma is added after every node except the last, e.g.
				// [{'text':'HQ','id':'u1','leaf': false,'cls':'rone-tree'}].
				if(i != (orgList.size()-1))
					sb.append(",");
			}
			sb.append("]");
			return sb.toString();
		}
		else
			return "[]";
	}
	
	/**
	 * 根据人员关键字查询某版本的人员信息
	 */
	public List findUserInVersion(UserInfoVO userInfoVO, Integer version,String sort, boolean isASC) throws DAOException{
		UserInfoSearchDAO userInfoSearchDAO = new UserInfoSearchDAO();
		userInfoSearchDAO.setVersion(version.toString());
		userInfoSearchDAO.setValueObject(userInfoVO);	
		// Besides the value object, these five fields are copied onto dedicated setters of the
		// search DAO, which uses them separately from the generic criteria.
		userInfoSearchDAO.setOrguuid(userInfoVO.getOrguuid());
		userInfoSearchDAO.setDeltag(userInfoVO.getDeltag());
		userInfoSearchDAO.setPersoncode(userInfoVO.getPersoncode());
		userInfoSearchDAO.setAccountstat(userInfoVO.getAccountstat());
		userInfoSearchDAO.setPositiongrade(userInfoVO.getPositiongrade());
		userInfoSearchDAO.addOrderBy(sort, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(userInfoSearchDAO);
		return factory.find(new UserInfoVO());
	}
	
	/**
	 * 根据用户信息查看用户的详细信息
	 */
	public List getDetailUserInfo(OrgUserInfoVO orgUserInfoVO,String versionId) throws DAOException{
		// Unlike the other version queries, this takes the version id already as a string and
		// applies no ordering.
		OrgUserInfoSearchDAO orgUserInfoSearchDAO = new OrgUserInfoSearchDAO();
		orgUserInfoSearchDAO.setVersion(versionId);
		orgUserInfoSearchDAO.setValueObject(orgUserInfoVO);	
		factory = new DAOFactory(conn);
		factory.setDAO(orgUserInfoSearchDAO);
		return factory.find(orgUserInfoVO);
		
	}
	
	/**
	 * 获得当前未封存（即有效）的组织机构个数
	 */
	public int currentOrgCount() throws DAOException{
		// Reads the default table name of RoOrgDAO, so this counts the current organisations, not
		// those of any version.
		RoOrgDAO orgDAO = new RoOrgDAO();
		String tableName = orgDAO.getTableName();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("COUNT(ORGUUID)");
		sb.append(" AS ").append("ORGCOUNT");
		sb.append(" from ").append(tableName);
		sb.append(" where ");
		// Only rows whose DELTAG is the string '0' are counted.
		sb.append(tableName).append(".DELTAG = '").append("0").append("'");
		String sql = sb.toString();		
		Query query = new Query(this.conn, false); 
		Map map = query.getSingleResult(sql);
		Object count = map.get("ORGCOUNT");
		// A missing column yields 0; otherwise the value's text is parsed, so any driver type
		// whose string form is a plain integer such as "37" gives 37.
		return (count == null) ? 0 : (new Integer(count.toString()).intValue());
		
	}
	
	/**
	 * 获得当前未封存（即有效）的用户个数
	 */
	public int currentUserCount() throws DAOException{
		// Mirrors currentOrgCount on the person-account table, counting USERID where DELTAG is
		// '0'.
		RoPersonaccountDAO personDAO = new RoPersonaccountDAO();
		String tableName = personDAO.getTableName();
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("COUNT(USERID)");
		sb.append(" AS ").append("USERCOUNT");
		sb.append(" from ").append(tableName);
		sb.append(" where ");
		sb.append(tableName).append(".DELTAG = '").append("0").append("'");
		String sql = sb.toString();		
		Query query = new Query(this.conn, false); 
		Map map = query.getSingleResult(sql);
		Object count = map.get("USERCOUNT");
		return (count == null) ? 0 : (new Integer(count.toString()).intValue());
		
	}
	
	/**
	 * 查询人员对应的机构信息
	 */
	public List findOrgPerson(String personuuid,String versionId ,String colName, boolean isASC) throws DAOException {
		OrgpersonSearchDAO orgpersonSearchDAO = new OrgpersonSearchDAO();		
		factory = new DAOFactory(conn);		
		orgpersonSearchDAO.setVersion(versionId);
		// Only organisation links not marked deleted are returned for the person.
		orgpersonSearchDAO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
		orgpersonSearchDAO.setPersonuuid(personuuid);
		orgpersonSearchDAO.addOrderBy(colName, isASC);
		factory.setDAO(orgpersonSearchDAO);
		List resultList = factory.find(new OrgpersonVO());
		OrgpersonVO resultVO;
		String orgAllName =null;
		if (resultList.size()!=0){
			for(int i=0;i<resultList.size();i++){
				resultVO = (OrgpersonVO)resultList.get(i);
				orgAllName = resultVO.getCnname();
				// Prefixes the organisation's name with its ancestors, nearest last: Sales under
				// East under HQ, with HQ's parent the root, becomes "HQ->East->Sales". The list is
				// updated in place and also returned.
				if(!resultVO.getParentorguuid().equals(OrgConstant.TOPORGUUID)){
					orgAllName =findAllPName(resultVO.getParentorguuid(),factory,orgAllName,versionId);
				}
				resultVO.setCnname(orgAllName);
				resultList.set(i, resultVO);
			}	
		}
		return resultList;
	}
	/**
	 * Looks up orgUuid in ro_org_ plus the version, prepends its name with "->", and recurses on
	 * its parent until the root code is reached. If no row is found, the name so far is returned
	 * unchanged. It reuses the caller's factory by swapping in a new DAO on each level.
	 */
	protected String findAllPName(String orgUuid,DAOFactory factory,String orgAllName,String versionId)
	throws DAOException {

		RoOrgDAO orgDAO = new RoOrgDAO();
		orgDAO.setWhereClause(new StringBuffer().append(" orguuid = '").append(escapeSql(orgUuid)).append("'").toString());
		orgDAO.setTableName(new StringBuffer().append("ro_org_").append(versionId).toString());
		factory.setDAO(orgDAO);
		List orgList = factory.find(new RoOrgVO());
		if (orgList.size() != 0) {
			RoOrgVO orgVO = (RoOrgVO) orgList.get(0);
			// Ancestor names are prepended, so the name built so far always ends with the person's
			// own organisation.
			orgAllName = new StringBuffer().append(orgVO.getCnname()).append("->").append(orgAllName).toString();
			if (!orgVO.getParentorguuid().equals(OrgConstant.TOPORGUUID)) {
				orgAllName = findAllPName(orgVO.getParentorguuid(), factory,
						orgAllName,versionId);
			}
		}
		return orgAllName;

	}

	// 转义单引号，防止拼接到SQL条件中的值破坏语句
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a '...' literal; null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	// 转义拼接到树JSON字符串中的文本
	private static String escapeJs(String value) {
		if (value == null) return null;
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
				.replace("<", "\\u003c").replace(">", "\\u003e").replace("&", "\\u0026")
				.replace("\r", "\\r").replace("\n", "\\n");
	}

	/**
	 * 根据版本查询自定义字段
	 * @param customfieldVO
	 * @param versionId
	 * @param isorg
	 * @return
	 * @throws DAOException
	 */
	public List getCustomfield(VersionCustomfieldVO customfieldVO,String versionId,boolean isorg) throws DAOException { 
		VersionCustomfieldSearchDAO customfieldDAO = new VersionCustomfieldSearchDAO();
		// isorg is passed to the search DAO with the version; this method does not read it
		// otherwise.
		customfieldDAO.setVersion(versionId,isorg);
		customfieldDAO.setValueObject(customfieldVO);
		factory = new DAOFactory(conn);
		factory.setDAO(customfieldDAO);
		List rawList = factory.find(new VersionCustomfieldVO());		
		VersionCustomfieldVO newVO = null;		
		int custmFieldType = 0;
		Integer lastCustomFieldId = new Integer("0");
       
	    // The stack is used as an ordered list so the last pushed entry can be popped and merged
	    // with the next checked option of the same field.
	    Stack resultList =new Stack();
		for(int i=0;i<rawList.size();i++)
		{
			newVO = (VersionCustomfieldVO)rawList.get(i);
			custmFieldType = newVO.getCustomfieldType();
			// For single-choice fields the query returns one row per option; only the row whose
			// option equals the stored value is kept.
			if (custmFieldType ==CustomfieldConstant.RADIONBUTTON || custmFieldType == CustomfieldConstant.SELECT)
			{
				//如果自定义字段为单选或分组单选 对于选项默认值的项,则直接显示不用选项值对比
				if (newVO.getCustomfieldValue().equals(newVO.getOptionValue()))
				{
					resultList.push(newVO);
				}
			}
			else if (custmFieldType == CustomfieldConstant.CHECKBOX || custmFieldType == CustomfieldConstant.MULTISELECT)
			{
				String customField = newVO.getCustomfieldValue();
				String optionValue = newVO.getOptionValue();
				boolean checked = false;
				// Multi-choice values are stored joined by semicolons, e.g. "a;c" is checked
				// against each option row for exact equality.
				String[] customFields = customField.split(";");
				for(int j = 0; j<customFields.length ; j++)
				 if (customFields[j].equals(optionValue))  {
					 checked = true;
					 break;
				 }
				
				if (checked)
				{
					// Consecutive checked options of one field are merged into the entry already
					// pushed, names joined by two spaces. With options a, b, c and value "a;c",
					// the result is one entry named "A  C". This needs all rows of a field to be
					// adjacent, and lastCustomFieldId changes only when an option is checked.
					if (newVO.getCustomfieldId().equals(lastCustomFieldId) ){
						 VersionCustomfieldVO vo  = (VersionCustomfieldVO)resultList.pop();
						 vo.setOptionvalueName(vo.getOptionvalueName() + "  " + newVO.getOptionvalueName());
						 resultList.push(vo);
					 }
					 else
					 {
						 resultList.push(newVO);
					 }
					lastCustomFieldId = newVO.getCustomfieldId();
				}
			}
			else {
				//type:42代表取人员中的公共信息，type:41代表取机构中的公共信息
				if (custmFieldType == CustomfieldConstant.R1PERSON ) {
					newVO.setOptionvalueName(newVO.getPersonFieldName());
				}
				else if (custmFieldType == CustomfieldConstant.R1ORG) {
					newVO.setOptionvalueName(newVO.getOrgFieldName());
				}
				else if (custmFieldType == CustomfieldConstant.FREEINPUT || custmFieldType == CustomfieldConstant.TEXTAREA || custmFieldType == CustomfieldConstant.DATE ) {
					newVO.setOptionvalueName(newVO.getCustomfieldValue());
				}
				
				resultList.push(newVO);
			}
		}
		return resultList;
	}
	
	/**
	 * 得到机构所含自定义字段名称
	 * @param versionid
	 * @return
	 * @throws SQLException
	 */
	public List getCustomFieldsName(Integer versionid)throws SQLException{
		// The version's own tables, named as VersionCustomfieldSearchDAO.setVersion names them.
		String sql = "select distinct b.customfield_name,b.customfield_id from RO_CUSTOMFIELD_ORG_VALUE_" + versionid + " a,RO_CUSTOMFIELD_" + versionid + " b where a.CUSTOMFIELD_ID=b.CUSTOMFIELD_ID order by b.customfield_id";
		// Each row is a distinct name and id pair for a field that has at least one organisation
		// value in this version, ordered by field id.
		Statement statement = conn.createStatement();
		ResultSet rs = statement.executeQuery(sql);
		List result = new ArrayList();
		VersionCustomfieldVO vo = null;
		while(rs.next()){
			vo = new VersionCustomfieldVO();
			vo.setCustomfieldName(rs.getString("customfield_name"));
			// The id column is read as text and parsed, so a non-numeric value throws
			// NumberFormatException.
			vo.setCustomfieldId(new Integer(rs.getString("customfield_id")));
			result.add(vo);
		}
		
		return result;
	}



}
