/*
 * Looks up historical snapshots of organizations and persons by date, drawing on version records
 * stored in a database. Each public and protected method gets a connection from the shared
 * Context, resolves one or more OrgVersion records through a createtime filter, and asks
 * OrgVersionHandler for matching orgs or users in those versions. Single-result lookups also
 * attach extended attributes through OrgVersionUtil. Every public and protected method passes its
 * connection to close in a finally block, and most failures are rethrown as OrgVersionException
 * with a localized code prefixed to the message.
 */
package com.bralalio.resourceone.sdkimpl.orgversion;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.orgversion.HistoryOrg;
import com.bralalio.resourceone.sdk.orgversion.HistoryPerson;
import com.bralalio.resourceone.sdk.orgversion.OrgVersion;
import com.bralalio.resourceone.sdk.orgversion.OrgVersionException;
import com.bralalio.resourceone.sdk.orgversion.OrgVersionManager;
import com.bralalio.resourceone.sdkimpl.orgversion.model.OrgVO;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;


public class OrgVersionManagerImpl extends OrgVersionManager {

	/**
	 * The logger is keyed by the OrgVersionManager API class, not by this implementation.
	 */
	private static Log log = LogFactory.getFactory().getInstance(
			OrgVersionManager.class);

	/**
	 * Prefix joined to each method name to form the second argument of the debug log calls.
	 */
	private String module = "OrgVersionManager";


