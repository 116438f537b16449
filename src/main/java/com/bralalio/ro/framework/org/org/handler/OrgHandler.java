/*
 * Creates, updates, logically deletes and queries RO_ORG rows through the shared HandlerBase
 * helpers, on the connection given to the constructor. The hierarchy is encoded in ORGLEVELCODE: a
 * child's code is its parent's code plus one more four-character segment. The descendant search
 * (code prefix), the ancestor search (four-character prefixes) and the new-child code, level and
 * sequence calculations all rely on that layout. It also reads subsystem assignments and user
 * groups generated from an organisation.
 */
package com.bralalio.ro.framework.org.org.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.util.UUIDHex;
import com.bralalio.ro.framework.common.HandlerBase;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.dao.RoOrgpersonDAO;
import com.bralalio.ro.framework.org.person.model.RoOrgpersonVO;
import com.bralalio.ro.framework.subsystem.handler.SystemOrgHandler;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.StringUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 组织机构（RO_ORG）的增删改查，以及层次码、层级、顺序号的计算。
 * 层次码每级4位，子组织的层次码以上级组织的层次码开头。
 */
public class OrgHandler extends HandlerBase {

	public OrgHandler(Connection conn) {
		super(conn);
		// Sets the module name used as the logging source by the helpers in this class.
		module = "OrgHandler";
	}

	/**
	 * 新建组织。上级组织须已存在；未给出的组织ID、层次码、层级、顺序号按上级组织补齐；
	 * 建立后按上级组织在各子系统的分配为其建立快捷方式。
	 */
	public void create(RoOrgVO orgVO) throws DAOException {
		final String method = module + ".create";
		try {
			// The UUID is assigned first, so the log line and the shortcut copy below both have an
			// id to use.
			if (StringUtil.isNull(orgVO.getOrguuid()))
				orgVO.setOrguuid(new UUIDHex().toString());
			String parent = orgVO.getParentorguuid();
			RoOrgVO parentVO = new RoOrgVO();
			parentVO.setOrguuid(parent);
			// A null, empty or unknown parent rejects the insert before anything is written.
			if (StringUtil.isNull(parent) || findByPrimaryKey(parentVO) == null)
				throw new DAOException("The parent organisation " + parent + " does not exist");
			// Values already supplied by the caller are kept; only missing ones are derived from
			// the parent, so a supplied level code is not checked against the parent's.
			if (StringUtil.isNull(orgVO.getOrglevelcode()))
				orgVO.setOrglevelcode(getOrgLevelCode(parent));
			if (orgVO.getOrglevel() == null)
				orgVO.setOrglevel(getOrgLevel(parent));
			if (orgVO.getSequenceno() == null)
				orgVO.setSequenceno(new Integer(getLastSequence(parent)));
			// Without its own value, the serial index follows the sequence number just derived.
			if (orgVO.getSerialindex() == null)
				orgVO.setSerialindex(orgVO.getSequenceno());
			if (StringUtil.isNull(orgVO.getDeltag()))
				orgVO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
			if (orgVO.getStatus() == null)
				orgVO.setStatus(OrgConstant.ORG_STATUS_NORMAL);
			if (orgVO.getCreatetime() == null)
				orgVO.setCreatetime(new Timestamp(System.currentTimeMillis()));
			log.debug("create org " + orgVO.getOrguuid(), method);
			create(new RoOrgDAO(), orgVO);
			// Runs after the insert and copies the parent's subsystem shortcuts to the new
			// organisation, so a new child can reach the same subsystems as its parent.
			new SystemOrgHandler(conn).addShortcutFromParent(orgVO.getOrguuid(), parent);
		} catch (SQLException e) {
			log.error(e.getMessage(), e, method);
			throw new DAOException(e);
		}
	}

	/**
	 * 更新组织，只更新值不为空的字段
	 *
	 * @param updateByPrimaryKey true:按组织ID更新
	 */
	public void update(RoOrgVO orgVO, boolean updateByPrimaryKey) throws DAOException {
		update(new RoOrgDAO(), orgVO, updateByPrimaryKey);
	}

	/**
	 * 逻辑删除组织及其所有下级组织（DELTAG='1'）
	 */
	public void delete(String[] orguuids, Timestamp updatetime, String updateuser)
			throws DAOException {
		// A null or empty array changes nothing.
		if (orguuids == null || orguuids.length == 0)
			return;
		List ids = new ArrayList();
		for (int i = 0; i < orguuids.length; i++) {
			// Each id adds itself plus its undeleted descendants. Ids that no longer exist add
			// nothing, and if none are found no update is issued.
			List orgs = findAllChildOrgs(orguuids[i]);
			for (int j = 0; j < orgs.size(); j++)
				ids.add(((RoOrgVO) orgs.get(j)).getOrguuid());
		}
		if (ids.isEmpty())
			return;
		RoOrgVO orgVO = new RoOrgVO();
		orgVO.setDeltag(OrgConstant.ORG_IS_DELETE);
		orgVO.setUpdatetime(updatetime);
		orgVO.setUpdateuser(updateuser);
		// A single batch update sets the delete flag, update time and update user on every
		// collected organisation; rows are never physically removed.
		batchUpdate(new RoOrgDAO(), orgVO, "ORGUUID" + StringUtil.list2SQLCondition(ids, true));
	}

