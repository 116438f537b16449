package com.bralalio.resourceone.sdkimpl.orgversion.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;

/**
  * This class is the data access object.<br>
  * <br>
  * The data dictionary is shown as bellow:
  * <table border="1" cellpadding="0" cellspacing="0">
  *		<tr>
  *			<td><b>Field Name</b></td>
  *			<td><b>dataType</b></td>
  *			<td><b>Column Name</b></td>
  *			<td><b>ComponentType</b></td>
  *			<td><b>isPK</b></td>
  *			<td><b>PK Genrator</b></td>
  *			<td><b>Description</b></td>
  *			<td><b>Mandatory</b></td>
  *			<td><b>DefaultValue</b></td>
  *			<td><b>length</b></td>
  *		</tr>
  *		<tr>
  *			<td>personuuid</td>
  *			<td>String</td>
  *			<td>PERSONUUID</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>fullName</td>
  *			<td>String</td>
  *			<td>FULL_NAME</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>aliasname</td>
  *			<td>String</td>
  *			<td>ALIASNAME</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>personcode</td>
  *			<td>String</td>
  *			<td>PERSONCODE</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>firstname</td>
  *			<td>String</td>
  *			<td>FIRSTNAME</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>lastname</td>
  *			<td>String</td>
  *			<td>LASTNAME</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>idnum</td>
  *			<td>String</td>
  *			<td>IDNUM</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>cardtypeid</td>
  *			<td>String</td>
  *			<td>CARDTYPEID</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>sex</td>
  *			<td>Integer</td>
  *			<td>SEX</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>nationality</td>
  *			<td>String</td>
  *			<td>NATIONALITY</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>birthdate</td>
  *			<td>Date</td>
  *			<td>BIRTHDATE</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>nativePlace</td>
  *			<td>String</td>
  *			<td>NATIVE_PLACE</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>marriageid</td>
  *			<td>String</td>
  *			<td>MARRIAGEID</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>hometel</td>
  *			<td>String</td>
  *			<td>HOMETEL</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>officetel</td>
  *			<td>String</td>
  *			<td>OFFICETEL</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>homefax</td>
  *			<td>String</td>
  *			<td>HOMEFAX</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>officefax</td>
  *			<td>String</td>
  *			<td>OFFICEFAX</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>mobile</td>
  *			<td>String</td>
  *			<td>MOBILE</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>homepage</td>
  *			<td>String</td>
  *			<td>HOMEPAGE</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>email</td>
  *			<td>String</td>
  *			<td>EMAIL</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>msnQq</td>
  *			<td>String</td>
  *			<td>MSN_QQ</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>countryid</td>
  *			<td>String</td>
  *			<td>COUNTRYID</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>provinceid</td>
  *			<td>String</td>
  *			<td>PROVINCEID</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>cityid</td>
  *			<td>String</td>
  *			<td>CITYID</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>connectaddr</td>
  *			<td>String</td>
  *			<td>CONNECTADDR</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>zip</td>
  *			<td>String</td>
  *			<td>ZIP</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>eduid</td>
  *			<td>String</td>
  *			<td>EDUID</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>degreeid</td>
  *			<td>String</td>
  *			<td>DEGREEID</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>position</td>
  *			<td>String</td>
  *			<td>POSITION</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>positiongrade</td>
  *			<td>String</td>
  *			<td>POSITIONGRADE</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>politicalid</td>
  *			<td>String</td>
  *			<td>POLITICALID</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>otherinfo</td>
  *			<td>String</td>
  *			<td>OTHERINFO</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>sequenceno</td>
  *			<td>Integer</td>
  *			<td>SEQUENCENO</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>job</td>
  *			<td>String</td>
  *			<td>JOB</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>signature</td>
  *			<td>InputStream</td>
  *			<td>SIGNATURE</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>personext1</td>
  *			<td>String</td>
  *			<td>PERSONEXT1</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>personext2</td>
  *			<td>String</td>
  *			<td>PERSONEXT2</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>updatetime</td>
  *			<td>Timestamp</td>
  *			<td>UPDATETIME</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>updateuser</td>
  *			<td>String</td>
  *			<td>UPDATEUSER</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>createtime</td>
  *			<td>Timestamp</td>
  *			<td>CREATETIME</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *		<tr>
  *			<td>createuser</td>
  *			<td>String</td>
  *			<td>CREATEUSER</td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *			<td></td>
  *		</tr>
  *  </table>
  */
