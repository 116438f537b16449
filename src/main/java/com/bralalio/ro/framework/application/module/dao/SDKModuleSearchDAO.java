package com.bralalio.ro.framework.application.module.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

/**
 * Read-only search over RO_MODULE joined to RO_MODULERES. Each enabled module appears once per
 * matching entry resource, so a module with several such resources yields several rows.
 */
public class SDKModuleSearchDAO extends SearchDAO {
	private String muuid;

	private String modulename;

	private String navurl;

	private Integer serialindex;

	private Integer leftframeenabled;

	private Integer enabled;

	private Integer needright;

	private Integer adminflag;

	private String modulememo;

	private String leftfirst;

	private String helpurl;

	private String abbrename;

	private String modulecode;

	private String applicability;

	private Integer appStatus;

	private String resuuid;

	private String resurl;

	/**
	 * These names are both the property-change names and the keys given to addField, so renaming
	 * one breaks the binding for that property.
	 */
	public static final String PROP_MUUID = "muuid";

	public static final String PROP_MODULENAME = "modulename";

	public static final String PROP_NAVURL = "navurl";

	public static final String PROP_SERIALINDEX = "serialindex";

	public static final String PROP_LEFTFRAMEENABLED = "leftframeenabled";

	public static final String PROP_ENABLED = "enabled";

	public static final String PROP_NEEDRIGHT = "needright";

	public static final String PROP_ADMINFLAG = "adminflag";

	public static final String PROP_MODULEMEMO = "modulememo";

	public static final String PROP_LEFTFIRST = "leftfirst";

	public static final String PROP_HELPURL = "helpurl";

	public static final String PROP_ABBRENAME = "abbrename";

	public static final String PROP_MODULECODE = "modulecode";

	public static final String PROP_APPLICABILITY = "applicability";

	public static final String PROP_APPSTATUS = "appStatus";

	public static final String PROP_RESUUID = "resuuid";

	public static final String PROP_RESURL = "resurl";

	/******************************************************************************
	 * Setter method for property <tt>muuid</tt>.
	 * 
	 * @param _muuid
	 *            模块Id
	 *****************************************************************************/
	public void setMuuid(String _muuid) {
		this.firePropertyChange(PROP_MUUID, this.muuid, _muuid);
		this.muuid = _muuid;
	}

	/******************************************************************************
	 * Getter method for property <tt>muuid</tt>.
	 * 
	 * @return Returns the 模块Id.
	 *****************************************************************************/
	public String getMuuid() {
		return this.muuid;
	}

	/******************************************************************************
	 * Setter method for property <tt>modulename</tt>.
	 * 
	 * @param _modulename
	 *            模块名称
	 *****************************************************************************/
	public void setModulename(String _modulename) {
		this.firePropertyChange(PROP_MODULENAME, this.modulename, _modulename);
		this.modulename = _modulename;
	}

	/******************************************************************************
	 * Getter method for property <tt>modulename</tt>.
	 * 
	 * @return Returns the 模块名称.
	 *****************************************************************************/
	public String getModulename() {
		return this.modulename;
	}

	/******************************************************************************
	 * Setter method for property <tt>navurl</tt>.
	 * 
	 * @param _navurl
	 *            导航Url
	 *****************************************************************************/
	public void setNavurl(String _navurl) {
		this.firePropertyChange(PROP_NAVURL, this.navurl, _navurl);
		this.navurl = _navurl;
	}

	/******************************************************************************
	 * Getter method for property <tt>navurl</tt>.
	 * 
	 * @return Returns the 导航Url.
	 *****************************************************************************/
	public String getNavurl() {
		return this.navurl;
	}

	/******************************************************************************
	 * Setter method for property <tt>serialindex</tt>.
	 * 
	 * @param _serialindex
	 *            排序索引
	 *****************************************************************************/
	public void setSerialindex(Integer _serialindex) {
		this.firePropertyChange(PROP_SERIALINDEX, this.serialindex,
				_serialindex);
		this.serialindex = _serialindex;
	}

