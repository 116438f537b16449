package com.bralalio.resourceone.aboutus;

import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.j2ee.util.UtilDateTime;
import com.bralalio.resourceone.aboutus.core.AboutRoneCore;
import com.bralalio.resourceone.aboutus.sdk.AboutRoneSdk;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.ro.framework.common.Globals;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: 关于本产品
 * </p>
 * <p>
 * Description: 本模块建立了一个包含本产品信息的vo，为GUI提供需要的信息
 * </p>
 * 
 */

public class AboutResourceOne {

	// 鉴定RocCore还是RoSdk,目前应无用处。
	public static final String ROCORE = "rocore";

	public static final String ROSDK = "rosdk";
	
	// 鉴定RoPortal/Framework还是roBizFoundation，Portal 同时作为默认产品名称
	public static final String Portal = "ResourceOne Portal/Framework";

	public static final String BizFoundation = "ResourceOne BizFoundation";

	
	private String name = null;

	/**
	 * 版本号（如：4.1，4.2等），对用户可见
	 */
	private String version = null;

	/**
	 * 全版本号，对用户不可见（如：4.1.1build20060110等）
	 */
	private String internalVersion = null;

	/**
	 * 本映射值定义为从内部版本号到外部版本号的映射
	 */
	private static final Map VERSIONMAPPING = new HashMap();

	private String buildTime = null;

	private Timestamp releaseTime = null;

	private String copyRight = null;

	private String contactUs = null;

	private int buildNo = 0;

	public static void main(String[] args) {

		AboutResourceOne about = null;
		if (args == null || args.length == 0) {
			about = getInstance();
		} else {
			// getInstance(String) reads SDK data only, so unlike the no-argument path it never
			// falls back to core data.
			about = getInstance(args[0]);
		}
		String message = about.toString();
		System.out.println(message);
	}

	public static AboutResourceOne getInstance(String type) {
		AboutResourceOne rone = new AboutResourceOne();
		rone.initSdkInfo();
		return rone;
	}

	public static AboutResourceOne getInstance() {
		AboutResourceOne rone = new AboutResourceOne();
		// 先尝试读取rosdk的信息，失败则读取rocore的
		try {
			// Throwable is caught rather than only Exception because a class that cannot be loaded
			// makes the JVM throw an Error, and the core data is then used instead.
			rone.initSdkInfo();
		} catch (Throwable e) {
			rone.initCoreInfo();
		}
		return rone;
	}

	private void initSdkInfo() {
		this.name = AboutRoneSdk.NAME;
		this.internalVersion = AboutRoneSdk.VERSION;
		this.buildTime = AboutRoneSdk.PULISH_TIME;
		this.copyRight = AboutRoneSdk.COPY_RIGHT;
		this.contactUs = AboutRoneSdk.CONTACT_US;
		this.buildNo = AboutRoneSdk.BUILDNO;
	}

	private void initCoreInfo() {
		this.name = AboutRoneCore.NAME;
		this.internalVersion = AboutRoneCore.VERSION;
		this.buildTime = AboutRoneCore.PULISH_TIME;
		this.copyRight = AboutRoneCore.COPY_RIGHT;
		this.contactUs = AboutRoneCore.CONTACT_US;
		this.buildNo = AboutRoneCore.BUILDNO;
	}

	public int getBuildNo() {
		return this.buildNo;
	}

	/**
	 * @return Returns the buildTime.
	 */
	public String getBuildTime() {
		// The fallback is stored in the field, so getReleaseTime parses this same value.
		if (buildTime == null) {
			buildTime = "2009-11-24";
		}
		return buildTime;
	}

	public String getContactUs() {
		return this.contactUs;
	}

	/**
	 * @return Returns the copyRight.
	 */
	public String getCopyRight() {
		if (copyRight != null) {
			// 将版权信息中的2011替换成当前年份
			String now = UtilDateTime.toDateString(new Timestamp(System.currentTimeMillis()),
					"yyyy");
			// The fixed year in the vendor text becomes the current four-digit year, and the
			// result is written back to the field, so later calls see the replaced text.
			copyRight = StringUtil.replace(copyRight, "2011", now);
		}
		return copyRight;
	}

