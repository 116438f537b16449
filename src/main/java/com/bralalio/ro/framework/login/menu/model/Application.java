/*
 * Models one sub-application, reads its own or the current entry from the application JSON, and
 * writes itself back as a single-quoted JSON entry. parseJson and toJson share the keys id, name,
 * order, homepage and helpurl, and toJson adds code, current and, for the current application, the
 * ids of the MenuGroup objects in mgList. Equality and hashing both rest on appuuid, so list
 * contains checks and hash keys work by uuid. getSerialindex feeds AppComparator, which orders the
 * lists AppGroup.getSubAppList returns.
 */
package com.bralalio.ro.framework.login.menu.model;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.ro.framework.util.StringUtil;

import java.text.ParseException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 子应用对象
 */

public class Application extends ValueObject
{
	private String appuuid ;			//系统编号
	private String appname ;			//子系统名称
	private String version ;			//版本号
	private String homepage ;			//子系统首页地址
	private String appcode ;			//基础系统特色字段
	private String helpurl ;			//帮助文件存放路径
	private Integer serialindex ;		//子系统显示顺序

	private boolean current = false;	//是否当前子系统

	private List mgList;            	//当前menugroup对象,只用于输出json,当ValueObject用

	private String json;                //子应用的json(只用在子应用转导菜单的过程中使用)

	public String getJson ()
	{
		return json;
	}

	public void setJson (String json)
	{
		this.json = json;
	}

	public String getAppuuid ()
	{
		return appuuid;
	}

	public void setAppuuid (String _appuuid)
	{
		this.appuuid = _appuuid;
	}

	public String getAppname ()
	{
		return appname == null ? null : appname;
	}

	public void setAppname (String _appname)
	{
		this.appname = _appname;
	}

	public String getVersion ()
	{
		return version == null ? null : version;
	}

	public void setVersion (String _version)
	{
		// Both null and the literal text "null" are stored as an empty string.
		if (_version == null || _version.equals ("null"))
			this.version = "";
		else
			this.version = _version;
	}

	public String getHomepage ()
	{
		return homepage == null ? null : homepage;
	}

	public void setHomepage (String _homepage)
	{
		this.homepage = _homepage;
	}

	public String getAppcode ()
	{
		return appcode == null ? null : appcode;
	}

	public void setAppcode (String _appcode)
	{
		this.appcode = _appcode;
	}

	public String getHelpurl ()
	{
		return helpurl == null ? null : helpurl;
	}

	public void setHelpurl (String _helpurl)
	{
		this.helpurl = _helpurl;
	}

	public Integer getSerialindex ()
	{
		// An unset index reads as zero for sorting.
		if (serialindex == null)
			return new Integer (0);
		return serialindex;
	}

	public void setSerialindex (Integer _serialindex)
	{
		this.serialindex = _serialindex;
	}

	public String toJson ()
	{
		StringBuffer json = new StringBuffer ();
		json.append ("{'id':'").append (appuuid).append ("',");
		json.append ("'name':'").append (appname).append ("',");
		// This writes 1000 into the field itself, so after the first toJson an unset application
		// sorts by getSerialindex as 1000 rather than 0.
		if (serialindex == null)
			serialindex = new Integer (1000);
		json.append ("'order':").append (serialindex).append (",");
		if (!StringUtil.isNull (helpurl))
			json.append ("'helpurl':'").append (helpurl.trim ()).append ("',");
		if (!StringUtil.isNull (homepage))
			json.append ("'homepage':'").append (homepage.trim ()).append ("',");
		if (!StringUtil.isNull (appcode))
			json.append ("'code':'").append (appcode.trim ()).append ("',");
		json.append ("'current':").append (current);
		// mgList must be set before toJson on a current application, because its size is read
		// here.
		if (current)
		{
			json.append (",'mgids':[");
			for (int i = 0; i < mgList.size (); i++)
			{
				MenuGroup menugroup = (MenuGroup) mgList.get (i);
				json.append ("{'id':").append (menugroup.getMgid ()).append ("}");
				if (i != mgList.size () - 1)
					json.append (",");
			}
			json.append ("]");
		}
		json.append ("}");

		return json.toString ();
	}

	/**
	 * 解析子系统信息的JSON,取出本子系统或当前子系统的信息
	 * @param json
	 * @throws ParseException
	 */
	public void parseJson (String json) throws ParseException
	{
		if (json == null || json.trim ().equals (""))
			return;
		JSONObject menujson = new JSONObject (json.trim ());
		JSONArray menuarray = menujson.getJSONArray ("application");
		for (int i = 0; i < menuarray.length (); i++)
		{
			//子系统信息只获取对方传过来
			JSONObject app = menuarray.getJSONObject (i);
			// An entry is taken when its id equals this appuuid or it is flagged current; the
			// current flag is read only for non-matching ids. Example: with appuuid "A" and
			// entries B (current) then A (not current), B is taken first, appuuid becomes "B", and
			// A is then skipped.
			if (appuuid == null || !appuuid.equals (app.getString ("id")))
			{
				if (!app.getBoolean ("current"))
					continue;
			}

			this.appuuid = app.getString ("id");
			this.appname = app.getString ("name");

			// Optional keys are copied only when present; missing ones keep their previous values.
			JSONArray names = app.names ();
			for (int j = 0; j < names.length (); j++)
			{
				if (names.get (j).toString ().equals ("homepage"))
					this.homepage = app.getString ("homepage");
				if (names.get (j).toString ().equals ("order"))
					this.serialindex = new Integer (app.getInt ("order"));
				if (names.get (j).toString ().equals ("helpurl"))
					this.helpurl = app.getString ("helpurl");
			}
			// Taking any entry marks this application current.
			this.current = true;
		}
	}

	public String toString ()
	{
		StringBuffer vostring = new StringBuffer ();
		vostring.append ("appuuid = ").append (appuuid).append ("\n");
		vostring.append ("appname = ").append (appname).append ("\n");
		vostring.append ("version = ").append (version).append ("\n");
		vostring.append ("homepage = ").append (homepage).append ("\n");
		vostring.append ("appcode = ").append (appcode).append ("\n");
		vostring.append ("helpurl = ").append (helpurl).append ("\n");
		vostring.append ("serialindex = ").append (serialindex).append ("\n");
		return vostring.toString ();
	}

	/**
	 * 判断是否相等的逻辑
	 *
	 * @param vo
	 * @return
	 */
	public boolean equals (Object vo)
	{
		if (vo == null)
			return false;
		if (!(vo instanceof Application))
			return false;
		// Comparison is by appuuid only; the other fields do not affect equality.
		if (this.getAppuuid ().equals (((Application) vo).getAppuuid ()))
			return true;
		return false;
	}

	/**
	 * 对应equals(), 用于判断是否相等的逻辑
	 *
	 * @return
	 */
	public int hashCode ()
	{
		// Null and empty uuids share hash zero; two equal applications have equal uuids and so
		// equal hashes.
		if (this.getAppuuid () == null || this.getAppuuid ().equals (""))
			return 0;
		return this.getAppuuid ().hashCode ();
	}

	public boolean isCurrent ()
	{
		return current;
	}

	public void setCurrent (boolean current)
	{
		this.current = current;
	}

	public List getMgList ()
	{
		return mgList;
	}

	public void setMgList (List mgList)
	{
		this.mgList = mgList;
	}
}