	/******************************************************************************
	 * Getter method for property <tt>serialindex</tt>.
	 * 
	 * @return Returns the 排序索引.
	 *****************************************************************************/
	public Integer getSerialindex() {
		return this.serialindex;
	}

	/******************************************************************************
	 * Setter method for property <tt>leftframeenabled</tt>.
	 * 
	 * @param _leftframeenabled
	 *            0不启用 1启用
	 *****************************************************************************/
	public void setLeftframeenabled(Integer _leftframeenabled) {
		this.firePropertyChange(PROP_LEFTFRAMEENABLED, this.leftframeenabled,
				_leftframeenabled);
		this.leftframeenabled = _leftframeenabled;
	}

	/******************************************************************************
	 * Getter method for property <tt>leftframeenabled</tt>.
	 * 
	 * @return Returns the 0不启用 1启用.
	 *****************************************************************************/
	public Integer getLeftframeenabled() {
		return this.leftframeenabled;
	}

	/******************************************************************************
	 * Setter method for property <tt>enabled</tt>.
	 * 
	 * @param _enabled
	 *            0不启用 1启用
	 *****************************************************************************/
	public void setEnabled(Integer _enabled) {
		this.firePropertyChange(PROP_ENABLED, this.enabled, _enabled);
		this.enabled = _enabled;
	}

	/******************************************************************************
	 * Getter method for property <tt>enabled</tt>.
	 * 
	 * @return Returns the 0不启用 1启用.
	 *****************************************************************************/
	public Integer getEnabled() {
		return this.enabled;
	}

	/******************************************************************************
	 * Setter method for property <tt>needright</tt>.
	 * 
	 * @param _needright
	 *            用来判断资源是否需要拦截，如果资源路径是文本框或者是按钮 （需要判断这个按钮是否需要拦截控制的时候）需要权限就是 1,不需要的是0
	 *****************************************************************************/
	public void setNeedright(Integer _needright) {
		this.firePropertyChange(PROP_NEEDRIGHT, this.needright, _needright);
		this.needright = _needright;
	}

	/******************************************************************************
	 * Getter method for property <tt>needright</tt>.
	 * 
	 * @return Returns the 用来判断资源是否需要拦截，如果资源路径是文本框或者是按钮 （需要判断这个按钮是否需要拦截控制的时候）需要权限就是
	 *         1,不需要的是0.
	 *****************************************************************************/
	public Integer getNeedright() {
		return this.needright;
	}

	/******************************************************************************
	 * Setter method for property <tt>adminflag</tt>.
	 * 
	 * @param _adminflag
	 *            管理员级别
	 *****************************************************************************/
	public void setAdminflag(Integer _adminflag) {
		this.firePropertyChange(PROP_ADMINFLAG, this.adminflag, _adminflag);
		this.adminflag = _adminflag;
	}

	/******************************************************************************
	 * Getter method for property <tt>adminflag</tt>.
	 * 
	 * @return Returns the 管理员级别.
	 *****************************************************************************/
	public Integer getAdminflag() {
		return this.adminflag;
	}

	/******************************************************************************
	 * Setter method for property <tt>modulememo</tt>.
	 * 
	 * @param _modulememo
	 *            备注
	 *****************************************************************************/
	public void setModulememo(String _modulememo) {
		this.firePropertyChange(PROP_MODULEMEMO, this.modulememo, _modulememo);
		this.modulememo = _modulememo;
	}

	/******************************************************************************
	 * Getter method for property <tt>modulememo</tt>.
	 * 
	 * @return Returns the 备注.
	 *****************************************************************************/
	public String getModulememo() {
		return this.modulememo;
	}

	/******************************************************************************
	 * Setter method for property <tt>leftfirst</tt>.
	 * 
	 * @param _leftfirst
	 *            自由导航菜单开通时的初始页面 0:模块导航 1:系统导航树 2:功能导航树
	 *****************************************************************************/
	public void setLeftfirst(String _leftfirst) {
		this.firePropertyChange(PROP_LEFTFIRST, this.leftfirst, _leftfirst);
		this.leftfirst = _leftfirst;
	}

