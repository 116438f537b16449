package com.bralalio.ro.framework.org.personaccount.model;

import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.ro.framework.common.ValueObjectBase;

/**
 * Combines an application's account rule with one person's main account and sub-account.
 * Subaccount and ispws are worked out from other fields rather than read back as stored.
 */
public class RoAppSubaccountVO extends ValueObjectBase {
	private static final long serialVersionUID = 444419909289814933L;
	private String appuuid;
	private String appname;
	private String accountRule;

	private String personuuid;
	private String userid;
	private Integer ispws;
	private String subaccount;
	private String password;
	private String searchSqlFlag;
	
	public RoAppSubaccountVO(){
		super();
		// Password is the only property put in the base class's exceptFiels list.
		exceptFiels.add("password");
	}
	
	
	/**
 	 * @return Returns the appuuid.
	 */
	public String getAppuuid() {
		return appuuid;
	}

	/**
	 * @param _appuuid
	 *            The appuuid to set.
	 */
	public void setAppuuid(String _appuuid) {
		this.appuuid = _appuuid;
	}

	/**
	 * @return Returns the appname.
	 */
	public String getAppname() {
		return appname;
	}

	/**
	 * @param _appname
	 *            The appname to set.
	 */
	public void setAppname(String _appname) {
		this.appname = _appname;
	}

	/**
	 * @return Returns the accountRule.
	 */
	public String getAccountRule() {
		return accountRule;
	}

	/**
	 * @param _accountRule
	 *            The accountRule to set.
	 */
	public void setAccountRule(String _accountRule) {
		this.accountRule = _accountRule;
	}

	/**
	 * @return Returns the userid.
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * @param userid    The userid to set.
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * @return Returns the subaccount.
	 */
	public String getSubaccount() {
		// A stored non-empty subaccount always wins. Otherwise, when both accountRule and userid
		// are non-empty, the name is built from the rule. For example, rule "${MAINACCOUNT}_oa"
		// with userid "li" gives "li_oa". The built name is never saved back into the field.
		if ((subaccount == null) || (subaccount.equals(""))) {
			if ((accountRule != null) && (!accountRule.equals(""))) {
				if ((userid != null) && (!userid.equals(""))) {
					return StringUtil.replace(accountRule, "${MAINACCOUNT}", userid);
				}
			}
		}
		// Reached when a value is stored, or when the rule or userid is missing. In that case the
		// result may be null or "".
		return subaccount;
	}

	/**
	 * @param _subaccount
	 *            The subaccount to set.
	 */
	public void setSubaccount(String _subaccount) {
		this.subaccount = _subaccount;
	}

	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param _password
	 *            The password to set.
	 */
	public void setPassword(String _password) {
		this.password = _password;
	}

	/**
	 * @return Returns the personuuid.
	 */
	public String getPersonuuid() {
		return personuuid;
	}

	/**
	 * @param personuuid    The personuuid to set.
	 */
	public void setPersonuuid(String personuuid) {
		this.personuuid = personuuid;
	}
	/**
	 * @return Returns the searchSqlFlag.
	 */
	public String getSearchSqlFlag() {
		return searchSqlFlag;
	}
	/**
	 * @param searchSqlFlag    The searchSqlFlag to set.
	 */
	public void setSearchSqlFlag(String searchSqlFlag) {
		this.searchSqlFlag = searchSqlFlag;
	}

	/**
	 * @return Returns the ispws.
	 */
	public Integer getIspws() {
		// The ispws field is never read here. The result is 0 when StringUtil.isNull judges the
		// password absent and 1 otherwise.
		if (com.bralalio.ro.framework.util.StringUtil.isNull(password)) return new Integer(0);
		else return new Integer(1);
	}

}