	/**
	 * 产品名称
	 * 
	 * @return Returns the name.
	 */
	public String getName() {
		if (this.name == null || this.name.equals("")) {
			this.name = Portal;
		}
		return name;
	}

	/**
	 * 判断本产品是否BizFoundation
	 * @return
	 */
	public boolean isBizFoudation(){
		String theName = null;
		// A ProductTitle entry in the global config takes priority over the product name. If that
		// entry is absent or counts as null for StringUtil.isNull, getName() is used, which itself
		// defaults to Portal.
		if (Globals.defaultConfig.containsKey("ProductTitle")) {
			theName = (String) Globals.defaultConfig.get("ProductTitle");
		}
		
		theName = com.bralalio.ro.framework.util.StringUtil.isNull(theName) ?  this.getName() : theName;
		// This is a case-insensitive substring test: the title "ResourceOne BizFoundation" lowers
		// to text containing "bizfoundation" and gives true, while the Portal default gives false.
		if(theName.toLowerCase().indexOf("bizfoundation") != -1){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * @return Returns the version.
	 */
	public String getVersion() {
		// Looks up the internal version in VERSIONMAPPING and returns the mapped display version
		// if there is one, otherwise the internal version itself.
		String mappedVersion = (String) VERSIONMAPPING.get(this.getInternalVersion());
		if (mappedVersion != null) {
			return mappedVersion;
		}
		return this.getInternalVersion();
	}

	public String getVersion(String version) {
		String mappedVersion = (String) VERSIONMAPPING.get(version);
		if (mappedVersion != null) {
			return mappedVersion;
		}
		return version;
	}

	/**
	 * 内部版本号，未设置时BizFoundation返回5.0，否则返回4.2
	 * 
	 */
	public String getInternalVersion() {
		// An empty string counts as missing, so a manifest without a specification version still
		// reaches the product-based default.
		if (this.internalVersion != null && !this.internalVersion.equals("")) {
			return this.internalVersion;
		}

		if(this.isBizFoudation()){
			return "5.0";
		}
		return "4.2";
	}

	public List getAllReleaseVersion() {
		List versionlist = new ArrayList();
		// 由外部版本（用户能看到）和内部版本（升级用）组成，注意外部版本由低到高向后加
		// 内部版本也由低到高向后加。
		versionlist.add("4.0.2");
		versionlist.add("4.0.5");
		versionlist.add("4.0.5FixPatch2");
		versionlist.add("4.0.6");
		versionlist.add("4.1");
		versionlist.add("4.2");
		return versionlist;
	}

	/**
	 * 覆盖父类方法，方便打印
	 * 
	 */
	public String toString() {
		// Each line is a localized label, a colon and the getter value, so the defaults for name,
		// version and build time show up here.
		StringBuffer voString = new StringBuffer();
		voString.append(AgentI18nUtil.getMessage("aboutus.product")).append(":")
				.append(this.getName()).append("\n");
		voString.append(AgentI18nUtil.getMessage("aboutus.version")).append(":")
				.append(this.getVersion()).append("\n");
		voString.append(AgentI18nUtil.getMessage("aboutus.buildTime")).append(":")
				.append(this.getBuildTime()).append("\n");
		voString.append(AgentI18nUtil.getMessage("aboutus.buildNo")).append(":").append(
		this.getBuildNo()).append("\n");
		return voString.toString();
	}

	/**
	 * @return Returns the releaseTime.
	 */
	public Timestamp getReleaseTime() {
		if (releaseTime == null) {
			// The build time is parsed lazily with the yyyy-MM-dd pattern, so the manifest value
			// must follow it; a non-null result is cached in the field.
			releaseTime = UtilDateTime.parseTime(this.getBuildTime(), "yyyy-MM-dd");
		}
		return releaseTime;
	}

}
