/*
 * Represents one RO_MDM_DATA row, the table CodeManagerImpl queries. Every setter reports the old
 * and new value through firePropertyChange before assigning, and setupFields maps each property
 * name to its column, names the table and declares DATAID as the key. The same PROP_ constant
 * names a property in both places, so renaming a property means changing its constant, setter and
 * mapping together.
 */
package com.bralalio.resourceone.sdkimpl.code;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class MdmDataDAO extends DAO {

	// fields
	private String dataid;
	private Integer iconid;
	/**
	 * Holds the MDM_CODE column, the code-table type that CodeManagerImpl filters on.
	 */
	private String mdmCode;
	private String cnname;
	private String code;
	/**
	 * The column CodeManagerImpl sorts on when choosing which row comes first.
	 */
	private Integer sequenceno;
	private String cnAbbname;
	private String enname;
	private String enAbbname;
	private String memo;
	/**
	 * Stored in PARENT_DATAID; CodeManagerImpl looks children up by this value.
	 */
	private String parentDataid;
	private String levelcode;
	private String createuser;
	/**
	 * No setter here fills createtime or updatetime automatically; they hold whatever the caller
	 * assigns.
	 */
	private Timestamp createtime;
	private String updateuser;
	private Timestamp updatetime;

	// property constants
	public static final String PROP_DATAID = "dataid";
	public static final String PROP_ICONID = "iconid";
	public static final String PROP_MDMCODE = "mdmCode";
	public static final String PROP_CNNAME = "cnname";
	public static final String PROP_CODE = "code";
	public static final String PROP_SEQUENCENO = "sequenceno";
	public static final String PROP_CNABBNAME = "cnAbbname";
	public static final String PROP_ENNAME = "enname";
	public static final String PROP_ENABBNAME = "enAbbname";
	public static final String PROP_MEMO = "memo";
	public static final String PROP_PARENTDATAID = "parentDataid";
	public static final String PROP_LEVELCODE = "levelcode";
	public static final String PROP_CREATEUSER = "createuser";
	public static final String PROP_CREATETIME = "createtime";
	public static final String PROP_UPDATEUSER = "updateuser";
	public static final String PROP_UPDATETIME = "updatetime";

	/**
	 * Binds this DAO to a given connection through the base class constructor.
	 */
	public MdmDataDAO(Connection conn) {
		super(conn);
	}

	/**
	 * The no-argument form is the one CodeManagerImpl uses, handing the instance to HandlerBase,
	 * which was built with the connection.
	 */
	public MdmDataDAO() {
	}

	public void setDataid(String _dataid) {
		// The field is read before being overwritten, so listeners get the previous value:
		// setDataid("1") then setDataid("2") fires (dataid, "1", "2"), and the first call reports
		// null as the old value.
		firePropertyChange(PROP_DATAID, dataid, _dataid);
		this.dataid = _dataid;
	}

	public String getDataid() {
		return this.dataid;
	}

	/**
	 * Numeric properties use Integer, so null means unset rather than zero.
	 */
	public void setIconid(Integer _iconid) {
		firePropertyChange(PROP_ICONID, iconid, _iconid);
		this.iconid = _iconid;
	}

	public Integer getIconid() {
		return this.iconid;
	}

	public void setMdmCode(String _mdmCode) {
		firePropertyChange(PROP_MDMCODE, mdmCode, _mdmCode);
		this.mdmCode = _mdmCode;
	}

	public String getMdmCode() {
		return this.mdmCode;
	}

	public void setCnname(String _cnname) {
		firePropertyChange(PROP_CNNAME, cnname, _cnname);
		this.cnname = _cnname;
	}

	public String getCnname() {
		return this.cnname;
	}

	public void setCode(String _code) {
		firePropertyChange(PROP_CODE, code, _code);
		this.code = _code;
	}

	public String getCode() {
		return this.code;
	}

	public void setSequenceno(Integer _sequenceno) {
		firePropertyChange(PROP_SEQUENCENO, sequenceno, _sequenceno);
		this.sequenceno = _sequenceno;
	}

	public Integer getSequenceno() {
		return this.sequenceno;
	}

	public void setCnAbbname(String _cnAbbname) {
		firePropertyChange(PROP_CNABBNAME, cnAbbname, _cnAbbname);
		this.cnAbbname = _cnAbbname;
	}

	public String getCnAbbname() {
		return this.cnAbbname;
	}

	public void setEnname(String _enname) {
		firePropertyChange(PROP_ENNAME, enname, _enname);
		this.enname = _enname;
	}

	public String getEnname() {
		return this.enname;
	}

	public void setEnAbbname(String _enAbbname) {
		firePropertyChange(PROP_ENABBNAME, enAbbname, _enAbbname);
		this.enAbbname = _enAbbname;
	}

	public String getEnAbbname() {
		return this.enAbbname;
	}

	public void setMemo(String _memo) {
		firePropertyChange(PROP_MEMO, memo, _memo);
		this.memo = _memo;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setParentDataid(String _parentDataid) {
		firePropertyChange(PROP_PARENTDATAID, parentDataid, _parentDataid);
		this.parentDataid = _parentDataid;
	}

	public String getParentDataid() {
		return this.parentDataid;
	}

	public void setLevelcode(String _levelcode) {
		firePropertyChange(PROP_LEVELCODE, levelcode, _levelcode);
		this.levelcode = _levelcode;
	}

	public String getLevelcode() {
		return this.levelcode;
	}

	public void setCreateuser(String _createuser) {
		firePropertyChange(PROP_CREATEUSER, createuser, _createuser);
		this.createuser = _createuser;
	}

	public String getCreateuser() {
		return this.createuser;
	}

	public void setCreatetime(Timestamp _createtime) {
		firePropertyChange(PROP_CREATETIME, createtime, _createtime);
		this.createtime = _createtime;
	}

	public Timestamp getCreatetime() {
		return this.createtime;
	}

	public void setUpdateuser(String _updateuser) {
		firePropertyChange(PROP_UPDATEUSER, updateuser, _updateuser);
		this.updateuser = _updateuser;
	}

	public String getUpdateuser() {
		return this.updateuser;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		firePropertyChange(PROP_UPDATETIME, updatetime, _updatetime);
		this.updatetime = _updatetime;
	}

	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	protected void setupFields() throws DAOException {
		// Java names and column names differ in places, e.g. cnAbbname maps to CN_ABBNAME and
		// parentDataid to PARENT_DATAID, so each mapping is listed explicitly.
		addField(PROP_DATAID, "DATAID");
		addField(PROP_ICONID, "ICONID");
		addField(PROP_MDMCODE, "MDM_CODE");
		addField(PROP_CNNAME, "CNNAME");
		addField(PROP_CODE, "CODE");
		addField(PROP_SEQUENCENO, "SEQUENCENO");
		addField(PROP_CNABBNAME, "CN_ABBNAME");
		addField(PROP_ENNAME, "ENNAME");
		addField(PROP_ENABBNAME, "EN_ABBNAME");
		addField(PROP_MEMO, "MEMO");
		addField(PROP_PARENTDATAID, "PARENT_DATAID");
		addField(PROP_LEVELCODE, "LEVELCODE");
		addField(PROP_CREATEUSER, "CREATEUSER");
		addField(PROP_CREATETIME, "CREATETIME");
		addField(PROP_UPDATEUSER, "UPDATEUSER");
		addField(PROP_UPDATETIME, "UPDATETIME");

		// Table and key are set after all fields are registered; DATAID is the only key column.
		setTableName("RO_MDM_DATA");
		addKey("DATAID");
	}

}
