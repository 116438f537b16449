/*
 * Holds one person's account, identity and contact details as plain properties, and resolves
 * related organizations, the primary organization, person groups, position and position grade
 * through the EntityManager obtained in the constructor. Each related lookup runs on its first
 * call and its result is kept in a cache field. The matching setters let a caller preload or
 * replace those cached values, so no query runs. findLeaders is the exception and queries on every
 * call. The uuid is both the key passed to the lookups and the identity used by equals and
 * hashCode, so it should be set before any related getter is called.
 */
package com.bralalio.resourceone.sdk.framework;

import com.bralalio.resourceone.sdk.extension.ExtendedAttributeList;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

public class Person implements Entity {

	private static final long serialVersionUID = 5513601953892042995L;

	/**
	 * Every relation lookup goes through whichever instance is held here, whether it came from
	 * EntityManager.getInstance() at construction or from setManager.
	 */
	private EntityManager manager;

	public Person() {
		try {
			manager = EntityManager.getInstance();
		} catch (EntityException e) {
			e.fillInStackTrace();
		}
	}

	/**
	 * The uuid is the key for the organization, group, position and grade lookups and the sole
	 * input to hashCode. Changing it on a Person already stored in a hash set or map leaves the
	 * entry under its old hash.
	 */
	public String getUuid() throws EntityException {

		return uuid;
	}

	public void setUuid(String uuid) throws EntityException {
		this.uuid = uuid;
	}

	public String getAccountType() throws EntityException {
		return accountType;
	}

	public Integer getAccountStatus() throws EntityException {
		return accountStatus;
	}

	public String getLoginName() throws EntityException {
		return loginName;
	}

	public String getFirstName() throws EntityException {
		return firstName;
	}

	public void setFirstName(String firstName) throws EntityException {
		this.firstName = firstName;
	}

	public String getFullName() throws EntityException {
		return fullName;
	}

	public String getLastName() throws EntityException {
		return lastName;
	}

	public String getEnName() throws EntityException {
		return aliasname;
	}

	public void setEnName(String enName) throws EntityException {
		this.aliasname = enName;
	}

	public void setLastName(String name) throws EntityException {
		this.lastName = name;
	}


    /**
     * Queries only while the cached list is null. If the manager returns null, the next call
     * queries again, while an empty list is cached and returned from then on.
     */
    public List getOrganization() throws EntityException{
       if (orgsBelonged==null){
            orgsBelonged = manager.findOrgsByPersonUuid(getUuid());
       }
        return orgsBelonged;
    }

    /**
     * Same lazy pattern, but it reads the uuid field directly instead of calling getUuid; both
     * give the same value.
     */
    public Organization getPrimaryOrg() throws EntityException{
        if (primaryOrg==null){
            primaryOrg = manager.findPrimaryOrganization(this.uuid);
        }
        return primaryOrg;
    }

	/**
	 * Fetched once per Person and then served from userGroupList until setUserGroupList replaces
	 * it.
	 */
	public List getPersonGroups() throws EntityException{
        if (userGroupList==null){
            userGroupList = manager.findPersonGroupByPersonUuid(getUuid());
        }
		return userGroupList;
	}

	/**
	 * Cached in positionGrade after the first non-null result, so later changes made through the
	 * manager are not seen by this instance.
	 */
	public PositionGrade getPositionGrade() throws EntityException{
        if (positionGrade==null){
            positionGrade = manager.findPositionGradeByPerson(getUuid());
        }
		return positionGrade;
	}

	/**
	 * Written without braces: only the assignment depends on the null test, and the cached or
	 * freshly fetched position is returned either way.
	 */
	public Position getPosition() throws EntityException {
        if(position == null)
            position = manager.findPositionByPerson(getUuid());
		return position;
	}


	public void setFullName(String fullName) throws EntityException {
		this.fullName = fullName;
	}

	public void setLoginName(String loginName) throws EntityException {
		this.loginName = loginName;
	}

	public void setAccountType(String accountType) throws EntityException {
		this.accountType = accountType;
	}

