/*
 * Holds display customization read from the AppearanceConfig element of the system configuration:
 * the site title, the top system and organization names, and navigation options. The element
 * constructor fills each field from its child element or from a default. modify writes the current
 * field values back into the configuration document, saves the document to the configuration file
 * path and asks SysConfigManager to reload. preferment adds empty child elements to an element
 * that lacks them, so that later writes find their targets.
 */
package com.bralalio.resourceone.configuration.system.config;

import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.ro.framework.common.Globals;
import com.bralalio.ro.framework.util.XMLUtil;

import java.io.IOException;
import java.io.Serializable;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * 应用软件显示自定义
 */
public class AppearanceConfig implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * 系统标题
	 */
	private String siteTitle;

	/**
	 * 顶层系统名称
	 */
	private String topSystemName;

	/**
	 * 顶层机构名称
	 */
	private String topOrgName;

	// 没有来源的导航是否显示
	private String noSrcNavShow;

	// 导航栏的宽度
	private int navbarWidth = 230;

	/**
	 * Read from and written to the OpenFistMenu element; it is 0 when that element is missing or
	 * empty.
	 */
	private int openFirstMenu = 0;

	public boolean isShowWholeOrgPath()
	{
		return showWholeOrgPath;
	}

	public void setShowWholeOrgPath(boolean showWholeOrgPath)
	{
		this.showWholeOrgPath = showWholeOrgPath;
	}

	/**
	 * 是否显示从跟部机构开始的路径
	 */
	private boolean showWholeOrgPath = false;

	public static final String APPEARANCECONFIG = "AppearanceConfig";

	public static final String SITETITLE = "SiteTitle";

	public static final String TOPSYSTEMNAME = "TopSystemName";

	public static final String TOPORGNAME = "TopOrgName";

	public static final String NOSRCNAVSHOW = "NoSrcNavShow";

	public static final String NAVBARWIDTH = "NavbarWidth";

	/**
	 * The tag name is spelled OpenFistMenu. Reading and writing both use this constant, so
	 * renaming it changes which element is looked up in the stored file.
	 */
	public static final String OPENFISTMENU = "OpenFistMenu";

	public static final String SHOWWHOLEORGPATH = "ShowWholeOrgPath";

	public String getSiteTitle()
	{
		return siteTitle;
	}

	public void setSiteTitle(String siteTitle)
	{
		this.siteTitle = siteTitle;
	}

	public String getTopSystemName()
	{
		return topSystemName;
	}

	public void setTopSystemName(String topSystemName)
	{
		this.topSystemName = topSystemName;
	}

	public String getTopOrgName()
	{
		return topOrgName;
	}

	public void setTopOrgName(String topOrgName)
	{
		this.topOrgName = topOrgName;
	}

	public String getNoSrcNavShow()
	{
		return noSrcNavShow;
	}

	public void setNoSrcNavShow(String noSrcNavShow)
	{
		this.noSrcNavShow = noSrcNavShow;
	}

	public int getNavbarWidth()
	{
		return navbarWidth;
	}

	public void setNavbarWidth(int navbarWidth)
	{
		this.navbarWidth = navbarWidth;
	}

	public AppearanceConfig()
	{
	}

	public AppearanceConfig(Element el)
	{
		// Each field below falls back to a default when its child element is missing or has empty
		// text. The site title tries Globals.defaultConfig first and then the localized message.
		// The other text fields go straight to a localized message or a literal value.
		if (el.element(SITETITLE) == null || isNull(el.elementText(SITETITLE)))
		{
			if (Globals.defaultConfig.containsKey(SITETITLE))
			{
				siteTitle = Globals.defaultConfig.get(SITETITLE).toString();
			} else
			{
				siteTitle = AgentI18nUtil.getMessage("resource.one.framework.v4.title");
			}
		} else
		{
			siteTitle = el.elementText(SITETITLE);
		}
		if (el.element(TOPSYSTEMNAME) == null || isNull(el.elementText(TOPSYSTEMNAME)))
			topSystemName = AgentI18nUtil.getMessage("SubSystem.topSystem");
		else
			topSystemName = el.elementText(TOPSYSTEMNAME);
		if (el.element(TOPORGNAME) == null || isNull(el.elementText(TOPORGNAME)))
			topOrgName = AgentI18nUtil.getMessage("org.toporg");
		else
			topOrgName = el.elementText(TOPORGNAME);
		if (el.element(NOSRCNAVSHOW) == null || isNull(el.elementText(NOSRCNAVSHOW)))
			noSrcNavShow = "0";
		else
			noSrcNavShow = el.elementText(NOSRCNAVSHOW);
		if (el.element(NAVBARWIDTH) == null || isNull(el.elementText(NAVBARWIDTH)))
			navbarWidth = 230;
		else
			navbarWidth = new Integer(el.elementText(NAVBARWIDTH)).intValue();
		if (el.element(OPENFISTMENU) == null || isNull(el.elementText(OPENFISTMENU)))
			openFirstMenu = 0;
		else
			openFirstMenu = new Integer(el.elementText(OPENFISTMENU)).intValue();
		// Only text exactly equal to true, compared case-sensitively, gives true. Text such as
		// True or yes gives false.
		if (el.element(SHOWWHOLEORGPATH) == null || (isNull(el.elementText(SHOWWHOLEORGPATH)))
				|| !el.elementText(SHOWWHOLEORGPATH).equals("true"))
			showWholeOrgPath = false;
		else
			showWholeOrgPath = true;
	}

	private boolean isNull(String str)
	{
		if (str == null || str.equals(""))
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks only SiteTitle. If SiteTitle is missing, all seven child elements are added empty; if
	 * it exists, nothing is added even when other children are absent.
	 */
	public static void preferment(Element el)
	{
		if (el.element(SITETITLE) == null)
		{
			el.addElement(SITETITLE);
			el.addElement(TOPORGNAME);
			el.addElement(TOPSYSTEMNAME);
			el.addElement(NOSRCNAVSHOW);
			el.addElement(NAVBARWIDTH);
			el.addElement(OPENFISTMENU);
			el.addElement(SHOWWHOLEORGPATH);
		}
	}

	/**
	 * When src is null, the document is read from the configuration path. SiteTitle through
	 * NavbarWidth must already exist under AppearanceConfig; only OpenFistMenu and
	 * ShowWholeOrgPath are created when absent.
	 */
	public void modify(Document src) throws DocumentException, BadConfigException, IOException
	{
		Element el;
		String xpath = SysConfigManager.getInstance().getSysConfigPath();
		if (src == null)
		{
			src = XMLUtil.reader(xpath);
		}
		el = src.getRootElement().element(APPEARANCECONFIG);
		el.element(SITETITLE).setText(siteTitle);
		el.element(TOPSYSTEMNAME).setText(topSystemName);
		el.element(TOPORGNAME).setText(topOrgName);
		el.element(NOSRCNAVSHOW).setText(noSrcNavShow);
		el.element(NAVBARWIDTH).setText(String.valueOf(navbarWidth));
		if (el.element(OPENFISTMENU) == null)
		{
			el.addElement(OPENFISTMENU);
		}
		if (el.element(SHOWWHOLEORGPATH) == null)
		{
			el.addElement(SHOWWHOLEORGPATH);
		}
		el.element(SHOWWHOLEORGPATH).setText(String.valueOf(showWholeOrgPath));
		el.element(OPENFISTMENU).setText(String.valueOf(openFirstMenu));

		/* 将src变更保存到文件中 */
		XMLUtil.writer(xpath, src);
		// Reloads after the write so that SysConfigManager reads the file just written.
		SysConfigManager.getInstance().reload();
	}

	public String toString()
	{
		// Lists five fields; openFirstMenu and showWholeOrgPath are not included.
		StringBuffer str = new StringBuffer();
		str.append("AppearanceConfig:[");
		str.append(new StringBuffer("siteTitle=").append(siteTitle).append(";topSystemName=")
				.append(topSystemName).append(";topOrgName=").append(topOrgName).append(";noSrcNavShow=")
				.append(noSrcNavShow).append(";navbarWidth=").append(navbarWidth).toString()).append("]");
		return str.toString();
	}

	/**
	 * @return Returns the openFirstMenu.
	 */
	public int getOpenFirstMenu()
	{
		return openFirstMenu;
	}

	/**
	 * @param openFirstMenu
	 *            The openFirstMenu to set.
	 */
	public void setOpenFirstMenu(int openFirstMenu)
	{
		this.openFirstMenu = openFirstMenu;
	}
}