	/******************************************************************************
	 * Getter method for property <tt>leftfirst</tt>.
	 * 
	 * @return Returns the 自由导航菜单开通时的初始页面 0:模块导航 1:系统导航树 2:功能导航树.
	 *****************************************************************************/
	public String getLeftfirst() {
		return this.leftfirst;
	}

	/******************************************************************************
	 * Setter method for property <tt>helpurl</tt>.
	 * 
	 * @param _helpurl
	 *            帮助文档路径
	 *****************************************************************************/
	public void setHelpurl(String _helpurl) {
		this.firePropertyChange(PROP_HELPURL, this.helpurl, _helpurl);
		this.helpurl = _helpurl;
	}

	/******************************************************************************
	 * Getter method for property <tt>helpurl</tt>.
	 * 
	 * @return Returns the 帮助文档路径.
	 *****************************************************************************/
	public String getHelpurl() {
		return this.helpurl;
	}

	/******************************************************************************
	 * Setter method for property <tt>abbrename</tt>.
	 * 
	 * @param _abbrename
	 *            模块简称
	 *****************************************************************************/
	public void setAbbrename(String _abbrename) {
		this.firePropertyChange(PROP_ABBRENAME, this.abbrename, _abbrename);
		this.abbrename = _abbrename;
	}

	/******************************************************************************
	 * Getter method for property <tt>abbrename</tt>.
	 * 
	 * @return Returns the 模块简称.
	 *****************************************************************************/
	public String getAbbrename() {
		return this.abbrename;
	}

	/******************************************************************************
	 * Setter method for property <tt>modulecode</tt>.
	 * 
	 * @param _modulecode
	 *            模块编码
	 *****************************************************************************/
	public void setModulecode(String _modulecode) {
		this.firePropertyChange(PROP_MODULECODE, this.modulecode, _modulecode);
		this.modulecode = _modulecode;
	}

	/******************************************************************************
	 * Getter method for property <tt>modulecode</tt>.
	 * 
	 * @return Returns the 模块编码.
	 *****************************************************************************/
	public String getModulecode() {
		return this.modulecode;
	}

	/******************************************************************************
	 * Setter method for property <tt>applicability</tt>.
	 * 
	 * @param _applicability
	 *            模块的分类
	 *****************************************************************************/
	public void setApplicability(String _applicability) {
		this.firePropertyChange(PROP_APPLICABILITY, this.applicability,
				_applicability);
		this.applicability = _applicability;
	}

	/******************************************************************************
	 * Getter method for property <tt>applicability</tt>.
	 * 
	 * @return Returns the 模块的分类.
	 *****************************************************************************/
	public String getApplicability() {
		return this.applicability;
	}

	/**
	 * Uses the literal "appStatus", which equals PROP_APPSTATUS; both must stay the same.
	 */
	public void setAppStatus(Integer _appStatus) {
		this.firePropertyChange("appStatus", this.appStatus, _appStatus);
		this.appStatus = _appStatus;
	}

	public Integer getAppStatus() {
		return this.appStatus;
	}

	/******************************************************************************
	 * Setter method for property <tt>resuuid</tt>.
	 * 
	 * @param _resuuid
	 *            资源Id
	 *****************************************************************************/
	public void setResuuid(String _resuuid) {
		this.firePropertyChange(PROP_RESUUID, this.resuuid, _resuuid);
		this.resuuid = _resuuid;
	}

	/******************************************************************************
	 * Getter method for property <tt>resuuid</tt>.
	 * 
	 * @return Returns the 资源Id.
	 *****************************************************************************/
	public String getResuuid() {
		return this.resuuid;
	}

	/******************************************************************************
	 * Setter method for property <tt>resurl</tt>.
	 * 
	 * @param _resurl
	 *            资源路径
	 *****************************************************************************/
	public void setResurl(String _resurl) {
		this.firePropertyChange(PROP_RESURL, this.resurl, _resurl);
		this.resurl = _resurl;
	}

