/*
 * Holds one menu group of a sub-application, with its Menu objects, and writes it as a
 * single-quoted JSON object. toJson emits the group id from mgid and the name from cnname, adds
 * src, navurl, leftshow and oaentry when set, and always lists the menuid of every Menu in
 * menuList under menuids. Application.toJson refers to a group by the same mgid, so the toJson
 * methods chain application to group to menu through ids. toString prints every scalar field but
 * not the menu list.
 */
package com.bralalio.ro.framework.login.menu.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.util.List;

public class MenuGroup extends ValueObject
{
	private String appuuid;             //子系统编号
	private Integer mgid;                  //菜单组编号，配置库生成的
	private String cnname;             //菜单组的中文名称
	private String enname;             //菜单组的英文名称
	private String funcurl;             //缺省打开的菜单主界面
	private String navurl;             //导航路径，多级导航页面用JSP工程的相对路径
	private Integer leftframeenabled;     //左导航是否显示（缺省打开）
	private Integer enabled;            //系统是否启用（缺省启用）
	private Integer adminflag;            //菜单的管理权限(0为系统管理菜单,1为组织管理菜单)
	private Integer serialindex;        //菜单组在子系统中的顺序号
	private String memo;                   //菜单组的说明
	private String helpurl;             //帮助文档地址
	private Integer useappres;        //是否菜单组中的出入口

	/**
	 * Must be non-null before toJson, which iterates it unconditionally.
	 */
	private List menuList;              //菜单对象列表

	public String getAppuuid ()
	{
		return appuuid;
	}

	public void setAppuuid (String _appuuid)
	{
		this.appuuid = _appuuid;
	}

	public Integer getMgid ()
	{
		return mgid;
	}

	public void setMgid (Integer _mgid)
	{
		this.mgid = _mgid;
	}

	public String getCnname ()
	{
		return cnname;
	}

	public void setCnname (String _cnname)
	{
		this.cnname = _cnname;
	}

	public String getEnname ()
	{
		return enname;
	}

	public void setEnname (String _enname)
	{
		this.enname = _enname;
	}

	public String getFuncurl ()
	{
		return funcurl;
	}

	public void setFuncurl (String _funcurl)
	{
		this.funcurl = _funcurl;
	}

	public String getNavurl ()
	{
		return navurl;
	}

	public void setNavurl (String _navurl)
	{
		this.navurl = _navurl;
	}

	public Integer getLeftframeenabled ()
	{
		return leftframeenabled;
	}

	public void setLeftframeenabled (Integer _leftframeenabled)
	{
		this.leftframeenabled = _leftframeenabled;
	}

	public Integer getEnabled ()
	{
		return enabled;
	}

	public void setEnabled (Integer _enabled)
	{
		this.enabled = _enabled;
	}

	public Integer getAdminflag ()
	{
		return adminflag;
	}

	public void setAdminflag (Integer _adminflag)
	{
		this.adminflag = _adminflag;
	}

	public Integer getSerialindex ()
	{
		return serialindex;
	}

	public void setSerialindex (Integer _serial)
	{
		this.serialindex = _serial;
	}

	public String getMemo ()
	{
		return memo;
	}

	public void setMemo (String _memo)
	{
		this.memo = _memo;
	}

	public String getHelpurl ()
	{
		return helpurl;
	}

	public void setHelpurl (String _helpurl)
	{
		this.helpurl = _helpurl;
	}

	public Integer getUseappres ()
	{
		return useappres;
	}

	public void setUseappres (Integer _appres)
	{
		this.useappres = _appres;
	}

	public String toJson ()
	{
		StringBuffer json = new StringBuffer ();
		// mgid is quoted here, while Application.toJson writes the same id unquoted, so 7 appears
		// as '7' here and 7 there.
		json.append ("{'id':'").append (mgid).append ("',");
		json.append ("'name':'").append (cnname).append ("',");
		// The empty check runs before trimming, so a funcurl of only spaces still writes src as an
		// empty string.
		if (funcurl != null && !funcurl.equals (""))
			json.append ("'src':'").append (funcurl.trim ()).append ("',");
		if (navurl != null && !navurl.equals (""))
			json.append ("'navurl':'").append (navurl.trim ()).append ("',");
		if (leftframeenabled != null)
			json.append ("'leftshow':'").append (leftframeenabled).append ("',");
		// useappres is published under the key oaentry, with the integer quoted.
		if (useappres != null)
			json.append ("'oaentry':'").append (useappres).append ("',");

		// An empty menuList gives an empty menuids array and the closing brace follows directly.
		json.append ("'menuids':[");
		for (int i = 0; i < menuList.size (); i++)
		{
			Menu menu = (Menu) menuList.get (i);
			// Each entry carries menuid, not mmuuid, matching the menuid key that Menu.toJson
			// writes last.
			json.append ("{'id':'").append (menu.getMenuid ()).append ("'}");
			if (i != menuList.size () - 1)
				json.append (",");
		}
		json.append ("]}");
		return json.toString ();
	}

	public String toString ()
	{
		StringBuffer vostring = new StringBuffer ();
		vostring.append ("appuuid = ").append (appuuid).append ("\n");
		vostring.append ("mgid = ").append (mgid).append ("\n");
		vostring.append ("cnname = ").append (cnname).append ("\n");
		vostring.append ("enname = ").append (enname).append ("\n");
		vostring.append ("funcurl = ").append (funcurl).append ("\n");
		vostring.append ("navurl = ").append (navurl).append ("\n");
		vostring.append ("leftframeenabled = ").append (leftframeenabled).append ("\n");
		vostring.append ("enabled = ").append (enabled).append ("\n");
		vostring.append ("adminflag = ").append (adminflag).append ("\n");
		vostring.append ("serialindex = ").append (serialindex).append ("\n");
		vostring.append ("memo = ").append (memo).append ("\n");
		vostring.append ("helpurl = ").append (helpurl).append ("\n");
		vostring.append ("useappres = ").append (useappres).append ("\n");
		return vostring.toString ();
	}

	public List getMenuList ()
	{
		return menuList;
	}

	public void setMenuList (List menuList)
	{
		this.menuList = menuList;
	}
}
