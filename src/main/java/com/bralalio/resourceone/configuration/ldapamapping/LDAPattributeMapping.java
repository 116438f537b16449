/*
 * Mutable bean holding one mapping configuration: person settings (object classes, RDN prefix and
 * attribute, flags, search roots), one string per person property, the matching organization
 * settings and properties, an extension map, a password-encryption value, two regex strings and a
 * converter class name. It has no logic of its own: every getter returns the field as stored and
 * every setter overwrites it, so the arrays and the map are shared by reference with whoever
 * passed or fetched them. LDAPattributeMappingManager keeps one instance, created empty, which
 * callers read through getLDAPattributeMapping or swap through setLDAPattributeMapping.
 */
package com.bralalio.resourceone.configuration.ldapamapping;

import java.util.HashMap;
import java.util.Map;

public class LDAPattributeMapping {
	/**
	 * Null until set; the setter stores the caller's array itself, so later changes to that array
	 * show up here too.
	 */
	private String[] personObjectClass;
	private String personRdnPrefix;
	private String personRdnAttribut;
	
	private boolean isSynchronizePassword;//是否同步密码
	private boolean isFloatDeposit;//是否在组织目录下任意位置保存用户
	private String floatDepositRDN;//浮动用户搜索根
	private String belongOrgAttribute;//用户所属组织的属性

	/**
	 * Every uppercase string below starts as null and stays null unless its setter is called, so
	 * readers must handle an unset mapping for any property. Because JavaBeans introspection keeps
	 * a name unchanged when its first two letters are capitals, getUSERID exposes a property named
	 * USERID and getFULL_NAME one named FULL_NAME, while getOrgRdnPrefix exposes orgRdnPrefix.
	 */
	private String PERSONUUID;
	private String USERID;
	private String PASSWORD;
	private String FULL_NAME;
	private String ALIASNAME;
	private String LASTNAME;
	private String FIRSTNAME;
	private String SEX;
	private String BIRTHDATE;
	private String NATIONALITY;
	private String NATIVE_PLACE;
	private String MOBILE;
	private String HOMETEL;
	private String OFFICETEL;
	private String HOMEFAX;
	private String OFFICEFAX;
	private String HOMEPAGE;
	private String EMAIL;
	private String MSN_QQ;
	private String CONNECTADDR;
	private String ZIP;
	private String MARRYCODE;
	private String IDNUM;
	private String CARDCODE;
	private String PERSONCODE;
	private String DEGREECODE;
	private String EDUCODE;
	private String POSITIONGRADE;
	private String COUNTRY;
	private String PCODE;
	private String PROVINCE;
	private String CITY;
	private String POSITION;
	
	/**
	 * Same sharing rule as personObjectClass: getOrgObjectClass hands out this exact array, not a
	 * copy.
	 */
	private String[] orgObjectClass;
	private String orgDepositRDN;
	private String orgMemberAttribute;
	private String parentDNAttribute;
	/**
	 * Both organization flags default to false; their accessors are isOrgSynchronize /
	 * setOrgSynchronize and isOrgFloatDeposit / setOrgFloatDeposit, so the bean property names
	 * drop the leading "is".
	 */
	private boolean isOrgSynchronize;
	private boolean isOrgFloatDeposit;
	private String orgRdnPrefix;
	private String orgRdnAttribut;

	private String ORGUUID;
	private String ORGNAME;
	private String ORGCODE;
	private String ORGSEQUENCENO;
	private String ORGMEMO;
	/**
	 * Starts as an empty raw HashMap, so getExtMapping returns a usable map until setExtMapping
	 * replaces it; with a raw type, key and value types are not checked at compile time.
	 */
	private Map extMapping=new HashMap();//增加扩展字段
	/**
	 * Null until set; it is a plain string with no default applied here.
	 */
	private String passwordEncryption;

	private String parentDNAttributeRegexp;// parentDN属性替换表达式
	private String belongOrgAttributeRegexp;// belongOrg属性替换表达式
	private String converterImpClassName;// 转换实现类

	/**
	 * The three regex and converter accessors only store and return strings; nothing in this class
	 * compiles the expressions or loads the class.
	 */
	public String getParentDNAttributeRegexp() {
		return parentDNAttributeRegexp;
	}
	public void setParentDNAttributeRegexp(String parentDNAttributeRegexp) {
		this.parentDNAttributeRegexp = parentDNAttributeRegexp;
	}
	public String getBelongOrgAttributeRegexp() {
		return belongOrgAttributeRegexp;
	}
	public void setBelongOrgAttributeRegexp(String belongOrgAttributeRegexp) {
		this.belongOrgAttributeRegexp = belongOrgAttributeRegexp;
	}
	public String getConverterImpClassName() {
		return converterImpClassName;
	}
	public void setConverterImpClassName(String converterImpClassName) {
		this.converterImpClassName = converterImpClassName;
	}
	
