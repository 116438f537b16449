/*
 * Turns the direct children of a given element into sixteen boolean switches for login control,
 * caching, portal mode and related options. Each switch is true only when its child's text equals
 * true, ignoring case; a missing child or any other text leaves it false. Unlike the sibling
 * settings classes, the constructor reads children of the element it is handed rather than first
 * looking up a named child, so callers pass the option element itself. Every switch can be changed
 * later through a public setter.
 */
package com.bralalio.resourceone.configuration.system;

import org.dom4j.Element;

public class LoginOptionConfig
{
	/**
	 * Every field starts false, so the no-argument constructor and a null element both yield all
	 * options off.
	 */
	private boolean loginNumControlEnable = false;
	private boolean conCurrentControlEnable = false;
	private boolean isOpenPortal = false;
	private boolean autoLoginEnable = false;
	private boolean securePolicyEnable = false;
	private boolean allownDomainAutoLogin = false;//是否允许域自动登录
	private boolean jaasEnable = false;
	private boolean customizationEnable = false;
	private boolean displayByStep = false;
	private boolean systemCacheEnable = false;
	private boolean appCacheEnable = false;
	private boolean profileCacheEnable = false;
	private boolean gobalSystemEnable = false;
	private boolean gobalSystemGuestEnable = false;
	
	private boolean usedVerifyCode = false;//登录时是否需要输入验证码
	
	private boolean adminHasNormalRight = false;//后台管理员是否拥有普通权限.

	/**
	 * Builds an instance with every option off, the same state the element constructor gives for
	 * null.
	 */
	public LoginOptionConfig()
	{

	}
	
	public LoginOptionConfig(Element el)
	{
		// A null element returns early instead of throwing, keeping all defaults.
		if(el == null)
		{
			return;
		}
		
		// Example: TRUE or true gives true; yes, 1 or " true" with a leading space give false,
		// since elementText is compared without trimming.
		this.loginNumControlEnable =el.elementText("loginNumControlEnable")!=null && el.elementText("loginNumControlEnable").equalsIgnoreCase("true");
		
		this.conCurrentControlEnable =el.elementText("conCurrentControlEnable")!=null && el.elementText("conCurrentControlEnable").equalsIgnoreCase("true");
		
		this.isOpenPortal = el.elementText("isOpenPortal")!=null && el.elementText("isOpenPortal").equalsIgnoreCase("true");
		
		// Child names must match the field spellings exactly, including allownDomainAutoLogin here
		// and gobalSystemEnable and gobalSystemGuestEnable below.
		this.allownDomainAutoLogin = el.elementText("allownDomainAutoLogin")!=null && el.elementText("allownDomainAutoLogin").equalsIgnoreCase("true");
		
		this.autoLoginEnable = el.elementText("autoLoginEnable")!=null && el.elementText("autoLoginEnable").equalsIgnoreCase("true");
		this.securePolicyEnable = el.elementText("securePolicyEnable")!=null && el.elementText("securePolicyEnable").equalsIgnoreCase("true");
		
		
		this.jaasEnable = el.elementText("jaasEnable")!=null && el.elementText("jaasEnable").equalsIgnoreCase("true");

		this.customizationEnable = el.elementText("customizationEnable")!=null && el.elementText("customizationEnable").equalsIgnoreCase("true");
		
		this.displayByStep = el.elementText("displayByStep")!=null && el.elementText("displayByStep").equalsIgnoreCase("true");
		
		this.systemCacheEnable = el.elementText("systemCacheEnable")!=null && el.elementText("systemCacheEnable").equalsIgnoreCase("true");
		
		this.appCacheEnable = el.elementText("appCacheEnable")!=null && el.elementText("appCacheEnable").equalsIgnoreCase("true");

		this.profileCacheEnable = el.elementText("profileCacheEnable")!=null && el.elementText("profileCacheEnable").equalsIgnoreCase("true");
		
		this.gobalSystemEnable = el.elementText("gobalSystemEnable")!=null && el.elementText("gobalSystemEnable").equalsIgnoreCase("true");
		
		this.gobalSystemGuestEnable = el.elementText("gobalSystemGuestEnable")!=null && el.elementText("gobalSystemGuestEnable").equalsIgnoreCase("true");
		
		this.usedVerifyCode = el.elementText("usedVerifyCode")!=null && el.elementText("usedVerifyCode").equalsIgnoreCase("true");
		
		this.adminHasNormalRight= el.elementText("adminHasNormalRight")!=null && el.elementText("adminHasNormalRight").equalsIgnoreCase("true");
	}
	