public class PersonDAO extends DAO{
	/**
	  *The field personuuid.
	  */
	private String personuuid;
	/**
	  *The field fullName.
	  */
	private String fullName;
	/**
	  *The field aliasname.
	  */
	private String aliasname;
	/**
	  *The field personcode.
	  */
	private String personcode;
	/**
	  *The field firstname.
	  */
	private String firstname;
	/**
	  *The field lastname.
	  */
	private String lastname;
	/**
	  *The field idnum.
	  */
	private String idnum;
	/**
	  *The field cardtypeid.
	  */
	private String cardtypeid;
	/**
	  *The field sex.
	  */
	private Integer sex;
	/**
	  *The field nationality.
	  */
	private String nationality;
	/**
	  *The field birthdate.
	  */
	private Date birthdate;
	/**
	  *The field nativePlace.
	  */
	private String nativePlace;
	/**
	  *The field marriageid.
	  */
	private String marriageid;
	/**
	  *The field hometel.
	  */
	private String hometel;
	/**
	  *The field officetel.
	  */
	private String officetel;
	/**
	  *The field homefax.
	  */
	private String homefax;
	/**
	  *The field officefax.
	  */
	private String officefax;
	/**
	  *The field mobile.
	  */
	private String mobile;
	/**
	  *The field homepage.
	  */
	private String homepage;
	/**
	  *The field email.
	  */
	private String email;
	/**
	  *The field msnQq.
	  */
	private String msnQq;
	/**
	  *The field countryid.
	  */
	private String countryid;
	/**
	  *The field provinceid.
	  */
	private String provinceid;
	/**
	  *The field cityid.
	  */
	private String cityid;
	/**
	  *The field connectaddr.
	  */
	private String connectaddr;
	/**
	  *The field zip.
	  */
	private String zip;
	/**
	  *The field eduid.
	  */
	private String eduid;
	/**
	  *The field degreeid.
	  */
	private String degreeid;
	/**
	  *The field position.
	  */
	private String position;
	/**
	  *The field positiongrade.
	  */
	private String positiongrade;
	/**
	  *The field politicalid.
	  */
	private String politicalid;
	/**
	  *The field otherinfo.
	  */
	private String otherinfo;
	/**
	  *The field sequenceno.
	  */
	private Integer sequenceno;
	/**
	  *The field job.
	  */
	private String job;
	/**
	  *The field signature.
	  */
	private InputStream signature;
	/**
	  *The field personext1.
	  */
	private String personext1;
	/**
	  *The field personext2.
	  */
	private String personext2;
	/**
	  *The field updatetime.
	  */
	private Timestamp updatetime;
	/**
	  *The field updateuser.
	  */
	private String updateuser;
	/**
	  *The field createtime.
	  */
	private Timestamp createtime;
	/**
	  *The field createuser.
	  */
	private String createuser;

	/**
	  *Constructor
	  */
	public PersonDAO(Connection conn) {
		// The connection is passed to the DAO base class; this class keeps no reference of its
		// own.
		super(conn);
	}

	/**
	  *The constructor.
	  *
	  */
	public PersonDAO() {
	}