	public void setAccountStatus(Integer accountStatus)throws EntityException {
		this.accountStatus = accountStatus;
	}

	public Integer getLoginfailnum() throws EntityException {
		return loginfailnum;
	}

	public void setLoginfailnum(Integer loginfailnum) throws EntityException {
		this.loginfailnum = loginfailnum;
	}

	public String getLastloginip() throws EntityException {
		return lastloginip;
	}

	public void setLastloginip(String lastloginip) throws EntityException {
		this.lastloginip = lastloginip;
	}

	public Integer getSequenceno() throws EntityException {
		return sequenceno;
	}

	public void setSequenceno(Integer sequenceno) throws EntityException {
		this.sequenceno = sequenceno;
	}

	public String getPersoncode() throws EntityException {
		return personcode;
	}

	public void setPersoncode(String personcode) throws EntityException {
		this.personcode = personcode;
	}

	public String getIdnum() throws EntityException {
		return idnum;
	}

	public void setIdnum(String idnum) throws EntityException {
		this.idnum = idnum;
	}

	public String getCardtypeid() throws EntityException {
		return cardtypeid;
	}

	public void setCardtypeid(String cardcode) throws EntityException {
		this.cardtypeid = cardcode;
	}

	public Integer getSex() throws EntityException {
		return sex;
	}

	public void setSex(Integer sex) throws EntityException {
		this.sex = sex;
	}

	public String getMarriageid() throws EntityException {
		return marriageid;
	}

	public void setMarriageid(String marrycode) throws EntityException {
		this.marriageid = marrycode;
	}

	public String getPoliticalid() throws EntityException {
		return politicalid;
	}

	public void setPoliticalid(String pcode) throws EntityException {
		this.politicalid = pcode;
	}

	public String getHometel() throws EntityException {
		return hometel;
	}

	public void setHometel(String hometel) throws EntityException {
		this.hometel = hometel;
	}

	public String getOfficetel() throws EntityException {
		return officetel;
	}

	public void setOfficetel(String officetel) throws EntityException {
		this.officetel = officetel;
	}

	public String getOfficefax() throws EntityException {
		return officefax;
	}

	public void setOfficefax(String officefax) throws EntityException {
		this.officefax = officefax;
	}

	public String getMobile() throws EntityException {
		return mobile;
	}

	public void setMobile(String mobile) throws EntityException {
		this.mobile = mobile;
	}

	public String getEmail1() throws EntityException {
		return email;
	}

	public void setEmail1(String email1) throws EntityException {
		this.email = email1;
	}

	public String getEduid() throws EntityException {
		return eduid;
	}

	public void setEduid(String educode) throws EntityException {
		this.eduid = educode;
	}

	public String getDegreeid() throws EntityException {
		return degreeid;
	}

	public void setDegreeid(String degreecode) throws EntityException {
		this.degreeid = degreecode;
	}

	/**
	 * Not cached: each call asks the manager again and passes this object itself rather than its
	 * uuid.
	 */
	public List findLeaders() throws EntityException {
		return manager.findLeadersOfPerson(this);
	}

	public String getJob() throws EntityException {
		return job;
	}

	public void setJob(String job) throws EntityException {
		this.job = job;
	}

	/**
	 * Returns the stored stream itself, so whoever reads it consumes it, and a second reader sees
	 * only what is left.
	 */
	public InputStream getSignature() throws EntityException {
		return signature;
	}

	public void setSignature(InputStream signature) throws EntityException {
		this.signature = signature;
	}

	/**
	 * Built from six plain fields and never touches the manager, so logging a Person triggers no
	 * lookups. Null fields print as the text null.
	 */
	public String toString() {
		StringBuffer tempstr = new StringBuffer("Person Object:{");
		tempstr.append("personuuid=").append(uuid).append(",");
		tempstr.append("userId=").append(loginName).append(",");
		tempstr.append("fullName=").append(fullName).append(",");
		tempstr.append("email=").append(email).append(",");
		tempstr.append("personCode=").append(personcode).append(",");
		tempstr.append("accountType=").append(accountType);

		tempstr.append("}");
		return tempstr.toString();
	}

