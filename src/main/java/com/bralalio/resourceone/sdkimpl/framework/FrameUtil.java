/*
 * Converts between data-layer value objects and DAOs and the SDK entity types for persons,
 * organizations, person groups, positions and position grades. It also reads custom-field values
 * over a JDBC connection. Each set*ByVO method casts the ValueObject to its VO class and copies
 * fields into an existing entity. Each fillDAOBy* method copies an entity's fields into a DAO, and
 * both kinds turn EntityException into EntityDBException. The two extended-attribute methods build
 * SQL for the person or organization value table and run it through executeQuery, which returns
 * rows as case-insensitive maps and never closes the caller's connection.
 */
package com.bralalio.resourceone.sdkimpl.framework;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.extension.ExtendedAttribute;
import com.bralalio.resourceone.sdk.extension.ExtendedAttributeList;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Organization;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.sdk.framework.PersonGroup;
import com.bralalio.resourceone.sdk.framework.Position;
import com.bralalio.resourceone.sdk.framework.PositionGrade;
import com.bralalio.ro.framework.common.CommonHelper;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.dao.SdkPersonSearchDAO;
import com.bralalio.ro.framework.org.person.model.SdkPersonSearchVO;
import com.bralalio.ro.framework.org.position.model.PositionVO;
import com.bralalio.ro.framework.org.positiongrade.dao.PositiongradeDAO;
import com.bralalio.ro.framework.org.positiongrade.model.PositiongradeVO;
import com.bralalio.ro.framework.usergroup.dao.UsergroupDAO;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class FrameUtil {

	/**
	 * Copies the search VO into the given person; a vo of another class fails at the cast with
	 * ClassCastException, which is not wrapped.
	 */
	public static void setPersonByVO(Person person, ValueObject vo)
			throws EntityDBException {
		SdkPersonSearchVO personVO = (SdkPersonSearchVO) vo;
		try {
			person.setFullName(personVO.getFullName());
			person.setEnName(personVO.getAliasname());
			person.setAccountStatus(personVO.getAccountstat());
			String strvalue=null;
			// The numeric flag becomes the account type as text, and null stays null;
			// fillDAOByPerson turns it back with new Integer.
			if(personVO.getTtlflag()!=null){
				strvalue=personVO.getTtlflag().toString();
			}
			person.setAccountType(strvalue);
			person.setFirstName(personVO.getFirstname());
			person.setLastName(personVO.getLastname());
			person.setLoginName(personVO.getUserid());
			person.setLastloginip(personVO.getLastloginip());
			person.setLoginfailnum(personVO.getLoginfailnum());
			person.setSequenceno(personVO.getSequenceno());
		
			person.setUuid(personVO.getPersonuuid());
			person.setPersoncode(personVO.getPersoncode());
			person.setIdnum(personVO.getIdnum());
			person.setCardtypeid(personVO.getCardtypeid());
			person.setMarriageid(personVO.getMarriageid());
			person.setHometel(personVO.getHometel());
			person.setOfficetel(personVO.getOfficetel());
			person.setOfficefax(personVO.getOfficefax());
			person.setMobile(personVO.getMobile());
			person.setEmail1(personVO.getEmail());
			person.setEduid(personVO.getEduid());
			person.setDegreeid(personVO.getDegreeid());
			// Sex is only copied when the VO has one, so a null sex leaves whatever the entity
			// already holds.
			if (personVO.getSex() != null) {
				person.setSex(personVO.getSex());
			}
			person.setPoliticalid(personVO.getPoliticalid());
			person.setJob(personVO.getJob());
			person.setSignature(personVO.getSignature());
			person.setNationality(personVO.getNationality());
			person.setBirthdate(personVO.getBirthdate());
			person.setNativePlace(personVO.getNativePlace());
			person.setHomepage(personVO.getHomepage());
			person.setMsnQq(personVO.getMsnQq());

			person.setCountry(personVO.getCountryid());
			person.setProvinceID(personVO.getProvinceid());
			person.setCityID(personVO.getCityid());
			person.setConnectAddr(personVO.getConnectaddr());
			person.setZip(personVO.getZip());
			person.setOtherInfo(personVO.getOtherinfo());
			person.setSequenceno(personVO.getSequenceno());
		} catch (EntityException e) {
			throw new EntityDBException(AgentI18nUtil
					.getMessage("sdk.dataconverter.vo2entity.error"),
					EntityDBException.EC_VO);
		}
	}

	/**
	 * The VO's getCnname value becomes the entity name; setter failures map to EC_VO as in
	 * setPersonByVO.
	 */
	public static void setOrgByVO(Organization org, ValueObject vo)
			throws EntityDBException {
		RoOrgVO orgVO = (RoOrgVO) vo;
		try {
			org.setName(orgVO.getCnname());
			org.setOrglevel(orgVO.getOrglevel());
			org.setOrgLevelCode(orgVO.getOrglevelcode());
			org.setOrgProp(orgVO.getOrgprop());
			org.setOrgSerial(orgVO.getSerialindex());
			org.setOrgStatus(orgVO.getStatus());
			org.setParantUuid(orgVO.getParentorguuid());
			org.setContact(orgVO.getContact());
			org.setUuid(orgVO.getOrguuid());
			org.setOrgcode(orgVO.getOrgcode());
			org.setEnName(orgVO.getEnname());
			org.setOrggrade(orgVO.getOrggrade());
		} catch (EntityException e) {
			e.printStackTrace();
			throw new EntityDBException(AgentI18nUtil
					.getMessage("sdk.dataconverter.vo2entity.error"),
					EntityDBException.EC_VO);
		}
	}

	public static void setPersonGroupByVO(PersonGroup personGrp, ValueObject vo)
			throws EntityDBException {
		UsergroupVO pgVO = (UsergroupVO) vo;
		try {
			personGrp.setGrpId(pgVO.getGrpid());
			personGrp.setName(pgVO.getGrpname());
			personGrp.setGroupState(pgVO.getGrpstate());
			personGrp.setCode(pgVO.getGrpcode());
			personGrp.setSubsystemId(pgVO.getSysid());
		} catch (EntityException e) {
			throw new EntityDBException(AgentI18nUtil
					.getMessage("sdk.dataconverter.vo2entity.error"),
					EntityDBException.EC_VO);
		}
	}

	public static void setPositionGradeByVO(PositionGrade pg, ValueObject vo)
			throws EntityDBException {
		PositiongradeVO pgVO = (PositiongradeVO) vo;
		try {
			pg.setId(pgVO.getPgid());
			pg.setName(pgVO.getPgname());
			pg.setGrade(pgVO.getGrade());
			pg.setSequenceNO(pgVO.getSequenceno());
			pg.setPgcode(pgVO.getPgcode());
		} catch (EntityException e) {
			throw new EntityDBException(AgentI18nUtil
					.getMessage("sdk.dataconverter.vo2entity.error"),
					EntityDBException.EC_VO);
		}
	}

	public static void setPositionByVO(Position pg, ValueObject vo)
			throws EntityDBException {
		PositionVO pgVO = (PositionVO) vo;
		try {
			pg.setPcode(pgVO.getPcode());
			pg.setPname(pgVO.getPname());
			pg.setOrguuid(pgVO.getOrguuid());
			pg.setRemark(pgVO.getRemark());
		} catch (EntityException e) {
			throw new EntityDBException(AgentI18nUtil
					.getMessage("sdk.dataconverter.vo2entity.error"),
					EntityDBException.EC_VO);
		}
	}

	/**
	 * A null person is rejected before any copying, with the same EC_ILLEGAL_ARGUMENT code used
	 * when a getter fails.
	 */
	public static void fillDAOByPerson(SdkPersonSearchDAO personDAO, Person person)
			throws EntityDBException {
		if (person == null) {
			throw new EntityDBException(AgentI18nUtil
					.getMessage("sdk.dataconverter.entity2dao.error"),
					EntityDBException.EC_ILLEGAL_ARGUMENT);
		}

		try {
			personDAO.setFullName(person.getFullName());
			personDAO.setAliasname(person.getEnName());
			personDAO.setAccountstat(person.getAccountStatus());
			// A non-empty account type must be an integer string: "2" becomes Integer 2, while "x"
			// throws NumberFormatException, which escapes because only EntityException is caught;
			// null or empty leaves ttlflag unset.
			if((person.getAccountType())!=null
					&&!person.getAccountType().equals("")){
				personDAO.setTtlflag(new Integer(person.getAccountType()));
			}
			personDAO.setFirstname(person.getFirstName());
			personDAO.setLastname(person.getLastName());
			personDAO.setUserid(person.getLoginName());
			personDAO.setLastloginip(person.getLastloginip());
			personDAO.setLoginfailnum(person.getLoginfailnum());
			personDAO.setSequenceno(person.getSequenceno());
			personDAO.setPersonuuid(person.getUuid());
			personDAO.setPersoncode(person.getPersoncode());
			String strvalue=null;
			if(person.getIdnum()!=null){
				strvalue=person.getIdnum().toString();
			}
			personDAO.setIdnum(strvalue);
			personDAO.setCardtypeid(person.getCardtypeid());
			personDAO.setMarriageid(person.getMarriageid());
			personDAO.setHometel(person.getHometel());
			personDAO.setOfficetel(person.getOfficetel());
			personDAO.setOfficefax(person.getOfficefax());
			personDAO.setMobile(person.getMobile());
			personDAO.setEmail(person.getEmail1());
			personDAO.setEduid(person.getEduid());
			personDAO.setDegreeid(person.getDegreeid());
			// Sex is copied only when present, so the DAO keeps its prior value for a null sex.
			if (person.getSex() != null) {
				personDAO.setSex(person.getSex());
			}
			personDAO.setPoliticalid(person.getPoliticalid());
			personDAO.setJob(person.getJob());
			personDAO.setSignature(person.getSignature());
			personDAO.setCountryid(person.getCountry());
			personDAO.setProvinceid(person.getProvinceID());
			personDAO.setCityid(person.getCityID());
			personDAO.setConnectaddr(person.getConnectAddr());
			personDAO.setZip(person.getZip());
			personDAO.setOtherinfo(person.getOtherInfo());
			// This second write of aliasname replaces the getEnName value set above, so the DAO
			// ends up with getAliasname.
			personDAO.setAliasname(person.getAliasname());

			personDAO.setHomefax(person.getHomeFax());
			personDAO.setHomepage(person.getHomepage());
			personDAO.setMsnQq(person.getMsnQq());
			personDAO.setNationality(person.getNationality());
			// The cast needs getBirthdate to return a java.sql.Date or null; a plain
			// java.util.Date throws ClassCastException here.
			personDAO.setBirthdate((Date)(person.getBirthdate()));
			personDAO.setNativePlace(person.getNativePlace());
			personDAO.setExtendedAttributes(person.getExtendedAttributes());
			
		} catch (EntityException e) {
			throw new EntityDBException(AgentI18nUtil
					.getMessage("sdk.dataconverter.entity2dao.error"),
					EntityDBException.EC_ILLEGAL_ARGUMENT);
		}
	}

	/**
	 * Copies organization fields into the DAO, reading the uuid through getOrgUuid.
	 */
	public static void fillDAOByOrg(RoOrgDAO orgDAO, Organization org)
			throws EntityDBException {
		try {
			orgDAO.setCnname(org.getName());
			orgDAO.setEnname(org.getEnName());
			orgDAO.setContact(org.getContact());
			orgDAO.setOrglevel(org.getOrglevel());
			orgDAO.setOrglevelcode(org.getOrgLevelCode());
			orgDAO.setOrgprop(org.getOrgProp());
			orgDAO.setParentorguuid(org.getParantUuid());
			orgDAO.setStatus(org.getOrgStatus());
			orgDAO.setSerialindex(org.getOrgSerial());
			orgDAO.setOrgcode(org.getOrgcode());
			orgDAO.setOrguuid(org.getOrgUuid());
		} catch (EntityException e) {
			throw new EntityDBException(AgentI18nUtil
					.getMessage("sdk.dataconverter.entity2dao.error"),
					EntityDBException.EC_ILLEGAL_ARGUMENT);
		}
	}

	/**
	 * Copies group id, name, state, code and subsystem id; getter failures map to
	 * EC_ILLEGAL_ARGUMENT.
	 */
	public static void fillDAOByPersonGroup(UsergroupDAO pgDAO,
			PersonGroup personGrp) throws EntityDBException {
		try {
			pgDAO.setGrpname(personGrp.getName());
			pgDAO.setSysid(personGrp.getSubsystemId());
			pgDAO.setGrpid(personGrp.getGrpId());
			pgDAO.setGrpstate(personGrp.getGroupState()); 
			pgDAO.setGrpcode(personGrp.getCode());
		} catch (EntityException e) {
			throw new EntityDBException(AgentI18nUtil
					.getMessage("sdk.dataconverter.entity2dao.error"),
					EntityDBException.EC_ILLEGAL_ARGUMENT);
		}
	}

	public static void fillDAOByPositonGrade(PositiongradeDAO pgradeDAO,
			PositionGrade pgrade) throws EntityDBException {
		try {
			pgradeDAO.setPgname(pgrade.getName());
			pgradeDAO.setPgid(pgrade.getId());
			pgradeDAO.setGrade(pgrade.getGrade());
			pgradeDAO.setSequenceno(pgrade.getSequenceNO());
			pgradeDAO.setPgcode(pgrade.getPgcode());
		} catch (EntityException e) {
			throw new EntityDBException(AgentI18nUtil
					.getMessage("sdk.dataconverter.entity2dao.error"),
					EntityDBException.EC_ILLEGAL_ARGUMENT);
		}
	}

	/**
	 * Loads the extended attribute values of a person or an organization.
	 *
	 * @param extTable extension table: 1 = person, 2 = organization
	 * @return the extended attributes with their values
	 */
	public static ExtendedAttributeList getExtendedAttributes(int extTable,
			String uuid, Connection conn) throws DAOException {
		ExtendedAttributeList extendedList = null;
		List result;

		try {
			String tableName = "";
			String queryField = "";
			// Any other extTable leaves both names empty, so the SQL ends in "b.=?", the database
			// rejects it and executeQuery reports DAOException.
			if (extTable == 1) {
				tableName = "RO_CUSTOMFIELD_PERSON_VALUE";
				queryField = "PERSONUUID";
			} else if (extTable == 2) {
				tableName = "RO_CUSTOMFIELD_ORG_VALUE";
				queryField = "ORGUUID";
			}

			// For extTable 1 this reads: select a.*,b.CUSTOMFIELD_VALUE from RO_CUSTOMFIELD
			// a,RO_CUSTOMFIELD_PERSON_VALUE b where a.CUSTOMFIELD_ID = b.CUSTOMFIELD_ID and
			// b.PERSONUUID=?, one row per stored value.
			String querySql = new StringBuffer().append(
					"select a.*,b.CUSTOMFIELD_VALUE from RO_CUSTOMFIELD a,")
					.append(tableName).append(" b where a.CUSTOMFIELD_ID = ")
					.append("b.CUSTOMFIELD_ID and b.").append(queryField)
					.append("=?").toString();

			List params = new ArrayList();
			// The uuid is bound as text, and a null uuid becomes the string "null" in
			// executeQuery.
			params.add(uuid);
			result = executeQuery(conn, querySql, params);
			extendedList = new ExtendedAttributeList();
			if (result == null) {
				result = Collections.EMPTY_LIST;
			}
			for (int i = 0; i < result.size(); i++) {
				// Column names are looked up case-insensitively because each row is a TreeMap with
				// CASE_INSENSITIVE_ORDER, so labels reported in lower case still match.
				Map map = (Map) result.get(i);
				ExtendedAttribute ext = new ExtendedAttribute();
				ext.setCode(CommonHelper
						.fileterString(map.get("CUSTOMFIELD_CODE")));
				ext.setType(CommonHelper
						.fileterString(map.get("CUSTOMFIELD_TYPE")));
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
				extendedList.add(ext);
			}
		} catch (DAOException e) {
			throw new DAOException(AgentI18nUtil
					.getMessage("common.database.dao.error"), e);
		}
		return extendedList;
	}

	/**
	 * Finds the uuids whose extended attributes match any of the given
	 * code/value pairs.
	 *
	 * @param exts
	 *            extended attributes to match
	 * @param extTable
	 *            extension table: 1 = person, 2 = organization
	 * @return the matching uuids, or null if no attributes are given
	 */
	public static List getuuidsByExtendedAttributes(ExtendedAttributeList exts,
			int extTable, Connection conn) throws DAOException {
		// No attributes means no filter, and null is returned rather than an empty list, so
		// callers can tell no criteria from no matches.
		if ((exts == null) || (exts.size() == 0)) {
			return null;
		}

		List orguuids = new ArrayList();
		List params = new ArrayList();
		StringBuffer sb = new StringBuffer();

		String tableName = "";
		String queryField = "";
		// As in getExtendedAttributes, any extTable other than 1 or 2 produces SQL the database
		// rejects.
		if (extTable == 1) {
			tableName = "RO_CUSTOMFIELD_PERSON_VALUE";
			queryField = "PERSONUUID";
		} else if (extTable == 2) {
			tableName = "RO_CUSTOMFIELD_ORG_VALUE";
			queryField = "ORGUUID";
		}

		// Each attribute adds one SELECT joined by UNION, so a uuid is returned if it matches any
		// code/value pair, and UNION drops duplicates; with two attributes the params are [code1,
		// value1, code2, value2], matching the order of the ? markers.
		for (int i = 0; i < exts.size(); i++) {
			ExtendedAttribute ext = exts.get(i);
			if (i != 0) {
				sb.append(" union ");
			}
			sb.append("select ").append(queryField).append(" from ").append(
					tableName);
			sb.append(", RO_CUSTOMFIELD where ");
			sb.append(" CUSTOMFIELD_CODE = ?");
			sb.append(" and CUSTOMFIELD_VALUE = ?");
			params.add(ext.getCode());
			params.add(ext.getValue());
			sb
					.append(
							" and RO_CUSTOMFIELD.CUSTOMFIELD_ID")
					.append("=").append(tableName)
					.append(".CUSTOMFIELD_ID");
		}
		List result = executeQuery(conn, sb.toString(), params);

		for (int i = 0; i < result.size(); i++) {
			Map map = (Map) result.get(i);
			// The uuid column is read by queryField, the same name selected in every branch.
			orguuids.add(CommonHelper.fileterString(map.get(queryField)));
		}
		return orguuids;
	}

	/** Runs a parameterized query and returns each row as a map keyed by column label. */
	private static List executeQuery(Connection conn, String sql, List params)
			throws DAOException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql);
			// Every parameter is bound with setString of String.valueOf, so numbers go as text and
			// null as "null"; JDBC positions start at 1, hence i + 1.
			for (int i = 0; i < params.size(); i++) {
				ps.setString(i + 1, String.valueOf(params.get(i)));
			}
			rs = ps.executeQuery();
			ResultSetMetaData meta = rs.getMetaData();
			List rows = new ArrayList();
			while (rs.next()) {
				// Labels that differ only in case collapse into one entry, the later column
				// overwriting the earlier.
				Map row = new TreeMap(String.CASE_INSENSITIVE_ORDER);
				for (int c = 1; c <= meta.getColumnCount(); c++) {
					row.put(meta.getColumnLabel(c), rs.getObject(c));
				}
				rows.add(row);
			}
			return rows;
		} catch (SQLException e) {
			throw new DAOException(AgentI18nUtil
					.getMessage("common.database.dao.error"), e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
			}
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Null or an empty string gives null instead of an exception.
	 */
	public static java.sql.Date parseTime(String time) throws ParseException {
		if ((time == null) || time.equals("")) {
			return null;
		}
		java.sql.Date sqlDate;
		// A new formatter per call, since SimpleDateFormat is not safe to share between threads;
		// strict mode rejects values such as month 13 instead of rolling them over, though text
		// after the date is ignored by DateFormat.parse(String).
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		dateFormat.setLenient(false);
		try {
			java.util.Date dateTime = dateFormat.parse(time);
			sqlDate = new java.sql.Date(dateTime.getTime());
		} catch (ParseException e) {
			throw new ParseException(AgentI18nUtil
					.getMessage("role.parse.time.error"),
					DateFormat.MEDIUM);
		}
		return sqlDate;
	}
}
