/*
 * Builds a join query over a versioned organization table and its versioned position table,
 * filtered by the properties set on the bean. setVersion must run first because both table names
 * start empty. getSearchSQL then adds one condition for each of orguuid, pname, pcode and remark
 * that is non-null and non-empty. setupFields maps the result columns to bean properties by their
 * alias-qualified names.
 */
package com.bralalio.ro.framework.org.version.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.ro.framework.org.version.constant.OrgVersionConstant;

/**
 * DAO for search of RO_POSITION <br>
 */
public class OrgPositionSearchDAO extends SearchDAO {

	private String orguuid;
	private String orgname;
	private Integer pid;
	private String pcode;
	private String pname;
	private String remark;
	
	/** 表名 */
	private String orgTable = "";
	private String positionTable = "";

	public static final String PROP_ORGUUID = "orguuid";
	/**
	 * The constant is named for the CNNAME column, but its value is the property name orgname.
	 */
	public static final String PROP_CNNAME = "orgname";
	public static final String PROP_PID = "pid";
	public static final String PROP_PCODE = "pcode";
	public static final String PROP_PNAME = "pname";
	public static final String PROP_REMARK = "remark";

	public void setOrguuid(String _orguuid) {
		firePropertyChange(PROP_ORGUUID, this.orguuid, _orguuid);
		this.orguuid = _orguuid;
	}

	public String getOrguuid() {
		return this.orguuid;
	}

	public void setOrgname(String _orgname) {
		firePropertyChange(PROP_CNNAME, this.orgname, _orgname);
		this.orgname = _orgname;
	}

	public String getOrgname() {
		return this.orgname;
	}
	public void setPid(Integer _pid) {
		firePropertyChange(PROP_PID, this.pid, _pid);
		this.pid = _pid;
	}

	public Integer getPid() {
		return this.pid;
	}

	public void setPcode(String _pcode) {
		firePropertyChange(PROP_PCODE, this.pcode, _pcode);
		this.pcode = _pcode;
	}

	public String getPcode() {
		return this.pcode;
	}

	public void setPname(String _pname) {
		firePropertyChange(PROP_PNAME, this.pname, _pname);
		this.pname = _pname;
	}

	public String getPname() {
		return this.pname;
	}

	public void setRemark(String _remark) {
		firePropertyChange(PROP_REMARK, this.remark, _remark);
		this.remark = _remark;
	}

	public String getRemark() {
		return this.remark;
	}

	protected void setupFields() throws DAOException {
		addField(PROP_ORGUUID, "RO_ORG.ORGUUID");
		addField(PROP_CNNAME, "RO_ORG.CNNAME");
		addField(PROP_PID, "RO_POSITION.PID");
		addField(PROP_PCODE, "RO_POSITION.PCODE");
		addField(PROP_PNAME, "RO_POSITION.PNAME");
		addField(PROP_REMARK, "RO_POSITION.REMARK");
	}

	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append("RO_ORG.ORGUUID,RO_ORG.CNNAME,RO_POSITION.PID,RO_POSITION.PCODE,RO_POSITION.PNAME,RO_POSITION.REMARK ");
		sql.append(" FROM ");
		// The tables are aliased RO_ORG and RO_POSITION so the qualified names in setupFields stay
		// the same whatever version suffix the real tables carry.
		sql.append(orgTable + " RO_ORG," + positionTable + " RO_POSITION ");
		sql.append(" where RO_ORG.ORGUUID = RO_POSITION.ORGUUID ");
		// orguuid is an exact match, while pname, pcode and remark are substring matches; for
		// pname sales the clause is and RO_POSITION.PNAME like '%sales%'. orgname and pid never
		// narrow the query.
		if (orguuid != null && !"".equals(orguuid)) {
			sql.append(" and RO_ORG.ORGUUID = '"+escapeSql(orguuid)+"' ");
		}
		if (pname != null && !"".equals(pname)) {
			sql.append(" and RO_POSITION.PNAME like '%"+escapeSql(pname)+"%' ");
		}
		if (pcode != null && !"".equals(pcode)) {
			sql.append(" and RO_POSITION.PCODE like '%"+escapeSql(pcode)+"%' ");
		}
		if (remark != null && !"".equals(remark)) {
			sql.append(" and RO_POSITION.REMARK like '%"+escapeSql(remark)+"%' ");
		}

		return sql.toString();
	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote, so it's becomes it''s inside the quoted literal. A null value
		// would throw here, which is why each caller checks for null first.
		return value.replaceAll("'", "''");
	}

	/**
	 * 设置组织机构信息对应的版本表名称
	 * @param versionId
	 */
	public void setVersion(String versionId) {
		// Only letters, digits, _, $ and # are accepted; for v2 the tables become RO_ORG_v2 and
		// RO_POSITION_v2. A null or rejected id throws before either name changes, so any earlier
		// names stay in place.
		if (versionId == null || !versionId.matches("[A-Za-z0-9_$#]+")) {
			throw new IllegalArgumentException("Invalid version id: " + versionId);
		}
		orgTable = OrgVersionConstant.ORG_TABL_NAME+"_"+versionId;
		positionTable = OrgVersionConstant.POSITION_TABLE+"_"+versionId;
	}
}