	/**
	 * Persons are equal by uuid alone; two null uuids are equal, and hashCode is derived from
	 * uuid to match.
	 */
	public boolean equals(Object o) {
		boolean _e = false;
		if (o instanceof Person) {
			Person _person = (Person) o;
			if (this.uuid == null ? _person.uuid == null : this.uuid.equals(_person.uuid)) {
				_e = true;
			}
		} else {
			_e = (this == o);
		}
		return _e;
	}

	/**
	 * A null uuid hashes to 0. For example, every Person created without a uuid lands in the same
	 * bucket and compares equal to the others.
	 */
	public int hashCode() {
		return uuid == null ? 0 : uuid.hashCode();
	}

    public ExtendedAttributeList getExtendedAttributes() {
        return extendedAttributes;
    }

    public void setExtendedAttributes(ExtendedAttributeList _extendedAttributes) {
        this.extendedAttributes = _extendedAttributes;
    }


	public String getAliasname() {
		return aliasname;
	}

	public void setAliasname(String aliasname) {
		this.aliasname = aliasname;
	}

	public Date getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(Date birthdate) {
		this.birthdate = birthdate;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getConnectAddr() {
		return connectAddr;
	}

	public void setConnectAddr(String connectAddr) {
		this.connectAddr = connectAddr;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail2() {
		return email;
	}

	public void setEmail2(String email2) {
		this.email = email2;
	}

	public String getHomeFax() {
		return homeFax;
	}

	public void setHomeFax(String homeFax) {
		this.homeFax = homeFax;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	/**
	 * Replacing the manager affects only lookups that are not yet cached. Values already fetched
	 * stay in the cache fields.
	 */
	public EntityManager getManager() {
		return manager;
	}

	public void setManager(EntityManager manager) {
		this.manager = manager;
	}

	public String getMsnQq() {
		return msnQq;
	}

	public void setMsnQq(String msnQq) {
		this.msnQq = msnQq;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public String getPager() {
		return homepage;
	}

	public void setPager(String pager) {
		this.homepage = pager;
	}

	public String getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

    /**
     * These setters write the lazy caches directly. A non-null value stops the matching getter
     * from querying, and passing null makes its next call query the manager again.
     */
    public void setOrgsBelonged(List orgsBelonged) {
        this.orgsBelonged = orgsBelonged;
    }

    public void setPrimaryOrg(Organization primaryOrg) {
        this.primaryOrg = primaryOrg;
    }

    public void setUserGroupList(List userGroupList) {
        this.userGroupList = userGroupList;
    }

    public void setPositionGrade(PositionGrade positionGrade) {
        this.positionGrade = positionGrade;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    // Fields
	private String uuid;
	private String accountType;
	private Integer accountStatus;
	private String loginName;
	private String firstName;
	private String lastName;
	private String fullName;
	private String enName;
	private Integer loginfailnum;
	private String lastloginip;
	private Integer sequenceno;
	private String personcode;
	private String idnum;
	private String cardtypeid;
	private String marriageid;
	private String politicalid;
	private String hometel;
	private String officetel;
	private String officefax;
	private String mobile;
	private String email1;
	private String eduid;
	private String degreeid;
	private Integer sex;
	private String job;
	/**
	 * Protected, unlike the other fields, so subclasses can read or replace it directly without
	 * going through the accessor pair.
	 */
	protected ExtendedAttributeList extendedAttributes;

	private InputStream signature;
	private String pager;
	private String email2;
	private String country;
	private String provinceID;
	private String cityID;
	private String connectAddr;
	private String zip;
	private String otherInfo;
	private String aliasname;
	private String homeFax;
	private String homepage;
	private String email;
	private String msnQq;
	private String nationality;
	private Date birthdate;
	private String nativePlace;

	// 缓存
	private List orgsBelonged = null;
    private Organization primaryOrg = null;
	private List userGroupList = null;
	private PositionGrade positionGrade = null;
	private Position position = null;


}
