/*
 * Carries one person's attributes as a plain bean between the directory code and its callers. Each
 * field has one getter and one setter, which store and return values unchanged with no checks or
 * conversions. Every field except enabled starts null. Nothing here derives one field from
 * another, so the caller must set DN, orgUuid and each identifier itself. Field names matter
 * beyond the accessors, because the RDN is chosen by matching a field name.
 */
package com.bralalio.resourceone.sdk.directory;

import java.sql.Timestamp;

import com.bralalio.resourceone.directory.AbstractDirectory;

/**
 * Person entry of the directory. DN places it in the directory tree; orgUuid names the org it
 * belongs to. The inherited uuid and name are the person's uuid and display name. The RDN is made
 * from the declared field whose name matches the mapping's RDN attribute (see
 * DirectoryManager.makePersonRDN).
 */
public class DirectoryPerson extends AbstractDirectory {
    /**
     * uid, userid, personuuid and sysAccount are separate fields; nothing here keeps any two of
     * them equal.
     */
    private String uid;
    private String userid;
    /**
     * Separate from the inherited uuid; setting one leaves the other unchanged.
     */
    private String personuuid;
    private String personcode;
    private String sysAccount;
    /**
     * Stored and returned exactly as set; this class neither encodes nor checks it.
     */
    private String password;
    private String ename;
    /**
     * The underscore carries into the accessors (getFull_name), and a lookup by field name must
     * use full_name as it stands.
     */
    private String full_name;
    private String firstname;
    private String lastname;
    private String alianame;
    private String sex;
    /**
     * A String, so no date format is enforced, unlike expiretime, which is a Timestamp.
     */
    private String birthdate;
    private String cardcode;
    private String idnum;
    private String email;
    private String mailaddress;
    private String mobile;
    private String telephone;
    private String officetel;
    private String officefax;
    private String hometel;
    private String homefax;
    private String homepage;
    private String msnqq;
    private String zip;
    private String city;
    private String province;
    private String country;
    private String connectaddr;
    /**
     * As with full_name, the underscore appears in the accessor names too.
     */
    private String native_place;
    private String nationnality;
    private String degreecode;
    private String educode;
    private String marrycode;
    private String pcode;
    private String position;
    private String positiongrade;
    /**
     * Only orgUuid names the org; orgName and orgCode are separate values that nothing here keeps
     * in step with it.
     */
    private String orgUuid;
    private String orgName;
    private String orgCode;
    /**
     * An upper-case field, so its accessors are getDN and setDN; it is null until a caller places
     * the person in the tree.
     */
    private String DN;
    /**
     * Integer rather than int, so an unset number stays null instead of becoming 0.
     */
    private Integer uidnumber;
    /**
     * Null when no expiry was set; this class neither compares it with the current time nor ties
     * it to enabled.
     */
    private Timestamp expiretime;
    /**
     * New persons are enabled unless setEnabled(false) is called.
     */
    private boolean enabled = true;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPersonuuid() {
        return personuuid;
    }

    public void setPersonuuid(String personuuid) {
        this.personuuid = personuuid;
    }

    public String getPersoncode() {
        return personcode;
    }

    public void setPersoncode(String personcode) {
        this.personcode = personcode;
    }

    public String getSysAccount() {
        return sysAccount;
    }

    /**
     * Does not touch userid or uid; each identifier is set on its own.
     */
    public void setSysAccount(String sysAccount) {
        this.sysAccount = sysAccount;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Keeps the value given, null included; getPassword returns that same value.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getAlianame() {
        return alianame;
    }

    public void setAlianame(String alianame) {
        this.alianame = alianame;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthdate() {
        return birthdate;
    }

    /**
     * Any text is kept, whatever its format.
     */
    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCardcode() {
        return cardcode;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Stored as given; no address format is checked.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getMailaddress() {
        return mailaddress;
    }

    public void setMailaddress(String mailaddress) {
        this.mailaddress = mailaddress;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getOfficetel() {
        return officetel;
    }

    public void setOfficetel(String officetel) {
        this.officetel = officetel;
    }

    public String getOfficefax() {
        return officefax;
    }

    public void setOfficefax(String officefax) {
        this.officefax = officefax;
    }

    public String getHometel() {
        return hometel;
    }

    public void setHometel(String hometel) {
        this.hometel = hometel;
    }

    public String getHomefax() {
        return homefax;
    }

    public void setHomefax(String homefax) {
        this.homefax = homefax;
    }

    public String getHomepage() {
        return homepage;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public String getMsnqq() {
        return msnqq;
    }

    public void setMsnqq(String msnqq) {
        this.msnqq = msnqq;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getConnectaddr() {
        return connectaddr;
    }

    public void setConnectaddr(String connectaddr) {
        this.connectaddr = connectaddr;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public String getNationnality() {
        return nationnality;
    }

    public void setNationnality(String nationnality) {
        this.nationnality = nationnality;
    }

    public String getDegreecode() {
        return degreecode;
    }

    public void setDegreecode(String degreecode) {
        this.degreecode = degreecode;
    }

    public String getEducode() {
        return educode;
    }

    public void setEducode(String educode) {
        this.educode = educode;
    }

    public String getMarrycode() {
        return marrycode;
    }

    public void setMarrycode(String marrycode) {
        this.marrycode = marrycode;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositiongrade() {
        return positiongrade;
    }

    public void setPositiongrade(String positiongrade) {
        this.positiongrade = positiongrade;
    }

    public String getOrgUuid() {
        return orgUuid;
    }

    /**
     * Changing the org uuid leaves DN, orgName and orgCode as they were, so a caller moving the
     * person must update those as well.
     */
    public void setOrgUuid(String orgUuid) {
        this.orgUuid = orgUuid;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getDN() {
        return DN;
    }

    /**
     * Accepts any string; nothing here parses it or checks it against orgUuid.
     */
    public void setDN(String DN) {
        this.DN = DN;
    }

    public Integer getUidnumber() {
        return uidnumber;
    }

    /**
     * Null clears the number, and a caller that then unboxes getUidnumber() gets a
     * NullPointerException.
     */
    public void setUidnumber(Integer uidnumber) {
        this.uidnumber = uidnumber;
    }

    public Timestamp getExpiretime() {
        return expiretime;
    }

    /**
     * Stores the caller's Timestamp itself; Timestamp is mutable, so later changes by the caller
     * show through getExpiretime.
     */
    public void setExpiretime(Timestamp expiretime) {
        this.expiretime = expiretime;
    }

    /**
     * An is-prefixed getter, the bean form for a boolean property named enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The only way to change enabled after construction; no other setter affects it.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
