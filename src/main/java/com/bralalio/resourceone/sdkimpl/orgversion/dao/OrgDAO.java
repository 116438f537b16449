package com.bralalio.resourceone.sdkimpl.orgversion.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * This is an object that contains data related to an organization.
 */

public class OrgDAO  extends DAO{
	
	
	
	/**
	 * Holds the ORGUUID column, which setupFields registers as the key.
	 */
	private String orguuid;
	private String cnname;
	private String orgcode;
	private String enname;
	private String contact;
	private String orggrade;
	private String orgprop;
	/**
	 * Integer columns are held as wrapper types, so each can also hold null.
	 */
	private Integer orglevel;
	private Integer serialindex;
	private String memo;
	/**
	 * Holds the PARENTORGUUID column and is kept as a plain string like orguuid.
	 */
	private String parentorguuid;
	private Integer status;
	private String orglevelcode;
	private Integer sequenceno;
	private String deltag;
	private String extend1;
	private String extend2;
	private String extend3;
	/**
	 * Timestamp columns are held as java.sql.Timestamp and are passed to the setters and returned
	 * by the getters as the same object, not as a copy made here.
	 */
	private Timestamp createtime;
	private String createuser;
	private String updateuser;
	private Timestamp updatetime;
	
	/**
	 * Binds this object to the given connection through the DAO base class.
	 */
	public OrgDAO(Connection conn) {
		super(conn);
	}
	
	/**
	 * Creates an object with no connection passed to the base class, so none is bound here.
	 */
	public OrgDAO() {
	}
	
	/**
	 * Each setter reports the change under a property name equal to the field name. setupFields
	 * maps that same name to a column, so renaming one without the other breaks the link between
	 * them.
	 */
	public void setOrguuid(String _orguuid) {
		// The event is fired before the field is assigned, so the old value passed is still the
		// current one. Every setter here keeps this order. Assigning first would report the new
		// value as both old and new.
		firePropertyChange("orguuid", this.orguuid, _orguuid);
		this.orguuid = _orguuid;
	}
	
	/**
	 * Return the value associated with the column: ORGUUID
	 */
	public String getOrguuid() {
		return this.orguuid;
	}
	
	public void setCnname(String _cnname) {
		firePropertyChange("cnname", this.cnname, _cnname);
		this.cnname = _cnname;
	}
	
	/**
	 * Return the value associated with the column: CNNAME
	 */
	public String getCnname() {
		return this.cnname;
	}
	
	public void setOrgcode(String _orgcode) {
		firePropertyChange("orgcode", this.orgcode, _orgcode);
		this.orgcode = _orgcode;
	}
	
	/**
	 * Return the value associated with the column: ORGCODE
	 */
	public String getOrgcode() {
		return this.orgcode;
	}
	
	public void setEnname(String _enname) {
		firePropertyChange("enname", this.enname, _enname);
		this.enname = _enname;
	}
	
	/**
	 * Return the value associated with the column: ENNAME
	 */
	public String getEnname() {
		return this.enname;
	}
	
	public void setContact(String _contact) {
		firePropertyChange("contact", this.contact, _contact);
		this.contact = _contact;
	}
	
	/**
	 * Return the value associated with the column: CONTACT
	 */
	public String getContact() {
		return this.contact;
	}
	
	public void setOrggrade(String _orggrade) {
		firePropertyChange("orggrade", this.orggrade, _orggrade);
		this.orggrade = _orggrade;
	}
	
	/**
	 * Return the value associated with the column: ORGGRADE
	 */
	public String getOrggrade() {
		return this.orggrade;
	}
	
	public void setOrgprop(String _orgprop) {
		firePropertyChange("orgprop", this.orgprop, _orgprop);
		this.orgprop = _orgprop;
	}
	
	/**
	 * Return the value associated with the column: ORGPROP
	 */
	public String getOrgprop() {
		return this.orgprop;
	}
	
	public void setOrglevel(Integer _orglevel) {
		firePropertyChange("orglevel", this.orglevel, _orglevel);
		this.orglevel = _orglevel;
	}
	
	/**
	 * Return the value associated with the column: ORGLEVEL
	 */
	public Integer getOrglevel() {
		return this.orglevel;
	}
	
	public void setSerialindex(Integer _serialindex) {
		firePropertyChange("serialindex", this.serialindex, _serialindex);
		this.serialindex = _serialindex;
	}
	
	/**
	 * Return the value associated with the column: SERIALINDEX
	 */
	public Integer getSerialindex() {
		return this.serialindex;
	}
	
	public void setMemo(String _memo) {
		firePropertyChange("memo", this.memo, _memo);
		this.memo = _memo;
	}
	
	/**
	 * Return the value associated with the column: MEMO
	 */
	public String getMemo() {
		return this.memo;
	}
	
	public void setParentorguuid(String _parentorguuid) {
		firePropertyChange("parentorguuid", this.parentorguuid, _parentorguuid);
		this.parentorguuid = _parentorguuid;
	}
	
