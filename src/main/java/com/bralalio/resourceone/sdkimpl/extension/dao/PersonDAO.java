/*
 * Holds one row of the RO_PERSON table as a bean, with setupFields pairing property names with
 * upper-case column names and registering personuuid as the key. Most setters announce a change
 * through firePropertyChange, passing the value still in the field before assigning the new one.
 * Two properties stand apart: orguuid and pgid have no addField entry, and their setters assign
 * straight to the field without firePropertyChange. The accessors for job, personcode and
 * aliasname sit below setupFields, but those three properties are mapped there like the rest.
 */
package com.bralalio.resourceone.sdkimpl.extension.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.io.InputStream;

public class PersonDAO extends DAO {

	private String cnname;
	private String enname;
	private String idnum;
	/**
	 * sex is an Integer, so it can be null; no range or code set is checked anywhere in this
	 * class.
	 */
	private Integer sex;
	private String hometel;
	private String officetel;
	private String homefax;
	private String officefax;
	private String mobile;
	private String pager;
	private String email1;
	private String email2;
	private String country;
	private String connectaddr;
	private String zip;
	private String otherinfo;
	private String personuuid;
	private String firstname;
	private String lastname;
	private String cardcode;
	private String marrycode;
	private String pcode;
	private String provinceid;
	private String cityid;
	private String educode;
	private String degreecode;
	private Integer sequenceno;
	/**
	 * signature holds a stream reference rather than bytes, so whoever reads from it moves the
	 * position of that same stream object for every other holder.
	 */
	private InputStream signature;
	private String job;
	private String personcode;
	/**
	 * orguuid and pgid are the two fields with no matching addField call in setupFields.
	 */
	private String orguuid;
	private String pgid;
	private String aliasname;

	public String getCnname() {
		return cnname;
	}

	public String getEnname() {
		return enname;
	}

	public String getIdnum() {
		return idnum;
	}

	public Integer getSex() {
		return sex;
	}

	public String getHometel() {
		return hometel;
	}

	public String getOfficetel() {
		return officetel;
	}

	public String getHomefax() {
		return homefax;
	}