	public boolean isUsedVerifyCode()
	{
		return usedVerifyCode;
	}

	public boolean isAdminHasNormalRight()
	{
		return adminHasNormalRight;
	}

	public void setAdminHasNormalRight(boolean adminHasNormalRight)
	{
		this.adminHasNormalRight = adminHasNormalRight;
	}

	public void setUsedVerifyCode(boolean usedVerifyCode)
	{
		this.usedVerifyCode = usedVerifyCode;
	}

	public boolean isAppCacheEnable()
	{
		return appCacheEnable;
	}

	public void setAppCacheEnable(boolean appCacheEnable)
	{
		this.appCacheEnable = appCacheEnable;
	}

	public boolean isAutoLoginEnable() {
		return autoLoginEnable;
	}

	public void setAutoLoginEnable(boolean autoLoginEnable) {
		this.autoLoginEnable = autoLoginEnable;
	}

	public boolean isConCurrentControlEnable()
	{
		return conCurrentControlEnable;
	}

	public void setConCurrentControlEnable(boolean conCurrentControlEnable)
	{
		this.conCurrentControlEnable = conCurrentControlEnable;
	}

	public boolean isCustomizationEnable()
	{
		return customizationEnable;
	}

	public void setCustomizationEnable(boolean customizationEnable)
	{
		this.customizationEnable = customizationEnable;
	}

	public boolean isDisplayByStep()
	{
		return displayByStep;
	}

	public void setDisplayByStep(boolean displayByStep)
	{
		this.displayByStep = displayByStep;
	}

	public boolean isGobalSystemEnable()
	{
		return gobalSystemEnable;
	}

	public void setGobalSystemEnable(boolean gobalSystemEnable)
	{
		this.gobalSystemEnable = gobalSystemEnable;
	}

	/**
	 * The field and this getter share the name isOpenPortal, while the matching setter is
	 * setOpenPortal and the XML child is isOpenPortal.
	 */
	public boolean isOpenPortal()
	{
		return isOpenPortal;
	}

	public void setOpenPortal(boolean isOpenPortal)
	{
		this.isOpenPortal = isOpenPortal;
	}

	public boolean isJaasEnable()
	{
		return jaasEnable;
	}

	public void setJaasEnable(boolean jaasEnable)
	{
		this.jaasEnable = jaasEnable;
	}

	public boolean isLoginNumControlEnable()
	{
		return loginNumControlEnable;
	}

	public void setLoginNumControlEnable(boolean loginNumControlEnable)
	{
		this.loginNumControlEnable = loginNumControlEnable;
	}

	public boolean isProfileCacheEnable()
	{
		return profileCacheEnable;
	}

	public void setProfileCacheEnable(boolean profileCacheEnable)
	{
		this.profileCacheEnable = profileCacheEnable;
	}

	public boolean isSecurePolicyEnable()
	{
		return securePolicyEnable;
	}

	public void setSecurePolicyEnable(boolean securePolicyEnable)
	{
		this.securePolicyEnable = securePolicyEnable;
	}

	public boolean isSystemCacheEnable()
	{
		return systemCacheEnable;
	}

	public void setSystemCacheEnable(boolean systemCacheEnable)
	{
		this.systemCacheEnable = systemCacheEnable;
	}

	public boolean isAllownDomainAutoLogin()
	{
		return allownDomainAutoLogin;
	}

	public void setAllownDomainAutoLogin(boolean allownDomainAutoLogin)
	{
		this.allownDomainAutoLogin = allownDomainAutoLogin;
	}

	public boolean isGobalSystemGuestEnable()
	{
		return gobalSystemGuestEnable;
	}

	/**
	 * Like every setter here, this overrides the value read from the element for this instance
	 * only; the element is not consulted again.
	 */
	public void setGobalSystemGuestEnable(boolean gobalSystemGuestEnable)
	{
		this.gobalSystemGuestEnable = gobalSystemGuestEnable;
	}
	
	
}
