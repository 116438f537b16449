/*
 * Binds the fifteen properties of an RO_MODULE row to their columns for the base DAO. Each setter
 * hands the old and new value to firePropertyChange before storing, and setupFields registers the
 * pairs, the table and the single key MUUID.
 */
package com.bralalio.ro.framework.application.module.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Maps one row of RO_MODULE.
 */
public class RoModuleDAO extends DAO {

	/**
	 * Key property, mapped to MUUID, the only column addKey names.
	 */
	private String muuid;

	private String modulename;

	private String navurl;

	/**
	 * Integer fields such as this one are null until set, which keeps an unset value distinct from
	 * 0.
	 */
	private Integer serialindex;

	private Integer leftframeenabled;

	private Integer enabled;

	private Integer needright;

	private Integer adminflag;

	private String modulememo;

	/**
	 * A String, unlike the Integer fields declared before it.
	 */
	private String leftfirst;

	private String helpurl;

	private String abbrename;

	private String modulecode;

	private String applicability;

	private Integer appStatus;

	/**
	 * Passes the connection to the base DAO; the no-argument constructor below does not.
	 */
	public RoModuleDAO(Connection conn) {
		super(conn);
	}

	public RoModuleDAO() {
	}

	public void setMuuid(String _muuid) {
		// The old value is read before the assignment, so the event gets both; every other setter
		// here keeps the same order.
		firePropertyChange("muuid", this.muuid, _muuid);
		this.muuid = _muuid;
	}

	public String getMuuid() {
		return this.muuid;
	}

	public void setModulename(String _modulename) {
		firePropertyChange("modulename", this.modulename, _modulename);
		this.modulename = _modulename;
	}

	public String getModulename() {
		return this.modulename;
	}

	public void setNavurl(String _navurl) {
		firePropertyChange("navurl", this.navurl, _navurl);
		this.navurl = _navurl;
	}

	public String getNavurl() {
		return this.navurl;
	}

	public void setSerialindex(Integer _serialindex) {
		firePropertyChange("serialindex", this.serialindex, _serialindex);
		this.serialindex = _serialindex;
	}

	public Integer getSerialindex() {
		return this.serialindex;
	}

	public void setLeftframeenabled(Integer _leftframeenabled) {
		firePropertyChange("leftframeenabled", this.leftframeenabled, _leftframeenabled);
		this.leftframeenabled = _leftframeenabled;
	}

	public Integer getLeftframeenabled() {
		return this.leftframeenabled;
	}

	public void setEnabled(Integer _enabled) {
		firePropertyChange("enabled", this.enabled, _enabled);
		this.enabled = _enabled;
	}

	public Integer getEnabled() {
		return this.enabled;
	}

	public void setNeedright(Integer _needright) {
		firePropertyChange("needright", this.needright, _needright);
		this.needright = _needright;
	}

	public Integer getNeedright() {
		return this.needright;
	}

	public void setAdminflag(Integer _adminflag) {
		firePropertyChange("adminflag", this.adminflag, _adminflag);
		this.adminflag = _adminflag;
	}

	public Integer getAdminflag() {
		return this.adminflag;
	}

	public void setModulememo(String _modulememo) {
		firePropertyChange("modulememo", this.modulememo, _modulememo);
		this.modulememo = _modulememo;
	}

	public String getModulememo() {
		return this.modulememo;
	}

	public void setLeftfirst(String _leftfirst) {
		firePropertyChange("leftfirst", this.leftfirst, _leftfirst);
		this.leftfirst = _leftfirst;
	}

	public String getLeftfirst() {
		return this.leftfirst;
	}

	public void setHelpurl(String _helpurl) {
		firePropertyChange("helpurl", this.helpurl, _helpurl);
		this.helpurl = _helpurl;
	}

	public String getHelpurl() {
		return this.helpurl;
	}

	public void setAbbrename(String _abbrename) {
		firePropertyChange("abbrename", this.abbrename, _abbrename);
		this.abbrename = _abbrename;
	}

	public String getAbbrename() {
		return this.abbrename;
	}

	public void setModulecode(String _modulecode) {
		firePropertyChange("modulecode", this.modulecode, _modulecode);
		this.modulecode = _modulecode;
	}

	public String getModulecode() {
		return this.modulecode;
	}

	public void setApplicability(String _applicability) {
		firePropertyChange("applicability", this.applicability, _applicability);
		this.applicability = _applicability;
	}

	public String getApplicability() {
		return this.applicability;
	}

	public void setAppStatus(Integer _appStatus) {
		firePropertyChange("appStatus", this.appStatus, _appStatus);
		this.appStatus = _appStatus;
	}

	public Integer getAppStatus() {
		return this.appStatus;
	}

	/**
	 * The first argument of each addField is the property name exactly as used in the accessors
	 * and firePropertyChange, and all three spellings agree for every property here.
	 */
	protected void setupFields() throws DAOException {
		addField("muuid", "MUUID");
		addField("modulename", "MODULENAME");
		addField("navurl", "NAVURL");
		addField("serialindex", "SERIALINDEX");
		addField("leftframeenabled", "LEFTFRAMEENABLED");
		addField("enabled", "ENABLED");
		addField("needright", "NEEDRIGHT");
		addField("adminflag", "ADMINFLAG");
		addField("modulememo", "MODULEMEMO");
		addField("leftfirst", "LEFTFIRST");
		addField("helpurl", "HELPURL");
		addField("abbrename", "ABBRENAME");
		addField("modulecode", "MODULECODE");
		addField("applicability", "APPLICABILITY");
		// The property is appStatus but the column is APP_STATUS; every other column is its
		// property name in upper case.
		addField("appStatus", "APP_STATUS");
		setTableName("RO_MODULE");
		// A single-column key: one row per muuid.
		addKey("MUUID");
	}

}