	/******************************************************************************
	 * Getter method for property <tt>resurl</tt>.
	 * 
	 * @return Returns the 资源路径.
	 *****************************************************************************/
	public String getResurl() {
		return this.resurl;
	}

	/**
	 * binds properties as database fields.
	 * 
	 * @throws DAOException
	 */
	protected void setupFields() throws DAOException {
		// Column names are qualified with their table because both tables in the join have a MUUID
		// column.
		this.addField(PROP_MUUID, "RO_MODULE.MUUID");
		this.addField(PROP_MODULENAME, "RO_MODULE.MODULENAME");
		this.addField(PROP_NAVURL, "RO_MODULE.NAVURL");
		this.addField(PROP_SERIALINDEX, "RO_MODULE.SERIALINDEX");
		this.addField(PROP_LEFTFRAMEENABLED, "RO_MODULE.LEFTFRAMEENABLED");
		this.addField(PROP_ENABLED, "RO_MODULE.ENABLED");
		this.addField(PROP_NEEDRIGHT, "RO_MODULE.NEEDRIGHT");
		this.addField(PROP_ADMINFLAG, "RO_MODULE.ADMINFLAG");
		this.addField(PROP_MODULEMEMO, "RO_MODULE.MODULEMEMO");
		this.addField(PROP_LEFTFIRST, "RO_MODULE.LEFTFIRST");
		this.addField(PROP_HELPURL, "RO_MODULE.HELPURL");
		this.addField(PROP_ABBRENAME, "RO_MODULE.ABBRENAME");
		this.addField(PROP_MODULECODE, "RO_MODULE.MODULECODE");
		this.addField(PROP_APPLICABILITY, "RO_MODULE.APPLICABILITY");
		// The property appStatus maps to the column APP_STATUS; the names differ here, unlike the
		// other fields.
		this.addField(PROP_APPSTATUS, "RO_MODULE.APP_STATUS");
		this.addField(PROP_RESUUID, "RO_MODULERES.RESUUID");
		this.addField(PROP_RESURL, "RO_MODULERES.RESURL");
	}

	/**
	 * Assembles the select list, join and fixed filters, then adds any caller where clause and
	 * ordering. The select list must keep the same columns as setupFields.
	 */
	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql
				.append("RO_MODULE.MUUID,RO_MODULE.MODULENAME,RO_MODULE.NAVURL,RO_MODULE.SERIALINDEX,RO_MODULE.LEFTFRAMEENABLED,RO_MODULE.ENABLED,RO_MODULE.NEEDRIGHT,RO_MODULE.ADMINFLAG,RO_MODULE.MODULEMEMO,RO_MODULE.LEFTFIRST,RO_MODULE.HELPURL,RO_MODULE.ABBRENAME,RO_MODULE.MODULECODE,RO_MODULE.APPLICABILITY,RO_MODULE.APP_STATUS,RO_MODULERES.RESUUID,RO_MODULERES.RESURL ");
		sql.append(" FROM ");
		sql.append("RO_MODULE,RO_MODULERES ");
		sql.append(" WHERE ");
		// Only modules with ENABLED=1 are returned, matching ModuleConstants.ENABLE; disabled and
		// deleted (2) modules are excluded.
		sql
				.append("RO_MODULERES.MUUID=RO_MODULE.MUUID  AND RO_MODULE.ENABLED=1");
		// Restricts each module to resources flagged as entries and with status '1'; both are
		// compared as strings.
		sql.append(" AND RO_MODULERES.ENTRYFLAG='1' AND RO_MODULERES.status='1'");
		// The caller's where clause is appended as raw SQL after AND, so it must be a complete
		// condition; wrap OR conditions in parentheses or they escape the fixed filters.
		if (this.getWhereClause() != null) {
			sql.append(" AND ").append(this.getWhereClause());
		}

		// _orderByFields is inserted as raw text, so it must already be valid ORDER BY content
		// using the qualified column names.
		if (this._orderByFields != null) {
			sql.append(" ORDER BY ");
			sql.append(this._orderByFields);
		}
		return sql.toString();
	}
}
