/*
 * Reads product version data from a dom4j element: the version number, the description and the
 * license file path, taken from children of a VersionConfig element. Package-private setters let
 * code in the same package replace these values after construction.
 */
package com.bralalio.resourceone.configuration.system;

import com.bralalio.j2ee.util.Globals;

import org.dom4j.Element;

/**
 * 产品的版本信息
 */
public class VersionConfig
{
	private String versionNum;
	private String versionDesc;
	private String licensePath;
	
	private static final String VersionConfig = "VersionConfig";
	private static final String VersionNum = "VersionNum";//version number
	private static final String VersionDesc = "VersionDesc";//version description
	private static final String LicensePath = "licensePath";// version's license file path

	public VersionConfig(Element e,String r1home)
	{
		// The VersionConfig child must exist under e. Its values are read by tag name, and the
		// license tag is spelled licensePath in lower camel case, unlike the other two tags.
		Element el = e.element(this.VersionConfig);
		versionNum = el.elementText(this.VersionNum);
		versionDesc = el.elementText(this.VersionDesc);
		licensePath = Globals.replaceResourceOneHome(el.elementText(this.LicensePath));
	}

	public String getVersionNum()
	{
		return versionNum;
	}
	public String getDescription()
	{
		return versionDesc;
	}

	public String getLicensePath()
	{
		return licensePath;
	}
	void setLicensePath(String _licensePath)
	{
		licensePath = _licensePath;
	}

	void setVersionNum(String _versionNum)
	{
		versionNum = _versionNum;
	}
	void setDescription(String _versionDesc)
	{
		versionDesc = _versionDesc;
	}
	
	
}