	/**
	 * Uses the first version returned for createtime at or after the date, then the first org the
	 * handler finds for it in that version. It returns null when there is no such version or no
	 * match. Both arguments must be non-null, since the debug message calls toString on them
	 * before the try block.
	 */
	public HistoryOrg getHistoryOrg(HrOrg org, Date date)
			throws OrgVersionException {
		String method = module + ".getHistoryOrg";
		log
				.debug("Date=" + date.toString() + "|HrOrg="
						+ org.toString(), method);
		HistoryOrg historyOrg = null;
		Connection conn = null;
		try {
			conn = getConnection();
			OrgVersion orgVersion = findVersion(date, conn);
			if (orgVersion == null) {
				// Returning from inside the try still runs the finally block, so the connection is
				// released on this path too.
				return null;
			} else {
				OrgVersionHandler versionHandler = new OrgVersionHandler(conn);
				List orgList = versionHandler.findOrgInVersion(org, orgVersion,
						"cnname", true);
				if (orgList != null && !orgList.isEmpty()) {
					// Only the first match receives extended attributes, looked up with type
					// argument 2 by version id and uuid; person lookups pass 1 instead.
					historyOrg = (HistoryOrg) orgList.get(0);
					historyOrg.setExtendedAttributes(OrgVersionUtil
							.getExtendedAttributes(2, historyOrg
									.getVersionId(), historyOrg.getUuid(),
									conn));
				}
			}
		} catch (Exception e) {
			// Any exception is wrapped here, including an OrgVersionException from findVersion.
			// That message already has its own code, so it ends up behind the AVE003 prefix.
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE003")
					+ e.getMessage(), e);
		} finally {
			close(conn);
		}
		return historyOrg;
	}

	/**
	 * Concatenates the org's matches from every version created within the inclusive range into
	 * one list. startDate must be non-null because of its toString call in the debug message,
	 * while endDate may be null.
	 */
	public List getHistoryOrgs(HrOrg org, Date startDate, Date endDate)
			throws OrgVersionException {
		String method = module + ".getHistoryOrgs";
		log.debug("startDate=" + startDate.toString() + "|endDate="
				+ endDate + "|HrOrg=" + org.toString(), method);
		List orgList = new ArrayList();
		Connection conn = null;
		try {
			conn = getConnection();
			OrgVersionHandler versionHandler = null;
			versionHandler = new OrgVersionHandler(conn);
			List versionList = findVersion(startDate, endDate, conn);
			// Callers get an empty list rather than null when no version falls in the range.
			if (versionList == null || versionList.isEmpty()) {
				return orgList;
			}
			Iterator iter = versionList.iterator();
			while (iter.hasNext()) {
				OrgVersion version = (OrgVersion) iter.next();
				List list = versionHandler.findOrgInVersion(org, version,
						"cnname", true);
				if (list != null && !list.isEmpty()) {
					orgList.addAll(list);
				}
			}
		} catch (DAOException e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE003")
					+ e.getMessage(), e);
		} catch (EntityException e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE003")
					+ e.getMessage(), e);
		} finally {
			close(conn);
		}
		return orgList;
	}

	public List getHistoryOrgs(HrOrg org) throws OrgVersionException {
		String method = module + ".getHistoryOrgs";
		log.debug("HrOrg=" + org.toString(), method);
		List orgList = new ArrayList();
		Connection conn = null;
		try {
			conn = getConnection();
			OrgVersionHandler versionHandler = new OrgVersionHandler(conn);
			// A null where clause asks the handler for versions with no date filter, so every
			// stored version is searched.
			List versionList = versionHandler.findVersionByWhereClause(null);
			if (versionList == null || versionList.isEmpty()) {
				return orgList;
			}
			Iterator iter = versionList.iterator();
			while (iter.hasNext()) {
				OrgVersion version = (OrgVersion) iter.next();
				List list = versionHandler.findOrgInVersion(org, version,
						"cnname", true);
				if (list != null && !list.isEmpty()) {
					orgList.addAll(list);
				}
			}
		} catch (Exception e) {
			throw new OrgVersionException(
					AgentI18nUtil.getCodeMessage("AVE003") + e.getMessage(), e);
		} finally {
			close(conn);
		}
		return orgList;
	}

	/**
	 * Person counterpart of getHistoryOrg. It takes the first version created at or after the date
	 * and the first user the handler finds in it, and returns null if either is missing.
	 */
	public HistoryPerson getHistoryPerson(HrPerson person, Date date)
			throws OrgVersionException {
		String method = module + ".getHistoryPerson";
		log.debug(
				"Date=" + date.toString() + "|HrPerson="
						+ person.toString(), method);
		HistoryPerson historyPerson = null;
		Connection conn = null;
		try {
			conn = getConnection();
			OrgVersionHandler versionHandler = new OrgVersionHandler(conn);
			OrgVersion version = findVersion(date, conn);
			if (version == null) {
				return null;
			}
			List personList = versionHandler.findUsers(version, person);
			if (personList != null && !personList.isEmpty()) {
				historyPerson = (HistoryPerson) personList.get(0);
				// Extended attributes are loaded with type argument 1, while the org lookups pass
				// 2.
				historyPerson.setExtendedAttributes(OrgVersionUtil
						.getExtendedAttributes(1, historyPerson.getVersionId(),
								historyPerson.getUuid(), conn));
			}

		} catch (Exception e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE003")
					+ e.getMessage(), e);
		} finally {
			close(conn);
		}
		return historyPerson;
	}

	/**
	 * Gathers the person's records from every stored version into one list, which is empty rather
	 * than null when nothing matches.
	 */
	public List getHistoryPersons(HrPerson person) throws OrgVersionException {
		String method = module + ".getHistoryPersons";
		log.debug("|HrPerson=" + person.toString(), method);
		List personList = new ArrayList();
		Connection conn = null;
		try {
			conn = getConnection();
			OrgVersionHandler versionHandler = new OrgVersionHandler(conn);
			List versionList = versionHandler.findVersionByWhereClause(null);
			if (versionList == null || versionList.isEmpty()) {
				return personList;
			}
			Iterator iter = versionList.iterator();
			while (iter.hasNext()) {
				OrgVersion version = (OrgVersion) iter.next();
				List list = versionHandler.findUsers(version, person);
				if (list != null && !list.isEmpty()) {
					personList.addAll(list);
				}
			}
		} catch (Exception e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE003")
					+ e.getMessage(), e);
		} finally {
			close(conn);
		}
		return personList;
	}

	public List getHistoryPersons(HrPerson person, Date startDate, Date endDate)
			throws OrgVersionException {
		String method = module + ".getHistoryPersons";
		log.debug("startDate=" + startDate + "|endDate=" + endDate
				+ "|HrPerson=" + person.toString(), method);
		List personList = new ArrayList();
		// The connection is obtained before the try. If getConnection fails, its AVE001 exception
		// propagates directly and close is never reached.
		Connection conn = getConnection();
		try {
			OrgVersionHandler versionHandler = new OrgVersionHandler(conn);
			List versionList = findVersion(startDate, endDate, conn);
			if (versionList == null || versionList.isEmpty()) {
				return personList;
			}
			Iterator iter = versionList.iterator();
			while (iter.hasNext()) {
				OrgVersion version = (OrgVersion) iter.next();
				List list = versionHandler.findUsers(version, person);
				if (list != null && !list.isEmpty()) {
					personList.addAll(list);
				}
			}
		} catch (DAOException e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE003")
					+ e.getMessage(), e);
		} catch (EntityException e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE003")
					+ e.getMessage(), e);
		} finally {
			close(conn);
		}
		return personList;
	}

	/**
	 * Builds a filter such as " createtime >= Timestamp'<Timestamp.toString() of date>'" and keeps
	 * the first row the handler returns. A null date leaves the clause empty (not null), so the
	 * first version of the unfiltered result is used. Which version counts as first depends on the
	 * order findVersionByWhereClause returns.
	 */
	private OrgVersion findVersion(Date date, Connection conn)
			throws OrgVersionException {
		StringBuffer sql = new StringBuffer();
		OrgVersion orgVersion = null;
		if (date != null) {
			Timestamp startTime = new Timestamp(date.getTime());
			sql.append(" createtime >= Timestamp'").append(startTime)
					.append("'");
		}
		try {
			OrgVersionHandler versionHandler = new OrgVersionHandler(conn);
			List result = versionHandler.findVersionByWhereClause(sql
					.toString());
			// A null or empty result yields null, which callers treat as "no snapshot for this
			// date".
			if (result != null && !result.isEmpty()) {
				orgVersion = (OrgVersion) result.get(0);
			}
		} catch (DAOException e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE002")
					+ e.getMessage(), e);
		}
		return orgVersion;
	}

	/**
	 * Both bounds are inclusive, and either may be null. With both null the clause is empty, and
	 * with only endDate it is " createtime <= Timestamp'...'" with no leading "and".
	 */
	private List findVersion(Date startDate, Date endDate, Connection conn)
			throws OrgVersionException {
		List versionList = new ArrayList();
		StringBuffer sql = new StringBuffer();
		if (startDate != null) {
			Timestamp startTime = new Timestamp(startDate.getTime());
			sql.append(" createtime >= Timestamp'").append(startTime)
					.append("'");
		}
		if (endDate != null) {
			Timestamp endTime = new Timestamp(endDate.getTime());
			// The end condition is joined with "and" only when a start condition precedes it.
			sql.append(sql.length() > 0 ? " and" : "")
					.append(" createtime <= Timestamp'").append(endTime)
					.append("'");
		}
		try {
			OrgVersionHandler versionHandler = new OrgVersionHandler(conn);
			versionList = versionHandler.findVersionByWhereClause(sql
					.toString());
		} catch (DAOException e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE002")
					+ e.getMessage(), e);
		}

		// The handler's list is returned as is, so callers check for both null and empty.
		return versionList;
	}

	/**
	 * The date may be null here, because it is only concatenated into the log message. Exceptions
	 * are wrapped with their bare message and no code prefix, so an AVE002 message from
	 * findVersion keeps a single prefix.
	 */
	public OrgVersion getOrgVersion(Date date) throws OrgVersionException {
		String method = module + "..getOrgVersion";
		log.debug("date=" + date, method);
		Connection conn = null;
		OrgVersion orgVersion = null;
		try {
			conn = getConnection();
			orgVersion = findVersion(date, conn);
		} catch (Exception e) {
			throw new OrgVersionException(e.getMessage(), e);
		} finally {
			close(conn);
		}
		return orgVersion;
	}

	/**
	 * Same range semantics as the private findVersion. The result is the handler's list, which may
	 * be null.
	 */
	public List getOrgVersions(Date startDate, Date endDate)
			throws OrgVersionException {
		String method = module + "..getOrgVersions";
		log.debug("startDate=" + startDate + "|endDate=" + endDate, method);
		Connection conn = null;
		List versionList = null;
		try {
			conn = getConnection();
			versionList = findVersion(startDate, endDate, conn);
		} catch (Exception e) {
			throw new OrgVersionException(e.getMessage(), e);
		} finally {
			close(conn);
		}
		return versionList;
	}

	/**
	 * Connections come from the Context singleton. An EntityException there becomes an
	 * OrgVersionException prefixed with AVE001.
	 */
	private Connection getConnection() throws OrgVersionException {
		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			return conn;
		} catch (EntityException e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE001")
					+ e.getMessage(), e);
		}
	}

	/**
	 * The connection is closed only when Context auto-close is enabled and the connection is open.
	 * Otherwise it is left open and Context is responsible for it. SQLException on close is
	 * reported with AVE004.
	 */
	private void close(Connection conn) throws OrgVersionException {
		try {
			if (Context.isAutoClose() && conn != null && !conn.isClosed())
				conn.close();
		} catch (SQLException e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE004")
					+ e.getMessage(), e);
		}
	}

	/**
	 * Unlike the list lookups, the handler's parent result is used without a null check before its
	 * extended attributes are loaded. This step therefore relies on a parent existing for the uuid
	 * in that version.
	 */
	protected HistoryOrg findOrgParent(String orgUuid, OrgVersion version)
			throws OrgVersionException {
		String method = module + ".findOrgParent";
		log
				.debug("orgUuid=" + orgUuid + "|version="
						+ version.toString(), method);
		HistoryOrg historyOrg = null;
		Connection conn = null;
		try {
			conn = getConnection();
			OrgVersionHandler versionHandler = new OrgVersionHandler(conn);
			historyOrg = versionHandler.findParentOrgByPrimaryKey(version,
					orgUuid);
			historyOrg.setExtendedAttributes(OrgVersionUtil
					.getExtendedAttributes(2, historyOrg.getVersionId(),
							historyOrg.getUuid(), conn));
		} catch (Exception e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE002")
					+ e.getMessage(), e);
		} finally {
			close(conn);
		}
		return historyOrg;
	}

	/**
	 * Passes true to findOrgOfPerson and keeps only the first org. That org is decorated with its
	 * extended attributes, and null is returned when the list is empty.
	 */
	protected HistoryOrg findOrgPersonBelonged(String personuuid,
			OrgVersion version) throws OrgVersionException {
		String method = module + ".findOrgPersonBelonged";
		log.debug("personuuid=" + personuuid + "|version="
				+ version.toString(), method);
		HistoryOrg historyOrg = null;
		Connection conn = null;
		try {
			conn = getConnection();
			OrgVersionHandler versionHandler = new OrgVersionHandler(conn);
			List orgList = versionHandler
					.findOrgOfPerson(personuuid, true, version);

			if (orgList != null && !orgList.isEmpty()) {
				historyOrg = (HistoryOrg) orgList.get(0);
				historyOrg.setExtendedAttributes(OrgVersionUtil
						.getExtendedAttributes(2, historyOrg.getVersionId(),
								historyOrg.getUuid(), conn));
			}
		} catch (Exception e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE002")
					+ e.getMessage(), e);
		} finally {
			close(conn);
		}
		return historyOrg;
	}

	/**
	 * Passes false to findOrgOfPerson and returns the handler's list unchanged, without extended
	 * attributes. The result may be null.
	 */
	protected List findOrgsOfPerson(String personuuid, OrgVersion version)
			throws OrgVersionException {
		String method = module + ".findOrgsOfPerson";
		log.debug("personuuid=" + personuuid + "|version="
				+ version.toString(), method);
		List orgList = null;
		Connection conn = null;
		try {
			conn = getConnection();
			OrgVersionHandler versionHandler = new OrgVersionHandler(conn);
			orgList = versionHandler.findOrgOfPerson(personuuid, false, version);
		} catch (Exception e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE002")
					+ e.getMessage(), e);
		} finally {
			close(conn);
		}
		return orgList;
	}

	/**
	 * Returns the handler's person list for the org in the given version, with no extended
	 * attributes attached. Any failure is reported under AVE002.
	 */
	protected List findPersonsInOrg(String orgUuid, OrgVersion version)
			throws OrgVersionException {
		String method = module + ".findPersonsInOrg";
		log
				.debug("orgUuid=" + orgUuid + "|version="
						+ version.toString(), method);
		List personList = null;
		Connection conn = null;
		try {
			conn = getConnection();
			OrgVersionHandler versionHandler = new OrgVersionHandler(conn);
			personList = versionHandler.findPersonInOrg(orgUuid, version);
		} catch (Exception e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE002")
					+ e.getMessage(), e);
		} finally {
			close(conn);
		}
		return personList;
	}

	/**
	 * Queries by example: the OrgVO carries the parent uuid and a deltag of "0", and the handler
	 * returns orgs in the version matching those fields.
	 */
	protected List findOrgChildren(String orgUuid, OrgVersion version)
			throws OrgVersionException {
		String method = module + ".findOrgChildren";
		log
				.debug("orgUuid=" + orgUuid + "|version="
						+ version.toString(), method);
		OrgVO orgVO = new OrgVO();
		orgVO.setParentorguuid(orgUuid);
		orgVO.setDeltag("0");
		List children = new ArrayList();
		Connection conn = null;
		try {
			conn = getConnection();
			OrgVersionHandler versionHandler = new OrgVersionHandler(conn);
			// The empty list set above is replaced by the handler's result, so the method returns
			// whatever the handler returns.
			children = versionHandler.findOrgsInVersion(orgVO, version);
		} catch (Exception e) {
			throw new OrgVersionException(AgentI18nUtil
					.getCodeMessage("AVE002")
					+ e.getMessage(), e);
		} finally {
			close(conn);
		}
		return children;
	}
}
