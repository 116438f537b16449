/*
 * Reads client connection settings from the R1ClientConfig child of a dom4j element in the
 * constructor, the only way to build one. Text values are stored as found, but the password is
 * first passed through SecureManager's decode, and the two flags become true only for the text
 * "true" in any letter case. The listening flag is also copied into the static
 * Constants.AgentBeListened at construction, and isBeListened reports false whenever
 * AboutResourceOne says isBizFoudation, whatever the stored flag.
 */
package com.bralalio.resourceone.configuration.system;

import com.bralalio.resourceone.aboutus.AboutResourceOne;
import com.bralalio.resourceone.configuration.SecureManager;
import com.bralalio.resourceone.sdk.framework.Constants;

import org.dom4j.Element;

public class R1ClientConfig {

	/**
	 * Only EL_UserDetailInfoWhenLogin and EL_BeListened are used by the constructor; the other
	 * elements are looked up by literal names with the same text.
	 */
	public static final String EL_SdkDataSourceJndi = "SdkDataSourceJndi";
	public static final String EL_SdkConnectionType = "SdkConnectionType";
	public static final String EL_JdbcDriver = "JdbcDriver";
	public static final String EL_Url = "Url";
	public static final String EL_User = "User";
	public static final String EL_Password = "Password";
	public static final String EL_UserDetailInfoWhenLogin = "GetUserDetailInfoWhenLogin";
	public static final String EL_BeListened = "BeListened";

	private String SdkDataSourceJndi;
	private String SdkConnectionType;
	private String JdbcDriver;
	private String Url;
	private String User;
	private String Password;

	// 登录时是否即刻获得用户详细信息
	private boolean userDetailInfoWhenLogin = true;

	// 是否被 AgentService相关的服务监听
	private boolean beListened = false;

	public R1ClientConfig(Element el) {
		// The passed element must have an R1ClientConfig child; without one r1ClientEl is null and
		// the next line throws NullPointerException.
		Element r1ClientEl = el.element("R1ClientConfig");

		this.SdkDataSourceJndi = r1ClientEl.elementText("SdkDataSourceJndi");
		this.SdkConnectionType = r1ClientEl.elementText("SdkConnectionType");
		this.JdbcDriver = r1ClientEl.elementText("JdbcDriver");
		this.Url = r1ClientEl.elementText("Url");
		this.User = r1ClientEl.elementText("User");
		// Password keeps the value returned by decode, so getPassword and toString hand out that
		// value.
		this.Password = SecureManager.getInstance().decode(
				r1ClientEl.elementText("Password"));
		// An absent element or any text other than "true" (for example "yes") gives false,
		// replacing the field's initial true.
		this.userDetailInfoWhenLogin = r1ClientEl
				.elementText(EL_UserDetailInfoWhenLogin) != null
				&& r1ClientEl.elementText(EL_UserDetailInfoWhenLogin)
						.equalsIgnoreCase("true");
		this.beListened = r1ClientEl.elementText(EL_BeListened) != null
				&& r1ClientEl.elementText(EL_BeListened).equalsIgnoreCase(
						"true");

		// Set on every construction, so the last R1ClientConfig built decides this shared static;
		// setBeListened later changes only this instance.
		Constants.AgentBeListened = beListened;

	}

	public boolean isBeListened() {
		if (AboutResourceOne.getInstance().isBizFoudation()) {
			return false;
		}
		return beListened;
	}

	public void setBeListened(boolean beListened) {
		this.beListened = beListened;
	}

	@Override
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("SdkDataSourceJndi = ").append(this.SdkDataSourceJndi)
				.append("\n");
		voString.append("SdkConnectionType = ").append(this.SdkConnectionType)
				.append("\n");
		voString.append("JdbcDriver = ").append(this.JdbcDriver).append("\n");
		voString.append("Url = ").append(this.Url).append("\n");
		voString.append("User = ").append(this.User).append("\n");
		voString.append("Password = ").append(this.Password).append("\n");
		return voString.toString();
	}

	public String getSdkDataSourceJndi() {
		return SdkDataSourceJndi;
	}

	public void setSdkDataSourceJndi(String sdkDataSourceJndi) {
		this.SdkDataSourceJndi = sdkDataSourceJndi;
	}

	public String getJdbcDriver() {
		return JdbcDriver;
	}

	public void setJdbcDriver(String jdbcDriver) {
		this.JdbcDriver = jdbcDriver;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		this.Password = password;
	}

	public String getSdkConnectionType() {
		return SdkConnectionType;
	}

	public void setSdkConnectionType(String sdkConnectionType) {
		this.SdkConnectionType = sdkConnectionType;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		this.Url = url;
	}

	public String getUser() {
		return User;
	}

	public void setUser(String user) {
		this.User = user;
	}

	public boolean isUserDetailInfoWhenLogin() {
		return userDetailInfoWhenLogin;
	}

	public void setUserDetailInfoWhenLogin(boolean userDetailInfoWhenLogin) {
		this.userDetailInfoWhenLogin = userDetailInfoWhenLogin;
	}
}