	public List find(RoOrgVO orgVO) throws DAOException {
		return sort(orgVO, "sequenceno", true);
	}

	public List sort(RoOrgVO orgVO, String columnName, boolean isASC) throws DAOException {
		return sort(new RoOrgDAO(), orgVO, columnName, isASC);
	}

	public RoOrgVO findByPrimaryKey(RoOrgVO orgVO) throws DAOException {
		return (RoOrgVO) findByPrimaryKey(new RoOrgDAO(), orgVO);
	}

	/**
	 * 组织与人员的关联（RO_ORGPERSON）
	 */
	public List find(RoOrgpersonVO orgpersonVO) throws DAOException {
		return find(new RoOrgpersonDAO(), orgpersonVO);
	}

	/**
	 * 取组织中文名称，组织不存在时返回null
	 */
	public String getOrgCname(String orguuid) throws DAOException {
		RoOrgVO orgVO = new RoOrgVO();
		orgVO.setOrguuid(orguuid);
		orgVO = findByPrimaryKey(orgVO);
		return orgVO == null ? null : orgVO.getCnname();
	}

	/**
	 * 组织本身及其所有未删除的下级组织（按层次码前缀），按层级排序
	 */
	public List findAllChildOrgs(String orguuid) throws DAOException {
		RoOrgVO orgVO = new RoOrgVO();
		orgVO.setOrguuid(orguuid);
		orgVO = findByPrimaryKey(orgVO);
		if (orgVO == null)
			return new ArrayList();
		// An organisation without a level code uses an empty prefix in the query below.
		String levelCode = StringUtil.isNull(orgVO.getOrglevelcode()) ? "" : orgVO.getOrglevelcode();
		// The organisation itself is always included, even if already deleted. Descendants must
		// have a longer code that starts with its code and must not be deleted. Values are
		// quote-escaped because they are inserted into the SQL text.
		String where = new StringBuffer().append("(ORGUUID='").append(escape(orguuid))
				.append("' OR (ORGLEVELCODE LIKE '").append(escape(levelCode))
				.append("%' AND ORGLEVELCODE<>'").append(escape(levelCode))
				.append("' AND DELTAG='0'))").toString();
		return sort(new RoOrgDAO(), new RoOrgVO(), where, "orglevel", true);
	}

	/**
	 * 组织的所有上级组织（按层次码），不含本身，按层级排序
	 */
	public List getAllParentOrgs(String orguuid) throws DAOException {
		List parents = new ArrayList();
		RoOrgVO orgVO = new RoOrgVO();
		orgVO.setOrguuid(orguuid);
		orgVO = findByPrimaryKey(orgVO);
		if (orgVO == null || StringUtil.isNull(orgVO.getOrglevelcode()))
			return parents;
		String levelCode = orgVO.getOrglevelcode();
		List codes = new ArrayList();
		// Takes every four-character prefix shorter than the full code: for 000100020003 that is
		// 0001 and 00010002. A four-character code gives no prefixes, so a top organisation has no
		// parents.
		for (int i = 4; i < levelCode.length(); i += 4)
			codes.add(levelCode.substring(0, i));
		if (codes.isEmpty())
			return parents;
		String where = new StringBuffer().append("DELTAG='0' AND ORGLEVELCODE")
				.append(StringUtil.list2SQLCondition(codes, true)).toString();
		return sort(new RoOrgDAO(), new RoOrgVO(), where, "orglevel", true);
	}

	/**
	 * 新建下级组织的层次码：上级层次码 + 下级组织最大序号加1（4位）
	 */
	public String getOrgLevelCode(String parentorguuid) throws DAOException, SQLException {
		RoOrgVO parentVO = new RoOrgVO();
		parentVO.setOrguuid(parentorguuid);
		parentVO = findByPrimaryKey(parentVO);
		// A missing parent or a parent without a code gives an empty prefix, so the new code is a
		// single segment.
		String parentCode = (parentVO == null || parentVO.getOrglevelcode() == null) ? ""
				: parentVO.getOrglevelcode();
		int maxCode = 0;
		PreparedStatement pstm = conn.prepareStatement(
				"SELECT ORGLEVELCODE FROM RO_ORG WHERE PARENTORGUUID=? AND ORGUUID<>?");
		ResultSet rs = null;
		try {
			pstm.setString(1, parentorguuid);
			pstm.setString(2, parentorguuid);
			rs = pstm.executeQuery();
			while (rs.next()) {
				String code = rs.getString(1);
				// Only codes exactly one segment longer than the parent's and starting with it
				// count; a non-numeric suffix is logged and ignored. With children 00010001 and
				// 00010003 under 0001, maxCode becomes 3 and the next number is 4.
				if (code != null && code.length() == parentCode.length() + 4
						&& code.startsWith(parentCode)) {
					try {
						int no = Integer.parseInt(code.substring(parentCode.length()));
						if (no > maxCode)
							maxCode = no;
					} catch (NumberFormatException e) {
						log.warn("bad orglevelcode " + code, module);
					}
				}
			}
		} finally {
			ServerUtil.destroy(pstm, rs, log, module);
		}
		// The new code is the parent's code plus ServerUtil.getCode of the next number. Its result
		// must be four characters long, or the length check above will not see this child next
		// time.
		return parentCode + ServerUtil.getCode(maxCode + 1);
	}

