/*
 * Holds one tab's data for the login menu and renders its id, name and resource path as a
 * single-quoted JSON-style object. The remaining fields appear only in the toString debug text.
 */
package com.bralalio.ro.framework.login.menu.model;

import com.bralalio.j2ee.vo.ValueObject;

public class TabGroup extends ValueObject {

	private Integer tabId;

	private String tabName;

	private String resuuid;

	private Integer menuid;

	private String resurl;// 资源路径

	private String muuid;

	private Integer sequenceno;

	/**
	 * @return Returns the resurl.
	 */
	public String getResurl() {
		return resurl;
	}

	/**
	 * @param resurl
	 *            The resurl to set.
	 */
	public void setResurl(String resurl) {
		this.resurl = resurl;
	}

	public Integer getTabId() {
		return tabId;
	}

	public void setTabId(Integer _tabId) {
		this.tabId = _tabId;
	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String _tabName) {
		this.tabName = _tabName;
	}

	public String getResuuid() {
		return resuuid;
	}

	public void setResuuid(String _resuuid) {
		this.resuuid = _resuuid;
	}

	public Integer getMenuid() {
		return menuid;
	}

	public void setMenuid(Integer _menuid) {
		this.menuid = _menuid;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	public void setSequenceno(Integer _sequenceno) {
		this.sequenceno = _sequenceno;
	}

	/**
	 * Unlike SubSystem, the id is quoted as a string; the name is appended as is, so a null name
	 * prints as 'null'.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{'id':'").append(tabId).append("',");
		json.append("'name':'").append(tabName).append("',");//需要转义处理
		// Only the source path is trimmed or defaulted: tabId 3, name "Home", resurl " a.jsp "
		// gives {'id':'3','name':'Home','src':'a.jsp'}, and a null resurl gives 'src':''.
		if (resurl != null) {
			json.append("'src':'").append(resurl.trim()).append("'}");
		} else {
			json.append("'src':''}");
		}
		return json.toString();
	}

	/**
	 * Lists all seven fields, one per line, including those that toJson leaves out.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("tabId = ").append(tabId).append("\n");
		voString.append("tabName = ").append(tabName).append("\n");
		voString.append("resuuid = ").append(resuuid).append("\n");
		voString.append("menuid = ").append(menuid).append("\n");
		voString.append("muuid = ").append(muuid).append("\n");
		voString.append("resurl = ").append(resurl).append("\n");
		voString.append("sequenceno = ").append(sequenceno).append("\n");
		return voString.toString();
	}

	/**
	 * @return Returns the muuid.
	 */
	public String getMuuid() {
		return muuid;
	}

	/**
	 * @param muuid
	 *            The muuid to set.
	 */
	public void setMuuid(String muuid) {
		this.muuid = muuid;
	}

}