	/**
	 * Return the value associated with the column: PARENTORGUUID
	 */
	public String getParentorguuid() {
		return this.parentorguuid;
	}
	
	public void setStatus(Integer _status) {
		firePropertyChange("status", this.status, _status);
		this.status = _status;
	}
	
	/**
	 * Return the value associated with the column: STATUS
	 */
	public Integer getStatus() {
		return this.status;
	}
	
	public void setOrglevelcode(String _orglevelcode) {
		firePropertyChange("orglevelcode", this.orglevelcode, _orglevelcode);
		this.orglevelcode = _orglevelcode;
	}
	
	/**
	 * Return the value associated with the column: ORGLEVELCODE
	 */
	public String getOrglevelcode() {
		return this.orglevelcode;
	}
	
	public void setSequenceno(Integer _sequenceno) {
		firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
		this.sequenceno = _sequenceno;
	}
	
	/**
	 * Return the value associated with the column: SEQUENCENO
	 */
	public Integer getSequenceno() {
		return this.sequenceno;
	}
	
	public void setDeltag(String _deltag) {
		firePropertyChange("deltag", this.deltag, _deltag);
		this.deltag = _deltag;
	}
	
	/**
	 * Return the value associated with the column: DELTAG
	 */
	public String getDeltag() {
		return this.deltag;
	}
	
	public void setExtend1(String _extend1) {
		firePropertyChange("extend1", this.extend1, _extend1);
		this.extend1 = _extend1;
	}
	
	/**
	 * Return the value associated with the column: EXTEND1
	 */
	public String getExtend1() {
		return this.extend1;
	}
	
	public void setExtend2(String _extend2) {
		firePropertyChange("extend2", this.extend2, _extend2);
		this.extend2 = _extend2;
	}
	
	/**
	 * Return the value associated with the column: EXTEND2
	 */
	public String getExtend2() {
		return this.extend2;
	}
	
	public void setExtend3(String _extend3) {
		firePropertyChange("extend3", this.extend3, _extend3);
		this.extend3 = _extend3;
	}
	
	/**
	 * Return the value associated with the column: EXTEND3
	 */
	public String getExtend3() {
		return this.extend3;
	}
	
	public void setCreatetime(Timestamp _createtime) {
		firePropertyChange("createtime", this.createtime, _createtime);
		this.createtime = _createtime;
	}
	
	/**
	 * Return the value associated with the column: CREATETIME
	 */
	public Timestamp getCreatetime() {
		return this.createtime;
	}
	
	public void setCreateuser(String _createuser) {
		firePropertyChange("createuser", this.createuser, _createuser);
		this.createuser = _createuser;
	}
	
	/**
	 * Return the value associated with the column: CREATEUSER
	 */
	public String getCreateuser() {
		return this.createuser;
	}
	
	public void setUpdateuser(String _updateuser) {
		firePropertyChange("updateuser", this.updateuser, _updateuser);
		this.updateuser = _updateuser;
	}
	
	/**
	 * Return the value associated with the column: UPDATEUSER
	 */
	public String getUpdateuser() {
		return this.updateuser;
	}
	
	public void setUpdatetime(Timestamp _updatetime) {
		firePropertyChange("updatetime", this.updatetime, _updatetime);
		this.updatetime = _updatetime;
	}
	
	/**
	 * Return the value associated with the column: UPDATETIME
	 */
	public Timestamp getUpdatetime() {
		return this.updatetime;
	}
	
	/**
	 * Registers each bean property against its column, then marks ORGUUID as the key. The first
	 * argument of each addField call must match the property name passed to firePropertyChange in
	 * the matching setter, and the second must match the column named in the getter's comment.
	 * Adding a field means adding a private member, a setter that fires the change, a getter and a
	 * line here.
	 */
	protected void setupFields() throws DAOException
	{
		//primary 
		addField("orguuid","ORGUUID");
		addField("cnname","CNNAME");
		addField("orgcode","ORGCODE");
		addField("enname","ENNAME");
		addField("contact","CONTACT");
		addField("orggrade","ORGGRADE");
		addField("orgprop","ORGPROP");
		addField("orglevel","ORGLEVEL");
		addField("serialindex","SERIALINDEX");
		addField("memo","MEMO");
		addField("parentorguuid","PARENTORGUUID");
		addField("status","STATUS");
		addField("orglevelcode","ORGLEVELCODE");
		addField("sequenceno","SEQUENCENO");
		addField("deltag","DELTAG");
		addField("extend1","EXTEND1");
		addField("extend2","EXTEND2");
		addField("extend3","EXTEND3");
		addField("createtime","CREATETIME");
		addField("createuser","CREATEUSER");
		addField("updateuser","UPDATEUSER");
		addField("updatetime","UPDATETIME");
		// ORGUUID is the only key column, so the orguuid property must be set before this object
		// can identify a single row.
		addKey("ORGUUID");
	}
}