	public String getALIASNAME() {
		return ALIASNAME;
	}
	/**
	 * Parameter names differ from the uppercase field, which is why these setters assign without
	 * "this.".
	 */
	public void setALIASNAME(String aliasname) {
		ALIASNAME = aliasname;
	}
	public String getBIRTHDATE() {
		return BIRTHDATE;
	}
	public void setBIRTHDATE(String birthdate) {
		BIRTHDATE = birthdate;
	}
	public String getORGMEMO() {
		return ORGMEMO;
	}
	public void setORGMEMO(String memo) {
		ORGMEMO = memo;
	}
	public String getORGNAME() {
		return ORGNAME;
	}
	public void setORGNAME(String orgname) {
		ORGNAME = orgname;
	}
	
	public String getCONNECTADDR() {
		return CONNECTADDR;
	}
	public void setCONNECTADDR(String connectaddr) {
		CONNECTADDR = connectaddr;
	}
	public String getEMAIL() {
		return EMAIL;
	}
	public void setEMAIL(String email) {
		EMAIL = email;
	}
	
	public String getFIRSTNAME() {
		return FIRSTNAME;
	}
	public void setFIRSTNAME(String firstname) {
		FIRSTNAME = firstname;
	}
	public String getFloatDepositRDN() {
		return floatDepositRDN;
	}
	public void setFloatDepositRDN(String floatDepositRDN) {
		this.floatDepositRDN = floatDepositRDN;
	}
	public String getFULL_NAME() {
		return FULL_NAME;
	}
	public void setFULL_NAME(String fullName) {
		FULL_NAME = fullName;
	}
	public String getHOMEFAX() {
		return HOMEFAX;
	}
	public void setHOMEFAX(String homefax) {
		HOMEFAX = homefax;
	}
	public String getHOMEPAGE() {
		return HOMEPAGE;
	}
	public void setHOMEPAGE(String homepage) {
		HOMEPAGE = homepage;
	}
	public String getHOMETEL() {
		return HOMETEL;
	}
	public void setHOMETEL(String hometel) {
		HOMETEL = hometel;
	}
	/**
	 * Boolean accessors follow the is/set pattern, so this pair forms the bean property
	 * floatDeposit, not isFloatDeposit.
	 */
	public boolean isFloatDeposit() {
		return isFloatDeposit;
	}
	public void setFloatDeposit(boolean isFloatDeposit) {
		this.isFloatDeposit = isFloatDeposit;
	}
	public boolean isOrgFloatDeposit() {
		return isOrgFloatDeposit;
	}
	public void setOrgFloatDeposit(boolean isOrgFloatDeposit) {
		this.isOrgFloatDeposit = isOrgFloatDeposit;
	}
	public boolean isOrgSynchronize() {
		return isOrgSynchronize;
	}
	public void setOrgSynchronize(boolean isOrgSynchronize) {
		this.isOrgSynchronize = isOrgSynchronize;
	}
	/**
	 * Defaults to false, so password synchronization stays off unless this setter is called with
	 * true.
	 */
	public boolean isSynchronizePassword() {
		return isSynchronizePassword;
	}
	public void setSynchronizePassword(boolean isSynchronizePassword) {
		this.isSynchronizePassword = isSynchronizePassword;
	}
	public String getLASTNAME() {
		return LASTNAME;
	}
	public void setLASTNAME(String lastname) {
		LASTNAME = lastname;
	}
	public String getMOBILE() {
		return MOBILE;
	}
	public void setMOBILE(String mobile) {
		MOBILE = mobile;
	}
	public String getMSN_QQ() {
		return MSN_QQ;
	}
	public void setMSN_QQ(String msnQq) {
		MSN_QQ = msnQq;
	}
	public String getNATIONALITY() {
		return NATIONALITY;
	}
	public void setNATIONALITY(String nationality) {
		NATIONALITY = nationality;
	}
	public String getNATIVE_PLACE() {
		return NATIVE_PLACE;
	}
	public void setNATIVE_PLACE(String nativePlace) {
		NATIVE_PLACE = nativePlace;
	}
	public String getOFFICEFAX() {
		return OFFICEFAX;
	}
	public void setOFFICEFAX(String officefax) {
		OFFICEFAX = officefax;
	}
	public String getOFFICETEL() {
		return OFFICETEL;
	}
	public void setOFFICETEL(String officetel) {
		OFFICETEL = officetel;
	}
	public String getORGCODE() {
		return ORGCODE;
	}
	public void setORGCODE(String orgcode) {
		ORGCODE = orgcode;
	}
	public String getOrgRdnAttribut() {
		return orgRdnAttribut;
	}
	public void setOrgRdnAttribut(String orgRdnAttribut) {
		this.orgRdnAttribut = orgRdnAttribut;
	}
	public String getOrgRdnPrefix() {
		return orgRdnPrefix;
	}
	public void setOrgRdnPrefix(String orgRdnPrefix) {
		this.orgRdnPrefix = orgRdnPrefix;
	}
	public String getORGUUID() {
		return ORGUUID;
	}
	public void setORGUUID(String orguuid) {
		ORGUUID = orguuid;
	}
	public String getPASSWORD() {
		return PASSWORD;
	}
	public void setPASSWORD(String password) {
		PASSWORD = password;
	}
	public String getPasswordEncryption() {
		return passwordEncryption;
	}
	public void setPasswordEncryption(String passwordEncryption) {
		this.passwordEncryption = passwordEncryption;
	}
	/**
	 * Returns the internal array reference; a caller that edits the returned array changes the
	 * stored configuration.
	 */
	public String[] getOrgObjectClass() {
		return orgObjectClass;
	}
	public void setOrgObjectClass(String[] orgObjectClass) {
		this.orgObjectClass = orgObjectClass;
	}
	/**
	 * Same as getOrgObjectClass: the internal array is returned directly and may be null if never
	 * set.
	 */
	public String[] getPersonObjectClass() {
		return personObjectClass;
	}
	public void setPersonObjectClass(String[] personObjectClass) {
		this.personObjectClass = personObjectClass;
	}
	public String getPersonRdnAttribut() {
		return personRdnAttribut;
	}
	public void setPersonRdnAttribut(String personRdnAttribut) {
		this.personRdnAttribut = personRdnAttribut;
	}
	public String getPersonRdnPrefix() {
		return personRdnPrefix;
	}
	public void setPersonRdnPrefix(String personRdnPrefix) {
		this.personRdnPrefix = personRdnPrefix;
	}
	public String getPERSONUUID() {
		return PERSONUUID;
	}
	public void setPERSONUUID(String personuuid) {
		PERSONUUID = personuuid;
	}
	public String getSEX() {
		return SEX;
	}
	public void setSEX(String sex) {
		SEX = sex;
	}
	public String getUSERID() {
		return USERID;
	}
	public void setUSERID(String userid) {
		USERID = userid;
	}
	public String getZIP() {
		return ZIP;
	}
	public void setZIP(String zip) {
		ZIP = zip;
	}
	/**
	 * Holds the organization counterpart of floatDepositRDN; like every string here it is returned
	 * exactly as last set.
	 */
	public String getOrgDepositRDN() {
		return orgDepositRDN;
	}
	public void setOrgDepositRDN(String orgDepositRDN) {
		this.orgDepositRDN = orgDepositRDN;
	}
	public String getORGSEQUENCENO() {
		return ORGSEQUENCENO;
	}
	public void setORGSEQUENCENO(String orgsequenceno) {
		ORGSEQUENCENO = orgsequenceno;
	}
	public String getOrgMemberAttribute() {
		return orgMemberAttribute;
	}
	public void setOrgMemberAttribute(String orgMemberAttribute) {
		this.orgMemberAttribute = orgMemberAttribute;
	}
	public String getParentDNAttribute() {
		return parentDNAttribute;
	}
	public void setParentDNAttribute(String parentDNAttribute) {
		this.parentDNAttribute = parentDNAttribute;
	}
	public String getCARDCODE() {
		return CARDCODE;
	}
	public void setCARDCODE(String cardcode) {
		CARDCODE = cardcode;
	}
	public String getCITY() {
		return CITY;
	}
	public void setCITY(String city) {
		CITY = city;
	}
	public String getCOUNTRY() {
		return COUNTRY;
	}
	public void setCOUNTRY(String country) {
		COUNTRY = country;
	}
	public String getDEGREECODE() {
		return DEGREECODE;
	}
	public void setDEGREECODE(String degreecode) {
		DEGREECODE = degreecode;
	}
	public String getEDUCODE() {
		return EDUCODE;
	}
	public void setEDUCODE(String educode) {
		EDUCODE = educode;
	}
	public String getIDNUM() {
		return IDNUM;
	}
	public void setIDNUM(String idnum) {
		IDNUM = idnum;
	}
	public String getMARRYCODE() {
		return MARRYCODE;
	}
	public void setMARRYCODE(String marrycode) {
		MARRYCODE = marrycode;
	}
	public String getPCODE() {
		return PCODE;
	}
	public void setPCODE(String pcode) {
		PCODE = pcode;
	}
	public String getPERSONCODE() {
		return PERSONCODE;
	}
	public void setPERSONCODE(String personcode) {
		PERSONCODE = personcode;
	}
	public String getPOSITION() {
		return POSITION;
	}
	public void setPOSITION(String position) {
		POSITION = position;
	}
	public String getPOSITIONGRADE() {
		return POSITIONGRADE;
	}
	public void setPOSITIONGRADE(String positiongrade) {
		POSITIONGRADE = positiongrade;
	}
	public String getPROVINCE() {
		return PROVINCE;
	}
	public void setPROVINCE(String province) {
		PROVINCE = province;
	}
	public String getBelongOrgAttribute() {
		return belongOrgAttribute;
	}
	public void setBelongOrgAttribute(String belongOrgAttribute) {
		this.belongOrgAttribute = belongOrgAttribute;
	}
	/**
	 * Returns the live map, so entries a caller puts into it become part of this mapping.
	 */
	public Map getExtMapping() {
		return extMapping;
	}
	/**
	 * Accepts null, after which getExtMapping returns null instead of the initial empty map.
	 */
	public void setExtMapping(Map extMapping) {
		this.extMapping = extMapping;
	}

}