	/**
	  *set the personuuid
	  */	
	public void setPersonuuid(String _personuuid) {
		// The event is fired while this.personuuid still holds the earlier value, so listeners see
		// the correct old and new pair. Assigning first would make both values the same.
		firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	/**
	  * get the personuuid
	  */	
	public String getPersonuuid() {
		return personuuid;
	}

	/**
	  *set the fullName
	  */	
	public void setFullName(String _fullName) {
		// The property name string must stay "fullName" to match the entry in setupFields, even
		// though the column is FULL_NAME.
		firePropertyChange("fullName", this.fullName, _fullName);
		this.fullName = _fullName;
	}

	/**
	  * get the fullName
	  */	
	public String getFullName() {
		return fullName;
	}

	/**
	  *set the aliasname
	  */	
	public void setAliasname(String _aliasname) {
		// As in every setter of this class, the event is fired first and the field assigned
		// second. The literal name must equal the one used in setupFields.
		firePropertyChange("aliasname", this.aliasname, _aliasname);
		this.aliasname = _aliasname;
	}

	/**
	  * get the aliasname
	  */	
	public String getAliasname() {
		return aliasname;
	}

	/**
	  *set the personcode
	  */	
	public void setPersoncode(String _personcode) {
		firePropertyChange("personcode", this.personcode, _personcode);
		this.personcode = _personcode;
	}

	/**
	  * get the personcode
	  */	
	public String getPersoncode() {
		return personcode;
	}

	/**
	  *set the firstname
	  */	
	public void setFirstname(String _firstname) {
		firePropertyChange("firstname", this.firstname, _firstname);
		this.firstname = _firstname;
	}

	/**
	  * get the firstname
	  */	
	public String getFirstname() {
		return firstname;
	}

	/**
	  *set the lastname
	  */	
	public void setLastname(String _lastname) {
		firePropertyChange("lastname", this.lastname, _lastname);
		this.lastname = _lastname;
	}

	/**
	  * get the lastname
	  */	
	public String getLastname() {
		return lastname;
	}

	/**
	  *set the idnum
	  */	
	public void setIdnum(String _idnum) {
		firePropertyChange("idnum", this.idnum, _idnum);
		this.idnum = _idnum;
	}

	/**
	  * get the idnum
	  */	
	public String getIdnum() {
		return idnum;
	}

	/**
	  *set the cardtypeid
	  */	
	public void setCardtypeid(String _cardtypeid) {
		firePropertyChange("cardtypeid", this.cardtypeid, _cardtypeid);
		this.cardtypeid = _cardtypeid;
	}

	/**
	  * get the cardtypeid
	  */	
	public String getCardtypeid() {
		return cardtypeid;
	}

	/**
	  *set the sex
	  */	
	public void setSex(Integer _sex) {
		// sex is a boxed Integer, so null is accepted and stored as it is. No range check is made
		// on the value.
		firePropertyChange("sex", this.sex, _sex);
		this.sex = _sex;
	}

	/**
	  * get the sex
	  */	
	public Integer getSex() {
		return sex;
	}

	/**
	  *set the nationality
	  */	
	public void setNationality(String _nationality) {
		firePropertyChange("nationality", this.nationality, _nationality);
		this.nationality = _nationality;
	}

	/**
	  * get the nationality
	  */	
	public String getNationality() {
		return nationality;
	}

	/**
	  *set the birthdate
	  */	
	public void setBirthdate(Date _birthdate) {
		// The java.sql.Date object is stored by reference. Changing that object later would alter
		// this field without firing an event.
		firePropertyChange("birthdate", this.birthdate, _birthdate);
		this.birthdate = _birthdate;
	}

	/**
	  * get the birthdate
	  */	
	public Date getBirthdate() {
		// The stored Date instance itself is returned, not a copy.
		return birthdate;
	}

	/**
	  *set the nativePlace
	  */	
	public void setNativePlace(String _nativePlace) {
		// The property name string must stay "nativePlace" to match setupFields; the column name
		// is NATIVE_PLACE.
		firePropertyChange("nativePlace", this.nativePlace, _nativePlace);
		this.nativePlace = _nativePlace;
	}

	/**
	  * get the nativePlace
	  */	
	public String getNativePlace() {
		return nativePlace;
	}

	/**
	  *set the marriageid
	  */	
	public void setMarriageid(String _marriageid) {
		firePropertyChange("marriageid", this.marriageid, _marriageid);
		this.marriageid = _marriageid;
	}

	/**
	  * get the marriageid
	  */	
	public String getMarriageid() {
		return marriageid;
	}

	/**
	  *set the hometel
	  */	
	public void setHometel(String _hometel) {
		firePropertyChange("hometel", this.hometel, _hometel);
		this.hometel = _hometel;
	}

	/**
	  * get the hometel
	  */	
	public String getHometel() {
		return hometel;
	}

	/**
	  *set the officetel
	  */	
	public void setOfficetel(String _officetel) {
		firePropertyChange("officetel", this.officetel, _officetel);
		this.officetel = _officetel;
	}

	/**
	  * get the officetel
	  */	
	public String getOfficetel() {
		return officetel;
	}

	/**
	  *set the homefax
	  */	
	public void setHomefax(String _homefax) {
		firePropertyChange("homefax", this.homefax, _homefax);
		this.homefax = _homefax;
	}

	/**
	  * get the homefax
	  */	
	public String getHomefax() {
		return homefax;
	}

	/**
	  *set the officefax
	  */	
	public void setOfficefax(String _officefax) {
		firePropertyChange("officefax", this.officefax, _officefax);
		this.officefax = _officefax;
	}

	/**
	  * get the officefax
	  */	
	public String getOfficefax() {
		return officefax;
	}

	/**
	  *set the mobile
	  */	
	public void setMobile(String _mobile) {
		firePropertyChange("mobile", this.mobile, _mobile);
		this.mobile = _mobile;
	}

	/**
	  * get the mobile
	  */	
	public String getMobile() {
		return mobile;
	}

	/**
	  *set the homepage
	  */	
	public void setHomepage(String _homepage) {
		firePropertyChange("homepage", this.homepage, _homepage);
		this.homepage = _homepage;
	}

	/**
	  * get the homepage
	  */	
	public String getHomepage() {
		return homepage;
	}

	/**
	  *set the email
	  */	
	public void setEmail(String _email) {
		firePropertyChange("email", this.email, _email);
		this.email = _email;
	}

	/**
	  * get the email
	  */	
	public String getEmail() {
		return email;
	}

	/**
	  *set the msnQq
	  */	
	public void setMsnQq(String _msnQq) {
		// The property name string must stay "msnQq" to match setupFields; the column name is
		// MSN_QQ.
		firePropertyChange("msnQq", this.msnQq, _msnQq);
		this.msnQq = _msnQq;
	}

	/**
	  * get the msnQq
	  */	
	public String getMsnQq() {
		return msnQq;
	}

	/**
	  *set the countryid
	  */	
	public void setCountryid(String _countryid) {
		firePropertyChange("countryid", this.countryid, _countryid);
		this.countryid = _countryid;
	}

	/**
	  * get the countryid
	  */	
	public String getCountryid() {
		return countryid;
	}

	/**
	  *set the provinceid
	  */	
	public void setProvinceid(String _provinceid) {
		firePropertyChange("provinceid", this.provinceid, _provinceid);
		this.provinceid = _provinceid;
	}

	/**
	  * get the provinceid
	  */	
	public String getProvinceid() {
		return provinceid;
	}

	/**
	  *set the cityid
	  */	
	public void setCityid(String _cityid) {
		firePropertyChange("cityid", this.cityid, _cityid);
		this.cityid = _cityid;
	}

	/**
	  * get the cityid
	  */	
	public String getCityid() {
		return cityid;
	}

	/**
	  *set the connectaddr
	  */	
	public void setConnectaddr(String _connectaddr) {
		firePropertyChange("connectaddr", this.connectaddr, _connectaddr);
		this.connectaddr = _connectaddr;
	}

	/**
	  * get the connectaddr
	  */	
	public String getConnectaddr() {
		return connectaddr;
	}

	/**
	  *set the zip
	  */	
	public void setZip(String _zip) {
		firePropertyChange("zip", this.zip, _zip);
		this.zip = _zip;
	}

	/**
	  * get the zip
	  */	
	public String getZip() {
		return zip;
	}

	/**
	  *set the eduid
	  */	
	public void setEduid(String _eduid) {
		firePropertyChange("eduid", this.eduid, _eduid);
		this.eduid = _eduid;
	}

	/**
	  * get the eduid
	  */	
	public String getEduid() {
		return eduid;
	}

	/**
	  *set the degreeid
	  */	
	public void setDegreeid(String _degreeid) {
		firePropertyChange("degreeid", this.degreeid, _degreeid);
		this.degreeid = _degreeid;
	}

	/**
	  * get the degreeid
	  */	
	public String getDegreeid() {
		return degreeid;
	}

	/**
	  *set the position
	  */	
	public void setPosition(String _position) {
		firePropertyChange("position", this.position, _position);
		this.position = _position;
	}

	/**
	  * get the position
	  */	
	public String getPosition() {
		return position;
	}

	/**
	  *set the positiongrade
	  */	
	public void setPositiongrade(String _positiongrade) {
		firePropertyChange("positiongrade", this.positiongrade, _positiongrade);
		this.positiongrade = _positiongrade;
	}

	/**
	  * get the positiongrade
	  */	
	public String getPositiongrade() {
		return positiongrade;
	}

	/**
	  *set the politicalid
	  */	
	public void setPoliticalid(String _politicalid) {
		firePropertyChange("politicalid", this.politicalid, _politicalid);
		this.politicalid = _politicalid;
	}

	/**
	  * get the politicalid
	  */	
	public String getPoliticalid() {
		return politicalid;
	}

	/**
	  *set the otherinfo
	  */	
	public void setOtherinfo(String _otherinfo) {
		firePropertyChange("otherinfo", this.otherinfo, _otherinfo);
		this.otherinfo = _otherinfo;
	}

	/**
	  * get the otherinfo
	  */	
	public String getOtherinfo() {
		return otherinfo;
	}

	/**
	  *set the sequenceno
	  */	
	public void setSequenceno(Integer _sequenceno) {
		// sequenceno is a boxed Integer; null is stored unchanged, and the value is not checked
		// against any range.
		firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
		this.sequenceno = _sequenceno;
	}

	/**
	  * get the sequenceno
	  */	
	public Integer getSequenceno() {
		return sequenceno;
	}

	/**
	  *set the job
	  */	
	public void setJob(String _job) {
		firePropertyChange("job", this.job, _job);
		this.job = _job;
	}

	/**
	  * get the job
	  */	
	public String getJob() {
		return job;
	}

	/**
	  *set the signature
	  */	
	public void setSignature(InputStream _signature) {
		// Only the stream reference is stored; no bytes are read here. The caller must keep the
		// stream open and unread for as long as this object may use it. Listeners receive the
		// previous stream object as the old value.
		firePropertyChange("signature", this.signature, _signature);
		this.signature = _signature;
	}

	/**
	  * get the signature
	  */	
	public InputStream getSignature() {
		// The same stream instance is returned each time. Reading it through one caller consumes
		// it for every other caller.
		return signature;
	}

	/**
	  *set the personext1
	  */	
	public void setPersonext1(String _personext1) {
		// The literal name "personext1" must equal the entry in setupFields.
		firePropertyChange("personext1", this.personext1, _personext1);
		this.personext1 = _personext1;
	}

	/**
	  * get the personext1
	  */	
	public String getPersonext1() {
		return personext1;
	}

	/**
	  *set the personext2
	  */	
	public void setPersonext2(String _personext2) {
		// The literal name "personext2" must equal the entry in setupFields.
		firePropertyChange("personext2", this.personext2, _personext2);
		this.personext2 = _personext2;
	}

	/**
	  * get the personext2
	  */	
	public String getPersonext2() {
		return personext2;
	}

	/**
	  *set the updatetime
	  */	
	public void setUpdatetime(Timestamp _updatetime) {
		// The Timestamp is stored by reference, so later changes to the same object bypass the
		// change event. Pass a fresh instance when the value changes.
		firePropertyChange("updatetime", this.updatetime, _updatetime);
		this.updatetime = _updatetime;
	}

	/**
	  * get the updatetime
	  */	
	public Timestamp getUpdatetime() {
		// The stored Timestamp instance itself is returned, not a copy.
		return updatetime;
	}

	/**
	  *set the updateuser
	  */	
	public void setUpdateuser(String _updateuser) {
		// The old value is reported before it is replaced. A null argument is stored as null.
		firePropertyChange("updateuser", this.updateuser, _updateuser);
		this.updateuser = _updateuser;
	}

	/**
	  * get the updateuser
	  */	
	public String getUpdateuser() {
		return updateuser;
	}

	/**
	  *set the createtime
	  */	
	public void setCreatetime(Timestamp _createtime) {
		// Same as updatetime: the reference is stored and the old value is reported before it is
		// replaced.
		firePropertyChange("createtime", this.createtime, _createtime);
		this.createtime = _createtime;
	}

	/**
	  * get the createtime
	  */	
	public Timestamp getCreatetime() {
		// The stored Timestamp instance itself is returned, not a copy.
		return createtime;
	}

	/**
	  *set the createuser
	  */	
	public void setCreateuser(String _createuser) {
		// The old value is reported before it is replaced.
		firePropertyChange("createuser", this.createuser, _createuser);
		this.createuser = _createuser;
	}

	/**
	  * get the createuser
	  */	
	public String getCreateuser() {
		return createuser;
	}

	/**
	  *initilize the fields
	  *@exception DAOException if error occures.
	  */
	protected void setupFields() throws DAOException {
		// The forty-one calls list every property exactly once. Each property name is the exact
		// string its setter passes to firePropertyChange, and each column name matches the table
		// in the class comment. Adding a field needs a private member, a getter and setter pair,
		// and a line here, all using the same spelling. Two pairs differ from a simple upper-case
		// copy: fullName maps to FULL_NAME, and nativePlace to NATIVE_PLACE.
		addField("personuuid", "PERSONUUID");
		addField("fullName", "FULL_NAME");
		addField("aliasname", "ALIASNAME");
		addField("personcode", "PERSONCODE");
		addField("firstname", "FIRSTNAME");
		addField("lastname", "LASTNAME");
		addField("idnum", "IDNUM");
		addField("cardtypeid", "CARDTYPEID");
		addField("sex", "SEX");
		addField("nationality", "NATIONALITY");
		addField("birthdate", "BIRTHDATE");
		addField("nativePlace", "NATIVE_PLACE");
		addField("marriageid", "MARRIAGEID");
		addField("hometel", "HOMETEL");
		addField("officetel", "OFFICETEL");
		addField("homefax", "HOMEFAX");
		addField("officefax", "OFFICEFAX");
		addField("mobile", "MOBILE");
		addField("homepage", "HOMEPAGE");
		addField("email", "EMAIL");
		addField("msnQq", "MSN_QQ");
		addField("countryid", "COUNTRYID");
		addField("provinceid", "PROVINCEID");
		addField("cityid", "CITYID");
		addField("connectaddr", "CONNECTADDR");
		addField("zip", "ZIP");
		addField("eduid", "EDUID");
		addField("degreeid", "DEGREEID");
		addField("position", "POSITION");
		addField("positiongrade", "POSITIONGRADE");
		addField("politicalid", "POLITICALID");
		addField("otherinfo", "OTHERINFO");
		addField("sequenceno", "SEQUENCENO");
		addField("job", "JOB");
		// This maps the InputStream property. Only the stream reference is stored and compared;
		// nothing in this class reads, copies or closes it.
		addField("signature", "SIGNATURE");
		addField("personext1", "PERSONEXT1");
		addField("personext2", "PERSONEXT2");
		addField("updatetime", "UPDATETIME");
		addField("updateuser", "UPDATEUSER");
		addField("createtime", "CREATETIME");
		addField("createuser", "CREATEUSER");
	}

}
