/*
 * Reads organizations, people and version records out of per-version history tables over one JDBC
 * connection, and returns them as HistoryOrg and HistoryPerson objects tied to the requested
 * OrgVersion. Every query method builds a DAO, installs it in a fresh DAOFactory over the shared
 * connection, and then maps each row through OrgVersionUtil. When the given version carries no id,
 * most lookups first resolve it by searching the version table with that version as the criteria.
 * The resolved id picks the table names, so one query shape serves every version snapshot.
 */
package com.bralalio.resourceone.sdkimpl.orgversion;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.orgversion.HistoryOrg;
import com.bralalio.resourceone.sdk.orgversion.HistoryPerson;
import com.bralalio.resourceone.sdk.orgversion.OrgVersion;
import com.bralalio.resourceone.sdkimpl.orgversion.dao.OrgDAO;
import com.bralalio.resourceone.sdkimpl.orgversion.dao.OrgUserInfoSearchDAO;
import com.bralalio.resourceone.sdkimpl.orgversion.dao.OrgVersionDAO;
import com.bralalio.resourceone.sdkimpl.orgversion.dao.PersonDataSearchDAO;
import com.bralalio.resourceone.sdkimpl.orgversion.dao.UserOrgSearchDAO;
import com.bralalio.resourceone.sdkimpl.orgversion.model.OrgVO;
import com.bralalio.resourceone.sdkimpl.orgversion.model.OrgVersionVO;
import com.bralalio.resourceone.sdkimpl.orgversion.model.PersonDataVO;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the connection supplied at construction, and the factory built by its most recent call.
 */
public class OrgVersionHandler {
	/**
	 * Owned by the caller; no method here opens, commits or closes it.
	 */
	Connection conn = null;
	/**
	 * Replaced by a new factory at the start of each query method, so nothing carries over from
	 * one call to the next.
	 */
	DAOFactory factory = null;
	/**
	 * Protected, so only this package or a subclass can create a handler.
	 */
	protected OrgVersionHandler(Connection conn){
		this.conn = conn;
	}
	
	/**
	 * The key comes from the value object set on the DAO; the fresh OrgVersionVO only serves as
	 * the type template for the returned row.
	 */
	protected OrgVersionVO findByPrimaryKey(OrgVersionVO orgVersionVO) throws DAOException{
		 
		OrgVersionDAO orgVersionDAO = new OrgVersionDAO();
		orgVersionDAO.setValueObject(orgVersionVO);
		factory = new DAOFactory(conn);
		factory.setDAO(orgVersionDAO);
		
		return (OrgVersionVO)factory.findByPrimaryKey(new OrgVersionVO());
	}
	
	
	/**
	 * Returns an empty list when no version matches the given criteria, and throws when the lookup
	 * returns null or more than one version.
	 */
	protected List findOrgsInVersion(OrgVO orgVO,OrgVersion version) throws DAOException,EntityException {
		List historyList = new ArrayList();
		
		OrgDAO orgDAO = new OrgDAO();
		
		factory = new DAOFactory(conn);
		Integer vid = version.getVersionid();
		// With no id, the version is found by matching its other fields, and exactly one row must
		// come back.
		if(vid == null){
			OrgVersionDAO orgVersionDAO = new OrgVersionDAO();
			orgVersionDAO.setValueObject(version);
			factory.setDAO(orgVersionDAO);
			List result = factory.find(new OrgVersion());
			if(result==null||result.size()>1){
				throw new DAOException (AgentI18nUtil.getMessage("sdk.orgversion.orglist.more"));
			}else if(result.size() == 0){
				return new ArrayList();
			}else{
				OrgVersion orgVersion = (OrgVersion) result.get(0);
				vid = orgVersion.getVersionid();
			}
		}
		// The table suffix is the resolved id, so version 7 reads RO_ORG_7.
		orgDAO.setTableName(this.getOrgTable(vid));
		orgDAO.setValueObject(orgVO);
		factory.setDAO(orgDAO);
		List result = factory.find(orgVO);
		Iterator iter = result.iterator();
		while (iter.hasNext()) {
			OrgVO vo = (OrgVO) iter.next();
			HistoryOrg historyOrg = OrgVersionUtil.createHistoryOrg(vo);
			historyOrg.setOrgVersion(version);
			// The resolved id is stored explicitly so the attribute lookup on the next line uses
			// the version that was actually queried.
			historyOrg.setVersionId(vid);
			historyOrg.setExtendedAttributes(OrgVersionUtil.getExtendedAttributes(2,historyOrg.getVersionId(),historyOrg.getUuid(),conn));
			historyList.add(historyOrg);
		}
		return historyList;
	}
	