	public String getOfficefax() {
		return officefax;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPager() {
		return pager;
	}

	public String getEmail1() {
		return email1;
	}

	public String getEmail2() {
		return email2;
	}

	public String getCountry() {
		return country;
	}

	public String getConnectaddr() {
		return connectaddr;
	}

	public String getZip() {
		return zip;
	}

	public String getOtherinfo() {
		return otherinfo;
	}

	public String getPersonuuid() {
		return personuuid;
	}

	public String getFirstname() {
		return firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public String getCardcode() {
		return cardcode;
	}

	public String getMarrycode() {
		return marrycode;
	}

	public String getPcode() {
		return pcode;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public String getCityid() {
		return cityid;
	}

	public String getEducode() {
		return educode;
	}

	public String getDegreecode() {
		return degreecode;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	/**
	 * Returns the stored stream object itself, not a copy of its contents, so a second reader sees
	 * only what the first left unread.
	 */
	public InputStream getSignature() {
		return signature;
	}

	/**
	 * Announces the change with the old cnname still in the field, then assigns; the same two-step
	 * order is used by every mapped setter in this class.
	 */
	public void setCnname(String cnname) {
		this.firePropertyChange("cnname", this.cnname, cnname);
		this.cnname = cnname;
	}

	public void setEnname(String enname) {
		this.firePropertyChange("enname", this.enname, enname);
		this.enname = enname;
	}

	public void setIdnum(String idnum) {
		this.firePropertyChange("idnum", this.idnum, idnum);
		this.idnum = idnum;
	}

	public void setSex(Integer sex) {
		this.firePropertyChange("sex", this.sex, sex);
		this.sex = sex;
	}

	public void setHometel(String hometel) {
		this.firePropertyChange("hometel", this.hometel, hometel);
		this.hometel = hometel;
	}

	public void setOfficetel(String officetel) {
		this.firePropertyChange("officetel", this.officetel, officetel);
		this.officetel = officetel;
	}

	public void setHomefax(String homefax) {
		this.firePropertyChange("homefax", this.homefax, homefax);
		this.homefax = homefax;
	}

	public void setOfficefax(String officefax) {
		this.firePropertyChange("officefax", this.officefax, officefax);
		this.officefax = officefax;
	}

	public void setMobile(String mobile) {
		this.firePropertyChange("mobile", this.mobile, mobile);
		this.mobile = mobile;
	}

	public void setPager(String pager) {
		this.firePropertyChange("pager", this.pager, pager);
		this.pager = pager;
	}

	public void setEmail1(String email1) {
		this.firePropertyChange("email1", this.email1, email1);
		this.email1 = email1;
	}

	public void setEmail2(String email2) {
		this.firePropertyChange("email2", this.email2, email2);
		this.email2 = email2;
	}

	public void setCountry(String country) {
		this.firePropertyChange("country", this.country, country);
		this.country = country;
	}

	public void setConnectaddr(String connectaddr) {
		this.firePropertyChange("connectaddr", this.connectaddr, connectaddr);
		this.connectaddr = connectaddr;
	}

	public void setZip(String zip) {
		this.firePropertyChange("zip", this.zip, zip);
		this.zip = zip;
	}

	public void setOtherinfo(String otherinfo) {
		this.firePropertyChange("otherinfo", this.otherinfo, otherinfo);
		this.otherinfo = otherinfo;
	}

	public void setPersonuuid(String personuuid) {
		this.firePropertyChange("personuuid", this.personuuid, personuuid);
		this.personuuid = personuuid;
	}

	public void setFirstname(String firstname) {
		this.firePropertyChange("firstname", this.firstname, firstname);
		this.firstname = firstname;
	}

	public void setLastname(String lastname) {
		this.firePropertyChange("lastname", this.lastname, lastname);
		this.lastname = lastname;
	}

	public void setCardcode(String cardcode) {
		this.firePropertyChange("cardcode", this.cardcode, cardcode);
		this.cardcode = cardcode;
	}

	public void setMarrycode(String marrycode) {
		this.firePropertyChange("marrycode", this.marrycode, marrycode);
		this.marrycode = marrycode;
	}

	public void setPcode(String pcode) {
		this.firePropertyChange("pcode", this.pcode, pcode);
		this.pcode = pcode;
	}

	public void setProvinceid(String provinceid) {
		this.firePropertyChange("provinceid", this.provinceid, provinceid);
		this.provinceid = provinceid;
	}

	public void setCityid(String cityid) {
		this.firePropertyChange("cityid", this.cityid, cityid);
		this.cityid = cityid;
	}

	public void setEducode(String educode) {
		this.firePropertyChange("educode", this.educode, educode);
		this.educode = educode;
	}

	public void setDegreecode(String degreecode) {
		this.firePropertyChange("degreecode", this.degreecode, degreecode);
		this.degreecode = degreecode;
	}

	public void setSequenceno(Integer sequenceno) {
		this.firePropertyChange("sequenceno", this.sequenceno, sequenceno);
		this.sequenceno = sequenceno;
	}

	/**
	 * Passes the old and new stream objects to firePropertyChange; nothing here reads, compares or
	 * closes either stream.
	 */
	public void setSignature(InputStream signature) {
		this.firePropertyChange("signature", this.signature, signature);
		this.signature = signature;
	}

	/**
	 * Registers 31 properties, one for each field except orguuid and pgid; the calls do not follow
	 * declaration order, with job and personcode added before signature and aliasname last.
	 */
	protected void setupFields() throws DAOException {
		addField("cnname", "CNNAME");
		addField("enname", "ENNAME");
		addField("idnum", "IDNUM");
		addField("sex", "SEX");
		addField("hometel", "HOMETEL");
		addField("officetel", "OFFICETEL");
		addField("homefax", "HOMEFAX");
		addField("officefax", "OFFICEFAX");
		addField("mobile", "MOBILE");
		addField("pager", "PAGER");
		addField("email1", "EMAIL1");
		addField("email2", "EMAIL2");
		addField("country", "COUNTRY");
		addField("connectaddr", "CONNECTADDR");
		addField("zip", "ZIP");
		addField("otherinfo", "OTHERINFO");
		addField("personuuid", "PERSONUUID");
		addField("firstname", "FIRSTNAME");
		addField("lastname", "LASTNAME");
		addField("cardcode", "CARDCODE");
		addField("marrycode", "MARRYCODE");
		addField("pcode", "PCODE");
		addField("provinceid", "PROVINCEID");
		addField("cityid", "CITYID");
		addField("educode", "EDUCODE");
		addField("degreecode", "DEGREECODE");
		addField("sequenceno", "SEQUENCENO");
		addField("job", "JOB");
		addField("personcode", "PERSONCODE");
		// The InputStream property signature is mapped to the SIGNATURE column like any string
		// field.
		addField("signature", "SIGNATURE");
		addField("aliasname", "ALIASNAME");
		// The table name is set after all addField calls, and personuuid alone is then added as
		// the key.
		setTableName("RO_PERSON");
		addKey("personuuid");

	}
    
	/**
	 * job, personcode and aliasname are declared with the other fields and mapped in setupFields;
	 * only their accessors are placed down here.
	 */
	public String getJob() {
		return this.job;
	}

	public void setJob(String job) {
		this.firePropertyChange("job", this.job, job);
		this.job = job;
	}
    
	public String getPersoncode() {
		return this.personcode;
	}
    
	public void setPersoncode(String personcode) {
		this.firePropertyChange("personcode", this.personcode, personcode);
		this.personcode = personcode;
	}

	public String getOrguuid() {
		return orguuid;
	}

	/**
	 * Assigns orguuid without firePropertyChange, unlike the mapped setters above, and orguuid has
	 * no column pair in setupFields.
	 */
	public void setOrguuid(String orguuid) {
		this.orguuid = orguuid;
	}
	/**
	 * @param pgid The pgId to set.
	 */
	public void setPgId(String pgid) {
		// Stores straight into pgid with no firePropertyChange call, and pgid has no addField
		// entry; the accessor pair is spelled PgId while the field is pgid.
		this.pgid = pgid;
	}
	/**
	 * @return Returns the pgId.
	 */
	public String getPgId() {
		return pgid;
	}

	public String getAliasname() {
		return aliasname;
	}
	
	public void setAliasname(String aliasname){
		this.firePropertyChange("aliasname", this.aliasname, aliasname);
		this.aliasname = aliasname;
	}
}
