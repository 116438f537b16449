/*
 * Holds one menu entry's settings and writes it as a single-quoted JSON object. toJson always
 * emits id from mmuuid, name from displayname and menuid, adds the other fields only when set,
 * and, when tabs are enabled, the ids of the TabGroup objects in tabList. The menuid it writes is
 * the value MenuGroup.toJson lists under menuids, which links a group to its menus. toString
 * prints most fields as name = value lines but leaves out entryUrl and tabList.
 */
package com.bralalio.ro.framework.login.menu.model;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.ro.framework.util.StringUtil;

import java.util.List;

public class Menu extends ValueObject
{
	private String mmuuid;              //菜单编号，配置库生成的
	private String navurl;              //导航路径，多级导航页面用JSP工程的相对路径
	private String modulecode;          //特色字段,预留的扩展字段
	private Integer leftframeenabled;   //左导航是否显示（缺省显示）
	private Integer needright;          //访问是否需要权限（缺省不需要）
	private Integer adminflag;          //菜单的管理权限，0为系统管理菜单，1为组织管理菜单（缺省0）**
	private String leftfirst;           //左导航界面中一级目录打开的格式，展开或者单击后切入第一个任务（默认为expand）
	private String helpurl;             //帮助文档地址
	private Integer menuid;             //菜单ID编号
	private Integer mgid;               //所属菜单组编号
	private String emuuid;              //功能菜单的类名称；当该字段有值时则菜单类型为功能菜单
	private Integer serialindex;         //顺序号
	private String displayname;          //菜单名称
	private String tabEnabled;			//是否有二、三级导航
	private String entryUrl;			//菜单的地址

	/**
	 * Holds TabGroup objects; toJson reads it only when tabEnabled is "1" and then needs it
	 * non-null.
	 */
	private List tabList;

	public List getTabList ()
	{
		return tabList;
	}

	public void setTabList (List tabList)
	{
		this.tabList = tabList;
	}

	public String getEntryUrl ()
	{
		return entryUrl;
	}

	public void setEntryUrl (String entryUrl)
	{
		this.entryUrl = entryUrl;
	}

	public Integer getAdminflag ()
	{
		return adminflag;
	}

	public void setAdminflag (Integer _adminflag)
	{
		this.adminflag = _adminflag;
	}

	public String getDisplayname ()
	{
		return displayname;
	}

	public void setDisplayname (String _displayname)
	{
		this.displayname = _displayname;
	}

	public String getEmuuid ()
	{
		return emuuid;
	}

	public void setEmuuid (String _emuuid)
	{
		this.emuuid = _emuuid;
	}

	public String getHelpurl ()
	{
		return helpurl;
	}

	public void setHelpurl (String _helpurl)
	{
		this.helpurl = _helpurl;
	}

	public String getModulecode ()
	{
		return modulecode;
	}

	public void setModulecode (String _modulecode)
	{
		this.modulecode = _modulecode;
	}

	public String getLeftfirst ()
	{
		return leftfirst;
	}

	public void setLeftfirst (String _leftfirst)
	{
		this.leftfirst = _leftfirst;
	}

	public Integer getLeftframeenabled ()
	{
		return leftframeenabled;
	}

	public void setLeftframeenabled (Integer _leftframeenabled)
	{
		this.leftframeenabled = _leftframeenabled;
	}

	public Integer getMenuid ()
	{
		return menuid;
	}

	public void setMenuid (Integer _menuid)
	{
		this.menuid = _menuid;
	}

	public Integer getMgid ()
	{
		return mgid;
	}

	public void setMgid (Integer _mgid)
	{
		this.mgid = _mgid;
	}

	public String getMmuuid ()
	{
		return mmuuid;
	}

	public void setMmuuid (String mmuuid)
	{
		this.mmuuid = mmuuid;
	}

	public String getNavurl ()
	{
		return navurl;
	}

	public void setNavurl (String navurl)
	{
		this.navurl = navurl;
	}

	public Integer getNeedright ()
	{
		return needright;
	}

	public void setNeedright (Integer needright)
	{
		this.needright = needright;
	}

	public Integer getSerialindex ()
	{
		return serialindex;
	}

	public void setSerialindex (Integer _serialindex)
	{
		this.serialindex = _serialindex;
	}

	public String getTabEnabled ()
	{
		return tabEnabled;
	}

	public void setTabEnabled (String _tabEnabled)
	{
		this.tabEnabled = _tabEnabled;
	}

	public String toJson ()
	{
		StringBuffer json = new StringBuffer ();
		// mmuuid and displayname are written without a null check, so an unset value appears as
		// the text null.
		json.append ("{'id':'").append (mmuuid).append ("',");
		json.append ("'name':'").append (displayname).append ("',");
		// Each optional field ends with a comma, which stays well formed because menuid is always
		// appended last without one.
		if (!StringUtil.isNull (entryUrl))
			json.append ("'src':'").append (entryUrl).append ("',");
		if (!StringUtil.isNull (modulecode))
			json.append ("'code':'").append (modulecode.trim ()).append ("',");
		if (!StringUtil.isNull (navurl))
			json.append ("'navurl':'").append (navurl.trim ()).append ("',");
		// leftframeenabled is written as a quoted string even though it is an Integer, so 1
		// becomes '1'.
		if (leftframeenabled != null)
			json.append ("'leftshow':'").append (leftframeenabled).append ("',");
		if (!StringUtil.isNull (helpurl))
			json.append ("'helpurl':'").append (helpurl.trim ()).append ("',");
		// Only null is skipped here, so an empty leftfirst is still written.
		if (leftfirst != null)
			json.append ("'leftfirst':'").append (leftfirst).append ("',");
		if (tabEnabled != null && !tabEnabled.trim ().equals (""))
		{
			// The trim check above only rules out blank values; the match against "1" is exact, so
			// " 1" writes no tab data.
			if (tabEnabled.equals ("1"))
			{
				json.append ("'tabable':'").append (tabEnabled).append ("',");
				json.append ("'tabids':[");
				// Each tab id is wrapped as an object with an id key, the same shape
				// AppGroup.toJson uses for app ids, with commas only between items.
				for (int i = 0; i < tabList.size (); i++)
				{
					TabGroup tab = (TabGroup) tabList.get (i);
					json.append ("{'id':'").append (tab.getTabId ()).append ("'}");
					if (i != tabList.size () - 1)
						json.append (",");
				}
				json.append ("],");
			}
		}
		// Written even when menuid is null, giving 'null'.
		json.append ("'menuid':'").append (menuid).append ("'");
		json.append ("}");
		return json.toString ();
	}

	public String toString ()
	{
		StringBuffer vostring = new StringBuffer ();
		vostring.append ("mmuuid = ").append (mmuuid).append ("\n");
		vostring.append ("navurl = ").append (navurl).append ("\n");
		vostring.append ("leftframeenabled = ").append (leftframeenabled).append ("\n");
		vostring.append ("needright = ").append (needright).append ("\n");
		vostring.append ("adminflag = ").append (adminflag).append ("\n");
		vostring.append ("leftfirst = ").append (leftfirst).append ("\n");
		vostring.append ("helpurl = ").append (helpurl).append ("\n");
		vostring.append ("serialindex = ").append (serialindex).append ("\n");
		vostring.append ("menuid = ").append (menuid).append ("\n");
		vostring.append ("mgid = ").append (mgid).append ("\n");
		vostring.append ("emuuid = ").append (emuuid).append ("\n");
		vostring.append ("displayname = ").append (displayname).append ("\n");
		vostring.append ("tabEnabled = ").append (tabEnabled).append ("\n");
		return vostring.toString ();
	}
}