	/**
	 * Unlike findOrgsInVersion, this method never resolves a missing version id, so the caller
	 * must pass a version with its id set.
	 */
	protected List findOrgInVersion(HrOrg org, OrgVersion version,String colName, boolean isASC) throws DAOException,EntityException {
		List historyList = new ArrayList();
		OrgDAO orgDAO = OrgVersionUtil.setOrgDao(org);
		
		orgDAO.setTableName(this.getOrgTable(version.getVersionid()));
		// The column name is passed straight to the DAO's ordering, and isASC chooses ascending or
		// descending order.
		orgDAO.addOrderBy(colName,isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(orgDAO);
		List result = factory.find(new OrgVO());
		Iterator iter = result.iterator();
		while (iter.hasNext()) {
			OrgVO vo = (OrgVO) iter.next();
			HistoryOrg historyOrg = OrgVersionUtil.createHistoryOrg(vo);
			historyOrg.setOrgVersion(version);
			// The version id here is whatever createHistoryOrg copied from the row, because this
			// method never sets it.
			historyOrg.setExtendedAttributes(OrgVersionUtil.getExtendedAttributes(2,historyOrg.getVersionId(),historyOrg.getUuid(),conn));
			historyList.add(historyOrg);
		}
		return historyList;
	}
	
	/**
	 * Returns null both when the version cannot be resolved to one row and when no org has this
	 * uuid in that version's table.
	 */
	protected HistoryOrg findHistOrgByPrimaryKey(OrgVersion version, String orguuid) throws DAOException,EntityException {
		factory = new DAOFactory(conn);
		HistoryOrg historyOrg = null;
		OrgDAO orgDAO = new OrgDAO();
		orgDAO.setOrguuid(orguuid);
		Integer vid = version.getVersionid();
		if(vid==null){
			OrgVersionDAO orgVersionDAO = new OrgVersionDAO();
			orgVersionDAO.setValueObject(version);
			factory.setDAO(orgVersionDAO);
			List  result = factory.find(new OrgVersion());
			
			if(result==null||result.size()>1){
				throw new DAOException (AgentI18nUtil.getMessage("sdk.orgversion.orglist.more"));
			}else if(result.size() == 0){
				return historyOrg;
			}else{
				OrgVersion orgVersion = (OrgVersion) result.get(0);
				vid = orgVersion.getVersionid();
			}
		}
		orgDAO.setTableName(this.getOrgTable(vid));
		factory.setDAO(orgDAO);
		
		// The uuid set on the DAO is the key; no extended attributes are loaded for the single org
		// returned.
		OrgVO orgVO = (OrgVO)factory.findByPrimaryKey(new OrgVO());
		if(orgVO != null){
			historyOrg =  OrgVersionUtil.createHistoryOrg(orgVO);
			historyOrg.setOrgVersion(version);
			historyOrg.setVersionId(vid);
		}
		return historyOrg;
	}
	
	/**
	 * Looks up the org by uuid in the version's table, then looks up its parent in the same table
	 * and returns the parent, or null.
	 */
	protected HistoryOrg findParentOrgByPrimaryKey(OrgVersion version, String orguuid) throws DAOException,EntityException {
		factory = new DAOFactory(conn);
		HistoryOrg historyOrg = null;
		OrgDAO orgDAO = new OrgDAO();
		orgDAO.setOrguuid(orguuid);
		Integer vid = version.getVersionid();
		if(vid==null){
			OrgVersionDAO orgVersionDAO = new OrgVersionDAO();
			orgVersionDAO.setValueObject(version);
			factory.setDAO(orgVersionDAO);
			List  result = factory.find(new OrgVersion());
			if(result==null||result.size()>1){
				throw new DAOException (AgentI18nUtil.getMessage("sdk.orgversion.orglist.more"));
			}else if(result.size() == 0){
				return historyOrg;
			}else{
				OrgVersion orgVersion = (OrgVersion) result.get(0);
				vid = orgVersion.getVersionid();
			}
		}
		orgDAO.setTableName(this.getOrgTable(vid));
		factory.setDAO(orgDAO);
		OrgVO orgVO = (OrgVO)factory.findByPrimaryKey(new OrgVO());
		OrgDAO parentOrgDAO = new OrgDAO();
		// A null or empty parent uuid marks a top-level org, so no second lookup is made and the
		// result stays null.
		if(orgVO != null && orgVO.getParentorguuid()!=null && !"".equals(orgVO.getParentorguuid())){
			parentOrgDAO.setTableName(this.getOrgTable(vid));
			parentOrgDAO.setOrguuid(orgVO.getParentorguuid());
			factory.setDAO(parentOrgDAO);
			OrgVO parentOrgVO = (OrgVO)factory.findByPrimaryKey(new OrgVO());
			if(parentOrgVO != null){
				historyOrg =  OrgVersionUtil.createHistoryOrg(parentOrgVO);
				historyOrg.setOrgVersion(version);
				historyOrg.setVersionId(vid);
			}
		}
		
		return historyOrg;
	}
	
	/**
	 * Matches people against the person criteria in the version's person and account tables, and
	 * attaches extended attributes to each match.
	 */
	protected List findUsers(OrgVersion version, HrPerson person) throws EntityException, DAOException {
		List userList = new ArrayList();
		PersonDataSearchDAO personDao = OrgVersionUtil.setPersonData(person);
		// The version id is used as given; no lookup runs when it is null.
		personDao.setPersonTable(this.getPersonTable(version.getVersionid()));
		personDao.setAccountTable(this.getPersonAccountTable(version.getVersionid()));
		
		factory = new DAOFactory(conn);
		factory.setDAO(personDao);

		List personList = factory.find(new PersonDataVO());
		Iterator iter = personList.iterator();
		while (iter.hasNext()) {
			PersonDataVO personDataVO = (PersonDataVO) iter.next();
			HistoryPerson historyPerson = OrgVersionUtil.createHistoryPerson(personDataVO);
			historyPerson.setOrgVersion(version);
			historyPerson.setExtendedAttributes(OrgVersionUtil.getExtendedAttributes(1,historyPerson.getVersionId(),historyPerson.getUuid(),conn));
			userList.add(historyPerson);
		}
		return userList;
	}
	
	/**
	 * This variant filters rows on deltag "0" and skips extended attributes, so it costs one query
	 * in total instead of one extra per person.
	 */
	protected List findUsers(OrgVersion version, PersonDataVO person) throws EntityException, DAOException {
		PersonDataSearchDAO personDao = new PersonDataSearchDAO();
		personDao.setValueObject(person);
		personDao.setPersonTable(this.getPersonTable(version.getVersionid()));
		personDao.setDeltag("0");
		personDao.setAccountTable(this.getPersonAccountTable(version.getVersionid()));
		
        factory = new DAOFactory(conn);
        factory.setDAO(personDao);
		List userList = new ArrayList();
		
        List personList = factory.find(new PersonDataVO());
        Iterator iter = personList.iterator();
        while (iter.hasNext()) {
            PersonDataVO personDataVO = (PersonDataVO) iter.next();
            HistoryPerson historyPerson = OrgVersionUtil.createHistoryPerson(personDataVO);
            historyPerson.setOrgVersion(version);
            userList.add(historyPerson);                 
        }
        return userList;
	}
	
	/**
	 * Joins the versioned person, org-person and account tables to list the people in one org, and
	 * returns an empty list if the version cannot be resolved.
	 */
	protected List findPersonInOrg(String orguuid, OrgVersion version) throws DAOException , EntityException {
		OrgUserInfoSearchDAO orgUserInfoSearchDAO = new OrgUserInfoSearchDAO();
		factory = new DAOFactory(conn);
		Integer vid = version.getVersionid();
		if(vid == null){
			OrgVersionDAO orgVersionDAO = new OrgVersionDAO();
			orgVersionDAO.setValueObject(version);
			factory.setDAO(orgVersionDAO);
			List  result = factory.find(new OrgVersion());
			
			if(result==null||result.size()>1){
				throw new DAOException (AgentI18nUtil.getMessage("sdk.orgversion.orglist.more"));
			}else if(result.size() == 0){
				return new ArrayList();
			}else{
				OrgVersion orgVersion = (OrgVersion) result.get(0);
				vid = orgVersion.getVersionid();
			}
		}
		orgUserInfoSearchDAO.setPersonTable(this.getPersonTable(vid));
		orgUserInfoSearchDAO.setOrgPersonTable(this.getOrgPersonTable(vid));
		orgUserInfoSearchDAO.setPersonAccountTable(this.getPersonAccountTable(vid));
		orgUserInfoSearchDAO.setOrguuid(orguuid);
		// Only rows with deltag "0" are returned.
		orgUserInfoSearchDAO.setDeltag("0");
		factory.setDAO(orgUserInfoSearchDAO);
		List userList = new ArrayList();
		
		List personList = factory.find(new PersonDataVO());
		Iterator iter = personList.iterator();
		while (iter.hasNext()) {
			PersonDataVO personDataVO = (PersonDataVO) iter.next();
			HistoryPerson historyPerson = OrgVersionUtil.createHistoryPerson(personDataVO);
			historyPerson.setOrgVersion(version);
			// The resolved id is set before the attribute lookup so that lookup reads the same
			// version's data.
			historyPerson.setVersionId(vid);
			historyPerson.setExtendedAttributes(OrgVersionUtil.getExtendedAttributes(1,historyPerson.getVersionId(),historyPerson.getUuid(),conn));
			userList.add(historyPerson);
		}
		return userList;
	}
	
	/**
	 * Lists the orgs linked to a person in the resolved version through the org and org-person
	 * tables.
	 */
	protected List findOrgOfPerson(String personuuid, boolean isBelong, OrgVersion version) throws DAOException , EntityException {
		
		Integer vid = version.getVersionid();
		factory = new DAOFactory(conn);
		if(vid == null){
			OrgVersionDAO orgVersionDAO = new OrgVersionDAO();
			orgVersionDAO.setValueObject(version);
			factory.setDAO(orgVersionDAO);
			List  result = factory.find(new OrgVersion());
			if(result==null||result.size()>1){
				throw new DAOException (AgentI18nUtil.getMessage("sdk.orgversion.orglist.more"));
			}else if(result.size() == 0){
				return new ArrayList();
			}else{
				OrgVersion orgVersion = (OrgVersion) result.get(0);
				vid = orgVersion.getVersionid();
			}
		}
		
		UserOrgSearchDAO userOrgSearchDAO = new UserOrgSearchDAO();
		userOrgSearchDAO.setPersonuuid(personuuid);
		
		userOrgSearchDAO.setOrgTable(this.getOrgTable(vid));
		userOrgSearchDAO.setOrgPersonTable(this.getOrgPersonTable(vid));
		userOrgSearchDAO.setDeltag("0");
		// When isBelong is true the search also requires isbelong "1"; when it is false no
		// isbelong value is set on the DAO.
		if(isBelong){
			userOrgSearchDAO.setIsbelong("1");	
		}
		factory.setDAO(userOrgSearchDAO);
		List historyList = new ArrayList();
		List result = factory.find(new OrgVO());
		Iterator iter = result.iterator();
		while (iter.hasNext()) {
			OrgVO vo = (OrgVO) iter.next();
			HistoryOrg historyOrg = OrgVersionUtil.createHistoryOrg(vo);
			historyOrg.setOrgVersion(version);
			historyOrg.setVersionId(vid);
			historyOrg.setExtendedAttributes(OrgVersionUtil.getExtendedAttributes(2,historyOrg.getVersionId(),historyOrg.getUuid(),conn));
			historyList.add(historyOrg);
		}
		return historyList;
	}
	
	/**
	 * A null or empty string adds no where clause, so every version is returned; otherwise the
	 * text is handed to the DAO unchanged.
	 */
	protected List findVersionByWhereClause(String sql) throws DAOException {
		List versionList = new ArrayList();
		
		OrgVersionDAO orgVersionDAO = new OrgVersionDAO();
		if(sql != null && !sql.equals("")){
			orgVersionDAO.setWhereClause(sql.toString());
		}		
		// Ascending creation order is what the start-time chaining below depends on.
		orgVersionDAO.addOrderBy("createtime",true);
		factory = new DAOFactory(conn);
		factory.setDAO(orgVersionDAO);
		
		List result = factory.find(new OrgVersionVO());
		Iterator iter = result.iterator();
		OrgVersion version = null;
		Date startTime = null; 
		while (iter.hasNext()) {
			OrgVersionVO versionVO = (OrgVersionVO) iter.next();
			version = OrgVersionUtil.setVersion(versionVO);
			// each version starts when the previous one was created
			if(startTime!=null){
				version.setStartTime(startTime);
			}
			versionList.add(version);
			// Remembered only after the current version is added, so it applies to the next one.
			startTime = new Date(versionVO.getCreatetime().getTime());
		}
		return versionList;
	}
	
	/**
	 * Appends the id to the prefix; for example, id 3 gives RO_PERSON_3.
	 */
	private String getPersonTable(Integer versionID){
		return new StringBuffer().append("RO_PERSON_").append(versionID).toString();
	}
	
	/**
	 * Shares the suffix scheme of the other table-name helpers, so all of one version's tables end
	 * in the same id.
	 */
	private String getPersonAccountTable(Integer versionID){
		return new StringBuffer().append("RO_PERSONACCOUNT_").append(versionID).toString();
	}
	
	/**
	 * Used for both the org lookups and the org side of the person-to-org search.
	 */
	private String getOrgTable(Integer versionID){
		return new StringBuffer().append("RO_ORG_").append(versionID).toString();		
	}
	
	/**
	 * Holds the org-person link rows for one version, and is read by findPersonInOrg and
	 * findOrgOfPerson.
	 */
	private String getOrgPersonTable(Integer versionID){
		return new StringBuffer().append("RO_ORGPERSON_").append(versionID).toString();
	}
	
}
