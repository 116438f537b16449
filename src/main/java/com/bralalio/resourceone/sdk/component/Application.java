/*
 * Holds one application-system record as a mutable value object with nullable fields covering
 * identity, developer, URLs, display order, audit stamps and deployment details, and renders it in
 * two text forms. toJson writes every field, developer included, as a quoted pair in a fixed
 * order. toString writes newline-separated lines for reading in logs. Equality and hashing rest on
 * appuuid alone, so two instances loaded separately for the same application compare equal and
 * fall into the same hash bucket, whatever their other fields hold.
 */
package com.bralalio.resourceone.sdk.component;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class Application extends ValueObject {
	/**
	 * This is the only identity key: equals and hashCode read no other field.
	 */
	private String appuuid; // 应用系统UUID
	private String appname; // 应用系统名称
	private String deveuuid; // 开发商UUID
	private String version; // 版本号
	private String remark; // 应用系统描述
	private Timestamp createtime; // 创建时间
	private String homepage; // 首页URL地址
	private String appcode; // 应用编码
	private String helpurl; // 帮助URL地址
	private Integer serialindex; // 显示序号，按asc排序
	private String createuser; // 创建人ID
	private String updateuser; // 更新人ID
	private Timestamp updatetime; // 更新时间
	// 扩展字段
	private String responsibleDept; // 责任部门
	private Timestamp releaseTime; // 发布日期
	/**
	 * Integer rather than int, so an unset status stays null and toJson writes an empty quoted
	 * value instead of 0.
	 */
	private Integer appStatus; // 状态
	private String packagename; // 安装包名
	private String packagesize; // 安装包大小
	private String installedby; // 安装者
	private String importanceDesc; // 重要描述
	private String securityDesc;// 安全描述
	private String applicability;// 适用性
	private Integer architectType; // 架构类型
	private Integer clusterType; // 集群类型
	private Integer apptype; // 系统类型
	private Integer iconid; // 配图ID
	private String developer; // 开发商名称

	public String getAppuuid() {
		return appuuid;
	}

	public void setAppuuid(String appuuid) {
		this.appuuid = appuuid;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getDeveuuid() {
		return deveuuid;
	}

	public void setDeveuuid(String deveuuid) {
		this.deveuuid = deveuuid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	public String getAppcode() {
		return appcode;
	}

	public void setAppcode(String appcode) {
		this.appcode = appcode;
	}

	public String getHelpurl() {
		return helpurl;
	}

	public void setHelpurl(String helpurl) {
		this.helpurl = helpurl;
	}

	public Integer getSerialindex() {
		return serialindex;
	}

	public void setSerialindex(Integer serialindex) {
		this.serialindex = serialindex;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public String getUpdateuser() {
		return updateuser;
	}

	public void setUpdateuser(String updateuser) {
		this.updateuser = updateuser;
	}

	public Timestamp getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Timestamp updatetime) {
		this.updatetime = updatetime;
	}

	public String getResponsibleDept() {
		return responsibleDept;
	}

	public void setResponsibleDept(String responsibleDept) {
		this.responsibleDept = responsibleDept;
	}

	public Timestamp getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(Timestamp releaseTime) {
		this.releaseTime = releaseTime;
	}

	public Integer getAppStatus() {
		return appStatus;
	}

	public void setAppStatus(Integer appStatus) {
		this.appStatus = appStatus;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getPackagesize() {
		return packagesize;
	}

	public void setPackagesize(String packagesize) {
		this.packagesize = packagesize;
	}

	public String getInstalledby() {
		return installedby;
	}

	public void setInstalledby(String installedby) {
		this.installedby = installedby;
	}

	public String getImportanceDesc() {
		return importanceDesc;
	}

	public void setImportanceDesc(String importanceDesc) {
		this.importanceDesc = importanceDesc;
	}

	public String getSecurityDesc() {
		return securityDesc;
	}

	public void setSecurityDesc(String securityDesc) {
		this.securityDesc = securityDesc;
	}

	public String getApplicability() {
		return applicability;
	}

	public void setApplicability(String applicability) {
		this.applicability = applicability;
	}

	public Integer getArchitectType() {
		return architectType;
	}

	public void setArchitectType(Integer architectType) {
		this.architectType = architectType;
	}

	public Integer getClusterType() {
		return clusterType;
	}

	public void setClusterType(Integer clusterType) {
		this.clusterType = clusterType;
	}

	public Integer getApptype() {
		return apptype;
	}

	public void setApptype(Integer apptype) {
		this.apptype = apptype;
	}

	public Integer getIconid() {
		return iconid;
	}

	public void setIconid(Integer iconid) {
		this.iconid = iconid;
	}

	/**
	 * Builds an object literal with one 'key':'value' pair per field, with single quotes around
	 * both sides and commas between pairs. Every pair is written even when its field is null, so
	 * the set and order of keys never vary and only the text between the quotes changes. For
	 * example, an object with only appuuid a1 set gives
	 * {'appuuid':'a1','appname':'',...,'developer':''}.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'appuuid':'");
		// A null field leaves the quotes empty, so in this output a null field looks the same as
		// an empty string.
		if (appuuid != null)
			json.append(appuuid);
		json.append("',");

		json.append("'appname':'");
		if (appname != null)
			json.append(appname);
		json.append("',");

		json.append("'deveuuid':'");
		if (deveuuid != null)
			json.append(deveuuid);
		json.append("',");

		json.append("'version':'");
		if (version != null)
			json.append(version);
		json.append("',");

		json.append("'remark':'");
		if (remark != null)
			json.append(remark);
		json.append("',");

		// Timestamp fields append through Timestamp.toString, in the yyyy-mm-dd hh:mm:ss.fffffffff
		// form.
		json.append("'createtime':'");
		if (createtime != null)
			json.append(createtime);
		json.append("',");

		json.append("'homepage':'");
		if (homepage != null)
			json.append(homepage);
		json.append("',");

		json.append("'appcode':'");
		if (appcode != null)
			json.append(appcode);
		json.append("',");

		json.append("'helpurl':'");
		if (helpurl != null)
			json.append(helpurl);
		json.append("',");

		// Numbers are quoted like text, so a serialindex of 3 is written as '3' and a reader sees
		// it as a string.
		json.append("'serialindex':'");
		if (serialindex != null)
			json.append(serialindex);
		json.append("',");

		json.append("'createuser':'");
		if (createuser != null)
			json.append(createuser);
		json.append("',");

		json.append("'updateuser':'");
		if (updateuser != null)
			json.append(updateuser);
		json.append("',");

		json.append("'updatetime':'");
		if (updatetime != null)
			json.append(updatetime);
		json.append("',");

		json.append("'responsibleDept':'");
		if (responsibleDept != null)
			json.append(responsibleDept);
		json.append("',");

		json.append("'releaseTime':'");
		if (releaseTime != null)
			json.append(releaseTime);
		json.append("',");

		json.append("'appStatus':'");
		if (appStatus != null)
			json.append(appStatus);
		json.append("',");

		json.append("'packagename':'");
		if (packagename != null)
			json.append(packagename);
		json.append("',");

		json.append("'packagesize':'");
		if (packagesize != null)
			json.append(packagesize);
		json.append("',");

		json.append("'installedby':'");
		if (installedby != null)
			json.append(installedby);
		json.append("',");

		json.append("'importanceDesc':'");
		if (importanceDesc != null)
			json.append(importanceDesc);
		json.append("',");

		json.append("'securityDesc':'");
		if (securityDesc != null)
			json.append(securityDesc);
		json.append("',");

		json.append("'applicability':'");
		if (applicability != null)
			json.append(applicability);
		json.append("',");

		json.append("'architectType':'");
		if (architectType != null)
			json.append(architectType);
		json.append("',");

		json.append("'clusterType':'");
		if (clusterType != null)
			json.append(clusterType);
		json.append("',");

		json.append("'apptype':'");
		if (apptype != null)
			json.append(apptype);
		json.append("',");

		json.append("'iconid':'");
		if (iconid != null)
			json.append(iconid);
		json.append("',");

		// The last pair ends with a bare quote and no comma, so the closing brace follows it
		// directly.
		json.append("'developer':'");
		if (developer != null)
			json.append(developer);
		json.append("'");

		json.append("}");
		return json.toString();
	}

	@Override
	public String toString() {
		// Writes one "name = value" line per field for a subset of the fields. Unlike toJson, a
		// null prints as the word null. The extension fields other than developer are not
		// included.
		StringBuffer voString = new StringBuffer();
		voString.append("appuuid = ").append(appuuid)
				.append("\n");
		voString.append("appname = ").append(appname)
				.append("\n");
		voString.append("deveuuid = ").append(deveuuid)
				.append("\n");
		voString.append("developer = ").append(developer)
				.append("\n");
		voString.append("version = ").append(version)
				.append("\n");
		voString.append("remark = ").append(remark)
				.append("\n");
		voString.append("createtime = ").append(createtime)
				.append("\n");
		voString.append("homepage = ").append(homepage)
				.append("\n");
		voString.append("appcode = ").append(appcode)
				.append("\n");
		voString.append("helpurl = ").append(helpurl)
				.append("\n");
		voString.append("serialindex = ").append(serialindex)
				.append("\n");
		voString.append("createuser = ").append(createuser)
				.append("\n");
		voString.append("updateuser = ").append(updateuser)
				.append("\n");
		voString.append("updatetime = ").append(updatetime)
				.append("\n");
		voString.append("developer = ").append(developer).append(
				"\n");
		return voString.toString();
	}

	/**
	 * Depends on appuuid alone. If this object's appuuid is null, it is equal only to itself.
	 */
	@Override
	/**
	 * 通过比较appuuid判断是否相等
	 */
	public boolean equals(Object vo) {
		// A null or non-Application argument is rejected here, before the cast below, which would
		// otherwise throw.
		if (vo == null)
			return false;
		if(!(vo instanceof Application))
			return false;
		// The identity check comes first. Otherwise the two appuuid values must match by
		// String.equals, so a null appuuid on either side makes two distinct objects unequal.
		if (this == vo || (this.getAppuuid() != null && this.getAppuuid().equals(((Application) vo).getAppuuid())))
			return true;
		return false;
	}

	@Override
	public int hashCode() {
		// A null and an empty appuuid both hash to 0, and a non-empty one uses the string's own
		// hash. Objects that equals treats as equal therefore always share a hash code.
		if (this.getAppuuid() != null && !this.getAppuuid().equals(""))
			return this.getAppuuid().hashCode();
		return 0;
	}

	/**
	 * developer is declared with the extension fields but its accessors sit here at the end. It is
	 * the final pair written by toJson.
	 */
	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}
}
