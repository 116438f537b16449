/*
 * Models one channel, a group of sub-application ids, and converts it to and from the channel JSON
 * exchanged at login. parseJson fills this instance from the entry flagged current, while the
 * static parseChannelList builds one instance per entry and sorts them by order with
 * ChannelComparator. The app id list then drives ownedApp, setCurrent(String) and getSubAppList,
 * which filters Application objects to this channel and sorts them with AppComparator. toJson
 * writes the same keys the parsers read: id, name, current, order and appids as objects holding an
 * id.
 */
package com.bralalio.ro.framework.login.menu.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppGroup extends ValueObject
{
	private Integer id;
	private String gechoname;
	private Integer gorder;
	private boolean current;
	/**
	 * Holds app id strings; it stays null until addApplist or setApplist supplies a list.
	 */
	private List applist;

	public Integer getId ()
	{
		return id;
	}

	public void setId (Integer _id)
	{
		this.id = _id;
	}

	public String getGechoname ()
	{
		return gechoname == null ? null : gechoname;
	}

	public void setGechoname (String _gechoname)
	{
		this.gechoname = _gechoname;
	}

	public Integer getGorder ()
	{
		// A null order is reported as zero so ChannelComparator can sort channels that carry no
		// order.
		if (gorder == null)
			return new Integer (0);
		return gorder;
	}

	public void setGorder (Integer _gorder)
	{
		this.gorder = _gorder;
	}

	public String toJson ()
	{
		StringBuffer json = new StringBuffer ();
		// Keys and string values use single quotes, a form the org.json parser used by parseJson
		// and parseChannelList also reads.
		json.append ("{'id':").append (id).append (",");
		json.append ("'name':'").append (gechoname).append ("',");
		json.append ("'current':").append (current).append (",");
		// The raw field is written here, so an unset order comes out as null rather than the zero
		// getGorder gives.
		json.append ("'order':").append (gorder).append (",");
		json.append ("'appids':[");
		// applist may be null, since an empty channel never creates it.
		for (int i = 0; applist != null && i < applist.size (); i++)
		{
			String appuuid = (String) applist.get (i);
			json.append ("{'id':'").append (appuuid.trim ()).append ("'}");
			if (i != applist.size () - 1)
				json.append (",");
		}
		json.append ("]}");

		return json.toString ();
	}

	public String toString ()
	{
		StringBuffer vostring = new StringBuffer ();
		vostring.append ("id = ").append (id).append ("\n");
		vostring.append ("gechoname = ").append (gechoname).append ("\n");
		vostring.append ("gorder = ").append (gorder).append ("\n");
		return vostring.toString ();
	}

	public List getApplist ()
	{
		return applist;
	}

	public void setApplist (List applist)
	{
		this.applist = applist;
	}

	public void addApplist (String appuuid)
	{
		// Created lazily, so a channel that never receives an app keeps a null list.
		if (applist == null)
			applist = new ArrayList ();
		applist.add (appuuid);
	}

	/**
	 * 解析登录过程中获得的通道信息,只获取自己所在的组
	 *
	 * @param json
	 */
	public void parseJson (String json) throws java.text.ParseException
	{
		// Blank input leaves the object unchanged.
		if (json == null || json.trim ().equals (""))
			return;
		JSONObject menujson = new JSONObject (json.trim ());
		JSONArray menuarray = menujson.getJSONArray ("channel");
		for (int i = 0; i < menuarray.length (); i++)
		{
			JSONObject app = menuarray.getJSONObject (i);
			// Entries not flagged current are skipped; if several are current, id, name and order
			// end with the last one while the app ids of all of them accumulate, and ids already
			// in applist are kept.
			if (app.getBoolean ("current"))
			{
				this.id = new Integer (app.getInt ("id"));
				this.gechoname = app.getString ("name");
				this.gorder = new Integer (app.getInt ("order"));
				this.current = true;
				JSONArray id = app.getJSONArray ("appids");
				for (int m = 0; m < id.length (); m++)
				{
					JSONObject idjson = id.getJSONObject (m);
					this.addApplist (idjson.getString ("id"));
				}
			}
		}
	}

	/**
	 * 解析登录过程中获得的通道信息, 封装成List的结构,以便页面能够迭代输出
	 *
	 * @param json
	 * @return 按照order升序排列的List
	 */
	public static List parseChannelList (String json) throws ParseException
	{
		// Returns null, not an empty list, for blank input.
		if (json == null || json.trim ().equals (""))
			return null;
		List list = new ArrayList ();

		JSONObject menujson = new JSONObject (json.trim ());
		JSONArray menuarray = menujson.getJSONArray ("channel");
		for (int i = 0; i < menuarray.length (); i++)
		{
			JSONObject app = menuarray.getJSONObject (i);
			AppGroup group = new AppGroup ();
			group.setId (new Integer (app.getInt ("id")));
			group.setGechoname (app.getString ("name"));
			group.setGorder (new Integer (app.getInt ("order")));
			group.setCurrent (app.getBoolean ("current"));
			JSONArray id = app.getJSONArray ("appids");
			for (int m = 0; m < id.length (); m++)
			{
				JSONObject idjson = id.getJSONObject (m);
				group.addApplist (idjson.getString ("id"));
			}

			list.add (group);
		}
		// Collections.sort is stable, so channels with equal order keep their input order.
		Collections.sort (list, new ChannelComparator ());
		return list;
	}

	/**
	 * 判断是否拥有某子系统的使用权
	 *
	 * @param appuuid
	 * @return
	 */
	public boolean ownedApp (String appuuid)
	{
		// A null appuuid never matches, since String.equals returns false for null.
		if (applist == null || applist.isEmpty ())
			return false;
		Iterator iter = applist.iterator ();
		while (iter.hasNext ())
		{
			String subapp = (String) iter.next ();
			if (subapp.equals (appuuid))
				return true;
		}
		return false;
	}

	/**
	 * 判断该通道分组是否为当前页面所在的通道
	 *
	 * @param appuuid
	 */
	public void setCurrent (String appuuid)
	{
		// With no apps the current flag is left as it was; otherwise it is cleared and set again
		// only if appuuid is in the list.
		if (applist == null || applist.isEmpty ())
			return;
		this.setCurrent (false);
		Iterator iter = applist.iterator ();
		while (iter.hasNext ())
		{
			String subapp = (String) iter.next ();
			if (subapp.equals (appuuid))
			{
				this.setCurrent (true);
				break;
			}
		}
	}

	/**
	 * 输入通道下面的子应用列表（子应用从系统中从当前登录用户有些权限的应用中抽取）,获得当前通道下面应该显示的子应用列表
	 *
	 * @param apps
	 * @return
	 */
	public List getSubAppList (List apps)
	{
		// Either list being null or empty gives null instead of an empty list.
		if (apps == null || apps.isEmpty ())
			return null;
		if (applist == null || applist.isEmpty ())
			return null;
		List list = new ArrayList ();
		Iterator iter = apps.iterator ();
		while (iter.hasNext ())
		{
			Application app = (Application) iter.next ();
			// Membership is tested with String equals on the app's uuid; the matches are then
			// sorted by serial index, stably, so equal indexes keep the order of apps.
			if (applist.contains (app.getAppuuid ()))
				list.add (app);
		}
		Collections.sort (list, new AppComparator ());
		return list;
	}

	public boolean isCurrent ()
	{
		return current;
	}

	public void setCurrent (boolean current)
	{
		this.current = current;
	}

	public boolean equals (Object object)
	{
		boolean equal = false;
		if (object instanceof AppGroup)
		{
			AppGroup group = (AppGroup) object;
			// Two groups match when their ids compare equal; a group with a null id never matches,
			// and any non-AppGroup object, including null, is unequal.
			if (group.id != null)
				if (this.id.compareTo (group.id) == 0)
					equal = true;
		}
		else
		{
			equal = this == object;
		}
		return equal;
	}
}