	/**
	 * 新建下级组织的层级：与层次码一致，每级4位，顶层组织（4位层次码）为0级，即上级层次码的长度除以4
	 */
	public Integer getOrgLevel(String parentorguuid) throws DAOException {
		RoOrgVO parentVO = new RoOrgVO();
		parentVO.setOrguuid(parentorguuid);
		parentVO = findByPrimaryKey(parentVO);
		String parentCode = (parentVO == null || parentVO.getOrglevelcode() == null) ? ""
				: parentVO.getOrglevelcode();
		// The level is the number of four-character segments in the parent's code: a parent coded
		// 00010002 gives level 2, and a parent with no code gives 0.
		return new Integer(parentCode.length() / 4);
	}

	/**
	 * 新建下级组织的顺序号：下级组织的最大顺序号加1
	 */
	public int getLastSequence(String parentorguuid) throws SQLException {
		// One more than the value max returns for SEQUENCENO among rows with this parent; the
		// parent id is quote-escaped into the condition.
		return max("RO_ORG", "SEQUENCENO", new StringBuffer().append("PARENTORGUUID='")
				.append(escape(parentorguuid)).append("'").toString()) + 1;
	}

	/**
	 * 组织所分配到的子系统ID（RO_SYSORGSHORTCUT）
	 */
	public List getSysIdListByOrg(String orguuid) throws DAOException {
		List sysIds = new ArrayList();
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			pstm = conn.prepareStatement(
					"SELECT DISTINCT SYSID FROM RO_SYSORGSHORTCUT WHERE ORGUUID=?");
			pstm.setString(1, orguuid);
			rs = pstm.executeQuery();
			// DISTINCT keeps each subsystem id at most once, even when the organisation has
			// several shortcuts to it.
			while (rs.next())
				sysIds.add(new Integer(rs.getInt(1)));
		} catch (SQLException e) {
			throw new DAOException(e);
		} finally {
			ServerUtil.destroy(pstm, rs, log, module);
		}
		return sysIds;
	}

	/**
	 * 查找子系统中由给定组织（或职位等级）生成的用户组ID（字符串）
	 *
	 * @param id       组员ID（组织ID或职位等级ID），即RO_UGRP_UNIT.FROM_ID
	 * @param sysId    子系统ID
	 * @param fromType 用户组来源（RO_USERGROUP.GRPFROM）
	 * @param createdType 用户组生成方式（RO_USERGROUP.CREATEDTYPE）
	 */
	public List checkUsergroupExit(String id, String sysId, String fromType, String createdType)
			throws DAOException {
		// sysId must be a number, optionally with surrounding spaces; anything else makes the
		// Integer constructor throw NumberFormatException before any query runs.
		Integer systemId = new Integer(sysId.trim());
		// The user group and unit table names are looked up for this subsystem through TableUtil
		// and concatenated into the SQL, while the filter values are bound as parameters.
		String groupTable = TableUtil.getTableName("RO_USERGROUP", systemId, conn);
		String unitTable = TableUtil.getTableName("RO_UGRP_UNIT", systemId, conn);
		String sql = new StringBuffer().append("SELECT DISTINCT G.GRPID FROM ").append(groupTable)
				.append(" G, ").append(unitTable).append(" U WHERE G.GRPID=U.GRPID")
				.append(" AND G.GRPFROM=? AND G.CREATEDTYPE=? AND U.FROM_ID=?").toString();
		List grpids = new ArrayList();
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			pstm = conn.prepareStatement(sql);
			pstm.setString(1, fromType);
			pstm.setString(2, createdType);
			pstm.setString(3, id);
			rs = pstm.executeQuery();
			while (rs.next())
				grpids.add(rs.getString(1));
		} catch (SQLException e) {
			throw new DAOException(e);
		} finally {
			ServerUtil.destroy(pstm, rs, log, module);
		}
		return grpids;
	}

	private static String escape(String value) {
		// Doubles each single quote so a value can sit inside a SQL string literal; null becomes
		// an empty string.
		return value == null ? "" : value.replaceAll("'", "''");
	}
}
