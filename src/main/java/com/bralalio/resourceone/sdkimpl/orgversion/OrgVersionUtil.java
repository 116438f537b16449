/*
 * Static helpers that convert between the SDK's org-version entities and persistence-side objects,
 * and that read per-version extended attributes over JDBC. Version and history entities are built
 * by copying fields from value objects. Org and person entities become DAO objects that carry only
 * their non-null fields. getExtendedAttributes runs one parameterized query on a connection the
 * caller supplies, turns each row into a map keyed by upper-cased column label, and then turns
 * each map into an ExtendedAttribute. The class holds no state; the connection is never closed
 * here, while the statement and result set are closed before the method returns or throws.
 */
package com.bralalio.resourceone.sdkimpl.orgversion;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.extension.ExtendedAttribute;
import com.bralalio.resourceone.sdk.extension.ExtendedAttributeList;
import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Position;
import com.bralalio.resourceone.sdk.framework.PositionGrade;
import com.bralalio.resourceone.sdk.orgversion.HistoryOrg;
import com.bralalio.resourceone.sdk.orgversion.HistoryPerson;
import com.bralalio.resourceone.sdk.orgversion.OrgVersion;
import com.bralalio.resourceone.sdkimpl.orgversion.dao.OrgDAO;
import com.bralalio.resourceone.sdkimpl.orgversion.dao.PersonDataSearchDAO;
import com.bralalio.resourceone.sdkimpl.orgversion.model.OrgVO;
import com.bralalio.resourceone.sdkimpl.orgversion.model.OrgVersionVO;
import com.bralalio.resourceone.sdkimpl.orgversion.model.PersonDataVO;
import com.bralalio.ro.framework.common.CommonHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgVersionUtil {
	/**
	 * Copies the version's id, name, code, description and creator into a new OrgVersion; the end
	 * time is taken from the VO's creation time as a java.sql.Date, so a null create time throws
	 * NullPointerException.
	 */
	protected static OrgVersion setVersion(OrgVersionVO versionVO) {
		OrgVersion version = new OrgVersion();
		version.setCreateUser(versionVO.getCreateuser());
		version.setVersionCode(versionVO.getVersionCode());
		version.setVersionDesc(versionVO.getVersionDesc());
		version.setVersionid(versionVO.getVersionid());
		version.setVersionName(versionVO.getVersionName());
		version.setEndTime(new Date(versionVO.getCreatetime().getTime()));
		return version;
	}
	/**
	 * Copies only the non-null fields of the org onto a fresh OrgDAO, so any field the org leaves
	 * null stays at the new DAO's default; name maps to cnname and parent uuid to parentorguuid.
	 */
	protected static OrgDAO setOrgDao(HrOrg org) throws EntityException{
		OrgDAO orgDAO = new OrgDAO();
		if(org.getUuid()!=null){
			orgDAO.setOrguuid(org.getUuid());
		}
		if(org.getName()!=null){
			orgDAO.setCnname(org.getName());
		}
		if(org.getOrgcode()!=null){
			orgDAO.setOrgcode(org.getOrgcode());
		}
		if(org.getEnName()!=null){
			orgDAO.setEnname(org.getEnName());
		}
		if(org.getOrgGrade()!=null){
			orgDAO.setOrggrade(org.getOrgGrade());
		}
		if(org.getOrgProp()!=null){
			orgDAO.setOrgprop(org.getOrgProp());
		}
		if(org.getOrglevel()!=null){
			orgDAO.setOrglevel(org.getOrglevel());
		}
		if(org.getParantUuid()!=null){
			orgDAO.setParentorguuid(org.getParantUuid());
		}
		if(org.getOrgStatus()!=null){
			orgDAO.setStatus(org.getOrgStatus());
		}
		if(org.getSequenceno()!=null){
			orgDAO.setSequenceno(org.getSequenceno());
		}
		if(org.getDeltag()!=null){
			orgDAO.setDeltag(org.getDeltag());
		}
		return orgDAO;
	}
	/**
	 * Same null-skipping copy for a person: uuid goes to personuuid and the login name to userid,
	 * and other DAO fields are left untouched.
	 */
	protected static PersonDataSearchDAO setPersonData(HrPerson user) throws EntityException {
		PersonDataSearchDAO personDao = new PersonDataSearchDAO();
		if(user.getFullName()!=null){
			personDao.setFullName(user.getFullName());
		}
		if(user.getPersoncode()!=null){
			personDao.setPersoncode(user.getPersoncode());
		}
		if(user.getIdnum()!=null){
			personDao.setIdnum(user.getIdnum());
		}
		if(user.getEmail()!=null){
			personDao.setEmail(user.getEmail());
		}
		if(user.getUuid()!=null){
			personDao.setPersonuuid(user.getUuid());
		}
		if(user.getFlag()!=null){
			personDao.setFlag(user.getFlag());
		}
		if(user.getLoginName()!=null){
			personDao.setUserid(user.getLoginName());
		}
		if(user.getDeltag()!=null){
			personDao.setDeltag(user.getDeltag());
		}
		return personDao;
	}
	/**
	 * The argument must be a PersonDataVO or the cast throws ClassCastException; apart from the
	 * cases noted below, fields are copied one to one.
	 */
	public static HistoryPerson createHistoryPerson(ValueObject obj) throws EntityException {
       PersonDataVO vo = (PersonDataVO)obj;
       HistoryPerson user = new HistoryPerson();
       user.setFullName(vo.getFullName());
       // The alias name fills both the English name and the alias.
       user.setEnName(vo.getAliasname());
       user.setAliasname(vo.getAliasname());
       user.setAccountStatus(vo.getAccountstat());
       // The TTL flag becomes the account type as text, and stays null when the flag is null.
       String strvalue=null;
       if(vo.getTtlflag()!=null){
          strvalue= vo.getTtlflag().toString();
       }
       user.setAccountType(strvalue);
       user.setBirthdate(vo.getBirthdate());
       user.setCardtypeid(vo.getCardtypeid());
       user.setCityID(vo.getCityid());
       user.setConnectAddr(vo.getConnectaddr());
       user.setCountry(vo.getCountryid());
       user.setCreatetime(vo.getCreatetime());
       user.setCreateuser(vo.getCreateuser());
       user.setEmail1(vo.getEmail());
       user.setEduid(vo.getEduid());
       user.setDegreeid(vo.getDegreeid());
       user.setFirstName(vo.getFirstname());
       user.setLastName(vo.getLastname());
       user.setLoginName(vo.getUserid());
       user.setLastloginip(vo.getLastloginip());
       user.setLoginfailnum(vo.getLoginfailnum());
       user.setSequenceno(vo.getSequenceno());
       // Sex is parsed only when it is non-empty, so "1" becomes Integer 1, while null or "" leave
       // it unset; a non-numeric value throws NumberFormatException.
       if(vo.getSex()!=null&&!vo.getSex().equals("")){
    	   user.setSex(new Integer(vo.getSex()));
       }
       user.setSignature(vo.getSignature());
       user.setUuid(vo.getPersonuuid());
       user.setUpdatetime(vo.getUpdatetime());
       user.setUpdateuser(vo.getUpdateuser());
       user.setPersoncode(vo.getPersoncode());
       // Position and grade are wrapped in new objects that carry only the name, and only when the
       // VO has one.
       if(vo.getPosition()!=null){
    	     Position position = new Position();
    	     position.setPname(vo.getPosition());
    	     user.setPosition(position);
       }
       if(vo.getPositiongrade()!=null){
    	     PositionGrade positiongrade = new PositionGrade();
    	     positiongrade.setName(vo.getPositiongrade());
    	     user.setPositionGrade(positiongrade);
       }
       user.setProvinceID(vo.getProvinceid());
       user.setIdnum(vo.getIdnum());
       user.setMarriageid(vo.getMarriageid());
       user.setMobile(vo.getMobile());
       user.setMsnQq(vo.getMsnQq());
       user.setNationality(vo.getNationality());
       user.setNativePlace(vo.getNativePlace());
       user.setHomeFax(vo.getHomefax());
       user.setHomepage(vo.getHomepage());
       user.setHometel(vo.getHometel());
       user.setOtherInfo(vo.getOtherinfo());
       user.setOfficetel(vo.getOfficetel());
       user.setOfficefax(vo.getOfficefax());
       user.setZip(vo.getZip());
       user.setJob(vo.getJob());
       return user;
	}
	
	/**
	 * The argument must be an OrgVO; cnname becomes the org name and serialindex the org serial,
	 * with no other transformation.
	 */
	public static HistoryOrg createHistoryOrg(ValueObject obj) throws EntityException {
		OrgVO vo = (OrgVO)obj;
		HistoryOrg org = new HistoryOrg();
		org.setName(vo.getCnname());
		org.setOrglevel(vo.getOrglevel());
		org.setOrgLevelCode(vo.getOrglevelcode());
		org.setOrgProp(vo.getOrgprop());
		org.setOrgSerial(vo.getSerialindex());
		org.setOrgStatus(vo.getStatus());
		org.setParantUuid(vo.getParentorguuid());
		org.setUuid(vo.getOrguuid());
		org.setOrgcode(vo.getOrgcode());
		org.setContact(vo.getContact());
		org.setCreatetime(vo.getCreatetime());
		org.setCreateuser(vo.getCreateuser());
		org.setUpdatetime(vo.getUpdatetime());
		org.setUpdateuser(vo.getUpdateuser());
		org.setMemo(vo.getMemo());
		return org;
	}
	
	/**
	 * extTable 1 reads person values keyed by PERSONUUID and 2 reads org values keyed by ORGUUID,
	 * while versionId picks the tables. For extTable 1 and versionId 7 the query is "select
	 * a.*,b.CUSTOMFIELD_VALUE from RO_CUSTOMFIELD_7 a,RO_CUSTOMFIELD_PERSON_VALUE_7 b where
	 * a.CUSTOMFIELD_ID = b.CUSTOMFIELD_ID and b.PERSONUUID=?", with uuid bound to the placeholder.
	 * The result holds one attribute per matching row and is empty when no row matches.
	 */
	public static ExtendedAttributeList getExtendedAttributes(int extTable, Integer versionId, String uuid,
			Connection connection) throws DAOException {
		ExtendedAttributeList extendedAttributes = null;
		StringBuffer stringBuffer = new StringBuffer("");
		try {
			String tableName = "", condition = "";
			if (extTable == 1)
			{
				stringBuffer = new StringBuffer("");
				tableName = stringBuffer.append("RO_CUSTOMFIELD_PERSON_VALUE_").append(String.valueOf(versionId)).toString();
				condition = "PERSONUUID";
			}
			else if (extTable == 2)
			{
				stringBuffer = new StringBuffer("");
				tableName = stringBuffer.append("RO_CUSTOMFIELD_ORG_VALUE_").append(String.valueOf(versionId)).toString();
				condition = "ORGUUID";
			}
			stringBuffer = new StringBuffer("");
			// Table names can't be bound as parameters, so the version id is concatenated into the
			// SQL while the uuid goes through the placeholder.
			String querySql = stringBuffer.append("select a.*,b.CUSTOMFIELD_VALUE from RO_CUSTOMFIELD_").append(String.valueOf(
					versionId)).append(" a,").append(tableName).append(" b where a.CUSTOMFIELD_ID = b.CUSTOMFIELD_ID and b.").append(condition).append("=?").toString();
			List extentedResult = new ArrayList();
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				ps = connection.prepareStatement(querySql);
				ps.setString(1, uuid);
				rs = ps.executeQuery();
				ResultSetMetaData metaData = rs.getMetaData();
				int columnCount = metaData.getColumnCount();
				while (rs.next()) {
					Map row = new HashMap();
					// Labels are upper-cased so the lookups below, by keys like
					// "CUSTOMFIELD_CODE", match whatever case the driver reports; every value is
					// read as a string.
					for (int c = 1; c <= columnCount; c++) {
						row.put(metaData.getColumnLabel(c).toUpperCase(), rs.getString(c));
					}
					extentedResult.add(row);
				}
			} catch (SQLException e) {
				// SQL errors are rethrown as DAOException with a localized message, keeping the
				// SQLException as the cause.
				throw new DAOException(AgentI18nUtil.getMessage("common.database.dao.error"), e);
			} finally {
				// Runs on both success and failure, so the statement and result set are released
				// even when the query throws.
				closeQuietly(rs, ps);
			}
			extendedAttributes = new ExtendedAttributeList();
			if (extentedResult == null)
				extentedResult = Collections.EMPTY_LIST;
			for (int i = 0; i < extentedResult.size(); ++i) {
				Map map = (Map) extentedResult.get(i);
				ExtendedAttribute ext = new ExtendedAttribute();
				// Each column value goes through CommonHelper.fileterString before being set; a
				// column absent from the row passes null to that call.
				ext.setCode(CommonHelper.fileterString(map
						.get("CUSTOMFIELD_CODE")));
				ext.setType(CommonHelper.fileterString(map
						.get("CUSTOMFIELD_TYPE")));
				ext.setName(CommonHelper.fileterString(map
						.get("CUSTOMFIELD_NAME")));
				ext.setOrderNo(CommonHelper.fileterString(map
						.get("CUSTOMFIELD_ORDERNO")));
				ext.setStatus(CommonHelper.fileterString(map
						.get("CUSTOMFIELD_STATUS")));
				ext.setExtTable(CommonHelper.fileterString(map
						.get("CUSTOMFIELD_EXTTABLE")));
				ext.setDesp(CommonHelper.fileterString(map
						.get("CUSTOMFIELD_DESP")));
				ext.setValue(CommonHelper.fileterString(map
						.get("CUSTOMFIELD_VALUE")));
				extendedAttributes.add(ext);
			}
		} catch (DAOException ex) {
			// A DAOException from the query block is wrapped once more with the same localized
			// message, keeping the first as its cause.
			throw new DAOException(AgentI18nUtil.getMessage("common.database.dao.error"), ex);
		}
		return extendedAttributes;
	}

	/**
	 * Closes the result set before its statement. Each close has its own try, so a failure on the
	 * first still closes the second. Close errors are dropped so they don't replace an exception
	 * already in flight or the method's result.
	 */
	private static void closeQuietly(ResultSet rs, PreparedStatement ps) {
		try {
			if (rs != null)
				rs.close();
		} catch (SQLException e) {
		}
		try {
			if (ps != null)
				ps.close();
		} catch (SQLException e) {
		}
	}
}
